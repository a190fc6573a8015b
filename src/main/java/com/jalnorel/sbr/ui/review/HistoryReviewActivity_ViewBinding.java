/*
 * Assigns the three view fields of HistoryReviewActivity by looking up their ids in a source view,
 * and nulls them again on unbind. The one-argument constructor searches the activity window's
 * decor view, so the layout must already be set. findRequiredViewAsType throws if a view is
 * missing or of another class.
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

public class HistoryReviewActivity_ViewBinding implements Unbinder {
    public HistoryReviewActivity target;

    @UiThread
    public HistoryReviewActivity_ViewBinding(HistoryReviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryReviewActivity_ViewBinding(HistoryReviewActivity target, View source) {
        this.target = target;

        target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_status_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", WrapRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryReviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind throw IllegalStateException
        // instead of clearing the fields again.
        this.target = null;

        target.mHintLayout = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
