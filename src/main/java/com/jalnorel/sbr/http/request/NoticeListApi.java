/*
 * Two int parameters, type and page, each 0 when not set. The chained setters fill them, and
 * getApi names HttpUrl.NOTICE_LIST.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 消息列表
 */
public class NoticeListApi implements IRequestApi {

    public int type;
    public int page;

    public NoticeListApi setType(int type) {
        this.type = type;
        return this;
    }

    public NoticeListApi setPage(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.NOTICE_LIST;
    }
}
