/*
 * Binds a third-party login account to a phone number and then signs in with that account. start
 * passes the UmengLogin.LoginData as a serializable extra, which initData reads back. The user
 * first taps code, which requests a verification code for the typed phone through sendCode. Then
 * login checks the code and the agreement and calls thirdBinding. On success, wxLogin sends the
 * account's id, name, sex and avatar, and handleLoginResponse stores the session and picks the
 * next screen.
 */
package com.jalnorel.sbr.ui.login;

import android.content.Context;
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
import com.jalnorel.sbr.widget.TextSpanBuilder.SpanTextView;
import com.jalnorel.umeng.UmengLogin;
import com.jalnorel.widget.view.CountdownView;

import org.greenrobot.eventbus.EventBus;

public class ThirdBindPhoneActivity extends BaseCodeActivity{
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
    @BindView(R.id.iv_agree)
    public ImageView mAgreeView;

    /**
     * Null if the activity was started without the extra; login then returns without a request.
     */
    public UmengLogin.LoginData loginData;
    /**
     * Captured when the code is requested and reused by login, so thirdBinding gets the number
     * typed at that moment.
     */
    public String phone;
    public String code;

    public static void start(Context context,UmengLogin.LoginData loginData){
        Intent intent = new Intent(context,ThirdBindPhoneActivity.class);
        intent.putExtra("intent_data",loginData);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        loginData = (UmengLogin.LoginData) getIntent().getSerializableExtra("intent_data");
    }


    @Override
    public void initView() {
        super.initView();
    }

    @OnClick({R.id.tv_code})
    public void code(){
        phone = mPhoneView.getText().toString();
        sendCode(phone,mTvCode);
    }

    @OnClick({R.id.tv_login})
    public void login(){
        code = mCodeView.getText().toString();
        // Checks run in order: code, agreement, then loginData. The phone itself is not checked
        // again here.
        if (TextUtils.isEmpty(code)){
            toast("请输入验证码");
            return;
        }
        // agreed is a field of the base class.
        if (!agreed){
            toast("请先勾选协议");
            return;
        }
        if (loginData == null) return;
        // Binding alone does not sign in; wxLogin fetches the session only after the binding
        // succeeds.
        HttpSend.thirdBinding(this,phone,code, loginData.getId(), new HttpCallback<HttpData<LoginResponse>>(this,true) {
            @Override
            public void onSucceed(HttpData<LoginResponse> data) {
                super.onSucceed(data);
                if (data.isSuccess()){
                    startWxLogin(ThirdBindPhoneActivity.this);
                }
            }
        });
    }

    private void wxLogin(){
        // Sends the third-party id, name, sex and avatar taken from loginData.
        HttpSend.wxLogin(this, loginData.getId(), loginData.getName(), loginData.getSex(), loginData.getAvatar(), new HttpCallback<HttpData<LoginResponse>>(this, true) {
            @Override
            public void onSucceed(HttpData<LoginResponse> data) {
                super.onSucceed(data);
                if (data.isSuccess()) {
                    handleLoginResult(ThirdBindPhoneActivity.this,data);
                }
            }
        });
    }

    /**
     * The token is stored and added as the XX-Token header before any screen opens, so later
     * requests carry it. A null common record sends the user to RegisterUserInfoActivity to fill
     * it in; otherwise MainActivity opens. In both cases LoginSuccessEvent is posted and this
     * screen finishes.
     */
    private void handleLoginResponse(HttpData<LoginResponse> data){
        UserManager.getInstance().saveUser(data.getData().getUser());
        UserManager.getInstance().saveCommonResponse(data.getData().getCommon());
        UserManager.getInstance().setToken(data.getData().getToken());
        EasyConfig.getInstance().addHeader("XX-Token",UserManager.getInstance().getToken());
        if (data.getData().getCommon() == null){
            startActivity(RegisterUserInfoActivity.class);
        }else{
            MainActivity.startSkippingUpdate(this,true);
        }
        EventBus.getDefault().post(new LoginSuccessEvent());
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_login;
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
    public SpanTextView getAgreementTextView() {
        return mArgentView;
    }

    /**
     * Phone and code fields, in that order, handed to the base class's hook.
     */
    @Override
    public TextView[] getInputViews() {
        return new TextView[]{mPhoneView,mCodeView};
    }

    /**
     * These static bridges let the anonymous callbacks reach the private methods through the
     * activity instance.
     */
    public static void startWxLogin(ThirdBindPhoneActivity activity) {
        activity.wxLogin();
    }

    public static void handleLoginResult(ThirdBindPhoneActivity activity,HttpData data){
        activity.handleLoginResponse(data);
    }
}
