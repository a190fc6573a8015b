/*
 * Login screen that signs a user in either with a phone number and verification code, or through
 * QQ or WeChat authorization via the Umeng client. Phone login checks the fields and the agreement
 * tick locally before sending the request. Third-party login sends the authorized profile to the
 * server. On success, both paths end in saveLoginData, which stores the user, common data and
 * token, adds the token as a request header, opens the next screen and finishes this one. A
 * LoginSuccessEvent handler also finishes the screen.
 */
package com.jalnorel.sbr.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.EasyConfig;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.LoginResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.model.event.LoginSuccessEvent;
import com.jalnorel.sbr.ui.MainActivity;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.widget.TextSpanBuilder.SpanTextView;
import com.jalnorel.umeng.Platform;
import com.jalnorel.umeng.UmengClient;
import com.jalnorel.umeng.UmengLogin;
import com.jalnorel.widget.view.CountdownView;
import com.umeng.socialize.UMShareAPI;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends BaseCodeActivity {

    @BindView(R.id.et_phone)
    public EditText mPhoneView;

    @BindView(R.id.et_code)
    public EditText mCodeView;

    @BindView(R.id.tv_code)
    public CountdownView mTvCode;

    @BindView(R.id.tv_argent)
    public SpanTextView mArgentView;

    @BindView(R.id.tv_login)
    public ShapeTextView mLoginView;

    /**
     * iv_agree also gets the base class's agree() click listener through
     * BaseCodeActivity_ViewBinding.
     */
    @BindView(R.id.iv_agree)
    public ImageView mAgreeView;

    /**
     * 手机号
     */
    public String phone;

    /**
     * 验证码
     */
    public String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Only delegates; the base initView uses the getters overridden below to find its views.
     */
    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {

    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_code)
    public void code() {
        // Stored in the field as well, though login() reads the field afresh before it uses it.
        phone = mPhoneView.getText().toString();
        sendCode(phone, mTvCode);
    }

    /**
     * 登录
     */
    @OnClick(R.id.tv_login)
    public void login() {
        phone = mPhoneView.getText().toString();
        code = mCodeView.getText().toString();
        // Checks run in order and stop at the first failure. For example, a valid phone with an
        // empty code shows the code prompt even if the box is unticked.
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            toast("手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }
        if (!agreed) {
            toast("请先勾选协议");
            return;
        }
        requestLogin();
    }

    @Override
    public ImageView getAgreeView() {
        return mAgreeView;
    }

    @Override
    public View getSubmitView() {
        return mLoginView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to Umeng so a QQ or WeChat authorization that returns through an
        // activity result can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public SpanTextView getAgreementTextView() {
        return mArgentView;
    }

    @Override
    public TextView[] getInputViews() {
        return new TextView[]{mPhoneView, mCodeView};
    }

    private void requestLogin() {
        HttpSend.login(this, phone, code, new HttpCallback<HttpData<LoginResponse>>(this, true) {
            @Override
            public void onSucceed(HttpData<LoginResponse> data) {
                super.onSucceed(data);
                // Only a server-reported success is saved; any other reply leaves the screen open.
                if (data.isSuccess()) {
                    saveLoginData(data);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccessEvent(LoginSuccessEvent event) {
        finish();
    }

    private void saveLoginData(HttpData<LoginResponse> data) {
        // Requires a non-null payload whenever isSuccess is true, because getData() is
        // dereferenced three times here.
        UserManager.getInstance().saveUser(data.getData().getUser());
        UserManager.getInstance().saveCommonResponse(data.getData().getCommon());
        UserManager.getInstance().setToken(data.getData().getToken());
        // Puts the token in the shared EasyConfig headers as XX-Token, so requests sent after
        // login carry it.
        EasyConfig.getInstance().addHeader("XX-Token", UserManager.getInstance().getToken());
        // A null common block opens RegisterUserInfoActivity; otherwise MainActivity opens through
        // startSkippingUpdate with true.
        if (data.getData().getCommon() == null) {
            startActivity(RegisterUserInfoActivity.class);
        } else {
            MainActivity.startSkippingUpdate(this, true);
        }
        // Runs in both branches, so going back from the next screen does not return to login.
        finish();
    }

    @OnClick(R.id.iv_login_qq)
    public void qq() {
        authorizePlatform(Platform.QQ);
    }

    @OnClick(R.id.iv_login_wechat)
    public void wechat() {
        authorizePlatform(Platform.WECHAT);
    }

    /**
     * Whichever platform is chosen, a successful authorization goes on to the server through
     * wxLogin.
     */
    private void authorizePlatform(Platform platform) {
        UmengClient.login(this, platform, new UmengLogin.OnLoginListener() {
            @Override
            public void onSucceed(Platform platform, UmengLogin.LoginData data) {
                wxLogin(data);
            }

            @Override
            public void onError(Platform platform, Throwable throwable) {
                LoginActivity.this.toast("授权失败");
            }

            @Override
            public void onCancel(Platform platform) {
                LoginActivity.this.toast("取消登录");
            }
        });
    }

    private void wxLogin(UmengLogin.LoginData loginData) {
        // The loading dialog is shown by hand here and hidden in onEnd, which runs after both
        // success and failure.
        showDialog();
        HttpSend.wxLogin(this, loginData.getId(), loginData.getName(),
                loginData.getSex(), loginData.getAvatar(), new HttpCallback<HttpData<LoginResponse>>(this) {

                    @Override
                    public void onSucceed(HttpData<LoginResponse> data) {
                        super.onSucceed(data);
                        if (data.isSuccess()) {
                            saveLoginData(data);
                        } else {
                            // Code 10005 opens ThirdBindPhoneActivity with the authorized profile;
                            // any other failing code shows the server's message.
                            if (data.getCode() == 10005) {
                                ThirdBindPhoneActivity.start(LoginActivity.this.getActivity(), loginData);
                            } else {
                                LoginActivity.this.toast(data.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        LoginActivity.this.toast(R.string.http_response_error);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        LoginActivity.this.hideDialog();
                    }
                });
    }

}
