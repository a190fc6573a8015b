/*
 * Glide model loader that fetches GlideUrl images over OkHttp. The Factory holds a Call.Factory
 * and builds a loader with it, and each load request gets an OkHttpFetcher for that url.
 */
package com.jalnorel.sbr.http.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

/**
 * 功能：类 OkHttp 图片加载
 **/
public final class OkHttpLoader implements ModelLoader<GlideUrl, InputStream> {

    public final Call.Factory mFactory;


    private OkHttpLoader(@NonNull Call.Factory factory) {
        mFactory = factory;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        // The GlideUrl serves as the cache key, and the fetcher does the network work when Glide
        // starts it.
        return new LoadData<>(model, new OkHttpFetcher(mFactory, model));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Every GlideUrl is accepted, whatever its scheme or host.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        public final Call.Factory mFactory;

        public Factory(@NonNull Call.Factory factory) {
            mFactory = factory;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new OkHttpLoader(mFactory);
        }

        /**
         * Nothing to free, since the Call.Factory is passed in and stays with its owner.
         */
        @Override
        public void teardown() {}
    }
}
