/*
 * Draws the span's drawable so its vertical centre sits midway between the text's ascent and
 * descent lines rather than on the baseline. The canvas is saved, shifted to the computed offset,
 * drawn on and restored, so the shift does not leak into later drawing.
 */
package com.jalnorel.sbr.widget.TextSpanBuilder.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 图片与文字垂直居中对齐的ImageSpan
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                           @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Averages the ascent line (y + ascent) and the descent line (y + descent), then lifts by
        // half the drawable's bottom bound, which assumes bounds start at 0. Example: y=100,
        // ascent=-40, descent=10 gives 85; a bottom of 30 gives transY=70.
        int transY = ((y + fm.descent + y + fm.ascent) / 2) - drawable.getBounds().bottom / 2;
        //这里相对画布进行了偏移
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        //恢复画布
        canvas.restore();
    }
}
