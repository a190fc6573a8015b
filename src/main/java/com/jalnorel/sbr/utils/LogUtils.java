/*
 * Wraps android.util.Log with one on/off switch that init sets from the application's debuggable
 * flag; every method checks it before writing.
 */
package com.jalnorel.sbr.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.util.List;

/**
 * 日志工具类，只在可调试的包里输出
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    /** init 之前默认输出 */
    private static boolean enabled = true;

    public static void init(Application application) {
        // Until init runs, output stays on; a build without the debuggable flag turns all logging
        // off here.
        enabled = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Throwable 连同堆栈输出
     */
    public static void error(Object message) {
        if (!enabled) {
            return;
        }
        if (message instanceof Throwable) {
            // A throwable with no message is logged as the text null, still followed by its stack
            // trace.
            Log.e(TAG, String.valueOf(((Throwable) message).getMessage()), (Throwable) message);
        } else {
            Log.e(TAG, String.valueOf(message));
        }
    }

    public static void info(String message) {
        info(TAG, message);
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void debug(String message) {
        if (enabled) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void log(Object message) {
        // Any object is turned into text with String.valueOf, so null logs as null.
        debug(String.valueOf(message));
    }

    /**
     * 逐条输出列表
     */
    public static void print(List<?> list) {
        if (list == null) {
            debug("null");
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Each element is prefixed with its index, e.g. 0: first.
            debug(i + ": " + list.get(i));
        }
    }
}
