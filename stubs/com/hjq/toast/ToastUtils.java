// Stand-in for Toaster/ToastUtils (com.hjq.toast, not served by any registry).
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Shows a short android.widget.Toast on the main thread, from any thread. A new toast replaces
 * the one still showing; empty text shows nothing.
 */
public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Application sApplication;
    private static Toast sToast;

    private ToastUtils() {}

    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(CharSequence text) {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils.init(Application) was not called");
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            HANDLER.post(() -> showNow(text));
        }
    }

    public static void show(@StringRes int id) {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils.init(Application) was not called");
        }
        show(sApplication.getText(id));
    }

    private static void showNow(CharSequence text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
