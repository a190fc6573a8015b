package com.jalnorel.sbr.other;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.hjq.toast.ToastUtils;

/**
 * desc   : 跳转应用市场
 */
public final class GoToScoreUtils {

    private GoToScoreUtils() {}

    /**
     * Opens the market page of the package; without a market app it toasts instead.
     */
    public static void goToMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Set so the call also works from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("未安装应用市场");
        }
    }
}
