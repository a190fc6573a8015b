/*
 * Binds WrongQuestionActivity's recycler view, refresh layout and hint layout by id. The search
 * starts from the given root view or, in the one-argument form, from the window's decor view.
 * unbind sets those fields and the stored target to null, and it throws on a second call.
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

public class WrongQuestionActivity_ViewBinding implements Unbinder {
    private WrongQuestionActivity target;

    @UiThread
    public WrongQuestionActivity_ViewBinding(WrongQuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WrongQuestionActivity_ViewBinding(WrongQuestionActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not in the layout or the view is of another class, so
        // after construction the activity never holds a null or wrongly typed field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", WrapRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_status_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WrongQuestionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mHintLayout = null;
    }
}
