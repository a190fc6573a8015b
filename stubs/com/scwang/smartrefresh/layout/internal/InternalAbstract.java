// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): base of headers and footers.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public abstract class InternalAbstract extends RelativeLayout implements RefreshInternal {

    /** The view that draws this header / footer; null when this view draws itself. */
    protected View mWrappedView;

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** This view, holding the wrapped view (added the first time the layout asks for it). */
    @NonNull
    @Override
    public View getView() {
        // This stub always returns itself and nests the wrapped view inside; the library's getView
        // returns the wrapped view itself when one is set, so the layout places that view
        // directly.
        if (mWrappedView != null && mWrappedView != this && mWrappedView.getParent() == null) {
            addView(mWrappedView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
        if (mWrappedView instanceof RefreshInternal && mWrappedView != this) {
            ((RefreshInternal) mWrappedView).onStateChanged(refreshLayout, oldState, newState);
        }
    }

    /** The classic row: a hidden progress bar beside the given text, centred across the width. */
    protected ProgressBar addClassicsRow(View text) {
        int padding = dp(16);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(0, padding, 0, padding);
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setVisibility(GONE);
        layout.addView(progressBar, new LinearLayout.LayoutParams(dp(20), dp(20)));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(10);
        layout.addView(text, textParams);
        addView(layout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return progressBar;
    }

    protected TextView classicsText(float sizeSp, String color) {
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setTextColor(Color.parseColor(color));
        return text;
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
