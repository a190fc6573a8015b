/*
 * Binds AnswerSheetFragment's views from a layout. The constructor fills its recyclerView field
 * and routes debounced taps on tvSubmit to submit(), and unbind releases both. unbind may run once
 * per binding; a second call throws because target is already null.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.widget.layout.WrapRecyclerView;

/**
 * 答题卡
 */
public class AnswerSheetFragment_ViewBinding implements Unbinder {
    public AnswerSheetFragment target;

    public View submitView;

    @UiThread
    public AnswerSheetFragment_ViewBinding(AnswerSheetFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
        // findRequiredView fails with the given description if the layout lacks tvSubmit.
        submitView = Utils.findRequiredView(source, R.id.tvSubmit, "method 'submit'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.submit();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        AnswerSheetFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
