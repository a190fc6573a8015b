/*
 * Default methods send empty, retry and hide requests to the HintLayout returned by getHintLayout.
 * Each call fetches it afresh, so it must be non-null whenever one of these methods runs.
 */
package com.jalnorel.sbr.action;

import android.view.View;

import com.jalnorel.sbr.widget.HintLayout;

/**
 * 状态布局意图
 */
public interface StatusAction {

    /**
     * 获取状态布局
     */
    HintLayout getHintLayout();

    /**
     * 显示空提示
     */
    default void showEmpty(String hint) {
        getHintLayout().showEmpty(hint);
    }

    /**
     * 显示重试布局，点击后回调 listener
     */
    default void showRetryLayout(View.OnClickListener listener) {
        getHintLayout().showRetryLayout(listener);
    }

    /**
     * 隐藏状态布局
     */
    default void hideStatus() {
        getHintLayout().hide();
    }
}
