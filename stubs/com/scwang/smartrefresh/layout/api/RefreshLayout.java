// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {

    ViewGroup getLayout();

    RefreshState getState();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setNoMoreData(boolean noMoreData);

    boolean autoRefresh();

    boolean autoLoadMore();
}
