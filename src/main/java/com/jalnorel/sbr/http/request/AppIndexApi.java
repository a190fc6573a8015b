/*
 * A request with no parameters; getApi returns HttpUrl.APP_INDEX and nothing else.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 首页数据
 */
public class AppIndexApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpUrl.APP_INDEX;
    }
}
