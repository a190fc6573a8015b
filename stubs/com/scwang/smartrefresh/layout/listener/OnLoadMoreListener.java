// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): called when a load-more starts.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Implementers override onLoadMore, or its obfuscated name a; each default hands over to the other,
 * so one of them must be overridden.
 */
public interface OnLoadMoreListener {

    default void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        a(refreshLayout);
    }

    /** onLoadMore. */
    default void a(@NonNull RefreshLayout refreshLayout) {
        onLoadMore(refreshLayout);
    }
}
