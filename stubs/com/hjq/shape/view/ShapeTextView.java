// Stand-in for ShapeView (com.hjq.shape, not served by any registry): a TextView with a shape background.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeTextView extends TextView {

    private final ShapeDrawableBuilder mShapeDrawableBuilder;

    public ShapeTextView(Context context) {
        super(context);
        mShapeDrawableBuilder = new ShapeDrawableBuilder(this, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShapeDrawableBuilder = new ShapeDrawableBuilder(this, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return mShapeDrawableBuilder;
    }
}
