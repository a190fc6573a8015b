// Stand-in for XXPermissions (com.hjq.permissions, not served by any registry): a headless fragment
// that asks for permissions and hands the result to the callback.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A platform Fragment, so it works in any Activity. It removes itself after the answer.
 */
@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_REQUEST_CODE = "request_code";
    private static final AtomicInteger NEXT_CODE = new AtomicInteger(1);

    private OnPermissionCallback mCallback;
    private boolean mRequested;

    static void request(Activity activity, String[] permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle arguments = new Bundle();
        arguments.putStringArray(KEY_PERMISSIONS, permissions);
        // Request codes must fit in the lower 8 bits for a Fragment.
        arguments.putInt(KEY_REQUEST_CODE, NEXT_CODE.getAndIncrement() % 255 + 1);
        fragment.setArguments(arguments);
        fragment.mCallback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRequested) {
            return;
        }
        mRequested = true;
        Bundle arguments = getArguments();
        String[] permissions = arguments.getStringArray(KEY_PERMISSIONS);
        int requestCode = arguments.getInt(KEY_REQUEST_CODE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        } else {
            // Before Android 6 permissions are granted at install; report what the system says.
            int[] results = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                results[i] = getActivity().checkCallingOrSelfPermission(permissions[i]);
            }
            onRequestPermissionsResult(requestCode, permissions, results);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Activity activity = getActivity();
        OnPermissionCallback callback = mCallback;
        mCallback = null;
        if (activity != null) {
            activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        // After a re-creation the callback is gone and nobody waits for the answer.
        if (callback == null || activity == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = true;
            for (String permission : denied) {
                // No rationale to show after a denial means the user chose "don't ask again".
                never &= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
            callback.onDenied(denied, never);
        }
    }
}
