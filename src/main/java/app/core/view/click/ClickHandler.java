/*
 * Hides the given activity's soft keyboard on a click; the view argument is not used.
 */
package app.core.view.click;

import android.app.Activity;
import android.view.View;

import com.jalnorel.sbr.utils.InputMethodUtils;

/**
 *    desc   : 点击处理帮助类
 */
public final class ClickHandler {

    // 点击时先收起软键盘
    public static void handleClick(Activity activity, View view) {
        InputMethodUtils.hideSoftInput(activity);
    }
}
