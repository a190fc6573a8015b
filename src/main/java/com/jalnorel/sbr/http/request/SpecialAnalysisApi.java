/*
 * Request for the special-practice analysis path, carrying paper_id, user_paper_id and type; each
 * setter returns this, so HttpSend fills it in one chain.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 专项练习解析
 */
public class SpecialAnalysisApi implements IRequestApi {

    public String paper_id;
    public String user_paper_id;
    /**
     * An int, so it is 0 when setType is never called.
     */
    public int type;

    public SpecialAnalysisApi setPaper_id(String paper_id) {
        this.paper_id = paper_id;
        return this;
    }

    public SpecialAnalysisApi setUser_paper_id(String user_paper_id) {
        this.user_paper_id = user_paper_id;
        return this;
    }

    public SpecialAnalysisApi setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.SPECIAL_ANALYSIS;
    }
}
