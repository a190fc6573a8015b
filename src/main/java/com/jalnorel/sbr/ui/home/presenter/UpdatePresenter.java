/*
 * Asks the server for update information through HttpSend.apiInit and passes the result to the
 * attached UpdateView. The view gets the response wrapper on success and null when the request
 * fails.
 */
package com.jalnorel.sbr.ui.home.presenter;

import com.hjq.http.listener.HttpCallback;
import com.jalnorel.base.BaseActivity;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.ApiUpdateResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.mvp.BasePresenter;
import com.jalnorel.sbr.ui.home.view.UpdateView;

public class UpdatePresenter extends BasePresenter<UpdateView> {

    public void checkUpdate(BaseActivity activity) {
        // The activity is cast to MyActivity for the callback, so a caller must pass a MyActivity
        // subclass, or the cast throws ClassCastException before any request is sent.
        HttpSend.apiInit(activity, new HttpCallback<HttpData<ApiUpdateResponse>>((MyActivity) activity) {

            @Override
            public void onSucceed(HttpData<ApiUpdateResponse> data) {
                super.onSucceed(data);
                mView.showUpdate(data);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Null tells the view the request failed, so showUpdate must accept a null
                // argument.
                mView.showUpdate(null);
            }
        });
    }
}
