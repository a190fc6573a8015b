/*
 * Carries a third-party login result from the share SDK's auth callback to app code.
 * LoginListenerWrapper adapts UMAuthListener to OnLoginListener, tags each outcome with the
 * requesting Platform, and on success builds a LoginData from the returned user-info map.
 */
package com.jalnorel.umeng;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.Map;

/**
 * desc   : 友盟第三方登录
 */
public final class UmengLogin {

    /**
     * 登录结果监听
     */
    public interface OnLoginListener {

        void onSucceed(Platform platform, LoginData data);

        void onError(Platform platform, Throwable throwable);

        void onCancel(Platform platform);
    }

    /**
     * 第三方账号信息，可随 Intent 传递
     */
    public static final class LoginData implements Serializable {

        private final String id;
        private final String name;
        private final String sex;
        private final String avatar;

        /**
         * Reads Umeng's user-info keys: uid (openid when absent), name, gender and iconurl.
         */
        LoginData(Map<String, String> data) {
            String uid = data.get("uid");
            // uid is used whenever present and openid only when it is absent; any field whose key
            // is missing from the map stays null.
            id = uid != null ? uid : data.get("openid");
            name = data.get("name");
            sex = data.get("gender");
            avatar = data.get("iconurl");
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * 把友盟的授权回调转给 {@link OnLoginListener}
     */
    static final class LoginListenerWrapper implements UMAuthListener {

        private final Platform platform;
        /**
         * Not final because it is cleared after the first outcome is delivered.
         */
        private OnLoginListener listener;

        LoginListenerWrapper(Platform platform, OnLoginListener listener) {
            this.platform = platform;
            this.listener = listener;
        }

        /**
         * Start events are not forwarded; OnLoginListener has no matching method.
         */
        @Override
        public void onStart(SHARE_MEDIA media) {}

        @Override
        public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
            if (listener == null) {
                return;
            }
            listener.onSucceed(platform, new LoginData(data));
            // Clearing after delivery means only the first of success, error or cancel reaches the
            // listener, and any later callback returns at the null check.
            listener = null;
        }

        @Override
        public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
            if (listener == null) {
                return;
            }
            listener.onError(platform, throwable);
            // Cleared for the same single-delivery rule as onComplete.
            listener = null;
        }

        @Override
        public void onCancel(SHARE_MEDIA media, int action) {
            if (listener == null) {
                return;
            }
            listener.onCancel(platform);
            listener = null;
        }
    }
}
