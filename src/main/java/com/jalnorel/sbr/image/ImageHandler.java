package com.jalnorel.sbr.image;

import android.widget.ImageView;

/**
 * 描述： 图片框架处理
 */
public interface ImageHandler {

  /***
   * 加载图片到控件中
   *
   * @param host Glide加载框架 可为 {@link android.content.Context} 的子类 也可为 {@link android.app.Fragment}
   * @param view 目标视图实例
   * @param url 图片加载地址
   */
  void load(Object host, ImageView view, String url);

  /***
   * 加载图片到控件中
   *
   * @param host Glide加载框架 可为 {@link android.content.Context} 的子类 也可为 {@link android.app.Fragment}
   * @param view 目标视图实例
   * @param resource 图片资源ID
   */
  void load(Object host, ImageView view, int resource);

  /***
   * 加载圆形图片到控件中
   *
   * @param host Glide加载框架 可为 {@link android.content.Context} 的子类 也可为 {@link android.app.Fragment}
   * @param view 目标视图实例
   * @param resource 图片资源ID
   */
  void loadCircle(Object host, ImageView view, int resource);

  /***
   * 加载圆形图片到控件中
   *
   * @param host Glide加载框架 可为 {@link android.content.Context} 的子类 也可为 {@link android.app.Fragment}
   * @param view 目标视图实例
   * @param url 图片加载地址
   */
  void loadCircle(Object host, ImageView view, String url);

  /***
   * 加载圆角图片到控件中
   *
   * @param host Glide加载框架 可为 {@link android.content.Context} 的子类 也可为 {@link android.app.Fragment}
   * @param view 目标视图实例
   * @param resource 图片资源ID
   * @param radius 圆角半径
   */
  void loadRounded(Object host, ImageView view, int resource, float radius);

  /***
   * 加载圆角图片到控件中
   *
   * @param host Glide加载框架 可为 {@link android.content.Context} 的子类 也可为 {@link android.app.Fragment}
   * @param view 目标视图实例
   * @param url 图片加载地址
   * @param radius 圆角半径
   */
  void loadRounded(Object host, ImageView view, String url, float radius);

  /***
   * 设置加载出错的时的占位图
   *
   * @param resource 图片资源ID
   */
  void setError(int resource);

  /***
   * 设置占位图
   *
   * @param resource 图片资源ID
   */
  void setPlaceholder(int resource);
}
