/*
 * Holds one paper_question_id String, set through a chained setter and null otherwise; getApi
 * returns HttpUrl.ERROR_ADD as the endpoint.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 加入错题本
 */
public class ErrorCollectionApi implements IRequestApi {

    public String paper_question_id;

    public ErrorCollectionApi setPaper_question_id(String paper_question_id) {
        this.paper_question_id = paper_question_id;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.ERROR_ADD;
    }
}
