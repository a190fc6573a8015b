/*
 * Sends address edits and deletions to the server through HttpSend and reports the outcome to an
 * AddressChangeView. Each call casts mContext to MyActivity for both the request and its callback.
 * In onSucceed the base callback runs first, and the view is called only when the reply reports
 * success. On other replies or on failure, changeAddress shows the server message or a generic
 * error, while deleteAddress acts only on success.
 */
package com.jalnorel.sbr.ui.user.presenter;

import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.AddressResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.mvp.BasePresenter;
import com.jalnorel.sbr.ui.user.view.AddressChangeView;

/**
 * mContext must be a MyActivity, or the casts below throw ClassCastException.
 */
public class AddressChangePresenter extends BasePresenter<AddressChangeView> {

    /**
     * Saves without a loading dialog.
     */
    public void changeAddress(AddressResponse response) {
        changeAddress(response,false);
    }

    public void changeAddress(AddressResponse response, boolean showDialog) {
        // is_default is sent as text, e.g. 1 becomes "1".
        HttpSend.changeAddress((MyActivity) mContext, response.name, response.mobile, response.code, response.province, response.city
                , response.area, response.town, response.address
                , response.is_default + "", response.user_address_id, new HttpCallback<HttpData<Void>>((MyActivity) mContext,showDialog) {
                    @Override
                    public void onSucceed(HttpData<Void> result) {
                        super.onSucceed(result);
                        if (result.isSuccess()) {
                            mView.onAddressChanged();
                        } else {
                            ToastUtils.show(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Transport failures show a fixed error string instead of a server
                        // message.
                        ToastUtils.show(R.string.http_response_error);
                    }
                });
    }

    public void deleteAddress(String addressId) {
        // Always shows a loading dialog; only a success reply reaches the view, and other replies
        // give no feedback here.
        HttpSend.delAddress((MyActivity) mContext, addressId, new HttpCallback<HttpData<Void>>((MyActivity) mContext,true) {
            @Override
            public void onSucceed(HttpData<Void> result) {
                super.onSucceed(result);
                if (result.isSuccess()) {
                    mView.onAddressDeleted();
                }
            }
        });
    }
}
