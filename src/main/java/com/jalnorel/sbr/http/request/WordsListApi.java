/*
 * Parameterless request whose only job is to return the words-list path.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 生词本
 */
public class WordsListApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpUrl.WORDS_LIST;
    }
}
