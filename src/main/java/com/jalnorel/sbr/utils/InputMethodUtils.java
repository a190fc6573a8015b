/*
 * Hides the soft keyboard for an activity's window.
 */
package com.jalnorel.sbr.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class InputMethodUtils {

    public static void hideSoftInput(Activity activity) {
        // A null activity, like a missing input method service below, makes the call a no-op.
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies the window token that
            // hideSoftInputFromWindow needs.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
