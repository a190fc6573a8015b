/*
 * Binds the agree image in a BaseCodeActivity layout to its agree() method through a debounced
 * click listener, and removes that listener in unbind.
 */
package com.jalnorel.sbr.ui.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;

public class BaseCodeActivity_ViewBinding implements Unbinder {
    public BaseCodeActivity target;

    public View agreeView;

    @UiThread
    public BaseCodeActivity_ViewBinding(BaseCodeActivity target) {
        // Uses the window's decor view as the root, so iv_agree must be present in the activity's
        // layout; findRequiredView throws if it is missing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseCodeActivity_ViewBinding(final BaseCodeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_agree, "method 'agree'");
        agreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.agree();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Because target is cleared on the first call, a second unbind throws instead of passing
        // silently.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        agreeView.setOnClickListener(null);
        agreeView = null;
    }
}
