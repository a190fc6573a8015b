/*
 * Wires RegisterUserInfoActivity to its layout. It looks up the list menu, the avatar image and
 * three buttons in a source view, stores them in the activity's fields, and attaches debounced
 * click listeners that call chooseHeadImg, boy, girl and submit. The clickable views are kept here
 * so that unbind can detach their listeners and null every reference.
 */
package com.jalnorel.sbr.ui.login;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.ListMenu.ListMenuView;

public class RegisterUserInfoActivity_ViewBinding implements Unbinder {
  public RegisterUserInfoActivity activity;

  /**
   * Kept only so that unbind can remove the click listeners.
   */
  public View headView;
  public View boyView;
  public View girlView;
  public View submitView;

  @UiThread
  public RegisterUserInfoActivity_ViewBinding(RegisterUserInfoActivity activity) {
    // Uses the window's decor view as the source, so the content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RegisterUserInfoActivity_ViewBinding(final RegisterUserInfoActivity activity,
      View source) {
    this.activity = activity;
    activity.listMenuView = Utils.findRequiredViewAsType(source, R.id.listMenuView, "field 'listMenuView'", ListMenuView.class);
    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'chooseHeadImg'");
    activity.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    headView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.chooseHeadImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_boy, "field 'tv_boy' and method 'boy'");
    activity.tv_boy = Utils.castView(view, R.id.tv_boy, "field 'tv_boy'", ShapeTextView.class);
    boyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.boy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_girl, "field 'tv_girl' and method 'girl'");
    activity.tv_girl = Utils.castView(view, R.id.tv_girl, "field 'tv_girl'", ShapeTextView.class);
    girlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.girl();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'submit'");
    activity.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", ShapeTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.submit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second call finds activity null and throws, so unbind may run at most once.
    RegisterUserInfoActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so the guard above trips on any later call.
    this.activity = null;

    activity.listMenuView = null;
    activity.iv_head = null;
    activity.tv_boy = null;
    activity.tv_girl = null;
    activity.tv_submit = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    headView.setOnClickListener(null);
    headView = null;
    boyView.setOnClickListener(null);
    boyView = null;
    girlView.setOnClickListener(null);
    girlView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
