/*
 * Centered XPopup confirmation dialog with submit and cancel buttons. Submit closes the dialog and
 * posts an AnswerSubmitEvent on the default EventBus only once dismissal has finished, for
 * whatever subscriber is registered. Cancel just closes it, and nothing is posted.
 */
package com.jalnorel.sbr.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.model.event.AnswerSubmitEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirm/cancel popup. Submit passes a lambda that builds an AnswerSubmitEvent to dismissWith(...).
 */
public class DeleteAddressPopup extends CenterPopupView implements View.OnClickListener {


    public DeleteAddressPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSubmit) {
            //确认回答问题事件
            dismissWith(() -> {
                EventBus.getDefault().post(new AnswerSubmitEvent());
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
        return R.layout.pop_delete_address;
    }
}
