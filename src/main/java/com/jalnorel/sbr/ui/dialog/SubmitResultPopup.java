/*
 * Centered confirmation dialog. isExam, fixed at construction, picks the exam or practice strings
 * in onCreate; confirm dismisses and then posts, while cancel only dismisses.
 */
package com.jalnorel.sbr.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.model.event.AnswerSubmitEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks before submitting while some questions are unanswered. Confirm posts AnswerSubmitEvent
 * after the popup closes, the same event a fully answered sheet posts straight away.
 */
public class SubmitResultPopup extends CenterPopupView implements View.OnClickListener {

    /** 考试交卷时为 true，文字改为交卷 */
    public boolean isExam;

    public SubmitResultPopup(@NonNull Context context) {
        // The one-argument form is the non-exam variant.
        this(context, false);
    }

    public SubmitResultPopup(@NonNull Context context, boolean isExam) {
        super(context);
        this.isExam = isExam;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.submit_result_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView hintView = findViewById(R.id.tv_submit_result_hint);
        TextView confirmView = findViewById(R.id.tv_submit_result_confirm);
        // isExam must be set before onCreate, since the texts are chosen only here.
        hintView.setText(isExam ? R.string.submit_result_exam_hint : R.string.submit_result_hint);
        confirmView.setText(isExam ? R.string.submit_result_exam_confirm : R.string.submit_result_confirm);
        confirmView.setOnClickListener(this);
        findViewById(R.id.tv_submit_result_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit_result_confirm) {
            // Posting from the dismiss callback means subscribers act once the popup has finished
            // closing, and a cancel never posts.
            dismissWith(() -> EventBus.getDefault().post(new AnswerSubmitEvent()));
        } else {
            dismiss();
        }
    }
}
