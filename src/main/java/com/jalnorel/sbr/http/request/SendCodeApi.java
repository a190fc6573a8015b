/*
 * Carries one mobile String, null until setMobile is called; getApi returns HttpUrl.SEND_CODE.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 发送验证码
 */
public class SendCodeApi implements IRequestApi {

    public String mobile;

    public SendCodeApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.SEND_CODE;
    }
}
