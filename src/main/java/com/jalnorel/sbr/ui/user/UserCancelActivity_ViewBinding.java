package com.jalnorel.sbr.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;

/**
 * Only binds the tv_html and tv_cancel clicks, so there are no view fields to clear.
 */
public class UserCancelActivity_ViewBinding implements Unbinder {
  public UserCancelActivity target;

  public View htmlView;

  public View cancelView;

  @UiThread
  public UserCancelActivity_ViewBinding(UserCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCancelActivity_ViewBinding(UserCancelActivity target, View source) {
    this.target = target;

    View view;
    // Both views are kept in fields so unbind() can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.tv_html, "method 'html'");
    htmlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.html();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCancelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching each listener releases the activity captured by it. A second call to unbind() throws
    // because target is already null.
    htmlView.setOnClickListener(null);
    htmlView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
