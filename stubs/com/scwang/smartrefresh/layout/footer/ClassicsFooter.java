// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): the classic text footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * Only a progress bar and a title here, and setDrawableSize sizes just the progress bar; the
 * library's footer also shows an arrow that turns as the pull passes the trigger point.
 */
public class ClassicsFooter extends InternalAbstract implements RefreshFooter {

    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    private final TextView titleText;
    private final ProgressBar progressBar;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        super(context, null, 0);
        titleText = classicsText(16, "#666666");
        titleText.setText(REFRESH_FOOTER_PULLING);
        progressBar = addClassicsRow(titleText);
    }

    /** The size of the progress drawable, in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        params.width = params.height = dp(size);
        progressBar.setLayoutParams(params);
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        progressBar.setVisibility(GONE);
        titleText.setText(noMoreData ? REFRESH_FOOTER_NOTHING : REFRESH_FOOTER_PULLING);
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) return;
        switch (newState) {
            case None:
            case PullUpToLoad:
                progressBar.setVisibility(GONE);
                titleText.setText(REFRESH_FOOTER_PULLING);
                break;
            case ReleaseToLoad:
                titleText.setText(REFRESH_FOOTER_RELEASE);
                break;
            case LoadReleased:
            case Loading:
                progressBar.setVisibility(VISIBLE);
                titleText.setText(REFRESH_FOOTER_LOADING);
                break;
            case LoadFinish:
                progressBar.setVisibility(GONE);
                titleText.setText(REFRESH_FOOTER_FINISH);
                break;
            default:
        }
    }
}
