package com.jalnorel.sbr.widget.magicindicator.nav;

import androidx.annotation.ColorRes;

import com.jalnorel.sbr.widget.magicindicator.navigator.SimplePagerTextView;

/**
 * desc   : 导航栏适配器，提供标题数量、标题样式和指示线颜色
 */
public abstract class NavigationAdapter {

    /**
     * 标题数量
     */
    public abstract int getCount();

    /**
     * 设置第 index 个标题
     */
    public abstract void bindTitleView(SimplePagerTextView titleView, int index);

    /**
     * 指示线颜色的资源 id
     */
    @ColorRes
    public abstract int getIndicatorColor();

    /**
     * 点击了第 index 个标题
     */
    public abstract void onTabClick(int index);
}
