// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker): the confirmed date.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {

    /** month 1-12. */
    void onDatePicked(int year, int month, int day);
}
