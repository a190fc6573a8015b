/*
 * Presents three message lists as swipeable tabs. initView builds SystemMsgFragment pages for
 * types 1, 2 and 3, puts them in a ViewPager2 and binds the NavigationLayout tab strip to that
 * pager. Tab order follows list order, so the title chosen for index 0 labels the type 1 page.
 */
package com.jalnorel.sbr.ui.drawer;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.ui.adapter.MainViewPageAdapter;
import com.jalnorel.sbr.ui.drawer.fragment.SystemMsgFragment;
import com.jalnorel.sbr.widget.magicindicator.nav.NavigationAdapter;
import com.jalnorel.sbr.widget.magicindicator.nav.NavigationLayout;
import com.jalnorel.sbr.widget.magicindicator.navigator.SimplePagerTextView;

import java.util.ArrayList;
import java.util.List;

// 消息提醒界面
public class SystemMsgActivity extends MyActivity {
    @BindView(R.id.navLayout)
    public NavigationLayout navLayout;
    @BindView(R.id.viewPager)
    public ViewPager2 mViewPager;
    
    public List<MyFragment> fragments;
    public MainViewPageAdapter pagerAdapter;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_systom_msg;
    }
    
    @Override
    public void initView() {
        fragments = new ArrayList<>();
        // List position is the tab index: type 1 sits under 系统消息, type 2 under 课程消息 and type 3
        // under 生词消息.
        fragments.add(SystemMsgFragment.newInstance(1));
        fragments.add(SystemMsgFragment.newInstance(2));
        fragments.add(SystemMsgFragment.newInstance(3));
        pagerAdapter = new MainViewPageAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Setting the limit to the page count keeps all three pages created while the user swipes
        // between them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        navLayout.bindViewPager(new NavigationAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }
            
            @Override
            public void bindTitleView(SimplePagerTextView titleView, int index) {
                // Any index past 1 gets the third title, so a fourth fragment would reuse it.
                if (index == 0) titleView.setText("系统消息");
                else if (index == 1) titleView.setText("课程消息");
                else titleView.setText("生词消息");
                titleView.setNormalColor(R.color.color_8F8F8F);
                titleView.setSelectedColor(R.color.black);
                titleView.setTextSize(16);
            }
            
            @Override
            public int getIndicatorColor() {
                return R.color.color_2B63F6;
            }
            
            @Override
            public void onTabClick(int index) {
                // Tapping a tab only moves the pager to that page.
                mViewPager.setCurrentItem(index);
            }
        }, mViewPager);
    }
    
    @Override
    public void initData() {
    
    }
}
