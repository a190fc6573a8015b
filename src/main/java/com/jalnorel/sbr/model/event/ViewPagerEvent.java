/*
 * Carries the target question position, set once in the constructor.
 */
package com.jalnorel.sbr.model.event;

/**
 * 切换到指定题目
 */
public class ViewPagerEvent {

    public int position;

    public ViewPagerEvent(int position) {
        this.position = position;
    }
}
