/*
 * Connects UserInfoActivity to its layout. The constructor looks up the list and avatar views and
 * installs debounced click listeners that call selectPhoto and tvLoginOut; unbind undoes all of
 * it. headView and logoutView hold the clickable views only so unbind can detach their listeners.
 */
package com.jalnorel.sbr.ui.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.ListMenu.ListMenuView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  public UserInfoActivity target;

  public View headView;

  public View logoutView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // With no source given, views are searched from the window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // Finds the view that the ListMenuView field will be assigned to, and assigns it to the field.
    target.listMenuView = Utils.findRequiredViewAsType(source, R.id.listMenuView, "field 'listMenuView'", ListMenuView.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.ivUserImg, "field 'ivUserImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llHead, "method 'selectPhoto'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'tvLoginOut'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLoginOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listMenuView = null;
    target.ivUserImg = null;

    // Listeners are removed before the references are dropped, so the views stop calling into this
    // activity.
    headView.setOnClickListener(null);
    headView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
