// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry); the real SDK
// and its sign-in services are not rebuilt.
//
// There is no sign-in service here: getPlatformInfo answers with an identity made from the platform
// and an id kept per install (a random UUID stored in this app's SharedPreferences on first use):
// uid "<platform>_<install id>", name "<platform label>用户<first 6 of the id>", gender and iconurl
// empty (no platform shares them here). Whether that identity may sign in stays the backend's
// decision (for example an unbound uid is sent to bind a phone number first).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class UMShareAPI {

    /** The action code onComplete reports for getPlatformInfo. */
    public static final int ACTION_GET_PROFILE = 2;

    private static final String PREFS = "umeng_socialize_stand_in";
    private static final String KEY_INSTALL_ID = "install_id";

    private static volatile UMShareAPI sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        mContext = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            synchronized (UMShareAPI.class) {
                if (sInstance == null) {
                    sInstance = new UMShareAPI(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The real SDK gets the platform app's answer here. This sign-in never leaves the app, so
     * there is nothing to hand on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    /**
     * Calls onStart at once, then onComplete on the main thread.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        // No authorization screen or platform app opens, unlike the real SDK, and onError and
        // onCancel are never called; the activity argument goes unused.
        mHandler.post(() -> {
            String installId = getInstallId();
            Map<String, String> data = new HashMap<>();
            data.put("uid", platform.name().toLowerCase() + "_" + installId);
            data.put("name", (platform == SHARE_MEDIA.QQ ? "QQ" : "微信") + "用户" + installId.substring(0, 6));
            data.put("gender", "");
            data.put("iconurl", "");
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    private synchronized String getInstallId() {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_INSTALL_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_INSTALL_ID, id).apply();
        }
        return id;
    }
}
