/*
 * Draws a TextView with a rounded background whose color follows the pressed and enabled states,
 * and with an optional rounded border drawn over the text. The constructor reads the
 * BorderTextView attributes, including followTextColor, and applyStyle builds the background
 * through DrawableUtil. applyStyle can also copy the text color into strokeColor. onDraw draws the
 * text through super and then the border from the current stroke fields. The fill setters rebuild
 * the background from all fields, and the stroke setters only change the paint inputs and
 * invalidate.
 */
package com.jalnorel.sbr.widget.BorderView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jalnorel.sbr.R;

/**
 * 自定义TextView。
 */
@SuppressLint("AppCompatCustomView")
public class BorderTextView extends TextView {
    public int contentColor;        // 前景颜色
    public int pressedColor;        // 按压时颜色
    public int normalColor;            // 普通颜色
    public int strokeColor;            // 边框颜色
    public int strokeWidth;            // 边框宽度
    public int cornerRadius;            // 圆角大小
    /**
     * Read only by applyStyle during construction, so the border takes the text color current at
     * that moment; setting another text color later does not update strokeColor.
     */
    public boolean followTextColor;  //边框是否跟随着字体颜色

    public Paint strokePaint = new Paint();

    public RectF strokeRect = new RectF();

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);
        // The attributes are read after super, so getCurrentTextColor in applyStyle already
        // returns the text color from the layout.
        contentColor = typedArray.getColor(
                R.styleable.BorderTextView_contentColor,
                Color.TRANSPARENT
        );
        // Defaults to contentColor, so it must be read after it; without the attribute, pressing
        // shows no change.
        pressedColor = typedArray.getColor(
                R.styleable.BorderTextView_pressedColor,
                contentColor
        );
        normalColor = typedArray.getColor(
                R.styleable.BorderTextView_normalColor,
                Color.parseColor("#999999")
        );
        // Pixels; 0 means onDraw skips the border.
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
        followTextColor = typedArray.getBoolean(
                R.styleable.BorderTextView_followTextColor,
                false
        );
        typedArray.recycle();
        applyStyle();
    }

    // 应用样式
    private void applyStyle() {
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth); // 单位是px

        // When the flag is set, any borderStrokeColor attribute is overwritten by the text color.
        if (followTextColor && strokeColor != getCurrentTextColor()) {
            strokeColor = getCurrentTextColor();
        }

        Drawable drawable = DrawableUtil.createStateListDrawable(normalColor, contentColor, pressedColor, cornerRadius);
        this.setBackground(drawable);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // TextView already draws through onDraw, so no setWillNotDraw call is needed; the border
        // comes after super and therefore lies on top of the text.
        super.onDraw(canvas);
        // 设置画笔
        strokePaint.setColor(strokeColor);
        // 绘制边框
        if (strokeWidth > 0) {
            // Half the stroke width is inset because the line straddles the rectangle edge: a 2 px
            // stroke on a 50 px wide view uses edges 1 and 49, and the line covers 0 to 50.
            strokeRect.left = strokeRect.top = strokeWidth * 0.5f;
            strokeRect.right = getMeasuredWidth() - strokeWidth * 0.5f;
            strokeRect.bottom = getMeasuredHeight() - strokeWidth * 0.5f;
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
            // Expects a color resource id; if the lookup throws, the exception is printed and
            // nothing changes.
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
            this.cornerRadius = cornerRadius;
            // The stroke in onDraw picks up this radius on its next draw as well.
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
            // Overrides a color copied from the text even when followTextColor is true, since that
            // flag is read only in applyStyle.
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
            // The paint width is set here too, because applyStyle, which set it first, does not
            // run again.
            this.strokeWidth = strokeWidth;
            strokePaint.setStrokeWidth(strokeWidth);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
