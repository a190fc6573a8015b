/*
 * A request with no parameters; getApi returns HttpUrl.CUSTOMER and nothing else.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 联系客服
 */
public class CustomerApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpUrl.CUSTOMER;
    }
}
