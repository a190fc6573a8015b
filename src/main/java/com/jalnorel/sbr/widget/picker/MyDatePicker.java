/*
 * Adds nothing to the wheel-picker library's DatePicker; it only forwards the activity.
 */
package com.jalnorel.sbr.widget.picker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.DatePicker;

/**
 * desc   : 日期选择器（底部弹出，年月日三个滚轮）
 */
public final class MyDatePicker extends DatePicker {

    public MyDatePicker(Activity activity) {
        super(activity);
    }
}
