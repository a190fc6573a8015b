// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): base of headers and footers.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public abstract class InternalAbstract extends RelativeLayout implements RefreshInternal {

    /** mWrappedView: the view that draws this header / footer; null when this view draws itself. */
    protected View a;

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** This view, holding the wrapped view (added the first time the layout asks for it). */
    @NonNull
    @Override
    public View getView() {
        if (a != null && a != this && a.getParent() == null) {
            addView(a, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        getView();
        super.onAttachedToWindow();
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (a instanceof RefreshInternal && a != this) {
            ((RefreshInternal) a).onStateChanged(refreshLayout, oldState, newState);
        }
    }
}
