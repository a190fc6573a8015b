// Stand-in for EasyHttp (com.hjq.http, not served by any registry), with the "show dialog" flag of
// this app's customised build.
package com.hjq.http.listener;

import okhttp3.Call;

public interface OnHttpListener<T> {

    /**
     * showToast tells the listener whether to show the dialog and toast the result.
     */
    default void onStart(Call call, boolean showToast) {}

    void onSucceed(T result);

    default void onFail(Exception e) {}

    default void onEnd(Call call) {}
}
