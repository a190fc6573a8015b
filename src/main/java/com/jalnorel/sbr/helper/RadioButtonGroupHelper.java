/*
 * Makes a set of RadioButtons act as one exclusive group without a RadioGroup parent. Each
 * constructor registers this helper as every button's checked-change listener, and
 * onCheckedChanged unchecks the others when one becomes checked, then reports that button to the
 * optional listener. release detaches the helper and drops the list.
 */
package com.jalnorel.sbr.helper;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.IdRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：类 RadioButton 处理类
 **/
public final class RadioButtonGroupHelper implements CompoundButton.OnCheckedChangeListener {

    public OnCheckedChangeListener listener;

    public List<RadioButton> buttons;

    /** 防止多次触发按钮的OnCheckedChanged事件 */
    public boolean checking;


    public RadioButtonGroupHelper(RadioButton... buttons) {

        this.buttons = new ArrayList<>(buttons.length - 1);

        for (RadioButton button : buttons) {
            // Buttons without an id are rejected, since the listener reports the id of the checked
            // button.
            if (button.getId() == View.NO_ID) {
                throw new IllegalArgumentException("are you ok?");
            }
            //每个按钮都设置事件监听
            button.setOnCheckedChangeListener(this);
            this.buttons.add(button);
        }
    }

    public RadioButtonGroupHelper(View container, @IdRes int... buttonIds) {

        this.buttons = new ArrayList<>(buttonIds.length - 1);
        RadioButton button;
        for (int buttonId : buttonIds) {
            button = container.findViewById(buttonId);
            //每个按钮都设置事件监听
            button.setOnCheckedChangeListener(this);
            this.buttons.add(button);
        }
    }

    /**
     * Unchecking fires onCheckedChanged with isChecked false, which is ignored, so the listener is
     * not told.
     */
    public void uncheckAll() {

        for (CompoundButton button : buttons) {
            if (button.isChecked()) {
                button.setChecked(false);
            }
        }
    }

    public void release() {

        // A second release returns here, as buttons is already null.
        if (buttons == null) {
            return;
        }
        for (CompoundButton button : buttons) {
            button.setOnCheckedChangeListener(null); //移除监听
        }
        buttons.clear();
        buttons = null;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only a newly checked button drives the group, and while checking is true, nested checked
        // events raised from inside this block are skipped. For example, checking B while A is
        // checked unchecks A, whose callback arrives with isChecked false, and then reports B.
        if (isChecked && !checking) { //防重复
            checking = true;
            for (CompoundButton button : buttons) {
                //命中按钮外的按钮置为未选中
                if (button != buttonView && button.isChecked()) {
                    button.setChecked(false);
                }
            }
            if (listener != null) {
                listener.onChecked((RadioButton) buttonView, buttonView.getId());
            }
            checking = false;
        }
    }

    public void setListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onChecked(RadioButton button, @IdRes int id);
    }
}
