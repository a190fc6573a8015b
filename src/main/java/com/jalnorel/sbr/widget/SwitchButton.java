/*
 * Adds no behavior to SwitchCompat; the two-argument constructor passes the appcompat switchStyle
 * attribute, so instances inflated from XML take the same theme style as a plain SwitchCompat.
 */
package com.jalnorel.sbr.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

/**
 * desc   : 开关按钮，点击切换选中状态
 */
public final class SwitchButton extends SwitchCompat {

    public SwitchButton(@NonNull Context context) {
        this(context, null);
    }

    public SwitchButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.switchStyle);
    }

    public SwitchButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
