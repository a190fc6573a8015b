// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): the states of a refresh layout.
package com.scwang.smartrefresh.layout.constant;

/**
 * Unlike the library enum, there are no PullDownCanceled or PullUpCanceled states.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    ReleaseToTwoLevel,
    RefreshReleased,
    LoadReleased,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
