/*
 * Only a holder for a message dialog's listener; unlike the input dialog's listener, both methods
 * here must be implemented.
 */
package com.jalnorel.sbr.widget.dialog;

import com.jalnorel.base.BaseDialog;

/**
 * desc   : 消息对话框
 */
public final class MessageDialog {

    private MessageDialog() {}

    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }
}
