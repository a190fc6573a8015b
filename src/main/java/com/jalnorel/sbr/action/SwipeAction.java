/*
 * Implementers override isSwipeEnable to turn swipe-back off; by default it is on.
 */
package com.jalnorel.sbr.action;

/**
 * 侧滑返回意图
 */
public interface SwipeAction {

    /**
     * 是否使用侧滑返回
     */
    default boolean isSwipeEnable() {
        return true;
    }
}
