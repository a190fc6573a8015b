/*
 * Builds a row of equal-width title views from a NavigationAdapter and keeps it in step with a
 * ViewPager2: scroll events store the page position and offset and trigger a redraw, while page
 * selection changes each title's selected flag. dispatchDraw paints the indicator after the
 * children, sliding its centre between the current title and the next one by the scroll offset.
 * Until bindViewPager runs there are no children, so no indicator is drawn.
 */
package com.jalnorel.sbr.widget.magicindicator.nav;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.jalnorel.sbr.widget.magicindicator.navigator.SimplePagerTextView;

/**
 * desc   : 等分的标题导航栏，选中标题下方画指示线，跟随 ViewPager2 滑动
 */
public final class NavigationLayout extends LinearLayout {

    /** 指示线高度和宽度，单位 dp */
    private static final float INDICATOR_HEIGHT_DP = 3;
    private static final float INDICATOR_WIDTH_DP = 20;

    /**
     * Its color is set from the adapter in bindViewPager.
     */
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float indicatorHeight;
    private final float indicatorWidth;

    /** 当前位置和滑动偏移，用于绘制指示线 */
    private int position;
    private float positionOffset;

    public NavigationLayout(@NonNull Context context) {
        this(context, null);
    }

    public NavigationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = INDICATOR_HEIGHT_DP * density;
        indicatorWidth = INDICATOR_WIDTH_DP * density;
    }

    /**
     * Builds one title per page; tapping a title calls the adapter, and the selection follows the
     * pager.
     */
    public void bindViewPager(NavigationAdapter adapter, ViewPager2 viewPager) {
        removeAllViews();
        indicatorPaint.setColor(ContextCompat.getColor(getContext(), adapter.getIndicatorColor()));
        for (int i = 0; i < adapter.getCount(); i++) {
            SimplePagerTextView titleView = new SimplePagerTextView(getContext());
            adapter.bindTitleView(titleView, i);
            final int index = i;
            titleView.setOnClickListener(v -> adapter.onTabClick(index));
            // Width 0 with weight 1 gives every title an equal share of the row.
            addView(titleView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Scrolling moves the indicator continuously; selection only changes the titles' colors.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                NavigationLayout.this.position = position;
                NavigationLayout.this.positionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Seeded from the pager so the indicator and selection are correct before the first scroll
        // event.
        position = viewPager.getCurrentItem();
        select(position);
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getChildAt returns null for an index out of range; that covers an unbound layout, and on
        // the last page next is null, so the indicator stays centred under the current title.
        View current = getChildAt(position);
        if (current == null) {
            return;
        }
        float center = current.getLeft() + current.getWidth() / 2f;
        View next = getChildAt(position + 1);
        if (next != null) {
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            // Linear interpolation: centres at 90 and 270 with offset 0.25 place the indicator at
            // 90 + 180 * 0.25 = 135.
            center += (nextCenter - center) * positionOffset;
        }
        // Sits on the bottom edge inside the bottom padding, with a corner radius of half its
        // height so its ends are round.
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRoundRect(center - indicatorWidth / 2, bottom - indicatorHeight,
                center + indicatorWidth / 2, bottom, indicatorHeight / 2, indicatorHeight / 2, indicatorPaint);
    }
}
