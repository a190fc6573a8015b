/*
 * Binds UserMajorActivity's etName field and routes taps on the tvCommit view to commit through a
 * debounced listener. unbind clears the field and the listener, and rejects a second call.
 * commitView is kept only so unbind can reach the view.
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

public class UserMajorActivity_ViewBinding implements Unbinder {
  public UserMajorActivity target;

  public View commitView;

  @UiThread
  public UserMajorActivity_ViewBinding(UserMajorActivity target) {
    // The search root defaults to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMajorActivity_ViewBinding(final UserMajorActivity target, View source) {
    this.target = target;

    // Finds the view that the etName field will be assigned to, and assigns it to the field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    View view;
    // Throws if the layout lacks tvCommit, using the quoted text in the error.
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
    UserMajorActivity target = this.target;
    // Repeat calls throw, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
