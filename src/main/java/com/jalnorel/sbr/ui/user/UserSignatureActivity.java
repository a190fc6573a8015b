/*
 * Edits the user's signature in one field prefilled from the intent. commit rejects empty text and
 * closes without work when nothing changed. Otherwise it reports directly in mode 1 or sends the
 * signature through saveUserInfo. onInfoSaved posts UserInfoEvent type 8 for row 8 of
 * UserInfoActivity and then closes.
 */
package com.jalnorel.sbr.ui.user;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.model.event.UserInfoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改个性签名
 */
public class UserSignatureActivity extends BaseInfoActivity {
    @BindView(R.id.etName)
    public EditText etName;

    /**
     * Last committed signature, compared with new input so unchanged text skips saving.
     */
    public String inputText;
    /**
     * Mode 1 reports without a save, and any other value, 0 by default, saves first.
     */
    public int inputType;


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_major;
    }

    @Override
    public void initTitleBar() {
    }

    @Override
    public void initData() {
        inputText = getIntent().getStringExtra("intent_data");
        inputType = getIntent().getIntExtra("intent_type", 0);
        if (!TextUtils.isEmpty(inputText)) {
            etName.setText(inputText);
            etName.setSelection(inputText.length());
        }
    }

    @OnClick({R.id.tvCommit})
    public void commit() {
        String value = etName.getText().toString();
        if (TextUtils.isEmpty(value)) {
            toast("请输入个性签名");
            return;
        }

        if (value.equals(inputText)) {
            finish();
            return;
        }
        inputText = value;
        if (inputType == 1) {
            onInfoSaved();
        } else {
            // The signature is the fifth argument, with the other eight left blank.
            saveUserInfo("", "", "", "", value, "", "", "", "");
        }
    }

    @Override
    public void onInfoSaved() {
        super.onInfoSaved();
        // Posts the edited text stored by commit, then closes the screen.
        EventBus.getDefault().post(new UserInfoEvent(8, inputText));
        finish();
    }
}
