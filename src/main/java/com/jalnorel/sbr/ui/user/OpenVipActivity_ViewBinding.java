/*
 * Fills OpenVipActivity's recycler and open-button fields from an inflated view tree, and clears
 * them again in unbind(). The activity must not use those fields after unbind().
 */
package com.jalnorel.sbr.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.jalnorel.sbr.R;
import com.jalnorel.widget.layout.WrapRecyclerView;

/**
 * Fills the activity's two view fields from the layout. unbind() nulls every field set here.
 */
public class OpenVipActivity_ViewBinding implements Unbinder {
  public OpenVipActivity target;

  /**
   * The window's decor view serves as the root, so both ids are searched across the whole activity
   * layout.
   */
  @UiThread
  public OpenVipActivity_ViewBinding(OpenVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVipActivity_ViewBinding(OpenVipActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout change is
    // caught at bind time.
    target.mTvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'mTvOpen'", ShapeTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVipActivity target = this.target;
    // target is nulled first, so a second unbind() call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOpen = null;
    target.recyclerView = null;
  }
}
