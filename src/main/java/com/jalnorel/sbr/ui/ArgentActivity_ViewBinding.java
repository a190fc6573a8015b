/*
 * Wires the tv_next and tv_cancel views of ArgentActivity to its next and cancel methods, and
 * undoes that wiring in unbind; each binding can be cleared once, and a second unbind throws.
 */
package com.jalnorel.sbr.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;

public class ArgentActivity_ViewBinding implements Unbinder {
  public ArgentActivity target;

  public View nextView;

  public View cancelView;

  @UiThread
  public ArgentActivity_ViewBinding(ArgentActivity target) {
    // With no root given, the window's decor view is searched, so both ids must be in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArgentActivity_ViewBinding(ArgentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'next'");
    nextView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables, so a fast
    // double tap calls next once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextView.setOnClickListener(null);
    nextView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
