/*
 * Glide module that sets app-wide image loading. applyOptions puts a 500 MB disk cache in the app
 * cache dir, enlarges the memory cache and bitmap pool by a fifth over Glide's computed defaults,
 * and sets placeholder and error drawables. registerComponents routes GlideUrl loads through
 * OkHttpLoader, backed by the EasyConfig client. Manifest module parsing is turned off.
 */
package com.jalnorel.sbr.http.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.http.EasyConfig;
import com.jalnorel.sbr.R;

import java.io.File;
import java.io.InputStream;

/**
 * 功能：类 Glide 全局配置
 **/
@GlideModule
public final class GlideConfig extends AppGlideModule {

    /*
     * 默认磁盘缓存目录
     */
    private static final String IMAGE_DISK_CACHE_DIR = "glide";
    /*
     * 默认磁盘缓存设置为500MB
     */
    public static final int IMAGE_DISK_CACHE_MAX_SIZE = 500 * 1024 * 1024;

    /*
     * 应用自定义配置选项
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {

        // 指定缓存路径为当前应用程序目录下
        File diskCacheDir = new File(context.getCacheDir(), IMAGE_DISK_CACHE_DIR);
        // A plain file at the cache path would stop mkdirs from making the directory, so it is
        // deleted first.
        if (diskCacheDir.exists() && diskCacheDir.isFile()) {
            diskCacheDir.delete();
        }
        if (!diskCacheDir.exists()) {
            diskCacheDir.mkdirs();
        }

        // The lambda keeps the directory made above, and 500 * 1024 * 1024 is 524,288,000 bytes,
        // within int range.
        DiskCache.Factory factory = () -> DiskLruCacheWrapper.create(diskCacheDir, IMAGE_DISK_CACHE_MAX_SIZE);
        builder.setDiskCache(factory);

        // 获取默认内存缓存和Bitmap池
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        // 设置比默认值稍大的缓存大小
        builder.setMemoryCache(new LruResourceCache((int) (defaultMemoryCacheSize * 1.2)));
        // Sizes are the defaults times 1.2, cut to an int, so a default pool of 10,000,000 bytes
        // becomes 12,000,000.
        builder.setBitmapPool(new LruBitmapPool((int) (defaultBitmapPoolSize * 1.2)));

        // 添加全局请求选项
        builder.setDefaultRequestOptions(new RequestOptions()
                // 设置图片占位或加载错误
                .placeholder(R.drawable.image_loading_bg)
                .error(R.drawable.image_error_bg));
    }

    /*
     * 注册组件
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

        // 把 Glide 的网络请求框架切换成 OkHttp
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpLoader.Factory(EasyConfig.getInstance().getClient()));
    }

    /*
     * 禁用 Manifest 中 meta-data 配置的解析
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // False keeps Glide from scanning the manifest for older modules, so this annotated module
        // alone configures it.
        return false;
    }
}
