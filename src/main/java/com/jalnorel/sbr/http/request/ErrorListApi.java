/*
 * Carries only a page number, an int that stays 0 if setPage is never called; getApi returns
 * HttpUrl.ERROR_LIST.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 错题列表
 */
public class ErrorListApi implements IRequestApi {

    public int page;

    public ErrorListApi setPage(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.ERROR_LIST;
    }
}
