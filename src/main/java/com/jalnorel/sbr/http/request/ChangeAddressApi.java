/*
 * Carries the same address fields as the add request plus user_address_id, all public Strings that
 * stay null until their chained setter runs. getApi sends these to HttpUrl.ADDRESS_EDIT rather
 * than the add endpoint.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 修改收货地址
 */
public class ChangeAddressApi implements IRequestApi {

    public String name;
    public String mobile;
    public String code;
    public String province;
    public String city;
    public String area;
    public String town;
    public String address;
    public String is_default;
    /**
     * The only field the add request does not have; it is set through setUser_address_id like the
     * others.
     */
    public String user_address_id;

    public ChangeAddressApi setName(String name) {
        this.name = name;
        return this;
    }

    public ChangeAddressApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public ChangeAddressApi setCode(String code) {
        this.code = code;
        return this;
    }

    public ChangeAddressApi setProvince(String province) {
        this.province = province;
        return this;
    }

    public ChangeAddressApi setCity(String city) {
        this.city = city;
        return this;
    }

    public ChangeAddressApi setArea(String area) {
        this.area = area;
        return this;
    }

    public ChangeAddressApi setTown(String town) {
        this.town = town;
        return this;
    }

    public ChangeAddressApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public ChangeAddressApi setIs_default(String is_default) {
        this.is_default = is_default;
        return this;
    }

    public ChangeAddressApi setUser_address_id(String user_address_id) {
        this.user_address_id = user_address_id;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.ADDRESS_EDIT;
    }
}
