/*
 * Receives home data from HomeDataPresenter; showHome gets null when the request fails.
 */
package com.jalnorel.sbr.ui.home.view;

import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.HomeResponse;
import com.jalnorel.sbr.mvp.BaseMvpView;

public interface HomeDataView extends BaseMvpView {

    void showHome(HttpData<HomeResponse> data);

}
