/*
 * Carries one goods_id String, null until setGoods_id is called, and names HttpUrl.ORDER as its
 * endpoint.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 创建会员订单
 */
public class OrderApi implements IRequestApi {

    public String goods_id;

    public OrderApi setGoods_id(String goods_id) {
        this.goods_id = goods_id;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.ORDER;
    }
}
