package app.social;

import com.jalnorel.umeng.Platform;
import com.jalnorel.umeng.UmengLogin;

/**
 *    desc   : 第三方登录帮助类
 */
public final class UmengLoginHelper {

    // 默认空实现
    public static void onLoginSuccess(UmengLogin.OnLoginListener listener, Platform platform) {}

    // 默认空实现
    public static void onLoginError(UmengLogin.OnLoginListener listener, Platform platform, Throwable throwable) {}
}
