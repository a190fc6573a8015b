/*
 * Parameterless request whose only job is to return the study path.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 学习资料
 */
public class StudyApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpUrl.STUDY;
    }
}
