// Stand-in for EasyHttp (com.hjq.http, not served by any registry): main-thread helpers.
package com.hjq.http;

import android.os.Handler;
import android.os.Looper;

public final class EasyUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private EasyUtils() {}

    /**
     * Runs r on the main thread: now when already on it, otherwise posted.
     */
    public static void post(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            HANDLER.post(r);
        }
    }

    /**
     * Runs r on the main thread after delayMillis.
     */
    public static void postDelayed(Runnable r, long delayMillis) {
        HANDLER.postDelayed(r, delayMillis);
    }
}
