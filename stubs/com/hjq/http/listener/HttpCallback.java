// Stand-in for EasyHttp (com.hjq.http, not served by any registry): forwards to a listener.
package com.hjq.http.listener;

import okhttp3.Call;

/**
 * Forwards every callback to the wrapped listener (the activity or fragment); subclasses override
 * onSucceed/onFail and call super first. The result type of a request is this class's type argument, so it is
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
    public void onStart(Call call, boolean showToast) {
        if (mListener != null) {
            mListener.onStart(call, mShowToast);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSucceed(T result) {
        if (mListener != null) {
            mListener.onSucceed(result);
        }
    }

    @Override
    public void onFail(Exception e) {
        if (mListener != null) {
            mListener.onFail(e);
        }
    }

    @Override
    public void onEnd(Call call) {
        if (mListener != null) {
            mListener.onEnd(call);
        }
    }
}
