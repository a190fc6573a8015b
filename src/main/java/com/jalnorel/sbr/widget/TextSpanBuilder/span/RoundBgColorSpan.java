/*
 * Replaces its text with a rounded background box and redraws the text inside it in its own
 * colour. getSize measures the text plus horizontal padding and stores the result in width, which
 * draw then uses as the box width.
 */
package com.jalnorel.sbr.widget.TextSpanBuilder.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * 自定义Span用于实现圆角背景
 */
public class RoundBgColorSpan extends ReplacementSpan {

    /**
     * 背景颜色
     */
    public int backgroundColor;
    /**
     * 文本颜色
     */
    public int textColor;
    /**
     * 圆角
     */
    public int radius;
    /**
     * 左右边距
     */
    public int padding;
    /**
     * Last width returned by getSize; draw reads it, so it stays 0 until getSize has run.
     */
    public int width;

    public RoundBgColorSpan(@ColorInt int backgroundColor, @ColorInt int textColor, int radius) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.radius = radius;
        padding = 10;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        paint.setColor(backgroundColor);
        //获取字体度量
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        //生成绘制背景的区域 左上右下,y为文字在span区域的基线y值 背景上下各多出5像素
        RectF rect = new RectF(x, y + fontMetrics.ascent - 5, x + width, y + fontMetrics.descent + 5);
        // The box spans from 5 px above the ascent to 5 px below the descent; fm is never changed
        // in getSize, so the line height does not grow to fit it.
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        // Text starts one padding in from the box's left edge, on the original baseline y.
        canvas.drawText(text, start, end, x + padding, y, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: text measuring 50.4 px with padding 10 gives round(70.4) = 70.
        width = Math.round(paint.measureText(text, start, end) + padding * 2);
        return width;
    }

}
