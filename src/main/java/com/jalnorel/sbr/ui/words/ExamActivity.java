/*
 * Shows two ExamFragment pages in a ViewPager2 under two tab labels. Swiping and tapping a label
 * both end in selectTab, which moves the pager and recolours the labels and underlines, so tabs
 * and page stay matched. The count of completed exercises arrives as an ExamNumEvent on the main
 * thread and is written into tvNum. All setup happens in initView; initData is empty.
 */
package com.jalnorel.sbr.ui.words;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.model.event.ExamNumEvent;
import com.jalnorel.sbr.ui.adapter.MainViewPageAdapter;
import com.jalnorel.sbr.ui.words.fragment.ExamFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamActivity extends MyActivity {

    @BindView(R.id.viewPager) public ViewPager2 mViewPager;
    @BindView(R.id.tvNum) public TextView tvNum;
    @BindView(R.id.tvProvince) public TextView tvProvince;
    @BindView(R.id.tvYear) public TextView tvYear;
    @BindView(R.id.lineProvince) public View lineProvince;
    @BindView(R.id.lineYear) public View lineYear;
    public MainViewPageAdapter pagerAdapter;
    public List<MyFragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        fragments = new ArrayList<>();
        // Order matters: position 0 is the province tab and position 1 the year tab, the indices
        // that province(), year() and selectTab use.
        fragments.add(ExamFragment.newInstance("2"));
        fragments.add(ExamFragment.newInstance("1"));
        pagerAdapter = new MainViewPageAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps both pages alive while switching tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Also calls setCurrentItem with the page that is already selected, so a tab tap
                // that changes the page runs selectTab twice.
                selectTab(position);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void examNumEvent(ExamNumEvent event) {
        // event.total is placed inside a fixed message string.
        tvNum.setText("你已经完成了" + event.total + "次练习");
    }

    @OnClick(R.id.tvProvince)
    public void province(){
        selectTab(0);
    }

    @OnClick(R.id.tvYear)
    public void year(){
        selectTab(1);
    }

    /**
     * For position 0 the province label takes color_2E65F6 and shows its underline, while the year
     * label takes color_8C8D8F and hides its underline; position 1 is the reverse. Any other value
     * greys both labels and hides both lines.
     */
    private void selectTab(int position) {
        mViewPager.setCurrentItem(position);
        tvProvince.setTextColor(position == 0 ? ContextCompat.getColor(this, R.color.color_2E65F6) : ContextCompat.getColor(this, R.color.color_8C8D8F));
        tvYear.setTextColor(position == 1 ? ContextCompat.getColor(this, R.color.color_2E65F6) : ContextCompat.getColor(this, R.color.color_8C8D8F));
        lineProvince.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        lineYear.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }
}
