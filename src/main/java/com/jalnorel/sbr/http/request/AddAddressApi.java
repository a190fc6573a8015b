/*
 * Holds the parameters for adding an address as public String fields: name, mobile, code, the
 * province, city, area and town parts, the street address, and is_default. Each setter assigns one
 * field and returns this so calls can be chained. Unset fields stay null, and getApi names
 * HttpUrl.ADDRESS_ADD as the endpoint.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 新增收货地址
 */
public class AddAddressApi implements IRequestApi {

    public String name;
    public String mobile;
    public String code;
    public String province;
    public String city;
    public String area;
    public String town;
    public String address;
    /**
     * Kept as a String rather than a boolean, so the caller supplies the exact text value.
     */
    public String is_default;

    public AddAddressApi setName(String name) {
        this.name = name;
        return this;
    }

    public AddAddressApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public AddAddressApi setCode(String code) {
        this.code = code;
        return this;
    }

    public AddAddressApi setProvince(String province) {
        this.province = province;
        return this;
    }

    public AddAddressApi setCity(String city) {
        this.city = city;
        return this;
    }

    public AddAddressApi setArea(String area) {
        this.area = area;
        return this;
    }

    public AddAddressApi setTown(String town) {
        this.town = town;
        return this;
    }

    public AddAddressApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public AddAddressApi setIs_default(String is_default) {
        this.is_default = is_default;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.ADDRESS_ADD;
    }
}
