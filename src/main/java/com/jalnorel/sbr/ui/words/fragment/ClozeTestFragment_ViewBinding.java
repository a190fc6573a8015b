/*
 * Connects ClozeTestFragment to its layout. The constructor does required lookups for the span
 * view, the flow view and the collect icon, and sends debounced clicks on collect, subject and
 * share to the matching fragment methods. The three clicked views are kept so that unbind can
 * detach their listeners, and unbind also clears the fragment's bound fields.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.FlowLayoutTextView;
import com.jalnorel.sbr.widget.TextSpannerView;

public class ClozeTestFragment_ViewBinding implements Unbinder {
    public ClozeTestFragment target;

    public View collectView;
    public View subjectView;
    public View shareView;

    @UiThread
    public ClozeTestFragment_ViewBinding(final ClozeTestFragment target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextSpannerView.class);
        target.flowTextView = Utils.findRequiredViewAsType(source, R.id.flowTextView, "field 'flowTextView'", FlowLayoutTextView.class);

        // The collect icon is both a field on the fragment and a click target.
        View view = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'collect'");
        target.ivCollect = Utils.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collect();
            }
        });

        // The subject label and share icon are click targets only and are not stored on the
        // fragment.
        view = Utils.findRequiredView(source, R.id.tv_subject, "method 'subject'");
        subjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.subject();
            }
        });

        view = Utils.findRequiredView(source, R.id.ivShare, "method 'share'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ClozeTestFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.flowTextView = null;
        target.ivCollect = null;
        
        // Each kept view has its listener removed and its reference dropped.
        collectView.setOnClickListener(null);
        collectView = null;
        subjectView.setOnClickListener(null);
        subjectView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
