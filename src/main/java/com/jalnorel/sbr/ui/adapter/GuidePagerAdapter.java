/*
 * Supplies a fixed pager of guide pages, one per drawable in guideBackgrounds. Each page is a new
 * image view showing that drawable with 50dp bottom padding. It is added to the container when
 * instantiated and removed when destroyed. The view itself is the page key.
 */
package com.jalnorel.sbr.ui.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.jalnorel.sbr.R;

/**
 *
 *  desc   : 引导页适配器
 */
public final class GuidePagerAdapter extends PagerAdapter {

    /**
     * Page count and order come straight from this array; adding an entry adds a page.
     */
    public static final int[] guideBackgrounds = {
            R.drawable.guide_1_bg,
            R.drawable.guide_2_bg,
            R.drawable.guide_3_bg,
    };

    @Override
    public int getCount() {
        return guideBackgrounds.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        AppCompatImageView imageView = new AppCompatImageView(container.getContext());
        // 50dp is converted to pixels with the device density, e.g. 50 × 2.0 = 100px bottom
        // padding.
        imageView.setPaddingRelative(0, 0, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, container.getContext().getResources().getDisplayMetrics()));
        imageView.setImageResource(guideBackgrounds[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the view itself, so identity comparison is
        // enough.
        return view == object;
    }
}
