/*
 * A request with no parameters; getApi returns HttpUrl.API_INIT and nothing else.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 版本更新与启动配置
 */
public class ApiInitApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpUrl.API_INIT;
    }
}
