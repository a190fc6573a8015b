/*
 * Receives update data from UpdatePresenter; showUpdate gets null when the request fails.
 */
package com.jalnorel.sbr.ui.home.view;

import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.ApiUpdateResponse;
import com.jalnorel.sbr.mvp.BaseMvpView;

public interface UpdateView extends BaseMvpView {

    void showUpdate(HttpData<ApiUpdateResponse> data);

}
