// Stand-in for com.ms.banner (Banner by songwenju/"ms"): a FrameLayout with a ViewPager showing one page per
// item (made by a BannerViewHolder), turning pages by itself every delay while started and untouched.
package com.ms.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final BannerPagerAdapter pagerAdapter = new BannerPagerAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> pages = new ArrayList<>();
    private BannerViewHolder holder;
    private OnBannerClickListener bannerClickListener;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private boolean started;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            if (count > 1) {
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
            }
            schedule();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(pagerAdapter);
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setPages(List<?> data, BannerViewHolder holder) {
        this.holder = holder;
        setData(data);
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
        return this;
    }

    /** Shows the pages and starts turning them. */
    public Banner start() {
        started = true;
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        schedule();
        return this;
    }

    /** Replaces the pages (the list is copied) and goes back to the first one. */
    public Banner update(List<?> data) {
        setData(data);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        schedule();
        return this;
    }

    private void setData(List<?> data) {
        // Copied first: the caller may pass the very list it cleared and filled again.
        List<Object> copy = data == null ? new ArrayList<>() : new ArrayList<>(data);
        pages.clear();
        pages.addAll(copy);
    }

    private void schedule() {
        handler.removeCallbacks(playTask);
        if (started && autoPlay && pages.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(playTask, delayTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(playTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return holder == null ? 0 : pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int index = position;
            // The stub always passes false for ifInfinite and makes exactly one page per item.
            // Swiping therefore stops at the last page, unlike the library's Banner, which loops
            // its pages by default.
            View view = holder.createView(container.getContext(), position, pages.get(position), false);
            view.setOnClickListener(v -> {
                if (bannerClickListener != null) {
                    bannerClickListener.onBannerClick(v, new ArrayList<>(pages), index);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page is made again after a change of data.
            return POSITION_NONE;
        }
    }
}
