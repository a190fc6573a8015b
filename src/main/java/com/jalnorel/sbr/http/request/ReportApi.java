/*
 * Holds one user_paper_id String, set through a chained setter and null otherwise; getApi returns
 * HttpUrl.REPORT.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 答题报告
 */
public class ReportApi implements IRequestApi {

    public String user_paper_id;

    public ReportApi setUser_paper_id(String user_paper_id) {
        this.user_paper_id = user_paper_id;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.REPORT;
    }
}
