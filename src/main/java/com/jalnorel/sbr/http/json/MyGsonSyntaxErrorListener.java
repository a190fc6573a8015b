/*
 * Registers one static listener with ReaderTools that writes each reported JSON syntax error and
 * its call stack to the error log; nothing is registered until start is called.
 */
package com.jalnorel.sbr.http.json;

import com.ke.gson.sdk.ReaderTools;
import com.jalnorel.sbr.utils.LogUtils;

/**
 * desc   : Gson 语法错误监听
 */
public class MyGsonSyntaxErrorListener {

    public static ReaderTools.JsonSyntaxErrorListener mListener = new ReaderTools.JsonSyntaxErrorListener() {
        @Override
        public void onJsonSyntaxError(String exception, String invokeStack) {
            LogUtils.error("json syntax exception: " + exception);
            LogUtils.error("json syntax invokeStack: " + invokeStack);
        }
    };

    public static void start() {
        ReaderTools.setListener(mListener);
    }
}
