package com.jalnorel.sbr.image;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalnorel.sbr.utils.DisplayUtils;

/**
 * 描述： 图片加载管理类
 */
public final class ImageLoader {

  /**
   * 默认图片框架实例
   */
  public static ImageFactory factory;

  /**
   * 图片框架接口
   */
  public static ImageHandler handler;

  /**
   * 初始化图片框架组件
   */
  public static void init(@NonNull Application context) {
    init(context, new GlideFactory());
  }

  /**
   * 初始化图片框架组件
   *
   * @param factory 图片框架实现类
   */
  public static void init(@NonNull Application context, @NonNull ImageFactory factory) {
    // init must run before any load, because handler and factory stay null until then. The handler
    // is created first, then the factory fills in its default images.
    ImageLoader.factory = factory;
    ImageLoader.handler = ImageLoader.factory.createHandler();
    ImageLoader.factory.init(context, ImageLoader.handler);
  }

  /**
   * 加载图片到控件中
   *
   * @param view 目标 {@link ImageView} 实例
   * @param url 图片加载地址
   */
  public static void load(@NonNull ImageView view, String url) {
    loadWithRes(view.getContext(), view, url, 0);
  }

  /**
   * 加载图片到控件中
   *
   * @param view 目标 {@link ImageView} 实例
   * @param url 图片加载地址
   * @param resource 图片资源ID
   */
  public static void loadWithRes(@NonNull ImageView view, String url, @DrawableRes int resource) {
    loadWithRes(view.getContext(), view, url, resource);
  }

  /**
   * 加载图片到控件中
   *
   * @param context 上下文
   * @param view 目标 {@link ImageView} 实例
   * @param url 图片加载地址
   * @param resource 图片资源ID
   */
  public static void loadWithRes(@NonNull Context context, @NonNull ImageView view, String url,
      @DrawableRes int resource) {
    // handler is shared and static, so these values persist into later calls. A resource of 0
    // restores the factory defaults.
    if (resource != 0) {
      handler.setPlaceholder(resource);
      handler.setError(resource);
    } else {
      handler.setPlaceholder(factory.getPlaceholder(context));
      handler.setError(factory.getError(context));
    }

    handler.load(context, view, url);
  }

  /**
   * 加载圆形图片到控件中
   *
   * @param view 目标 {@link ImageView} 实例
   * @param resource 图片资源ID
   */
  public static void loadCircle(@NonNull ImageView view, @DrawableRes int resource) {
    // This path does not reset placeholder or error images and uses whatever the last call set.
    loadCircle(view.getContext(), view, resource);
  }

  /**
   * 加载圆形图片到控件中
   *
   * @param context 上下文
   * @param view 目标 {@link ImageView} 实例
   * @param resource 图片资源ID
   */
  public static void loadCircle(@NonNull Context context, @NonNull ImageView view,
      @DrawableRes int resource) {
    handler.loadCircle(context, view, resource);
  }

  /**
   * 加载圆形图片到控件中
   *
   * @param context 上下文
   * @param view 目标 {@link ImageView} 实例
   * @param url 图片加载地址
   * @param resource 图片资源ID
   */
  public static void loadCircle(@NonNull Context context, @NonNull ImageView view, String url,
      @DrawableRes int resource) {
    if (resource != 0) {
      handler.setPlaceholder(resource);
      handler.setError(resource);
    } else {
      handler.setPlaceholder(factory.getPlaceholder(context));
      handler.setError(factory.getError(context));
    }

    handler.loadCircle(context, view, url);
  }


  /**
   * 加载图片到控件中
   *
   * @param view 目标 {@link ImageView} 实例
   * @param resource 图片资源ID
   */
  public static void load(@NonNull ImageView view, @DrawableRes int resource) {
    load(view.getContext(), view, resource);
  }

  /**
   * 加载图片到控件中
   *
   * @param context 上下文
   * @param view 目标 {@link ImageView} 实例
   * @param resource 图片资源ID
   */
  public static void load(@NonNull Context context, @NonNull ImageView view,
      @DrawableRes int resource) {
    // No placeholder reset here either; the images from the previous call on the shared handler
    // apply.
    handler.load(context, view, resource);
  }

    /**
     * 清除缓存
     */
    public static void clearCache(@NonNull Context context) {
      factory.clearCache(context);
    }

