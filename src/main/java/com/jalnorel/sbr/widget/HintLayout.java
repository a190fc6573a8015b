/*
 * Overlays a lazily inflated hint panel on the layout's other content and switches it between
 * loading with a spinner, an empty message, and an error message whose tap goes to a retry
 * listener. Every state method calls show() first, which inflates the panel on first use and
 * raises it above its siblings, so progressView and hintView exist before they are touched. Hiding
 * only makes the panel invisible; it stays attached and is reused.
 */
package com.jalnorel.sbr.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnorel.sbr.R;

/**
 * desc   : 状态布局：盖在内容之上显示加载中、空数据或加载失败（点击重试）
 */
public final class HintLayout extends FrameLayout {

    /** 提示布局，第一次显示时创建 */
    private ViewGroup mainLayout;
    private ProgressBar progressView;
    private TextView hintView;

    /**
     * Read at tap time by the panel's single click handler, so swapping it never re-registers a
     * listener on the panel.
     */
    private OnClickListener retryListener;

    public HintLayout(@NonNull Context context) {
        this(context, null);
    }

    public HintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示提示布局
     */
    public void show() {
        // The panel is not inflated until a hint is first needed.
        if (mainLayout == null) {
            initLayout();
        }
        if (!isShow()) {
            mainLayout.setVisibility(VISIBLE);
        }
        // 保持在内容之上
        mainLayout.bringToFront();
    }

    /**
     * 隐藏提示布局
     */
    public void hide() {
        // Before the first show there is no panel, so hide does nothing.
        if (mainLayout != null && isShow()) {
            mainLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * 提示布局是否在显示
     */
    public boolean isShow() {
        return mainLayout != null && mainLayout.getVisibility() == VISIBLE;
    }

    /**
     * 设置提示文本
     */
    public void setHint(CharSequence text) {
        // setHint may run before show; it inflates the panel, which stays invisible until show is
        // called.
        if (mainLayout == null) {
            initLayout();
        }
        hintView.setText(text);
    }

    /**
     * Sets what a tap on the hint does; null makes the hint inert.
     */
    public void setOnRetryListener(@Nullable OnClickListener listener) {
        retryListener = listener;
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        show();
        progressView.setVisibility(VISIBLE);
        // With the listener cleared, taps on the loading panel do nothing.
        setOnRetryListener(null);
        setHint(getContext().getString(R.string.hint_layout_loading));
    }

    /**
     * Shows the empty hint; an empty text shows the default "no data" hint.
     */
    public void showEmpty(String hint) {
        show();
        progressView.setVisibility(GONE);
        setOnRetryListener(null);
        setHint(TextUtils.isEmpty(hint) ? getContext().getString(R.string.hint_layout_empty) : hint);
    }

    /**
     * 显示加载失败，点击后回调 listener
     */
    public void showRetryLayout(OnClickListener listener) {
        show();
        progressView.setVisibility(GONE);
        setHint(getContext().getString(R.string.hint_layout_error));
        setOnRetryListener(listener);
    }

    private void initLayout() {
        // Inflated with attachToRoot false so the panel is returned and then added below with
        // explicit full-size params.
        mainLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.hint_layout_content, this, false);
        progressView = mainLayout.findViewById(R.id.pb_hint_layout_loading);
        hintView = mainLayout.findViewById(R.id.tv_hint_layout_text);
        // Starts invisible so that only show() makes it appear.
        mainLayout.setVisibility(INVISIBLE);
        mainLayout.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        });
        addView(mainLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
