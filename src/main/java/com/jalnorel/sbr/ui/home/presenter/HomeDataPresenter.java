/*
 * Fetches home-page data through HttpSend.appIndex and passes it to the attached HomeDataView. The
 * view gets the response wrapper on success and null on failure.
 */
package com.jalnorel.sbr.ui.home.presenter;

import com.hjq.http.listener.HttpCallback;
import com.jalnorel.base.BaseActivity;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.HomeResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.mvp.BasePresenter;
import com.jalnorel.sbr.ui.home.view.HomeDataView;

public class HomeDataPresenter extends BasePresenter<HomeDataView> {

    public void loadHome(BaseActivity activity) {
        // The activity is cast to MyActivity for the callback, so a caller must pass a MyActivity
        // subclass, or the cast throws ClassCastException before any request is sent.
        HttpSend.appIndex(activity, new HttpCallback<HttpData<HomeResponse>>((MyActivity) activity) {

            @Override
            public void onSucceed(HttpData<HomeResponse> data) {
                super.onSucceed(data);
                // The wrapper is passed on without checking isSuccess, so the view decides what a
                // failing server code means.
                mView.showHome(data);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                mView.showHome(null);
            }
        });
    }
}
