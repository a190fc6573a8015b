/*
 * Request for third-party login, carrying openid plus the profile values name, sex and avatar, all
 * Strings. The setters return this, so HttpSend builds it in one chain. Any field left unset stays
 * null.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 第三方登录
 */
public class WxLoginApi implements IRequestApi {

    public String openid;
    public String name;
    public String sex;
    public String avatar;

    public WxLoginApi setOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    public WxLoginApi setName(String name) {
        this.name = name;
        return this;
    }

    public WxLoginApi setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public WxLoginApi setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.WX_LOGIN;
    }
}
