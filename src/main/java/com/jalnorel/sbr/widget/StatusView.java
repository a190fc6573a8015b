/*
 * Provides an empty spacer view whose height matches the system status bar. The height is read
 * once at construction from the platform's status_bar_height dimension and kept in barSize. On API
 * 21 and above the view measures to the full offered width and that height, ignoring the height
 * spec; on older releases it collapses to zero size.
 */
package com.jalnorel.sbr.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class StatusView extends View {
    public int barSize;

    public StatusView(Context context) {
        this(context, null, 0);
    }

    public StatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        barSize = resources.getDimensionPixelSize(resourceId);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), barSize);
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    public int getBarSize() {
        return barSize;
    }

}
