/*
 * Holds type and question_id as Strings, both null until set, and names HttpUrl.ERROR_DEL as its
 * endpoint. The setters return this so both can be chained.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 移出错题本
 */
public class DelErrorApi implements IRequestApi {

    public String type;
    public String question_id;

    public DelErrorApi setType(String type) {
        this.type = type;
        return this;
    }

    public DelErrorApi setQuestion_id(String question_id) {
        this.question_id = question_id;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.ERROR_DEL;
    }
}
