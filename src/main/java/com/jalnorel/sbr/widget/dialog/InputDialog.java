/*
 * Only a holder for an input dialog's listener; the private constructor blocks instances, and
 * implementers may leave out onCancel.
 */
package com.jalnorel.sbr.widget.dialog;

import com.jalnorel.base.BaseDialog;

/**
 * desc   : 输入对话框
 */
public final class InputDialog {

    private InputDialog() {}

    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog, String content);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {}
    }
}
