// Stand-in for the Tencent TBS X5 browser core (com.tencent.smtt.sdk); the core is not rebuilt, so
// the app's web pages use the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class QbSdk {

    private QbSdk() {}

    /**
     * Answers on the main thread that the core is ready and the X5 view is not (false).
     */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            // Always false here; the real SDK passes true when the X5 core loaded.
            callback.onViewInitFinished(false);
        });
    }

    public interface PreInitCallback {

        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }
}
