/*
 * Supplies a pull-to-refresh header for the SmartRefreshLayout library. It inflates its own layout
 * and switches an arrow, a spinner and a status label as the layout reports refresh states. The
 * two shorter constructors chain into the three-argument one, which lets the library base class
 * set up before initViews fills the three view fields. onStateChanged then drives those fields on
 * each state change, and the two chainable setters restyle them at any time after construction.
 */
package com.jalnorel.sbr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.jalnorel.sbr.R;

public class SmartRefreshLayoutHeader extends InternalAbstract implements RefreshHeader {

    public TextView stateText;
    public ProgressBar progressBar;
    public ImageView arrowImage;

    public SmartRefreshLayoutHeader(Context context) {
        this(context, null);
    }

    public SmartRefreshLayoutHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayoutHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The layout is inflated with no parent and kept in the inherited mWrappedView field. The
        // three lookups below search only inside it, so each id has to be in that layout for its
        // field to be set.
        mWrappedView = View.inflate(getContext(), R.layout.widget_smart_refresh_header, null);

        arrowImage = mWrappedView.findViewById(R.id.arrow);
        stateText = mWrappedView.findViewById(R.id.state);
        progressBar = mWrappedView.findViewById(R.id.progressBar);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only the arrow's angle and the label text carry over between states. None shows the
        // arrow and hides the spinner but keeps the last text and angle, so the arrow stays turned
        // until the next pull brings it back to 0. States with no case leave the views as they
        // are.
        switch (newState) {
            case None:
                arrowImage.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                break;
            case PullDownToRefresh:
            case ReleaseToTwoLevel:
                arrowImage.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                arrowImage.animate().rotation(0);
                stateText.setText(getContext().getString(R.string.srl_header_pulling));
                break;
            case ReleaseToRefresh:
                arrowImage.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                // animate() moves from the current angle, so switching between 0 and 180 turns the
                // arrow rather than jumping.
                arrowImage.animate().rotation(180);
                stateText.setText(getContext().getString(R.string.srl_header_release));
                break;
            case Refreshing:
            case RefreshReleased:
                arrowImage.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                stateText.setText(getContext().getString(R.string.srl_header_refreshing));
                break;
            default:
        }
    }

    /**
     * Takes a color resource id, not an ARGB value. ContextCompat resolves the id, and the method
     * returns this so calls can be chained.
     */
    public SmartRefreshLayoutHeader setStateTextColor(@ColorRes int color) {
        stateText.setTextColor(ContextCompat.getColor(getContext(), color));
        return this;
    }

    public SmartRefreshLayoutHeader setArrowImageResource(@DrawableRes int resId) {
        arrowImage.setImageResource(resId);
        return this;
    }
}
