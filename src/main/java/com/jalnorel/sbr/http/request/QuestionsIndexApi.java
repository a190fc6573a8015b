/*
 * Holds paper_type_id and category as Strings, each null until its chained setter runs. getApi
 * names HttpUrl.QUESTIONS_INDEX as the endpoint.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 题型目录
 */
public class QuestionsIndexApi implements IRequestApi {

    public String paper_type_id;
    public String category;

    public QuestionsIndexApi setPaper_type_id(String paper_type_id) {
        this.paper_type_id = paper_type_id;
        return this;
    }

    public QuestionsIndexApi setCategory(String category) {
        this.category = category;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.QUESTIONS_INDEX;
    }
}
