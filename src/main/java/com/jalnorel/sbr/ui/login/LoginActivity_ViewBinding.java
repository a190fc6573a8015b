/*
 * Binds LoginActivity's views and click handlers to its layout, on top of the base binding for the
 * agree image. The constructor first lets the base bind iv_agree. It then looks up each view by id
 * and stores typed references in the activity's fields. The clickable views are also kept here, so
 * unbind can detach their debounced listeners. A second unbind throws because target is already
 * null.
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

public class LoginActivity_ViewBinding extends BaseCodeActivity_ViewBinding {
    /**
     * This is separate from the base class target. Each class sets its own to null in its unbind().
     */
    public LoginActivity target;

    /**
     * Kept only so unbind can detach the listener; the activity holds the same view as mTvCode.
     */
    public View codeButton;

    public View loginButton;

    public View wechatButton;

    public View qqButton;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The decor view is the lookup root, so every id bound below must be in activity_login; a
        // missing one makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneView'", EditText.class);
        target.mCodeView = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeView'", EditText.class);
        // tv_code is both a field and a click target, so it is found once as a View, cast to
        // CountdownView for the field and kept as codeButton.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'code'");
        target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", CountdownView.class);
        codeButton = view;
        // The listener calls the final constructor parameter, not the field, so it keeps a
        // reference to the activity until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.code();
            }
        });
        target.mArgentView = Utils.findRequiredViewAsType(source, R.id.tv_argent, "field 'mArgentView'", SpanTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'mLoginView' and method 'login'");
        target.mLoginView =  Utils.castView(view, R.id.tv_login, "field 'mLoginView'", ShapeTextView.class);
        loginButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        // Looked up again after the base binding found it, so the activity field and the base
        // listener point to the same view.
        target.mAgreeView = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'mAgreeView'", ImageView.class);
        // The WeChat and QQ images have no activity field; they are stored here only so unbind can
        // remove their listeners.
        view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'wechat'");
        wechatButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wechat();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'qq'");
        qqButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qq();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the activity's view fields can still
        // be nulled below.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the activity fields, then removes this class's listeners, and finally
        // super.unbind() clears iv_agree and the base target.
        target.mPhoneView = null;
        target.mCodeView = null;
        target.mTvCode = null;
        target.mArgentView = null;
        target.mLoginView = null;
        target.mAgreeView = null;

        // Removing the listeners drops the anonymous classes that hold the activity, besides
        // stopping further clicks.
        codeButton.setOnClickListener(null);
        codeButton = null;
        loginButton.setOnClickListener(null);
        loginButton = null;
        wechatButton.setOnClickListener(null);
        wechatButton = null;
        qqButton.setOnClickListener(null);
        qqButton = null;

        super.unbind();
    }
}
