/*
 * Lets word screens add a question to the error-word favourites or remove it, and open a share
 * popup. toggleErrorCollection chooses the add or the remove request from isCollected. Both
 * success handlers flip that flag and swap the collect icon, so isCollected must already match the
 * server's state before a toggle.
 */
package com.jalnorel.sbr.ui.words;

import android.widget.ImageView;

import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.ui.dialog.SharePopup;

/**
 * 可收藏并分享
 */
public abstract class BaseWordActivity extends MyActivity {

    public boolean isCollected;//是否收藏

    /**
     * 删除错词记录
     */
    private void removeErrorRecord(String questionId) {
        // Sends an empty first argument along with questionId and shows a loading dialog.
        HttpSend.delError(this, "", questionId, new HttpCallback<HttpData<Void>>(this, true) {
            @Override
            public void onSucceed(HttpData<Void> result) {
                super.onSucceed(result);
                if (result.isSuccess()) {
                    isCollected = !isCollected;
                    getCollectImage().setImageResource(isCollected ? com.jalnorel.sbr.R.drawable.chyf_sc : com.jalnorel.sbr.R.drawable.chyf_wsc);
                } else {
                    ToastUtils.show(result.getMessage());
                }
            }
        });
    }

    /**
     * 切换错词收藏
     */
    public void toggleErrorCollection(String paperQuestionId, String questionId) {
        // Nothing happens without a collect image, since the success handlers update it.
        if (getCollectImage() != null) {
            if (isCollected) {
                removeErrorRecord(questionId);
            } else {
                addErrorCollection(paperQuestionId);
            }
        }
    }

    /**
     * 添加错词收藏
     */
    public void addErrorCollection(String paperQuestionId) {
        HttpSend.errorCollection(getActivity(), paperQuestionId, new HttpCallback<HttpData<Void>>(this) {
            @Override
            public void onSucceed(HttpData<Void> result) {
                super.onSucceed(result);
                if (result.isSuccess()) {
                    isCollected = !isCollected;
                    getCollectImage().setImageResource(isCollected ? com.jalnorel.sbr.R.drawable.chyf_sc : com.jalnorel.sbr.R.drawable.chyf_wsc);
                } else {
                    ToastUtils.show(result.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Transport failures show a generic error string.
                ToastUtils.show(com.jalnorel.sbr.R.string.http_response_error);
            }
        });
    }

    public ImageView getCollectImage() {
        // The default null turns toggling into a no-op; subclasses return their collect icon.
        return null;
    }

    /**
     * 分享
     */
    public void showSharePopup(String word) {
        // Each call builds a new SharePopup for the given word.
        new XPopup.Builder(getContext())
                .asCustom(new SharePopup(getContext(), word))
                .show();
    }
}
