/*
 * Gates clicks with one static timestamp shared by every caller in the process.
 */
package com.jalnorel.sbr.utils;

import android.os.SystemClock;

/**
 * 防止快速重复点击
 */
public class DoubleUtils {

    private static final long INTERVAL = 500;

    private static long lastClickTime;

    /**
     * 距上一次放行的点击不到 500 毫秒时为 true
     */
    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // The first call always passes. Blocked clicks leave lastClickTime unchanged, so the 500
        // ms window counts from the last allowed click.
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
