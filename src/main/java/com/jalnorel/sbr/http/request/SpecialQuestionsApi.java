/*
 * Request for the special-practice questions path; paper_type_id and paper_id are filled through
 * chainable setters, and either one stays null if its setter is skipped.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 专项练习试题
 */
public class SpecialQuestionsApi implements IRequestApi {

    public String paper_type_id;
    public String paper_id;

    public SpecialQuestionsApi setPaper_type_id(String paper_type_id) {
        this.paper_type_id = paper_type_id;
        return this;
    }

    public SpecialQuestionsApi setPaper_id(String paper_id) {
        this.paper_id = paper_id;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.SPECIAL_QUESTIONS;
    }
}
