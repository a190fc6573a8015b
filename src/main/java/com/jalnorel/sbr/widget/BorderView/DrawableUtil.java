/*
 * Builds the background drawables for the border views: one rounded, solid-color GradientDrawable
 * per color, combined into a StateListDrawable keyed on the pressed and enabled states.
 */
package com.jalnorel.sbr.widget.BorderView;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtil {

    /**
     * 创建StateListDrawable
     *
     * @param normal  颜色
     * @param content 颜色
     * @param press   颜色
     * @return Drawable
     */
    public static Drawable createStateListDrawable(int normal, int content, int press, int cornRadius) {
        GradientDrawable drawableNormal = createGradientDrawable(normal, cornRadius);
        GradientDrawable drawablePressed = createGradientDrawable(press, cornRadius);
        GradientDrawable drawableEnabled = createGradientDrawable(content, cornRadius);

        StateListDrawable stateListDrawable = new StateListDrawable();
        // A StateListDrawable uses the first entry whose states match, so pressed is listed first;
        // otherwise an enabled, pressed view would match the enabled entry and never show the
        // pressed color.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawablePressed); //pressed
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, drawableEnabled);
        // The empty state set matches every state and catches whatever the entries above miss,
        // which in practice means a disabled view.
        stateListDrawable.addState(new int[]{}, drawableNormal);                              //默认颜色
        return stateListDrawable;
    }

    /**
     * 创建GradientDrawable
     *
     * @param color 颜色
     * @return Background
     */
    public static GradientDrawable createGradientDrawable(int color, int cornRadius) {
        GradientDrawable drawable = new GradientDrawable();
        // Pixels; 0 gives square corners.
        drawable.setCornerRadius(cornRadius); // 设置圆角
        drawable.setColor(color);
        return drawable;
    }
}
