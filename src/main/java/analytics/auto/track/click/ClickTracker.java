/*
 * Logs each click as the activity's simple class name plus the clicked view's id, e.g.
 * "MainActivity click 42", or "null" when there is no view.
 */
package analytics.auto.track.click;

import android.app.Activity;
import android.view.View;

import com.jalnorel.sbr.utils.LogUtils;

/**
 *    desc   : 点击埋点
 */
public final class ClickTracker {

    // 点击埋点只写日志
    public static void trackClick(Activity activity, View view) {
        LogUtils.info("ClickTracker", activity.getClass().getSimpleName() + " click " + (view == null ? "null" : view.getId()));
    }
}
