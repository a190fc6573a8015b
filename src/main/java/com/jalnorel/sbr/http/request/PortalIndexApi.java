/*
 * A request with no parameters; getApi returns HttpUrl.PORTAL_INDEX and nothing else.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 资讯首页配置
 */
public class PortalIndexApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpUrl.PORTAL_INDEX;
    }
}
