// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): what a header or footer shows.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The library interface also has onMoving, onReleased and onFinish, which are absent here.
 */
public interface RefreshInternal {

    /** The view the layout places above (header) or below (footer) its content. */
    @NonNull
    View getView();

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
