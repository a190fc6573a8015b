package com.jalnorel.sbr.http.model;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.json.BooleanTypeAdapter;
import com.jalnorel.sbr.http.json.DoubleTypeAdapter;
import com.jalnorel.sbr.http.json.FloatTypeAdapter;
import com.jalnorel.sbr.http.json.IntegerTypeAdapter;
import com.jalnorel.sbr.http.json.ListTypeAdapter;
import com.jalnorel.sbr.http.json.LongTypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * desc   : 请求处理类
 */
public final class RequestHandler implements IRequestHandler {

    /**
     * Lenient number, boolean and list parsing, so loosely typed server data still parses.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
            .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
            .registerTypeAdapter(int.class, new IntegerTypeAdapter())
            .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
            .registerTypeAdapter(long.class, new LongTypeAdapter())
            .registerTypeAdapter(Long.class, new LongTypeAdapter())
            .registerTypeAdapter(float.class, new FloatTypeAdapter())
            .registerTypeAdapter(Float.class, new FloatTypeAdapter())
            .registerTypeAdapter(double.class, new DoubleTypeAdapter())
            .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
            .registerTypeAdapter(List.class, new ListTypeAdapter())
            // Void data (calls that answer nothing) is skipped: Gson cannot reflect on java.lang.Void on Java 9+
            .registerTypeAdapter(Void.class, new TypeAdapter<Void>() {
                @Override
                public void write(JsonWriter out, Void value) throws IOException {
                    out.nullValue();
                }

                @Override
                public Void read(JsonReader in) throws IOException {
                    in.skipValue();
                    return null;
                }
            })
            .create();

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
        if (Response.class.equals(type)) {
            return response;
        }

        if (!response.isSuccessful()) {
            throw new ResultException(mApplication.getString(R.string.http_response_error) + "(" + response.code() + ")");
        }

        ResponseBody body = response.body();
        if (body == null) {
            throw new ResultException(mApplication.getString(R.string.http_response_error));
        }

        String text;
        try {
            text = body.string();
        } catch (IOException e) {
            throw new ResultException(mApplication.getString(R.string.request_error_data), e);
        }

        if (String.class.equals(type)) {
            return text;
        }

        Object result;
        try {
            result = GSON.fromJson(text, type);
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
        if (e instanceof ResultException) {
            return e;
        }
        if (e instanceof SocketTimeoutException) {
            return new ResultException(mApplication.getString(R.string.request_error_timeout), e);
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new ResultException(mApplication.getString(R.string.request_error_network), e);
        }
        if (e instanceof IOException) {
            return new ResultException(mApplication.getString(R.string.request_error_server), e);
        }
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