  /**
   * 加载圆形图片到控件中
   *
   * @param view 目标 {@link ImageView} 实例
   * @param url 图片加载地址
   */
  public static void loadCircle(@NonNull ImageView view, String url) {
    loadCircle(view.getContext(), view, url, 0);
  }

  /**
   * 加载圆形图片到控件中
   *
   * @param view 目标 {@link ImageView} 实例
   * @param url 图片加载地址
   * @param resource 图片资源ID
   */
  public static void loadCircle(@NonNull ImageView view, String url, @DrawableRes int resource) {
    loadCircle(view.getContext(), view, url, resource);
  }


  /**
   * 加载圆角图片到控件中
   *
   * @param view 目标 {@link ImageView} 实例
   * @param url 图片加载地址
   * @param radius 圆角半径
   */
  public static void loadRounded(@NonNull ImageView view, String url, float radius) {
    loadRounded(view.getContext(), view, url, radius, 0);
  }

  /**
   * 加载圆角图片到控件中
   *
   * @param view 目标 {@link ImageView} 实例
   * @param url 图片加载地址
   * @param radius 圆角半径
   * @param resource 图片资源ID
   */
  public static void loadRounded(@NonNull ImageView view, String url, float radius,
      @DrawableRes int resource) {
    loadRounded(view.getContext(), view, url, radius, resource);
  }

  /**
   * 加载圆角图片到控件中
   *
   * @param context 上下文
   * @param view 目标 {@link ImageView} 实例
   * @param url 图片加载地址
   * @param radius 圆角半径
   * @param resource 图片资源ID
   */
  public static void loadRounded(@NonNull Context context, @NonNull ImageView view, String url,
      float radius, @DrawableRes int resource) {
    if (resource != 0) {
      handler.setPlaceholder(resource);
      handler.setError(resource);
    } else {
      handler.setPlaceholder(factory.getPlaceholder(context));
      handler.setError(factory.getError(context));
    }

    handler.loadRounded(context, view, url, radius);
  }

  /**
   * 加载圆角图片到控件中
   *
   * @param view 目标 {@link ImageView} 实例
   * @param resource 图片资源ID
   * @param radius 圆角半径
   */
  public static void loadRounded(@NonNull ImageView view, @DrawableRes int resource, float radius) {
    loadRounded(view.getContext(), view, resource, radius);
  }

  /**
   * 加载圆角图片到控件中
   *
   * @param context 上下文
   * @param view 目标 {@link ImageView} 实例
   * @param resource 图片资源ID
   * @param radius 圆角半径
   */
  public static void loadRounded(@NonNull Context context, @NonNull ImageView view,
      @DrawableRes int resource, float radius) {
    handler.loadRounded(context, view, resource, radius);
  }

  public static void loadCenterCrop(Context context, ImageView imageView,
                                    String url, int errorRes) {
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    // frame is in microseconds, so 1000000 takes the frame at one second when the URL is a video.
    RequestOptions options = new RequestOptions()
            .frame(1000000L)
            .centerCrop()
            .error(errorRes)
            .placeholder(errorRes);
    // Applied to this request only, so later requests through this context keep their own options.
    Glide.with(context)
            .load(url).apply(options).into(imageView);
  }

  public static void loadCorners(Context context, ImageView roundedImageView,
                                 String uri, int errorRes, int radius) {
    // A new transform per call, since the transform keeps its radius in mutable fields. asBitmap
    // is required because CornerTransform only transforms Bitmap.
    CornerTransform cornerTransform = new CornerTransform(context, DisplayUtils.dpToPx(radius));
    //仅底部两角保持直角
    cornerTransform.setCorners(false, false, true, true);
    RequestOptions options = new RequestOptions()
            .error(errorRes)
            .placeholder(errorRes)
            .transform(cornerTransform);
    Glide.with(context)
            .asBitmap().load(uri)
            .apply(options).into(roundedImageView);
  }

  public static void loadCorners(Context context, ImageView roundedImageView,
                                 int res, int errorRes, int radius) {
    CornerTransform cornerTransform = new CornerTransform(context, DisplayUtils.dpToPx(radius));
    //仅底部两角保持直角
    cornerTransform.setCorners(false, false, true, true);
    RequestOptions options = new RequestOptions()
            .error(errorRes)
            .placeholder(errorRes)
            .transform(cornerTransform);
    Glide.with(context)
            .asBitmap().load(res)
            .apply(options).into(roundedImageView);
  }
}
