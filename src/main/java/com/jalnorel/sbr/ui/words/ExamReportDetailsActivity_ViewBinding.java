/*
 * Binds the title bar views and the view pager of ExamReportDetailsActivity from its layout, and
 * routes clicks on the ivBack, ivCard and tvTitleError views to back(), card() and error(). The
 * one-argument constructor searches the activity window's decor view. unbind() nulls the bound
 * fields, detaches the three listeners and may succeed only once per binding.
 */
package com.jalnorel.sbr.ui.words;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;

public class ExamReportDetailsActivity_ViewBinding implements Unbinder {
    public ExamReportDetailsActivity target;
    /**
     * The three click views are kept here so that unbind() can remove their listeners after the
     * activity fields are cleared.
     */
    public View backView;
    public View cardView;
    public View errorView;

    @UiThread
    public ExamReportDetailsActivity_ViewBinding(ExamReportDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamReportDetailsActivity_ViewBinding(final ExamReportDetailsActivity target, View source) {
        this.target = target;

        // Required lookups fail during binding when an id is missing from source, naming the field
        // in the message, so no bound field is left null.
        target.titleTime = Utils.findRequiredViewAsType(source, R.id.titleTime, "field 'titleTime'", Chronometer.class);
        target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tvTitleNum, "field 'tvTitleNum'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layoutRight, "field 'layoutRight'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        backView = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
        // Debounced listeners drop rapid repeat taps, so a double tap on back or card does not
        // call finish() twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        cardView = Utils.findRequiredView(source, R.id.ivCard, "method 'card'");
        cardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.card();
            }
        });
        errorView = Utils.findRequiredView(source, R.id.tvTitleError, "method 'error'");
        errorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.error();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamReportDetailsActivity target = this.target;
        // Target marks a live binding and is nulled first, so a repeated unbind() throws instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTime = null;
        target.tvTitleNum = null;
        target.tvTitle = null;
        target.layoutRight = null;
        target.mViewPager = null;

        // Detaching each listener releases the anonymous class's captured reference to the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        cardView.setOnClickListener(null);
        cardView = null;
        errorView.setOnClickListener(null);
        errorView = null;
    }
}
