/*
 * Centered popup where the user types a correction for a question and submits it. Submit trims the
 * text, rejects empty input with a toast, and otherwise sends the question id and text through
 * HttpSend.corrections. The popup dismisses only when the server reports success, and the server's
 * message is always toasted. Any click other than submit dismisses.
 */
package com.jalnorel.sbr.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.server.HttpSend;

/**
 * desc    提交纠错内容界面
 */
public class CorrectErrorsPopup extends CenterPopupView implements View.OnClickListener {
    /**
     * Must be a MyActivity; the request casts it for both the call and its callback.
     */
    public Context context;
    public String questionId;//当前题ID
    public EditText editText;//内容

    /**
     * This constructor sets no questionId, so submitCorrection sends none.
     */
    public CorrectErrorsPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CorrectErrorsPopup(@NonNull Context context, String questionId) {
        super(context);
        this.context = context;
        this.questionId = questionId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        editText = findViewById(R.id.etContent);
        // Both buttons share onClick, which tells them apart by id.
        findViewById(R.id.tvSubmit).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_correct_errors;
    }

    @Override
    public void onClick(View v) {
        // Every view other than submit, i.e. cancel, closes the popup.
        if (v.getId() == R.id.tvSubmit){
            submitCorrection();
        }else {
            dismiss();
        }
    }

    /**
     * 提交纠错内容
     */
    private void submitCorrection(){
        // Trimming means input of only spaces counts as empty and is rejected with a toast.
        String content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            ToastUtils.show("请输入内容");
            return;
        }
        HttpSend.corrections((MyActivity) context, questionId, content, new HttpCallback<HttpData<Void>>((MyActivity) context, true) {
            @Override
            public void onSucceed(HttpData<Void> result) {
                super.onSucceed(result);
                // On a non-success result the popup stays open with the text kept; the message is
                // shown either way.
                if (result.isSuccess()){
                    CorrectErrorsPopup.this.dismiss();
                }
                ToastUtils.show(result.getMessage());
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // On a transport failure the popup stays open and only the exception message is
                // toasted.
                ToastUtils.show(e.getMessage());
            }
        });
    }
}
