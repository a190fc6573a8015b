// Stand-in for ShapeView (com.hjq.shape, not served by any registry): builds a view's background.
package com.hjq.shape.builder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A rounded rectangle with a fill and a stroke, with other colours when the view is selected or
 * disabled. Layouts may set app:shape_radius, shape_strokeWidth, shape_solidColor,
 * shape_strokeColor, shape_solidSelectedColor, shape_strokeSelectedColor, shape_solidDisabledColor,
 * shape_strokeDisabledColor, shape_textSelectedColor and shape_textDisabledColor when those
 * attributes are declared.
 */
public final class ShapeDrawableBuilder {

    private final View mView;

    private float mRadius;
    private int mStrokeWidth;
    private int mSolidColor;
    private Integer mStrokeColor;
    private Integer mSolidSelectedColor;
    private Integer mStrokeSelectedColor;
    private Integer mSolidDisabledColor;
    private Integer mStrokeDisabledColor;

    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        mView = view;
        if (attrs == null) {
            return;
        }
        Context context = view.getContext();
        boolean styled = false;
        Float radius = readDimension(context, attrs, "shape_radius");
        if (radius != null) {
            mRadius = radius;
            styled = true;
        }
        Float strokeWidth = readDimension(context, attrs, "shape_strokeWidth");
        if (strokeWidth != null) {
            mStrokeWidth = Math.round(strokeWidth);
            styled = true;
        }
        Integer solid = readColor(context, attrs, "shape_solidColor");
        if (solid != null) {
            mSolidColor = solid;
            styled = true;
        }
        mStrokeColor = readColor(context, attrs, "shape_strokeColor");
        mSolidSelectedColor = readColor(context, attrs, "shape_solidSelectedColor");
        mStrokeSelectedColor = readColor(context, attrs, "shape_strokeSelectedColor");
        mSolidDisabledColor = readColor(context, attrs, "shape_solidDisabledColor");
        mStrokeDisabledColor = readColor(context, attrs, "shape_strokeDisabledColor");
        styled |= mStrokeColor != null || mSolidSelectedColor != null || mStrokeSelectedColor != null
                || mSolidDisabledColor != null || mStrokeDisabledColor != null;

        if (view instanceof TextView) {
            Integer textSelected = readColor(context, attrs, "shape_textSelectedColor");
            Integer textDisabled = readColor(context, attrs, "shape_textDisabledColor");
            if (textSelected != null || textDisabled != null) {
                TextView textView = (TextView) view;
                int normal = textView.getCurrentTextColor();
                textView.setTextColor(new ColorStateList(new int[][]{
                        {-android.R.attr.state_enabled},
                        {android.R.attr.state_selected},
                        {}
                }, new int[]{
                        textDisabled != null ? textDisabled : normal,
                        textSelected != null ? textSelected : normal,
                        normal
                }));
            }
        }
        if (styled) {
            intoBackground();
        }
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    /**
     * Sets the built drawable as the view's background.
     */
    public void intoBackground() {
        Drawable normal = create(mSolidColor, mStrokeColor);
        if (mSolidSelectedColor == null && mStrokeSelectedColor == null
                && mSolidDisabledColor == null && mStrokeDisabledColor == null) {
            mView.setBackground(normal);
            return;
        }
        StateListDrawable states = new StateListDrawable();
        if (mSolidDisabledColor != null || mStrokeDisabledColor != null) {
            states.addState(new int[]{-android.R.attr.state_enabled}, create(
                    mSolidDisabledColor != null ? mSolidDisabledColor : mSolidColor,
                    mStrokeDisabledColor != null ? mStrokeDisabledColor : mStrokeColor));
        }
        if (mSolidSelectedColor != null || mStrokeSelectedColor != null) {
            states.addState(new int[]{android.R.attr.state_selected}, create(
                    mSolidSelectedColor != null ? mSolidSelectedColor : mSolidColor,
                    mStrokeSelectedColor != null ? mStrokeSelectedColor : mStrokeColor));
        }
        states.addState(new int[]{}, normal);
        mView.setBackground(states);
    }

    private GradientDrawable create(int solidColor, Integer strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        // Every background is a rectangle with rounded corners here; ShapeView's shape_type can
        // also pick an oval, a line or a ring.
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(mRadius);
        drawable.setColor(solidColor);
        if (strokeColor != null) {
            // A stroke colour without a width draws a 1dp line.
            int width = mStrokeWidth > 0 ? mStrokeWidth
                    : Math.max(1, Math.round(mView.getResources().getDisplayMetrics().density));
            drawable.setStroke(width, strokeColor);
        }
        return drawable;
    }

    private static int attr(Context context, String name) {
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }

    private static Integer readColor(Context context, AttributeSet attrs, String name) {
        int attr = attr(context, name);
        if (attr == 0) {
            return null;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{attr});
        Integer color = array.hasValue(0) ? array.getColor(0, 0) : null;
        array.recycle();
        return color;
    }

    private static Float readDimension(Context context, AttributeSet attrs, String name) {
        int attr = attr(context, name);
        if (attr == 0) {
            return null;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{attr});
        Float value = array.hasValue(0) ? array.getDimension(0, 0) : null;
        array.recycle();
        return value;
    }
}
