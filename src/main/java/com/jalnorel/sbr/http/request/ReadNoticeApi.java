/*
 * Carries one user_notice_id String, null until its setter runs, and names HttpUrl.NOTICE_READ as
 * its endpoint.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 消息已读
 */
public class ReadNoticeApi implements IRequestApi {

    public String user_notice_id;

    public ReadNoticeApi setUser_notice_id(String user_notice_id) {
        this.user_notice_id = user_notice_id;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.NOTICE_READ;
    }
}
