package com.jalnorel.base.action;

import android.view.View;

import androidx.annotation.IdRes;

/*
 * 描述：点击View的行为意图接口
 */
public interface ClickAction extends View.OnClickListener {

    /**
     * 设置一批View被点击的监听器
     *
     * @param ids 视图id
     */
    void setOnClickListenerByIds(@IdRes int... ids);

    /**
     * 设置一批View被点击的监听器
     *
     * @param views 视图
     */
    void setOnClickListenerByViews(View... views);

    /**
     * 根据资源 ID 查找视图
     */
    <V extends View> V findViewById(@IdRes int id);

    /**
     * {@link View.OnClickListener}
     */
    @Override
    void onClick(View view);
}
