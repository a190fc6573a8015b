// Stand-in for the gson-plugin runtime (com.ke.gson.sdk, not served by any registry). The plugin's
// build step that made Gson report to this listener is not rebuilt, so the listener is only kept.
package com.ke.gson.sdk;

public final class ReaderTools {

    private static volatile JsonSyntaxErrorListener sListener;

    private ReaderTools() {}

    public static void setListener(JsonSyntaxErrorListener listener) {
        sListener = listener;
    }

    public interface JsonSyntaxErrorListener {

        void onJsonSyntaxError(String exception, String invokeStack);
    }
}
