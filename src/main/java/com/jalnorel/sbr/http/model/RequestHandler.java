/*
 * Turns OkHttp replies into the type the caller asked for, and turns any failure into a
 * ResultException whose message is a localized string from app resources. requestSucceed returns
 * the raw Response or the body text when those types are requested, and otherwise parses the body
 * as JSON with GsonUtil. requestFail sorts exceptions by class into timeout, network, server or
 * generic messages and keeps the original as the cause.
 */
package com.jalnorel.sbr.http.model;

import android.app.Application;

import com.google.gson.JsonParseException;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.utils.GsonUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * desc   : 请求处理类
 */
public final class RequestHandler implements IRequestHandler {

    private final Application mApplication;

    public RequestHandler(Application application) {
        mApplication = application;
    }

    /**
     * An HttpData whose code is not 1 is still returned here: callers check isSuccess() and show
     * its message. Only a reply that cannot be read becomes an exception.
     */
    @Override
    public Object requestSucceed(IRequestApi api, Response response, Type type) throws Exception {
        // Asking for Response skips every check, including the status, and the caller then owns
        // the unread body.
        if (Response.class.equals(type)) {
            return response;
        }

        if (!response.isSuccessful()) {
            // e.g. a 500 reply gives the http_response_error text followed by "(500)".
            throw new ResultException(mApplication.getString(R.string.http_response_error) + "(" + response.code() + ")");
        }

        ResponseBody body = response.body();
        if (body == null) {
            throw new ResultException(mApplication.getString(R.string.http_response_error));
        }

        String text;
        try {
            // string() reads the whole body at once, and it cannot be read again after this.
            text = body.string();
        } catch (IOException e) {
            throw new ResultException(mApplication.getString(R.string.request_error_data), e);
        }

        // When a String is requested the text is returned unparsed, even if it is empty.
        if (String.class.equals(type)) {
            return text;
        }

        Object result;
        try {
            result = GsonUtil.fromJson(text, type);
        } catch (JsonParseException e) {
            throw new ResultException(mApplication.getString(R.string.request_error_data), e);
        }
        // An empty body parses to null
        if (result == null) {
            throw new ResultException(mApplication.getString(R.string.request_error_data));
        }
        return result;
    }

    /**
     * Turns transport errors into an exception whose message can be shown to the user.
     */
    @Override
    public Exception requestFail(IRequestApi api, Exception e) {
        // Already mapped, so it is returned as is instead of being wrapped a second time.
        if (e instanceof ResultException) {
            return e;
        }
        // SocketTimeoutException, UnknownHostException and ConnectException are all IOExceptions,
        // so these checks must come before the IOException branch or they would get the server
        // message.
        if (e instanceof SocketTimeoutException) {
            return new ResultException(mApplication.getString(R.string.request_error_timeout), e);
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new ResultException(mApplication.getString(R.string.request_error_network), e);
        }
        if (e instanceof IOException) {
            return new ResultException(mApplication.getString(R.string.request_error_server), e);
        }
        // Anything else, e.g. an unchecked exception, gets the generic response-error text.
        return new ResultException(mApplication.getString(R.string.http_response_error), e);
    }

    /**
     * 请求失败，message 可直接展示给用户
     */
    public static final class ResultException extends Exception {

        public ResultException(String message) {
            super(message);
        }

        public ResultException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
