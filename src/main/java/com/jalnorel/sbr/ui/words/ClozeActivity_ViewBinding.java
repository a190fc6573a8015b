/*
 * Wires ClozeActivity's views and its tvStart click on top of the reading comprehension bindings,
 * and undoes all of it in unbind.
 */
package com.jalnorel.sbr.ui.words;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.TextSpannerView;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class ClozeActivity_ViewBinding extends ReadingComprehensionActivity_ViewBinding {
    public ClozeActivity target;

    public View tvStartView;

    @UiThread
    public ClozeActivity_ViewBinding(ClozeActivity target) {
        // Without an explicit root, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClozeActivity_ViewBinding(final ClozeActivity target, View source) {
        // The parent fields are bound first. unbind() reverses this order, calling
        // super.unbind() last.
        super(target, source);

        this.target = target;

        // Required lookups fail at bind time if a view is missing or has the wrong type.
        target.spannerView = Utils.findRequiredViewAsType(source, R.id.spannerView, "field 'spannerView'", TextSpannerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
        tvStartView = Utils.findRequiredView(source, R.id.tvStart, "method 'start'");
        // Taps go through a debouncing listener to start(), so rapid repeat taps are filtered out.
        tvStartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.start();
            }
        });
    }

    @Override
    public void unbind() {
        ClozeActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spannerView = null;
        target.recyclerView = null;

        // The listener is removed before the view reference is dropped, so the view no longer
        // holds the activity through it.
        tvStartView.setOnClickListener(null);
        tvStartView = null;

        super.unbind();
    }
}
