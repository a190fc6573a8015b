/*
 * Decides double clicks with one static timestamp shared by every caller, and every call updates
 * it.
 */
package com.jalnorel.sbr.helper;

import android.os.SystemClock;

/**
 * desc   : 防双击判断工具类
 */
public final class DoubleClickHelper {

    /** 两次调用的间隔在此时间内算作双击，单位毫秒 */
    private static final long TIME_WINDOW = 1500;

    private static long lastTime;

    private DoubleClickHelper() {}

    /**
     * True when the previous call was less than TIME_WINDOW ago. A double click clears the window,
     * so a third quick call starts a new one.
     */
    public static synchronized boolean isOnDoubleClick() {
        // Uptime is not affected by changes to the wall clock.
        long now = SystemClock.uptimeMillis();
        boolean doubleClick = lastTime != 0 && now - lastTime < TIME_WINDOW;
        // With calls at 1000, 2000 and 2500 ms: the second call is a double click (1000 < 1500)
        // and resets lastTime to 0, so the third call returns false and stores 2500.
        lastTime = doubleClick ? 0 : now;
        return doubleClick;
    }
}
