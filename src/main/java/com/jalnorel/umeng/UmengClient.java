/*
 * Static entry point that converts a Platform to its SHARE_MEDIA and hands login and share
 * requests to the share SDK. It wraps each caller listener so results arrive tagged with the
 * Platform instead of the SDK type.
 */
package com.jalnorel.umeng;

import android.app.Activity;
import android.app.Application;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

/**
 * desc   : 友盟客户端，登录与分享的入口
 */
public final class UmengClient {

    private UmengClient() {}

    /**
     * 初始化友盟分享组件
     */
    public static void init(Application application) {
        // Obtains the SDK's shared instance with the application context.
        UMShareAPI.get(application);
    }

    /**
     * Asks the platform for the user's info; the listener hears the result on the main thread.
     */
    public static void login(Activity activity, Platform platform, UmengLogin.OnLoginListener listener) {
        // The wrapper forwards only the first outcome to the listener.
        UMShareAPI.get(activity).getPlatformInfo(activity, platform.getMedia(),
                new UmengLogin.LoginListenerWrapper(platform, listener));
    }

    /**
     * 分享文字内容到指定平台
     */
    public static void share(Activity activity, Platform platform, String content, UmengShare.OnShareListener listener) {
        // Shares plain text only; share() at the end of the builder chain starts the request.
        new ShareAction(activity)
                .setPlatform(platform.getMedia())
                .withText(content)
                .setCallback(new UmengShare.ShareListenerWrapper(platform, listener))
                .share();
    }
}
