/*
 * Holds one question_id String, set through a chained setter and null otherwise; getApi returns
 * HttpUrl.DETAILS.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 试题详情
 */
public class DetailsApi implements IRequestApi {

    public String question_id;

    public DetailsApi setQuestion_id(String question_id) {
        this.question_id = question_id;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.DETAILS;
    }
}
