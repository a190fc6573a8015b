/*
 * Parameterless request whose only job is to return the account-cancel path.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 注销账号
 */
public class UserCancelApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpUrl.USER_CANCEL;
    }
}
