package com.jalnorel.sbr.image;

import android.app.Application;
import android.content.Context;

/**
 * 描述： 图片框架基类
 */
public interface ImageFactory<T extends ImageHandler> {

  /**
   * 创建图片框架处理类
   */
  T createHandler();

  /**
   * 初始化图片框架
   */
  void init(Application application, T handler);

  /**
   * 获取占位图
   */
  int getPlaceholder(Context context);

  /**
   * 获取错误占位图
   */
  int getError(Context context);

    /**
     * 清除缓存
     */
    void clearCache(Context context);
}
