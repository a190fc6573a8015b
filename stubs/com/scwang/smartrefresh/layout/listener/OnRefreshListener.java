// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): called when a refresh starts.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Implementers override onRefresh, or its obfuscated name b; each default hands over to the other,
 * so one of them must be overridden.
 */
public interface OnRefreshListener {

    default void onRefresh(@NonNull RefreshLayout refreshLayout) {
        b(refreshLayout);
    }

    /** onRefresh. */
    default void b(@NonNull RefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }
}
