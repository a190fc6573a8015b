/*
 * Carries one user_words_id String, null until its setter runs, and names HttpUrl.WORDS_DEL as its
 * endpoint.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 删除生词
 */
public class DelWordsApi implements IRequestApi {

    public String user_words_id;

    public DelWordsApi setUser_words_id(String user_words_id) {
        this.user_words_id = user_words_id;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.WORDS_DEL;
    }
}
