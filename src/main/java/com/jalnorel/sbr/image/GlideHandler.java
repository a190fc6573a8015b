/*
 * Loads drawable resources or URLs into ImageViews through Glide, plain, circle-cropped or
 * center-cropped with rounded corners, applying the shared placeholderRes and errorRes fields to
 * every request. Each load gets a RequestManager from the host via getRequestManager, builds
 * RequestOptions from the two fields plus any shape transform, and starts the request. URL
 * overloads send null or empty URLs to the matching resource overload with errorRes. The two
 * fields are instance state, so a placeholder or error set for one load stays in force for later
 * loads until changed. The nested transformations draw circular and rounded bitmaps directly.
 */
package com.jalnorel.sbr.image;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

/**
 * 描述： Glide加载框架图片处理
 */
public final class GlideHandler implements ImageHandler {

    @Override
    public void load(Object host, ImageView view, int resource) {
        // Options are built on each call from the current field values, so a setter affects only
        // loads started after it.
        RequestOptions options = RequestOptions
                .errorOf(errorRes)
                .placeholder(placeholderRes);

        getRequestManager(host).load(resource).apply(options).into(view);
    }

    @Override
    public void load(Object host, ImageView view, String url) {
        // A null or empty URL loads the current errorRes drawable instead. A whitespace-only
        // URL passes this check and is loaded trimmed.
        if (url == null || "".equals(url)) {
            load(host, view, errorRes);
            return;
        }

        RequestOptions options = RequestOptions
                .errorOf(errorRes)
                .placeholder(placeholderRes);

        getRequestManager(host).load(url.trim()).apply(options).into(view);
    }

    @Override
    public void loadCircle(Object host, ImageView view, int resource) {
        RequestOptions options = RequestOptions
                .errorOf(errorRes)
                .placeholder(placeholderRes)
                .transform(new CircleCrop());

        // CircleCrop is Glide's built-in transformation, not the nested CircleTransformation.
        getRequestManager(host).load(resource).apply(options).into(view);
    }

    @Override
    public void loadCircle(Object host, ImageView view, String url) {
        if (url == null || "".equals(url)) {
            // An empty URL shows errorRes, also circle-cropped.
            loadCircle(host, view, errorRes);
            return;
        }

        RequestOptions options = RequestOptions
                .errorOf(errorRes)
                .placeholder(placeholderRes)
                .transform(new CircleCrop());

        getRequestManager(host).load(url.trim()).apply(options).into(view);
    }

    @Override
    public void loadRounded(Object host, ImageView view, int resource, float radius) {
        RequestOptions options = RequestOptions
                .errorOf(errorRes)
                .placeholder(placeholderRes)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius,
                                view.getContext().getResources().getDisplayMetrics()))));

        getRequestManager(host).load(resource).apply(options).into(view);
    }

    @Override
    public void loadRounded(Object host, ImageView view, String url, float radius) {
        // An empty URL shows errorRes with the same crop and rounding.
        if (url == null || "".equals(url)) {
            loadRounded(host, view, errorRes, radius);
            return;
        }

        RequestOptions options = RequestOptions
                .errorOf(errorRes)
                .placeholder(placeholderRes)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius,
                                view.getContext().getResources().getDisplayMetrics()))));

        getRequestManager(host).load(url.trim()).apply(options).into(view);
    }

    /**
     * @param errorRes 加载出错时的图片，为 0 时不修改
     */
    @Override
    public void setError(int errorRes) {
        // ImageLoader passes 0 for these when it has no resource, so this guard keeps the previous
        // value.
        if (errorRes != 0) {
            this.errorRes = errorRes;
        }
    }

    /**
     * @param placeholderRes 占位图，为 0 时不修改
     */
    @Override
    public void setPlaceholder(int placeholderRes) {
        if (placeholderRes != 0) {
            this.placeholderRes = placeholderRes;
        }
    }

    /**
     * @param errorRes 加载出错时的图片
     */
    public void setErrorRes(int errorRes) {
        // Assigns unconditionally, so 0 is stored too; GlideFactory.init sets the initial value
        // through this.
        this.errorRes = errorRes;
    }

    /**
     * @param placeholderRes 占位图
     */
    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }


    /**
     * 获取请求框架对象
     *
     * @param host Context or Fragment
     */
    private RequestManager getRequestManager(Object host) {
        // The host type picks Glide's lifecycle scope; FragmentActivity is checked before Activity
        // because it is a subclass, and any other Context takes the plain Context overload.
        // Fragment is android.app.Fragment, so an androidx Fragment reaches the last exception.
        if (host == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        } else if (host instanceof Context) {
            if (host instanceof FragmentActivity) {
                return Glide.with((FragmentActivity) host);
            } else {
                if (host instanceof Activity) {
                    return Glide.with((Activity) host);
                } else {
                    return Glide.with((Context) host);
                }
            }
        } else if (host instanceof Fragment) {
            return Glide.with((Fragment) host);
        } else {
            throw new IllegalArgumentException("This object is illegal");
        }
    }


    /**
     * Both fields stay 0 until GlideFactory.init or a setter assigns them.
     */
    public int placeholderRes;// 占位图

    public int errorRes;// 未加载成功图

    /**
     * 圆形转换
     */
    public static final class CircleTransformation extends BitmapTransformation {

        /**
         * Class name used as the cache identity, shared by every instance.
         */
        public final String transformId = CircleTransformation.class.getName();

        @Override
        public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                                   int outWidth, int outHeight) {

            // Takes the centered square whose side is the shorter edge, e.g. 300x200 gives size
            // 200 at x 50, y 0.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(toTransform, x, y, size, size);
            Bitmap bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP,
                    BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            float radius = size / 2f;
            canvas.drawCircle(radius, radius, radius, paint);

            return bitmap;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CircleTransformation && this == o;
        }

        @Override
        public int hashCode() {
            return Util.hashCode(transformId.hashCode());
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Disk cache key is the class name alone, with no parameters.
            messageDigest.update(transformId.getBytes(Key.CHARSET));
        }
    }

    /**
     * 圆角转换
     */
    public static final class RadiusTransformation extends BitmapTransformation {

        public final String transformId = RadiusTransformation.class.getName();

        //圆角半径
        public float radius;

        /**
         * Radius is in bitmap pixels and is used with no density conversion.
         */
        public RadiusTransformation(float radius) {
            this.radius = radius;
        }

        @Override
        public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                                   int outWidth, int outHeight) {
            // Output keeps the source size; only the corners change, with no cropping.
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
            // Alpha is enabled so the area outside the rounded corners can be transparent.
            bitmap.setHasAlpha(true);
            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            BitmapShader shader = new BitmapShader(toTransform,
                    BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);

            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

            return bitmap;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof RadiusTransformation) {
                RadiusTransformation other = (RadiusTransformation) o;
                // Instances with equal radius compare equal, matching hashCode and the disk key,
                // so Glide treats them as one transformation.
                return radius == other.radius;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Util.hashCode(transformId.hashCode(), Util.hashCode(radius));
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The key appends the float radius to the class name, e.g. a radius of 12 appends
            // "12.0".
            messageDigest.update((transformId + radius).getBytes(Key.CHARSET));
        }
    }


}
