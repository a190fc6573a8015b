// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker): three wheels (NumberPickers)
// for year, month and day; the days follow the chosen month.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/**
 * The wheels here are platform NumberPickers with no year, month or day labels beside them, and
 * the only way to choose the date is setDefaultValue. The library draws its own wheel views with a
 * label for each and also lets a caller set the date range.
 */
public class DateWheelLayout extends LinearLayout {

    /** Years offered after the current one. */
    private static final int FUTURE_YEARS = 30;

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private boolean resetWhenLinkage = true;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(12);
        dayWheel.setMinValue(1);
        setDefaultValue(DateEntity.today());
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> onLinkage(true));
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> onLinkage(false));
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Whether changing the year or month sets the wheels after it back to their first value. */
    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    /** Selects the date (today when null); the year range is widened to hold it. */
    public void setDefaultValue(DateEntity date) {
        if (date == null) {
            date = DateEntity.today();
        }
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        yearWheel.setMinValue(Math.min(thisYear, date.getYear()));
        yearWheel.setMaxValue(Math.max(thisYear + FUTURE_YEARS, date.getYear()));
        yearWheel.setValue(date.getYear());
        monthWheel.setValue(Math.max(1, Math.min(12, date.getMonth())));
        updateDays();
        dayWheel.setValue(Math.max(1, Math.min(dayWheel.getMaxValue(), date.getDay())));
    }

    private void onLinkage(boolean yearChanged) {
        if (resetWhenLinkage) {
            if (yearChanged) {
                monthWheel.setValue(monthWheel.getMinValue());
            }
            dayWheel.setValue(dayWheel.getMinValue());
        }
        updateDays();
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(dayWheel.getValue(), days);
        dayWheel.setMaxValue(days);
        dayWheel.setValue(day);
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }
}
