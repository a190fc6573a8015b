/*
 * Logs every uncaught exception's stack trace, then passes the exception on to the handler that
 * was the default before installation.
 */
package com.jalnorel.sbr.other;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * desc   : 崩溃捕捉类，打印崩溃信息后交给系统原来的处理器
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler nextHandler;

    /**
     * 注册崩溃捕捉，重复注册无效
     */
    public static void install(Application application) {
        // Without this check a second install would capture this handler as nextHandler and log
        // each crash twice.
        if (Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
    }

    private CrashHandler() {
        // Read before install replaces the default, so this is the previous handler, or null if
        // there was none.
        this.nextHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        Log.e("CrashHandler", writer.toString());
        if (nextHandler != null) {
            nextHandler.uncaughtException(thread, throwable);
        } else {
            // With no earlier handler, the process ends itself.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
