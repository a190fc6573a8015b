/*
 * Carries one user_address_id String, null until setUser_address_id is called, and names
 * HttpUrl.ADDRESS_DEL as its endpoint.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 删除收货地址
 */
public class DelAddressApi implements IRequestApi {

    public String user_address_id;

    public DelAddressApi setUser_address_id(String user_address_id) {
        this.user_address_id = user_address_id;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.ADDRESS_DEL;
    }
}
