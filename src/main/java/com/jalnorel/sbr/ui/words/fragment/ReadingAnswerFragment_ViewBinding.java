/*
 * Binds the reading answer sheet's recycler view and sends clicks on the submit view to submit()
 * through DebouncingOnClickListener, which ignores a click that follows too soon after the last
 * one. unbind nulls the field, detaches the listener and throws IllegalStateException on a second
 * call.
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

public class ReadingAnswerFragment_ViewBinding implements Unbinder {
    public ReadingAnswerFragment target;

    /**
     * Kept only so that unbind can remove the listener. The listener captures the fragment, so
     * leaving it attached would keep the fragment reachable from the view.
     */
    public View submitView;

    @UiThread
    public ReadingAnswerFragment_ViewBinding(final ReadingAnswerFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'submit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadingAnswerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Removing the listener keeps a late click from calling submit() after unbind.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
