package com.jalnorel.sbr.other;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * desc   : 崩溃捕捉类，记下崩溃信息后交给系统原来的处理器
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String CRASH_FILE_NAME = "crash_file";
    private static final String KEY_CRASH_TIME = "key_crash_time";
    private static final String KEY_CRASH_TRACE = "key_crash_trace";

    private final Application application;
    private final Thread.UncaughtExceptionHandler nextHandler;

    /**
     * 注册崩溃捕捉，重复注册无效
     */
    public static void install(Application application) {
        if (Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(application));
    }

    private CrashHandler(Application application) {
        this.application = application;
        this.nextHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        Log.e("CrashHandler", writer.toString());
        // 记录最近一次崩溃的时间和堆栈
        SharedPreferences preferences = application.getSharedPreferences(CRASH_FILE_NAME, Context.MODE_PRIVATE);
        preferences.edit()
                .putLong(KEY_CRASH_TIME, System.currentTimeMillis())
                .putString(KEY_CRASH_TRACE, writer.toString())
                .commit();
        if (nextHandler != null) {
            nextHandler.uncaughtException(thread, throwable);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
