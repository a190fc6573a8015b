package app.dialog;

import com.jalnorel.base.BaseDialog;
import com.jalnorel.sbr.widget.dialog.InputDialog;

/**
 *    desc   : 输入对话框帮助类
 */
public final class InputDialogHelper {

    // 默认空实现
    public static void dispatchInputDialog(InputDialog.OnListener listener, BaseDialog dialog) {}
}
