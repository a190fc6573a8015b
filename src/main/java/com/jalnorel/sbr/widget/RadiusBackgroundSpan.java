/*
 * Replaces a run of text with a badge: getSize reserves room for the text plus the radius, and
 * draw paints a filled rounded rectangle, a border and then the text. draw borrows the paint the
 * text layout passes in and restores its style, stroke width and color before drawing the text.
 */
package com.jalnorel.sbr.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws the text on a rounded background with a 1 px border. The span is as wide as the text
 * plus half the radius on each side; the text keeps the paint's color.
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    /**
     * Public and mutable; getSize and draw read these fields on every call.
     */
    public int bgColor;
    public int borderColor;
    public int radius;

    public RadiusBackgroundSpan(int bgColor, int borderColor, int radius) {
        this.bgColor = bgColor;
        this.borderColor = borderColor;
        this.radius = radius;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Filling fm with the paint's own metrics keeps the line as tall as plain text.
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        // Example: text measuring 40.4 px with radius 10 reserves 40 + 10 = 50 px.
        return Math.round(paint.measureText(text, start, end)) + radius;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Saved so the paint can be put back after the fill and border passes change it.
        int textColor = paint.getColor();
        Paint.Style style = paint.getStyle();
        float strokeWidth = paint.getStrokeWidth();
        float width = paint.measureText(text, start, end) + radius;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The box runs from the font's ascent to its descent around the baseline y, not over the
        // full line from top to bottom.
        RectF rect = new RectF(x, y + metrics.ascent, x + width, y + metrics.descent);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(borderColor);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + radius / 2f, y, paint);
    }
}
