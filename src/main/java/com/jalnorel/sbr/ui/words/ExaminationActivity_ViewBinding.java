/*
 * Binds the status hint layout, the title chronometer and the recycler view of ExaminationActivity
 * from its layout, with no click handlers. unbind() nulls these fields and may succeed only once
 * per binding.
 */
package com.jalnorel.sbr.ui.words;

import android.view.View;
import android.widget.Chronometer;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.HintLayout;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class ExaminationActivity_ViewBinding implements Unbinder {
    public ExaminationActivity target;

    @UiThread
    public ExaminationActivity_ViewBinding(ExaminationActivity target) {
        // Uses the window's decor view as the search root, so the whole activity layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExaminationActivity_ViewBinding(ExaminationActivity target, View source) {
        this.target = target;

        // A missing id fails here during binding, naming the field in the message.
        target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
        target.titleTime = Utils.findRequiredViewAsType(source, R.id.titleTime, "field 'titleTime'", Chronometer.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", WrapRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExaminationActivity target = this.target;
        // Target is nulled first, so a second unbind() throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHintLayout = null;
        target.titleTime = null;
        target.mRecyclerView = null;
    }
}
