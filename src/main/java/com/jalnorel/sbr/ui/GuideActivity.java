/*
 * Runs the guide pager. GuidePagerAdapter supplies the pages, the page indicator follows the
 * ViewPager, and this activity listens to page changes so the complete button is visible only
 * while resting on the last page. Tapping the button saves the current version name through
 * UserManager and replaces the guide with MainActivity.
 */
package com.jalnorel.sbr.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.aop.SingleClick;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.other.AppConfig;
import com.jalnorel.sbr.ui.adapter.GuidePagerAdapter;

public class GuideActivity extends MyActivity
        implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    public PageIndicatorView pageIndicator;

    public View completeButton;

    public GuidePagerAdapter pagerAdapter;

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp_guide_pager);
        pageIndicator = findViewById(R.id.pv_guide_indicator);

        completeButton = findViewById(R.id.btn_guide_complete);
        setOnClickListener(completeButton);

        // The indicator is attached here, before initData sets the adapter.
        pageIndicator.setViewPager(viewPager);
    }

    @Override
    public void initData() {
        pagerAdapter = new GuidePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Hides the button as soon as the user drags off the last page; with three pages, for
        // example, this happens when the current item is 2 and the pixel offset is any positive
        // value.
        if (viewPager.getCurrentItem() == pagerAdapter.getCount() - 1 && positionOffsetPixels > 0) {
            completeButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Visibility is settled only once scrolling stops, so a drag that springs back to the last
        // page shows the button again.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
                completeButton.setVisibility(View.VISIBLE);
            } else {
                completeButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == completeButton) {
            UserManager.getInstance().setCurrentVersionFirst(AppConfig.getVersionName());
            // 跳转到主页
            MainActivity.start(this);
            // 销毁引导页
            finish();
        }
    }
}
