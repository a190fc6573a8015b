/*
 * Fetches a paper's question list and hands a successful result to subclasses through
 * onQuestionsLoaded, which does nothing here and is overridden by screens such as the answer
 * sheet. Responses flagged unsuccessful and request failures go to showMessage instead of the
 * hook.
 */
package com.jalnorel.sbr.ui.words.fragment;

import com.hjq.http.listener.HttpCallback;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.ExamQuestionResponse;
import com.jalnorel.sbr.http.server.HttpSend;

import java.util.List;

public abstract class BaseAnswerFragment extends MyFragment {
    @Override
    public void initListener() {
        super.initListener();
    }

    public void onQuestionsLoaded(HttpData<List<ExamQuestionResponse>> responseData) {

    }

    public void loadQuestions(String paperId) {
        HttpSend.getQuestion(getAttachActivity(), paperId, new HttpCallback<HttpData<List<ExamQuestionResponse>>>(this) {
            @Override
            public void onSucceed(HttpData<List<ExamQuestionResponse>> responseData) {
                super.onSucceed(responseData);
                // A delivered response with isSuccess false still reaches onSucceed, so the flag
                // is checked here before the hook runs.
                if (responseData.isSuccess()) {
                    onQuestionsLoaded(responseData);
                } else {
                    showMessage(responseData.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                showMessage(e.getMessage());
            }
        });
    }

    private void showMessage(String msg) {

    }
}
