/*
 * Holds one paper_id String, set through a chained setter and null otherwise; getApi returns
 * HttpUrl.GET_QUESTION.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 答题卡
 */
public class GetQuestionApi implements IRequestApi {

    public String paper_id;

    public GetQuestionApi setPaper_id(String paper_id) {
        this.paper_id = paper_id;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.GET_QUESTION;
    }
}
