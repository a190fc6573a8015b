/*
 * Holds whether a question is collected in the error book and keeps a subclass-supplied icon in
 * step with it. toggleError chooses removal or addition from the current flag. On a successful
 * response, each request flips collected and swaps the icon between chyf_sc and chyf_wsc; an
 * unsuccessful response shows the server's message instead. It also opens a share popup with given
 * content.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.widget.ImageView;

import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyFragment;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.ui.dialog.SharePopup;

public abstract class BaseWordFragment extends MyFragment {

    /**
     * Starts false, so unless a subclass sets it, the first toggleError adds the question.
     */
    public boolean collected;

    public ImageView getCollectView() {
        return null;
    }

    public void toggleError(String paperQuestionId, String questionId) {
        // Without a collect icon nothing is sent, since each success handler redraws that icon.
        if (getCollectView() == null) {
            return;
        }

        // A collected entry is removed by questionId, and an uncollected one is added by
        // paperQuestionId.
        if (collected) {
            removeError(questionId);
        } else {
            addError(paperQuestionId);
        }
    }

    private void removeError(String questionId) {
        HttpSend.delError(getAttachActivity(), "", questionId, new HttpCallback<HttpData<Void>>(this, true) {
            @Override
            public void onSucceed(HttpData<Void> responseData) {
                super.onSucceed(responseData);
                if (responseData.isSuccess()) {

                    // A removal starts from collected being true, so the flip makes it false and
                    // the icon becomes chyf_wsc.
                    if (collected) {
                        collected = false;
                    } else {
                        collected = true;
                    }
                    getCollectView().setImageResource(collected ? R.drawable.chyf_sc : R.drawable.chyf_wsc);
                } else {
                    ToastUtils.show(responseData.getMessage());
                }
            }
        });
    }

    public void addError(String paperQuestionId) {
        HttpSend.errorCollection(getAttachActivity(), paperQuestionId, new HttpCallback<HttpData<Void>>(this) {
            @Override
            public void onSucceed(HttpData<Void> responseData) {
                super.onSucceed(responseData);
                if (responseData.isSuccess()) {

                    if (collected) {
                        collected = false;
                    } else {
                        collected = true;
                    }
                    getCollectView().setImageResource(collected ? R.drawable.chyf_sc : R.drawable.chyf_wsc);
                } else {
                    ToastUtils.show(responseData.getMessage());
                }
            }

            // Only the add request shows a fixed error string when the request itself fails.
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ToastUtils.show(R.string.http_response_error);
            }
        });
    }

    public void showSharePopup(String shareContent) {
        new XPopup.Builder(getContext())
                .asCustom(new SharePopup(getContext(), shareContent))
                .show();
    }
}
