package app.dialog;

import com.jalnorel.base.BaseDialog;
import com.jalnorel.sbr.widget.dialog.MessageDialog;

/**
 *    desc   : 信息对话框帮助类
 */
public final class MessageDialogHelper {

    // 默认空实现
    public static void dispatchMessageDialog(MessageDialog.OnListener listener, BaseDialog dialog) {}
}
