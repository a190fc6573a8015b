// Stand-in for EasyHttp (com.hjq.http, not served by any registry), with the "show dialog" flag of
// this app's customised build. The obfuscated names are the ones the callers use.
package com.hjq.http.listener;

import okhttp3.Call;

public interface OnHttpListener<T> {

    /**
     * onStart; showToast tells the listener whether to show the dialog and toast the result.
     */
    default void a(Call call, boolean showToast) {}

    /**
     * onSucceed
     */
    void a(T result);

    /**
     * onFail
     */
    default void a(Exception e) {}

    /**
     * onEnd
     */
    default void a(Call call) {}
}
