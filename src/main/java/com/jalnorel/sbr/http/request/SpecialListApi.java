/*
 * Request for the special-practice list path with one filter, paper_type_id, which is filled
 * through a chainable setter and stays null until set.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 专项练习目录
 */
public class SpecialListApi implements IRequestApi {

    public String paper_type_id;

    public SpecialListApi setPaper_type_id(String paper_type_id) {
        this.paper_type_id = paper_type_id;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.SPECIAL_LIST;
    }
}
