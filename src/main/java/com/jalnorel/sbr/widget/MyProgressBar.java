/*
 * Draws a circular progress ring: a full background circle and, on top, a round-capped arc whose
 * sweep is progress out of 100, starting at the top. setProgress clamps the value and invalidates,
 * and onDraw fits the largest centred square inside the padding, then insets it by half the stroke
 * so the ring stays inside that square.
 */
package com.jalnorel.sbr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalnorel.sbr.R;

/**
 * desc   : 圆环进度条，进度范围 0 ~ 100，从顶部顺时针绘制
 */
public final class MyProgressBar extends View {

    private static final int MAX = 100;

    /** 圆环宽度，单位 dp */
    private static final float STROKE_WIDTH_DP = 8;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    /**
     * Stays within 0 to MAX because only setProgress writes it; the default 0 draws just the
     * background ring.
     */
    private int progress;

    public MyProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public MyProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Width in pixels; at density 3.0 the 8 dp ring is 24 px wide.
        float strokeWidth = STROKE_WIDTH_DP * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.progress_bar_background));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.progress_bar_progress));
    }

    /**
     * Values outside 0 to 100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting the bounds by half the stroke keeps the
        // ring's outer edge inside the square.
        float half = progressPaint.getStrokeWidth() / 2;
        // Example: a 200 by 100 view with no padding gives size 100, left 50 and top 0; a 24 px
        // stroke then gives bounds from 62,12 to 138,88.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(bounds, 0, 360, false, backgroundPaint);
        if (progress > 0) {
            // Starts at -90 degrees, straight up, and sweeps clockwise; progress 25 gives 360 * 25
            // / 100 = 90 degrees, a quarter ring.
            canvas.drawArc(bounds, -90, 360f * progress / MAX, false, progressPaint);
        }
    }
}
