/*
 * Passes window insets to every child of a FrameLayout. Adding a child requests a new insets pass,
 * so a child added later also receives the insets. On API 20 and above, onApplyWindowInsets gives
 * each child the same incoming insets instead of letting the framework's default handling decide.
 */
package com.jalnorel.sbr.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

public class WindowInsetsFrameLayout extends FrameLayout {

    public WindowInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Without this request, a child added after the first insets pass would get no
                // insets until something else triggered a new pass.
                ViewCompat.requestApplyInsets(WindowInsetsFrameLayout.this);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets in) {
        // Below API 20 the insets are passed to the default handling, and the result from it is
        // ignored.
        if (Build.VERSION.SDK_INT < 20) {
            super.onApplyWindowInsets(in);
        } else {
            final int count = this.getChildCount();
            for (int i = 0; i < count; i++) {
                final View child = this.getChildAt(i);
                // The value each child returns is ignored, so insets consumed by one child are
                // still passed whole to the next.
                child.dispatchApplyWindowInsets(in); // every child gets the same insets
            }
        }
        // Returned unchanged in both branches, so callers see the same insets this layout
        // received.
        return in;
    }
}
