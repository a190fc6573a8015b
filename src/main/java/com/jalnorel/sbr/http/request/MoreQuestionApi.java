/*
 * Holds one question_id String, null until its chained setter runs; getApi names
 * HttpUrl.MORE_QUESTION as the endpoint.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 相似题
 */
public class MoreQuestionApi implements IRequestApi {

    public String question_id;

    public MoreQuestionApi setQuestion_id(String question_id) {
        this.question_id = question_id;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.MORE_QUESTION;
    }
}
