/*
 * Carries one type value as a String, null until setType is called; getApi returns
 * HttpUrl.PRACTICE.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 练习记录
 */
public class PracticeApi implements IRequestApi {

    public String type;

    public PracticeApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.PRACTICE;
    }
}
