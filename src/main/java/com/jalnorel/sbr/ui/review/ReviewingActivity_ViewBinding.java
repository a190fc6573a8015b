/*
 * Connects the three views that ReviewingActivity marks with @BindView to their layout ids, and
 * sets them back to null on unbind. The one-argument constructor searches from the window's decor
 * view, so it must run after the activity's content view is set.
 */
package com.jalnorel.sbr.ui.review;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.HintLayout;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class ReviewingActivity_ViewBinding implements Unbinder {
    private ReviewingActivity target;

    @UiThread
    public ReviewingActivity_ViewBinding(ReviewingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReviewingActivity_ViewBinding(ReviewingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view is of another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", WrapRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_status_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviewingActivity target = this.target;
        // A second unbind fails here. The target is dropped before its fields are set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mHintLayout = null;
    }
}
