/*
 * Holds paper_type_id and category as Strings, each null until its chained setter runs. getApi
 * names HttpUrl.EXAM_LIST as the endpoint.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 试卷列表
 */
public class ExamListApi implements IRequestApi {

    public String paper_type_id;
    public String category;

    public ExamListApi setPaper_type_id(String paper_type_id) {
        this.paper_type_id = paper_type_id;
        return this;
    }

    public ExamListApi setCategory(String category) {
        this.category = category;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.EXAM_LIST;
    }
}
