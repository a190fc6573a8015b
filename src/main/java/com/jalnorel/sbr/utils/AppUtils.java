/*
 * Starts other apps through implicit intents: the market page or market search for this app, the
 * Alipay app with a web fallback, and the market page of any package, optionally pinned to one
 * market app. The market helpers catch their own exceptions and report them by toast or stack
 * trace instead of passing them to the caller.
 */
package com.jalnorel.sbr.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalnorel.sbr.base.MyApplication;

public class AppUtils {
    /**
     * 跳到应用详情
     */
    public static void openAppInMarket(Context context) {

        try {
            // Takes the package name from the application context, so the link names this app
            // whatever context is passed.
            Uri uri = Uri.parse("market://details?id=" + MyApplication.getAppContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets a non-Activity context, such as a service or the application, start
            // the screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {

            ToastUtils.showToast("您的手机没有安装Android应用市场");
            e.printStackTrace();
        }
    }

    /**
     * 跳到应用市场搜索
     */
    public static void openMarketSearch(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=" + MyApplication.getAppContext().getPackageName()));
            // Without FLAG_ACTIVITY_NEW_TASK, context should be an Activity.
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("您的手机没有安装Android应用市场");
            e.printStackTrace();
        }
    }

    /**
     * 跳支付宝应用
     */
    public static void openAlipay(Context context) {

        try {
            // Any exception while launching falls into the catch and opens the web page instead;
            // that second start is not guarded, so its failure reaches the caller.
            Intent intent = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://ds.alipay.com/?from=mobileweb"));
            context.startActivity(intent);
        }
    }

    /**
     * 跳到应用市场(如果市场包名为空，默认本应用市场)
     */
    public static void openMarketForPackage(Activity context, String pkgName, String marketPackageName) {
        try {
            // A null or empty package name returns quietly without starting anything.
            if (TextUtils.isEmpty(pkgName)) {
                return;
            }

            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With a market package given, the intent is limited to that app; without one, the
            // system may pick any handler for the link.
            if (!TextUtils.isEmpty(marketPackageName))
                intent.setPackage(marketPackageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
