/*
 * Wires ShortTextActivity's four view fields from a root view and routes clicks on tvStart to
 * start() through a debouncing listener. The one-argument constructor uses the activity window's
 * decor view as that root, so the layout must already be set. unbind() reverses everything once:
 * it clears the fields, detaches the listener and refuses a second call.
 */
package com.jalnorel.sbr.ui.words;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.FlowLayoutTextView;
import com.jalnorel.sbr.widget.TextSpannerView;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class ShortTextActivity_ViewBinding implements Unbinder {
    public ShortTextActivity target;

    public View startView;

    @UiThread
    public ShortTextActivity_ViewBinding(ShortTextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShortTextActivity_ViewBinding(ShortTextActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is missing from the layout or the
        // view is not of the given type; the quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextSpannerView.class);
        target.spannerView = Utils.findRequiredViewAsType(source, R.id.spannerView, "field 'spannerView'", TextSpannerView.class);
        target.flowTextView = Utils.findRequiredViewAsType(source, R.id.flowTextView, "field 'flowTextView'", FlowLayoutTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvStart, "method 'start'");
        // The start view is kept only so unbind() can remove its listener.
        startView = view;
        // Debounced so a quick double tap cannot launch the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.start();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortTextActivity target = this.target;
        // A second unbind() throws instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before its fields are nulled, so later calls see the cleared
        // state.
        this.target = null;

        target.tvTitle = null;
        target.spannerView = null;
        target.flowTextView = null;
        target.recyclerView = null;

        startView.setOnClickListener(null);
        startView = null;
    }
}
