package com.jalnorel.base.action;

import com.jalnorel.base.R;

/*
 * 默认动画效果接口
 */
public interface AnimAction {
    /**
     * 无动画
     */
    int ANIM_NONE = -1;

    /**
     * 默认动画
     */
    int ANIM_DEFAULT = 0;

    /**
     * 缩放动画
     */
    int ANIM_SCALE = R.style.ScaleAnimStyle;

    /**
     * iOS 风格动画
     */
    int ANIM_IOS = R.style.IOSAnimStyle;

    /**
     * 系统自带 Toast 动画
     */
    int ANIM_TOAST = android.R.style.Animation_Toast;

    /**
     * 顶部弹出动画
     */
    int ANIM_TOP = R.style.TopAnimStyle;

    /**
     * 底部弹出动画
     */
    int ANIM_BOTTOM = R.style.BottomAnimStyle;

    /**
     * 左侧弹出动画
     */
    int ANIM_LEFT = R.style.LeftAnimStyle;

    /**
     * 右侧弹出动画
     */
    int ANIM_RIGHT = R.style.RightAnimStyle;
}
