/*
 * Draws a LinearLayout with a rounded fill that changes with the press state, plus an optional
 * rounded stroke. The constructor reads the BorderTextView attributes, and applyStyle then builds
 * the fill with DrawableUtil.createStateListDrawable and sets it as the background. onDraw paints
 * the stroke over that background on every draw. The color, radius and pressed setters rebuild the
 * whole background from all current field values. The stroke setters only update the paint inputs
 * and call invalidate. Public fields written directly take effect only after applyStyle or the
 * next draw.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jalnorel.sbr.R;

/**
 * 自定义LinearLayout。
 */
public class BorderLinearLayout extends LinearLayout {
    public int contentColor;        // 前景颜色
    public int pressedColor;        // 按压时颜色
    public int normalColor;            // 普通颜色
    public int strokeColor;            // 边框颜色
    public int strokeWidth;            // 边框宽度
    public int cornerRadius;            // 圆角大小

    public Paint strokePaint = new Paint();

    public RectF strokeRect = new RectF();

    public BorderLinearLayout(Context context) {
        this(context, null);
    }

    public BorderLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Shares the BorderTextView styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);
        contentColor = typedArray.getColor(
                R.styleable.BorderTextView_contentColor,
                Color.TRANSPARENT
        );
        // Read after contentColor because it defaults to it, so with no pressed attribute a press
        // shows the same fill as the plain enabled state.
        pressedColor = typedArray.getColor(
                R.styleable.BorderTextView_pressedColor,
                contentColor
        );
        // normalColor backs only the state-list entry that matches neither pressed nor enabled, so
        // an enabled view never shows it.
        normalColor = typedArray.getColor(
                R.styleable.BorderTextView_normalColor,
                Color.parseColor("#999999")
        );
        // A width of 0 turns the stroke off in onDraw.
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
        applyStyle();
        // 默认是不调用onDraw绘制的，这里先让系统绘制onDraw
        setWillNotDraw(false);
    }

    // 应用样式
    public void applyStyle() {
        // Outline only, so onDraw draws a frame and the fill from the background stays visible
        // inside it.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth); // 单位是px

        Drawable drawable = DrawableUtil.createStateListDrawable(normalColor, contentColor, pressedColor, cornerRadius);
        this.setBackground(drawable);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas); //  系统样式绘制
        // 设置画笔
        strokePaint.setColor(strokeColor);
        // 绘制边框
        if (strokeWidth > 0) {
            // A stroke is centred on its path, so the rectangle is inset by half the width to keep
            // the line inside the view: with width 4 on a 100 px wide view the edges sit at 2 and
            // 98, and the line covers 0 to 100.
            strokeRect.left = strokeRect.top = strokeWidth * 0.5f;
            strokeRect.right = getMeasuredWidth() - strokeWidth * 0.5f;
            strokeRect.bottom = getMeasuredHeight() - strokeWidth * 0.5f;
            // Uses the same cornerRadius as the background so the frame follows the filled shape.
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
            // Takes a color resource id, not a color value; if the lookup throws, the exception is
            // printed and both field and background stay as they were.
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
            // The new radius shapes the background rebuilt here and the stroke on the next onDraw.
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
            // onDraw reads only the paint color, so invalidate is enough and the background is not
            // rebuilt.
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
            // The paint width is set here as well, because applyStyle is not called again after
            // construction.
            this.strokeWidth = strokeWidth;
            strokePaint.setStrokeWidth(strokeWidth);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
