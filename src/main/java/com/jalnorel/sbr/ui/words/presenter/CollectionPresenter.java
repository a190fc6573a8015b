/*
 * Sends content as an error-collection request through HttpSend and routes the reply. A successful
 * body calls the view's onCollectSuccess, an unsuccessful one toasts the server message, and a
 * transport failure toasts a fixed error string. mContext is cast to MyActivity, so the presenter
 * must be bound to one or the call throws ClassCastException.
 */
package com.jalnorel.sbr.ui.words.presenter;

import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.mvp.BasePresenter;
import com.jalnorel.sbr.ui.words.view.CollectionView;

public class CollectionPresenter extends BasePresenter<CollectionView> {

    public void submitError(String content) {
        HttpSend.errorCollection((MyActivity) mContext, content, new HttpCallback<HttpData<Void>>((MyActivity) mContext) {
            @Override
            public void onSucceed(HttpData<Void> result) {
                super.onSucceed(result);
                if (result.isSuccess()) {
                    mView.onCollectSuccess();
                } else {
                    ToastUtils.show(result.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ToastUtils.show(R.string.http_response_error);
            }
        });
    }
}
