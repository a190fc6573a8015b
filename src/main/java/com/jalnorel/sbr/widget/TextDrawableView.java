/*
 * Extends the AppCompat text view with helpers that put one drawable resource beside the text at a
 * chosen side. setDrawable resolves the resource and sets it with its intrinsic bounds, and the
 * left and top helpers just pass a side constant.
 */
package com.jalnorel.sbr.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class TextDrawableView extends AppCompatTextView {

    /**
     * The side codes run top, left, right, bottom. That is not the left, top, right, bottom order
     * of setCompoundDrawablesWithIntrinsicBounds, so pass these constants rather than a position
     * in that call.
     */
    public static final int DRAWABLE_TOP = 0;
    public static final int DRAWABLE_LEFT = 1;
    public static final int DRAWABLE_RIGHT = 2;
    public static final int DRAWABLE_BOTTOM = 3;

    public TextDrawableView(Context context) {
        this(context, null);
    }

    public TextDrawableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextDrawableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call passes null for the other three sides, so it clears any drawable already set
     * there. A code outside 0 to 3 changes nothing, and a resource that resolves to null leaves
     * the current drawables in place.
     */
    public void setDrawable(int direction, int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(),resId);
        if (drawable == null) return;
        switch (direction) {
            case DRAWABLE_BOTTOM:
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                break;
            case DRAWABLE_LEFT:
                setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            case DRAWABLE_RIGHT:
                setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                break;
            case DRAWABLE_TOP:
                setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                break;
        }
    }

    public void setDrawableLeft(@DrawableRes int resId) {
        setDrawable(DRAWABLE_LEFT, resId);
    }

    public void setDrawableTop(@DrawableRes int resId) {
        setDrawable(DRAWABLE_TOP, resId);
    }
}
