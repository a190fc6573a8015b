package app.social;

import com.jalnorel.umeng.Platform;
import com.jalnorel.umeng.UmengShare;

/**
 *    desc   : 分享帮助类
 */
public final class UmengShareHelper {

    // 默认空实现
    public static void onShareSuccess(UmengShare.OnShareListener listener, Platform platform) {}

    // 默认空实现
    public static void onShareError(UmengShare.OnShareListener listener, Platform platform, Throwable throwable) {}
}
