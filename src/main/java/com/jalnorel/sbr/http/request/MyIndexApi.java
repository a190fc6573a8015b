/*
 * A request with no parameters; getApi returns HttpUrl.MY_INDEX and nothing else.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 我的
 */
public class MyIndexApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpUrl.MY_INDEX;
    }
}
