/*
 * Holds mobile and code as Strings, null until set, and both setters return this for chaining.
 * getApi returns HttpUrl.LOGIN.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 手机号登录
 */
public class LoginApi implements IRequestApi {

    public String mobile;
    public String code;

    public LoginApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public LoginApi setCode(String code) {
        this.code = code;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.LOGIN;
    }
}
