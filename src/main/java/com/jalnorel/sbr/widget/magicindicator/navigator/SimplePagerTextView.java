/*
 * Centred single-line title whose text color follows its selected state. Both colors start as the
 * text color it was created with, and every setter and setSelected call goes through updateColor,
 * so the shown color always matches the current flag.
 */
package com.jalnorel.sbr.widget.magicindicator.navigator;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * desc   : 指示器的标题，选中与未选中使用不同的颜色
 */
public class SimplePagerTextView extends AppCompatTextView {

    private int normalColor;
    private int selectedColor;

    public SimplePagerTextView(@NonNull Context context) {
        this(context, null);
    }

    public SimplePagerTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // Until a color setter is called, selecting the title changes nothing visible.
        normalColor = getCurrentTextColor();
        selectedColor = normalColor;
    }

    public void setNormalColor(@ColorRes int id) {
        normalColor = ContextCompat.getColor(getContext(), id);
        updateColor();
    }

    public void setSelectedColor(@ColorRes int id) {
        selectedColor = ContextCompat.getColor(getContext(), id);
        updateColor();
    }

    /**
     * 字号，单位 sp
     */
    public void setTextSize(int size) {
        // A call with an int argument picks this overload over TextView's float version; the size
        // is applied in sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void setSelected(boolean selected) {
        // Calling super first lets updateColor's isSelected() see the new value.
        super.setSelected(selected);
        updateColor();
    }

    private void updateColor() {
        setTextColor(isSelected() ? selectedColor : normalColor);
    }
}
