/*
 * Binds SingleAgainActivity's five view fields and three click targets from a root view, with
 * clicks passed to collect(), report() and share() through debouncing listeners. ivCollect and
 * tvReport are found once and serve both as fields and as click sources. ivShare is only a click
 * source and tvAnalysis is only a field. The one-argument constructor uses the window's decor view
 * as root. unbind() clears the fields and detaches all three listeners, and it may run only once.
 */
package com.jalnorel.sbr.ui.words;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.TextSpannerView;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class SingleAgainActivity_ViewBinding implements Unbinder {
    public SingleAgainActivity target;

    public View collectView;
    public View reportView;
    public View shareView;

    @UiThread
    public SingleAgainActivity_ViewBinding(SingleAgainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleAgainActivity_ViewBinding(SingleAgainActivity target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextSpannerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
        View view;
        // One lookup serves both the field and the click; the description names both uses so a
        // failure message covers either.
        view = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'collect'");
        // castView checks the found view really is an ImageView before storing it.
        target.ivCollect = Utils.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
        collectView = view;
        // Debounced so a rapid double tap cannot toggle the collection twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collect();
            }
        });
        // The report view works the same way: it is a TextView field and also the button that
        // reveals the analysis.
        view = Utils.findRequiredView(source, R.id.tvReport, "field 'tvReport' and method 'report'");
        target.tvReport = Utils.castView(view, R.id.tvReport, "field 'tvReport'", TextView.class);
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.report();
            }
        });
        // tvAnalysis gets no listener; report() only changes its visibility.
        target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tvAnalysis, "field 'tvAnalysis'", TextView.class);
        // The share view needs no field in the activity, so only the click is bound and the view
        // is kept for unbind.
        view = Utils.findRequiredView(source, R.id.ivShare, "method 'share'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleAgainActivity target = this.target;
        // Unbinding twice throws, which exposes double teardown.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a repeated call hits the check above.
        this.target = null;

        target.tvContent = null;
        target.recyclerView = null;
        target.ivCollect = null;
        target.tvReport = null;
        target.tvAnalysis = null;

        // Each stored click view has its listener removed so it no longer calls into the activity.
        collectView.setOnClickListener(null);
        collectView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
