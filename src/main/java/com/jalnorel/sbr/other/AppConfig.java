/*
 * Returns fixed compile-time values for the package id, the version name and the debug flag; the
 * private constructor keeps the class from being instantiated.
 */
package com.jalnorel.sbr.other;

/**
 * desc   : App 配置管理类，与清单文件中的包名和版本一致
 */
public final class AppConfig {

    private static final String APPLICATION_ID = "com.jalnorel.sbr";
    private static final String VERSION_NAME = "1.0.0";
    private static final boolean DEBUG = true;

    private AppConfig() {}

    /**
     * 当前是否为调试模式
     */
    public static boolean isDebug() {
        return DEBUG;
    }

    /**
     * 获取当前应用的包名
     */
    public static String getApplicationId() {
        return APPLICATION_ID;
    }

    /**
     * 获取当前应用的版本名
     */
    public static String getVersionName() {
        return VERSION_NAME;
    }
}
