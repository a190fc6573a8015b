/*
 * Request that binds a phone number to a third-party account. Mobile, code and openid are set
 * through setters that return this, so their order in a chain does not matter. The filled object
 * goes to the bind path.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 第三方账号绑定手机号
 */
public class ThirdBindingApi implements IRequestApi {

    public String mobile;
    public String code;
    public String openid;

    public ThirdBindingApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public ThirdBindingApi setCode(String code) {
        this.code = code;
        return this;
    }

    public ThirdBindingApi setOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.THIRD_BINDING;
    }
}
