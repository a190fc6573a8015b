/*
 * Request that submits a paper to the submit path, carrying paper_id and time, both Strings filled
 * through chainable setters.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 交卷
 */
public class SubmitQuestionApi implements IRequestApi {

    public String paper_id;
    /**
     * Kept as a String, so the time format is whatever the caller builds.
     */
    public String time;

    public SubmitQuestionApi setPaper_id(String paper_id) {
        this.paper_id = paper_id;
        return this;
    }

    public SubmitQuestionApi setTime(String time) {
        this.time = time;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.SUBMIT_QUESTION;
    }
}
