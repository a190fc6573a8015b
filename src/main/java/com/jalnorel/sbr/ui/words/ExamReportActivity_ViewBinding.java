/*
 * Binds views from the exam report layout to fields of ExamReportActivity, and sends clicks on the
 * tvError and tvAll views to its error() and all() methods; unbind() undoes both. The one-argument
 * constructor searches the activity's window decor view, while the two-argument one accepts any
 * root view. Every lookup is required, so a layout that lacks one of these ids fails when binding
 * runs instead of leaving a null field to be found later.
 */
package com.jalnorel.sbr.ui.words;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.MyProgressBar;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class ExamReportActivity_ViewBinding implements Unbinder {
    public ExamReportActivity target;
    /**
     * The click views are held by the binding, not by the activity, so that unbind() can still
     * reach them to detach their listeners after the activity fields are cleared.
     */
    public View errorView;
    public View allView;

    @UiThread
    public ExamReportActivity_ViewBinding(ExamReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamReportActivity_ViewBinding(final ExamReportActivity target, View source) {
        this.target = target;

        // Each field is looked up by id under source and cast to the declared widget type; the
        // quoted text only labels the failure message when the view is missing.
        target.myProgress = Utils.findRequiredViewAsType(source, R.id.myProgress, "field 'myProgress'", MyProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
        target.tvBeat = Utils.findRequiredViewAsType(source, R.id.tv_beat, "field 'tvBeat'", TextView.class);
        errorView = Utils.findRequiredView(source, R.id.tvError, "method 'error'");
        // The debouncing listener filters rapid repeat taps, so a double tap does not run error()
        // twice in a row.
        errorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.error();
            }
        });
        allView = Utils.findRequiredView(source, R.id.tvAll, "method 'all'");
        allView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.all();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamReportActivity target = this.target;
        // A non-null target marks a live binding; it is nulled before anything else, so a second
        // unbind() throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myProgress = null;
        target.recyclerView = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvProgress = null;
        target.tvHeight = null;
        target.tvAverage = null;
        target.tvBeat = null;

        // Removing the listener drops the anonymous class's captured reference to the activity
        // along with the view reference.
        errorView.setOnClickListener(null);
        errorView = null;
        allView.setOnClickListener(null);
        allView = null;
    }
}
