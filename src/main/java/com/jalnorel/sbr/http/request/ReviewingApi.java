/*
 * A request with no parameters; getApi returns HttpUrl.REVIEWING and nothing else.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 进行中的练习
 */
public class ReviewingApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpUrl.REVIEWING;
    }
}
