/*
 * Binds UserPhoneActivity's etPhone field and sends debounced taps on tvCommit to commit. unbind
 * reverses both and refuses a second call. commitView is held only so its listener can be removed.
 */
package com.jalnorel.sbr.ui.user;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;

public class UserPhoneActivity_ViewBinding implements Unbinder {
  public UserPhoneActivity target;

  public View commitView;

  @UiThread
  public UserPhoneActivity_ViewBinding(UserPhoneActivity target) {
    // Without a source view, the window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPhoneActivity_ViewBinding(final UserPhoneActivity target, View source) {
    this.target = target;

    // Finds the view that the etPhone field will be assigned to, and assigns it to the field.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    View view;
    // Fails with an error naming commit if tvCommit is not in the layout.
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPhoneActivity target = this.target;
    // Throws on a repeat call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
