/*
 * Logs each click as the activity's simple class name followed by the clicked view's id resource
 * name.
 */
package event.click.base.handler;

import android.app.Activity;
import android.view.View;

import com.jalnorel.sbr.utils.LogUtils;

/**
 *    desc   : 控件点击帮助类
 */
public final class ViewClickHelper {

    // 记录被点击的界面和控件
    public static void onViewClick(Activity activity, View view) {
        LogUtils.info("onViewClick: " + activity.getClass().getSimpleName() + " " + idName(view));
    }

    private static String idName(View view) {
        if (view == null || view.getId() == View.NO_ID) {
            return "no_id";
        }
        try {
            // An id with no resource entry, such as one generated at runtime, makes this lookup
            // throw, so the raw number is logged instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return String.valueOf(view.getId());
        }
    }
}
