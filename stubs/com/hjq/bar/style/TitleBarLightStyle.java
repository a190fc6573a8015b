// Stand-in for TitleBar (com.hjq.bar, not served by any registry): the light style, a white bar with
// a dark back arrow.
package com.hjq.bar.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

public class TitleBarLightStyle implements ITitleBarStyle {

    private final Context mContext;

    public TitleBarLightStyle(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public Drawable getBackground() {
        return new ColorDrawable(Color.WHITE);
    }

    /**
     * This stub draws the back arrow in code as a stroked path. The library's light style loads a
     * drawable resource for its back icon.
     */
    @Override
    public Drawable getBackIcon() {
        // A "<" drawn as two strokes in a 24dp box.
        Path path = new Path();
        path.moveTo(15, 5);
        path.lineTo(8, 12);
        path.lineTo(15, 19);
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 24, 24));
        int size = (int) (24 * mContext.getResources().getDisplayMetrics().density);
        arrow.setIntrinsicWidth(size);
        arrow.setIntrinsicHeight(size);
        Paint paint = arrow.getPaint();
        paint.setColor(0xFF222222);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        return arrow;
    }

    protected Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(mContext, id);
    }
}
