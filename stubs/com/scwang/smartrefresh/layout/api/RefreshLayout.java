// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setNoMoreData(boolean noMoreData);
}
