/*
 * Centered XPopup confirmation dialog with submit and cancel buttons. Submit closes the dialog and
 * posts a DeleteWrongEvent on the default EventBus only once dismissal has finished, for whatever
 * subscriber is registered. Cancel just closes it, and nothing is posted.
 */
package com.jalnorel.sbr.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.model.event.DeleteWrongEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirm/cancel popup. Submit passes a lambda that builds a DeleteWrongEvent to dismissWith(...).
 */
public class DeleteWrongPopup extends CenterPopupView implements View.OnClickListener {
    public DeleteWrongPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSubmit) {
            dismissWith(()->{
                EventBus.getDefault().post(new DeleteWrongEvent());
            });
        } else {
            // Any other clicked view, here only tvCancel, closes the dialog without posting an
            // event.
            dismiss();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tvSubmit).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_delete_wrong_question;
    }
}
