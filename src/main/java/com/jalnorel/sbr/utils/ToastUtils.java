/*
 * Shows messages through one shared Toast, changing its text on reuse and cancelling it with a
 * Handler 3000 ms after the latest call. Each call removes the pending cancel and posts a new one,
 * so quick repeated calls keep the toast up longer. Overloads without a Context use the
 * application context.
 */
package com.jalnorel.sbr.utils;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import com.jalnorel.sbr.base.MyApplication;

/**
 * Toast封装类
 * 支持定时关闭功能
 */

public class ToastUtils {

    public static final int DURATION_MS = 3000;
    public static Toast toast;
    /**
     * The no-argument Handler binds to the looper of the thread that loads this class.
     */
    public static Handler handler = new Handler();
    public static Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (getToast() != null) {
                getToast().cancel();
            }
        }
    };

    public static Toast getToast() {
        return toast;
    }

    public static Toast showToast(int resId) {
        return showToast(MyApplication.getAppContext(), resId);
    }

    public static Toast showToast(Context context, int resId) {
        return showToast(context, context.getResources().getString(resId));
    }

    public static Toast showToast(String message) {
        return showToast(MyApplication.getAppContext(), message);
    }

    public static Toast showToast(Context context, String message) {

        if (context == null)
            return null;

        // Dropping the pending cancel first lets the reposted one count from this call.
        handler.removeCallbacks(dismissRunnable);

        if (toast != null) {
            toast.setText(message);
        } else {
            // Built only once, so the first Context passed stays tied to the shared toast.
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        }

        handler.postDelayed(dismissRunnable, DURATION_MS);

        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();

        return toast;
    }

}
