/*
 * Binds ExamFragment's status hint layout and recycler view from an inflated view tree, and sets
 * both fields back to null on unbind. The constructor fails at once if either id is missing or has
 * the wrong view type. unbind can run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.HintLayout;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class ExamFragment_ViewBinding implements Unbinder {
    public ExamFragment target;

    @UiThread
    public ExamFragment_ViewBinding(ExamFragment target, View source) {
        this.target = target;

        target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", WrapRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHintLayout = null;
        target.mRecyclerView = null;
    }
}
