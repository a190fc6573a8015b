/*
 * Edits the user's intended school in one prefilled field. commit rejects empty text and closes
 * when nothing changed. Otherwise it reports directly in mode 1 or sends the school through
 * saveUserInfo. onInfoSaved posts UserInfoEvent type 5 for row 5 of UserInfoActivity and closes.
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
 * 修改院校
 */
public class UserSchoolActivity extends BaseInfoActivity {

    @BindView(R.id.etName)
    public EditText etName;

    /**
     * Last committed school name. It is null when the intent carried none, so any input then
     * differs from it.
     */
    public String inputText;
    /**
     * 1 bypasses the server save, and the default 0 saves before reporting.
     */
    public int inputType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_school;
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
        // Only a zero-length string is rejected, so spaces alone are accepted.
        if (TextUtils.isEmpty(value)) {
            toast("请输入报考院校");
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
            // The school goes in the seventh argument, with blank strings in every other slot.
            saveUserInfo("", "", "", "", "", "", value, "", "");
        }
    }

    @Override
    public void onInfoSaved() {
        super.onInfoSaved();
        // inputText already holds the new value assigned in commit.
        EventBus.getDefault().post(new UserInfoEvent(5, inputText));
        finish();
    }
}
