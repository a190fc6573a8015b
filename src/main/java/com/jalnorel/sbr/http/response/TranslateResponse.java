/*
 * Holds a translation reply: the languages, the result list and the error fields. isSuccess
 * decides which part to trust before getTrans_result is read.
 */
package com.jalnorel.sbr.http.response;

import android.text.TextUtils;

import java.util.List;

/**
 * The translate service's own reply, not wrapped in HttpData. A failure carries error_code and
 * error_msg instead of trans_result.
 */
public class TranslateResponse {
    public String from;
    public String to;
    public List<TransResultBean> trans_result;
    public String error_code;
    public String error_msg;

    public List<TransResultBean> getTrans_result() {
        return trans_result;
    }

    /**
     * 52000 is the service's success code; it may also be left out.
     */
    public boolean isSuccess() {
        // TextUtils.isEmpty treats null and "" alike, so a missing code counts as success; any
        // other non-empty code returns false.
        return TextUtils.isEmpty(error_code) || "52000".equals(error_code);
    }
}
