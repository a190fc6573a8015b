/*
 * Extends the base code-screen binding. super binds the inherited views first. This class then
 * fills ThirdBindPhoneActivity's phone, code, countdown, agreement text, login button and
 * agree-image fields, and wires debounced clicks from the code and login views to code and login.
 * unbind clears these fields and listeners, then hands over to the base unbind.
 */
package com.jalnorel.sbr.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.TextSpanBuilder.SpanTextView;
import com.jalnorel.widget.view.CountdownView;

public class ThirdBindPhoneActivity_ViewBinding extends BaseCodeActivity_ViewBinding {
  public ThirdBindPhoneActivity activity;

  /**
   * Kept so that unbind can detach the listeners from the code and login views.
   */
  public View sendCodeView;
  public View loginView;

  @UiThread
  public ThirdBindPhoneActivity_ViewBinding(ThirdBindPhoneActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ThirdBindPhoneActivity_ViewBinding(final ThirdBindPhoneActivity activity, View source) {
    super(activity, source);

    this.activity = activity;
    activity.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneView'", EditText.class);
    activity.mCodeView = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeView'", EditText.class);
    View view;
    // The countdown view doubles as the send-code button, so the one lookup fills the field and
    // carries the listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'code'");
    activity.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", CountdownView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.code();
      }
    });
    // The agreement text and agree image are bound without listeners in this class.
    activity.mArgentView = Utils.findRequiredViewAsType(source, R.id.tv_argent, "field 'mArgentView'", SpanTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mLoginView' and method 'login'");
    activity.mLoginView = Utils.castView(view, R.id.tv_login, "field 'mLoginView'", ShapeTextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.login();
      }
    });
    activity.mAgreeView = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'mAgreeView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ThirdBindPhoneActivity activity = this.activity;
    // Throws on a second call, before super.unbind could run again.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mPhoneView = null;
    activity.mCodeView = null;
    activity.mTvCode = null;
    activity.mArgentView = null;
    activity.mLoginView = null;
    activity.mAgreeView = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    // The base bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
