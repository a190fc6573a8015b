/*
 * Handles the buttons of a permission prompt dialog: confirm passes the activity, permission list
 * and dialog to PermissionCallback, while cancel goes to MessageDialogHelper, whose dispatch does
 * nothing.
 */
package app.permission;

import android.app.Activity;

import app.dialog.MessageDialogHelper;

import com.jalnorel.base.BaseDialog;
import com.jalnorel.sbr.other.PermissionCallback;
import com.jalnorel.sbr.widget.dialog.MessageDialog;

import java.util.List;

/**
 *    desc   : 权限对话框监听实现类
 */
public final class PermissionListener implements MessageDialog.OnListener {

    private final Activity activity;
    /**
     * Raw List kept as given and forwarded unchanged on confirm; its element type is not checked
     * here.
     */
    private final List permissions;

    public PermissionListener(Activity activity, List permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        MessageDialogHelper.dispatchMessageDialog(this, dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        PermissionCallback.onPermissionDialogConfirm(activity, permissions, dialog);
    }
}
