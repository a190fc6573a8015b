// Stand-in for EasyHttp (com.hjq.http, not served by any registry): forwards to a listener.
package com.hjq.http.listener;

import okhttp3.Call;

/**
 * Forwards every callback to the wrapped listener (the activity or fragment), then to the
 * onSucceed/onFail hooks. The result type of a request is this class's type argument, so it is
 * used as an anonymous subclass: new HttpCallback<HttpData<X>>(this) { ... }.
 */
public class HttpCallback<T> implements OnHttpListener<T> {

    private final OnHttpListener mListener;
    private final boolean mShowToast;

    public HttpCallback(OnHttpListener listener) {
        this(listener, false);
    }

    public HttpCallback(OnHttpListener listener, boolean showToast) {
        mListener = listener;
        mShowToast = showToast;
    }

    @Override
    public void a(Call call, boolean showToast) {
        if (mListener != null) {
            mListener.a(call, mShowToast);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void a(T result) {
        if (mListener != null) {
            mListener.a(result);
        }
        onSucceed(result);
    }

    @Override
    public void a(Exception e) {
        if (mListener != null) {
            mListener.a(e);
        }
        onFail(e);
    }

    @Override
    public void a(Call call) {
        if (mListener != null) {
            mListener.a(call);
        }
    }

    public void onSucceed(T result) {}

    public void onFail(Exception e) {}
}
