/*
 * Parameterless request whose only job is to return the VIP goods path.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 会员套餐
 */
public class VipListApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpUrl.VIP_LIST;
    }
}
