/*
 * Fills ServiceActivity's four annotated view fields. Each id is looked up as a required view of
 * the field's type, searching the activity's decor view in the one-argument constructor or any
 * given root in the other. unbind clears those fields and the activity reference.
 */
package com.jalnorel.sbr.ui.drawer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.HintLayout;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class ServiceActivity_ViewBinding implements Unbinder {
  public ServiceActivity activity;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity activity) {
    // Defaults the search root to the window's decor view, which holds the whole content layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity activity, View source) {
    this.activity = activity;
    activity.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
    activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_status_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", WrapRecyclerView.class);
    activity.bannerCard = Utils.findRequiredViewAsType(source, R.id.bannerCard, "field 'bannerCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = activity;
    // Because the activity reference is cleared first, a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
    
    target.mHintLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.bannerCard = null;
  }
}
