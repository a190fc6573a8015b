/*
 * Carries a single pay_sn String, set through a chained setter and null until then; getApi returns
 * HttpUrl.ALI_PAY.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 支付宝支付
 */
public class AliPayApi implements IRequestApi {

    public String pay_sn;

    public AliPayApi setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.ALI_PAY;
    }
}
