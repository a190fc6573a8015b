// Stand-in for XXPermissions (com.hjq.permissions, not served by any registry): checks and requests
// runtime permissions.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {

    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    /**
     * True when every permission is granted.
     */
    public static boolean isGranted(Context context, String[] permissions) {
        // Every permission is checked only through checkSelfPermission in this stub, whereas
        // XXPermissions checks special permissions such as SYSTEM_ALERT_WINDOW through their own
        // system settings.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    /**
     * Answers at once when all are granted; otherwise asks the user through the system dialog and
     * answers when the activity gets the result.
     */
    public void request(OnPermissionCallback callback) {
        if (mPermissions.isEmpty()) {
            throw new IllegalArgumentException("no permission to request");
        }
        if (isGranted(mActivity, mPermissions.toArray(new String[0]))) {
            callback.onGranted(Collections.unmodifiableList(new ArrayList<>(mPermissions)), true);
            return;
        }
        // Every permission goes to the runtime dialog in this stub, whereas XXPermissions opens
        // the matching settings page for special permissions such as SYSTEM_ALERT_WINDOW.
        PermissionFragment.request(mActivity, mPermissions.toArray(new String[0]), callback);
    }
}
