/*
 * Holds question_id and content as Strings, both null until set. The two setters return this so
 * they can be chained, and getApi gives HttpUrl.CORRECTIONS.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 试题纠错
 */
public class CorrectionsApi implements IRequestApi {

    public String question_id;
    public String content;

    public CorrectionsApi setQuestion_id(String question_id) {
        this.question_id = question_id;
        return this;
    }

    public CorrectionsApi setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.CORRECTIONS;
    }
}
