/*
 * Binds ContactServiceActivity's tvVersion and recyclerView fields to views under the given root,
 * failing when a required view is missing or has the wrong type. unbind clears those fields again.
 */
package com.jalnorel.sbr.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.widget.layout.WrapRecyclerView;

/**
 * 联系客服页面控件绑定
 */
public class ContactServiceActivity_ViewBinding implements Unbinder {
    public ContactServiceActivity target;

    @UiThread
    public ContactServiceActivity_ViewBinding(ContactServiceActivity target) {
        // Without an explicit root, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactServiceActivity_ViewBinding(ContactServiceActivity target, View source) {
        this.target = target;

        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactServiceActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvVersion = null;
        target.recyclerView = null;
    }
}
