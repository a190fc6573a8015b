/*
 * Request for the slide list path; its one parameter, key, is set through a setter that returns
 * this, so it can be built in one chain.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 轮播图
 */
public class SlideApi implements IRequestApi {

    public String key;

    public SlideApi setKey(String key) {
        this.key = key;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.SLIDE;
    }
}
