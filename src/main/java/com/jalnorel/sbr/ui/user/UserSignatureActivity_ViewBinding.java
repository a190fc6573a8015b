/*
 * Binds UserSignatureActivity's views: the constructor finds the name field and sets a debounced
 * click listener on the commit view that calls commit(). unbind() must then run once to drop those
 * references.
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

public class UserSignatureActivity_ViewBinding implements Unbinder {
  public UserSignatureActivity target;

  public View commitView;

  @UiThread
  public UserSignatureActivity_ViewBinding(UserSignatureActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSignatureActivity_ViewBinding(final UserSignatureActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'commit'");
    // Kept in a field so unbind can detach the listener, which holds the activity.
    commitView = view;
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
    UserSignatureActivity target = this.target;
    // target is nulled below, so a second unbind call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
