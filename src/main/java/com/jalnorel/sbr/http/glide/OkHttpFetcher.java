/*
 * Fetches image bytes for Glide over OkHttp. loadData builds a request from the GlideUrl and its
 * headers and enqueues it, and OkHttp later calls onResponse or onFailure, which hand the result
 * to the stored Glide callback. The body and the wrapping stream are kept in fields so that
 * cleanup, called by Glide when it is done, can close them. cancel may come from another thread
 * and only cancels the call in flight.
 */
package com.jalnorel.sbr.http.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 功能：类 OkHttp 图片数据获取
 **/
public final class OkHttpFetcher implements DataFetcher<InputStream>, Callback {

    public final Call.Factory mFactory;
    public final GlideUrl mUrl;

    /**
     * Stays null unless a successful response arrived, so cleanup checks it before closing.
     */
    public InputStream mStream;
    public ResponseBody mResponseBody;
    public DataCallback<? super InputStream> mCallback;
    /**
     * Written on Glide's thread and read by cancel() from another one.
     */
    public volatile Call mCall;

    public OkHttpFetcher(@NonNull Call.Factory factory, @NonNull GlideUrl url) {
        mFactory = factory;
        mUrl = url;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        Request.Builder builder = new Request.Builder().url(mUrl.toStringUrl());
        // Every header carried by the GlideUrl is copied onto the request.
        for (Map.Entry<String, String> header : mUrl.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        // Stored before enqueue, because the response callbacks read it and may run on an OkHttp
        // thread right away.
        mCallback = callback;
        mCall = mFactory.newCall(builder.build());
        mCall.enqueue(this);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        mCallback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        mResponseBody = response.body();
        if (response.isSuccessful() && mResponseBody != null) {
            // Wraps the body stream with its declared length so a body that ends early can be
            // detected while reading; OkHttp reports -1 when the length is unknown.
            mStream = ContentLengthInputStream.obtain(mResponseBody.byteStream(), mResponseBody.contentLength());
            mCallback.onDataReady(mStream);
        } else {
            // A non-2xx status or a missing body becomes an HttpException carrying the status
            // code, e.g. 404.
            mCallback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

    @Override
    public void cleanup() {
        // The stream is closed before the body, and an error on close is ignored because the load
        // is already over.
        try {
            if (mStream != null) {
                mStream.close();
            }
        } catch (IOException ignored) {
        }
        if (mResponseBody != null) {
            mResponseBody.close();
        }
        mCallback = null;
    }

    @Override
    public void cancel() {
        // Reads the volatile field once, so the null check and the cancel use the same call.
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
