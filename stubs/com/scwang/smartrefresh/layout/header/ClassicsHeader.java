// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): the classic text header with the last refresh time.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * No arrow view here, unlike the library's header, whose arrow flips when the pull passes the
 * trigger point.
 */
public class ClassicsHeader extends InternalAbstract implements RefreshHeader {

    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";

    private final TextView titleText;
    private final TextView lastTimeText;
    private final ProgressBar progressBar;
    private boolean enableLastTime = true;
    /**
     * The time lives only in this object and stays hidden until a refresh finishes; the library's
     * header keeps it in shared preferences and shows it from the start.
     */
    private Date lastTime;

    public ClassicsHeader(Context context) {
        super(context, null, 0);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        titleText = classicsText(16, "#666666");
        titleText.setText(REFRESH_HEADER_PULLING);
        lastTimeText = classicsText(12, "#7c7c7c");
        lastTimeText.setVisibility(GONE);
        texts.addView(titleText);
        texts.addView(lastTimeText);
        progressBar = addClassicsRow(texts);
    }

    /** Shows the time of the last refresh under the title. */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        updateLastTime();
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                progressBar.setVisibility(GONE);
                titleText.setText(REFRESH_HEADER_PULLING);
                break;
            case ReleaseToRefresh:
                titleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case RefreshReleased:
            case Refreshing:
                progressBar.setVisibility(VISIBLE);
                titleText.setText(REFRESH_HEADER_REFRESHING);
                break;
            case RefreshFinish:
                progressBar.setVisibility(GONE);
                titleText.setText(REFRESH_HEADER_FINISH);
                lastTime = new Date();
                updateLastTime();
                break;
            default:
        }
    }

    private void updateLastTime() {
        if (enableLastTime && lastTime != null) {
            lastTimeText.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(lastTime));
            lastTimeText.setVisibility(View.VISIBLE);
        } else {
            lastTimeText.setVisibility(View.GONE);
        }
    }
}
