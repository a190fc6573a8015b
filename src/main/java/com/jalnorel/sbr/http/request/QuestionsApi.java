/*
 * Holds paper_id and paper_class_id as Strings, null until set through the chained setters. getApi
 * returns HttpUrl.QUESTIONS, not the EXAM_QUESTIONS path used by the similar request.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 大题下的试题
 */
public class QuestionsApi implements IRequestApi {

    public String paper_id;
    public String paper_class_id;

    public QuestionsApi setPaper_id(String paper_id) {
        this.paper_id = paper_id;
        return this;
    }

    public QuestionsApi setPaper_class_id(String paper_class_id) {
        this.paper_class_id = paper_class_id;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.QUESTIONS;
    }
}
