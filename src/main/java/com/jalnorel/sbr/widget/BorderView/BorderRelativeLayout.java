/*
 * Draws a RelativeLayout with a rounded background whose color follows the pressed and enabled
 * states, and with an optional rounded outline. Construction reads the BorderTextView attributes
 * into the public fields, and applyStyle turns them into a background through DrawableUtil. onDraw
 * then adds the outline from strokeWidth, strokeColor and cornerRadius on each draw. Fill setters
 * replace the background with one built from every current field. Stroke setters only change what
 * onDraw reads and request a redraw.
 */
package com.jalnorel.sbr.widget.BorderView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jalnorel.sbr.R;

/**
 * 自定义RelativeLayout。
 */
public class BorderRelativeLayout extends RelativeLayout {
    public int contentColor;        // 前景颜色
    public int pressedColor;        // 按压时颜色
    public int normalColor;            // 普通颜色
    public int strokeColor;            // 边框颜色
    public int strokeWidth;            // 边框宽度
    public int cornerRadius;            // 圆角大小

    public Paint strokePaint = new Paint();

    public RectF strokeRect = new RectF();

    public BorderRelativeLayout(Context context) {
        this(context, null);
    }

    public BorderRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads the BorderTextView styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);
        contentColor = typedArray.getColor(
                R.styleable.BorderTextView_contentColor,
                Color.TRANSPARENT
        );
        // Falls back to contentColor, which is why it is read second: with no pressed attribute,
        // touching the view changes nothing visible.
        pressedColor = typedArray.getColor(
                R.styleable.BorderTextView_pressedColor,
                contentColor
        );
        // Shown only by the catch-all state-list entry, that is, when the view is not enabled.
        normalColor = typedArray.getColor(
                R.styleable.BorderTextView_normalColor,
                Color.parseColor("#999999")
        );
        // Pixels; the default of 0 skips the outline in onDraw.
        strokeWidth = typedArray.getDimensionPixelSize(
                R.styleable.BorderTextView_borderStrokeWidth,
                0
        );
        strokeColor = typedArray.getColor(
                R.styleable.BorderTextView_borderStrokeColor,
                Color.TRANSPARENT
        );
        cornerRadius = typedArray.getDimensionPixelSize(
                R.styleable.BorderTextView_borderCornerRadius,
                0
        );
        typedArray.recycle();
        // Runs after recycle, since it needs only the fields and not the TypedArray.
        applyStyle();

        // 默认是不调用onDraw绘制的，这里先让系统绘制onDraw
        setWillNotDraw(false);
    }

    // 应用样式
    public void applyStyle() {
        // Stroke style so the rounded rectangle in onDraw draws an outline instead of covering the
        // children's background.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth); // 单位是px

        Drawable drawable = DrawableUtil.createStateListDrawable(normalColor, contentColor, pressedColor, cornerRadius);
        this.setBackground(drawable);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // 设置画笔
        strokePaint.setColor(strokeColor);
        // 绘制边框
        if (strokeWidth > 0) {
            // Inset by half the stroke width because the line is centred on the rectangle edge: a
            // 6 px stroke in an 80 px high view gets top 3 and bottom 77, so it spans 0 to 80
            // without clipping.
            strokeRect.left = strokeRect.top = strokeWidth * 0.5f;
            strokeRect.right = getMeasuredWidth() - strokeWidth * 0.5f;
            strokeRect.bottom = getMeasuredHeight() - strokeWidth * 0.5f;
            // Drawn in onDraw, which runs before children are drawn, so children drawn later can
            // cover the outline.
            canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint);
        }
    }

    /**
     * 设置前景色
     *
     * @param colorResId 资源id
     */
    public void setContentColorResource(int colorResId) {
        try {
            // Expects a color resource id; a failed lookup is printed and leaves the current
            // background in place.
            contentColor = ContextCompat.getColor(getContext(), colorResId);
            Drawable drawable = DrawableUtil.createStateListDrawable(normalColor, contentColor, pressedColor, cornerRadius);
            this.setBackground(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置圆角
     *
     * @param cornerRadius 圆角大小
     */
    public void setCornerRadius(int cornerRadius) {
        try {
            // The field is set before the rebuild, so both the background and the next outline use
            // the new radius.
            this.cornerRadius = cornerRadius;
            Drawable drawable = DrawableUtil.createStateListDrawable(normalColor, contentColor, pressedColor, cornerRadius);
            this.setBackground(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置按压时颜色
     *
     * @param colorResId 资源id
     */
    public void setPressedColorResource(int colorResId) {
        try {
            pressedColor = ContextCompat.getColor(getContext(), colorResId);
            Drawable drawable = DrawableUtil.createStateListDrawable(normalColor, contentColor, pressedColor, cornerRadius);
            this.setBackground(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置边框颜色
     *
     * @param strokeColorResId 资源id
     */
    public void setStrokeColor(int strokeColorResId) {
        try {
            // A color resource id is resolved here; only the paint is affected, so a redraw is
            // requested instead of a new background.
            strokeColor = ContextCompat.getColor(getContext(), strokeColorResId);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置边框宽度
     *
     * @param strokeWidth 边框宽度
     */
    public void setStrokeWidth(int strokeWidth) {
        try {
            // The paint width is updated as well as the field, since applyStyle only ran at
            // construction.
            this.strokeWidth = strokeWidth;
            strokePaint.setStrokeWidth(strokeWidth);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
