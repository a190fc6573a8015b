/*
 * A request with no parameters; getApi returns HttpUrl.ADDRESS_LIST and nothing else.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 收货地址列表
 */
public class ListAddressApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpUrl.ADDRESS_LIST;
    }
}
