/*
 * Collects a phone number and hands it straight back to UserInfoActivity without any server save.
 * The field is prefilled from the intent. commit rejects empty text and text that
 * StringUtils.isPhoneNumber refuses, showing a toast in each case. A valid number is posted as
 * UserInfoEvent type 2, row 2's id, and the screen closes. An unchanged number is still posted.
 */
package com.jalnorel.sbr.ui.user;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.model.event.UserInfoEvent;
import com.jalnorel.sbr.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class UserPhoneActivity extends MyActivity {

    @BindView(R.id.etPhone)
    public EditText etPhone;
    /**
     * Number passed in through the intent, used only to prefill the field.
     */
    public String phoneNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_phone;
    }

    @Override
    public void initData() {
        phoneNumber = getIntent().getStringExtra("intent_data");
        if (!TextUtils.isEmpty(phoneNumber)) {
            etPhone.setText(phoneNumber);
            etPhone.setSelection(phoneNumber.length());
        }
    }

    @OnClick({R.id.tvCommit})
    public void commit() {
        String value = etPhone.getText().toString();
        if (TextUtils.isEmpty(value)) {
            toast("请输入手机号");
            return;
        } else if (!StringUtils.isPhoneNumber(value)) {
            toast("手机号格式不正确");
            return;
        }
        EventBus.getDefault().post(new UserInfoEvent(2, value));
        finish();
    }

    /**
     * Left empty, so no title bar setup runs here.
     */
    @Override
    public void initTitleBar() {

    }
}
