/*
 * Pairs a review mark with the point in the layout where it was clicked.
 */
package com.jalnorel.sbr.http.response;

import android.graphics.Point;

public class SignClickBean {
    /**
     * [点击获取，在布局中的坐标]
     */
    public Point point;
    /**
     * [批阅符号，自定义符号+文字]
     */
    public String essay_mark;

    /**
     * Stores the caller's Point reference, so later changes to that mutable Point appear here.
     */
    public SignClickBean(Point point, String essay_mark) {
        this.point = point;
        this.essay_mark = essay_mark;
    }
}
