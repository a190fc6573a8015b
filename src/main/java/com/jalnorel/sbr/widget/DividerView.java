/*
 * Draws one dashed line through the middle of the view, horizontal or vertical. The constructor
 * reads dash length, gap, stroke width, colour and orientation from XML attributes once and builds
 * a single Paint from them. onDraw uses that paint and the orientation each time it runs, and
 * setBgColor changes only the paint colour and then redraws.
 */
package com.jalnorel.sbr.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorel.sbr.R;

public class DividerView extends View {

    /**
     * HORIZONTAL has no initializer, so it is 0 and serves as the default orientation; any stored
     * value other than it draws vertically.
     */
    public static int HORIZONTAL;
    public static int VERTICAL = 1;
    public Paint paint;
    public int orientation;

    public DividerView(Context context) {
        // With null attributes every value falls back to its default.
        this(context, null);
    }

    public DividerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Resources.Theme theme = context.getTheme();
        int defaultColor = Color.BLACK;
        TypedArray array =
                theme.obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0);
        int dashGap, dashLength, width, color;
        try {
            // The defaults are pixels: 5 px dash, 5 px gap and a 3 px stroke.
            dashGap = array.getDimensionPixelSize(R.styleable.DividerView_dashGap, 5);
            dashLength = array.getDimensionPixelSize(R.styleable.DividerView_dashLength, 5);
            width = array.getDimensionPixelSize(R.styleable.DividerView_width, 3);
            color = array.getColor(R.styleable.DividerView_dividerColor, defaultColor);
            orientation = array.getInt(R.styleable.DividerView_orientation, HORIZONTAL);
        } finally {
            // Recycling in finally hands the TypedArray back even if a read throws.
            array.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        // The intervals are {on, off} with phase 0, so the defaults draw 5 px of dash and then 5
        // px of gap, repeating from the line's start.
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (orientation == HORIZONTAL) {
            // 水平方向
            float y = getHeight() * 0.5f;
            canvas.drawLine(0, y, getWidth(), y, paint);
        } else {
            // 垂直方向
            float x = getWidth() * 0.5f;
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
    }

    public void setBgColor(@NonNull int color) {
        paint.setColor(color);
        // invalidate makes onDraw run again with the new colour.
        invalidate();
    }
}
