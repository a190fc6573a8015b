/*
 * Binds QuickReadingFragment's passage view and recycler view from the inflated layout, failing at
 * once if either id is missing or has the wrong type. unbind nulls both fields and throws
 * IllegalStateException if called again after the bindings are cleared.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.TextSpannerView;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class QuickReadingFragment_ViewBinding implements Unbinder {
    public QuickReadingFragment target;

    @UiThread
    public QuickReadingFragment_ViewBinding(QuickReadingFragment target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextSpannerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickReadingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.recyclerView = null;
    }
}
