/*
 * Static handler for the confirm action of the dialog shown after a permission is denied.
 */
package com.jalnorel.sbr.other;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.jalnorel.base.BaseDialog;

import java.util.List;

/**
 * desc   : 权限被拒后的提示对话框回调
 */
public final class PermissionCallback {

    private PermissionCallback() {}

    /**
     * The user agreed to grant the denied permissions by hand: the dialog closes and the app's
     * settings page opens, where they can be switched on.
     */
    public static void onPermissionDialogConfirm(Activity activity, List permissions, BaseDialog dialog) {
        // A null dialog is allowed; the settings page opens either way.
        if (dialog != null) {
            dialog.dismiss();
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Uri.fromParts builds a package URI for this app, which selects the app's own details
        // page in settings.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
