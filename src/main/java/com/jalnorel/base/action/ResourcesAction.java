package com.jalnorel.base.action;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/*
 * 获取资源接口
 */
public interface ResourcesAction {
    /**
     * Same signature as ActivityAction.getContext, so a class implementing both interfaces
     * satisfies them with one method. The format variant of getString takes arguments in the order
     * the resource's placeholders expect.
     */
    Context getContext();

    /**
     * 获取 Resources 对象
     */
    Resources getResources();

    /**
     * 获取String
     *
     * @param resId 字符串资源
     * @return String 字符串资源
     */
    String getString(@StringRes int resId);

    /**
     * 获取String
     *
     * @param resId      字符串资源
     * @param formatArgs 动态传递的参数
     * @return String 字符串资源
     */
    String getString(@StringRes int resId, Object... formatArgs);


    /**
     * 获取Color
     *
     * @param id 颜色资源
     * @return Color 颜色资源
     */
    @ColorInt
    int getColor(@ColorRes int id);

    /**
     * 获取Drawable
     *
     * @param drawableId 图片资源
     * @return Drawable 图片资源
     */
    Drawable getDrawable(@DrawableRes int drawableId);


    /**
     * 根据class获取实例
     *
     * @param service 实例Class
     * @return class实例
     */
    <S> S getService(@NonNull Class<S> service);
}
