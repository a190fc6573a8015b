/*
 * Edits the user's intended major in one text field, prefilled from the intent. commit rejects
 * empty input and closes without work when the text is unchanged. Otherwise it reports the text
 * directly (mode 1) or sends it through saveUserInfo. onInfoSaved posts UserInfoEvent type 6,
 * which updates row 6 of UserInfoActivity, and then closes the screen.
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
 * 修改报考专业
 */
public class UserMajorActivity extends BaseInfoActivity {
    @BindView(R.id.etName)
    public EditText etName;

    /**
     * Last committed text, used to skip unchanged commits. If the intent had no text it is null,
     * and any input then counts as changed.
     */
    public String inputText;
    /**
     * Mode 1 skips the server save. Any other value, including the default 0, saves first.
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
        // TextUtils.isEmpty does not trim, so whitespace-only input passes this check.
        if (TextUtils.isEmpty(value)) {
            toast("请输入报考专业");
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
            // The major goes in the eighth argument, with blank strings in the other slots.
            saveUserInfo("", "", "", "", "", "", "", value, "");
        }
    }

    @Override
    public void onInfoSaved() {
        super.onInfoSaved();
        // commit already set inputText to the new value, so the edited text is what gets posted.
        EventBus.getDefault().post(new UserInfoEvent(6, inputText));
        finish();
    }
}
