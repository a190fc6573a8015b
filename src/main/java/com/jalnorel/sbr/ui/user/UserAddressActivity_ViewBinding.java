/*
 * Binds UserAddressActivity's hint, refresh and recycler fields and the tvCommit click. unbind()
 * releases them, and the activity must not touch those fields after that call.
 */
package com.jalnorel.sbr.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.HintLayout;
import com.jalnorel.widget.layout.WrapRecyclerView;

/**
 * Binds three view fields and the tvCommit click. unbind() must undo each of these and may run only
 * once.
 */
public class UserAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). Being null is how a repeated unbind is
   * detected.
   */
  public UserAddressActivity target;

  /**
   * Held so unbind() can remove the click listener before the reference is dropped.
   */
  public View commitView;

  /**
   * Uses the decor view as the root, so the lookups search the whole window.
   */
  @UiThread
  public UserAddressActivity_ViewBinding(UserAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAddressActivity_ViewBinding(UserAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type.
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_status_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", WrapRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'commit'");
    commitView = view;
    // The debouncing listener ignores a repeat tap that arrives before it re-enables itself, so a
    // double tap opens AddressDetailsActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAddressActivity target = this.target;
    // A second unbind() throws here, before commitView, which is already null, could be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listener drops its captured reference to the activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
