/*
 * Gives a class title-bar handling: click callbacks with empty defaults, a setRightTitle that
 * ignores a missing bar, and a depth-first search that finds a TitleBar inside a view tree.
 */
package com.jalnorel.sbr.action;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * 标题栏意图
 */
public interface TitleBarAction extends OnTitleBarListener {

    @Nullable
    TitleBar getTitleBar();

    /**
     * 左项被点击
     */
    @Override
    default void onLeftClick(View view) {}

    /**
     * 标题被点击
     */
    @Override
    default void onTitleClick(View view) {}

    /**
     * 右项被点击
     */
    @Override
    default void onRightClick(View view) {}

    /**
     * 设置右标题；没有标题栏时不做处理
     */
    default void setRightTitle(CharSequence title) {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setRightTitle(title);
        }
    }

    /**
     * 递归获取 ViewGroup 中的 TitleBar 对象
     */
    @Nullable
    default TitleBar obtainTitleBar(@Nullable ViewGroup group) {
        if (group == null) {
            return null;
        }
        // The search is depth-first in child order, so a bar nested inside the first child wins
        // over a bar that is a direct second child.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            }
            // A TitleBar that is itself a ViewGroup is returned before this point, so bars inside
            // it are never searched.
            if (view instanceof ViewGroup) {
                TitleBar titleBar = obtainTitleBar((ViewGroup) view);
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }
}
