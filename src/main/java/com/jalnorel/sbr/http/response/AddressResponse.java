package com.jalnorel.sbr.http.response;

import java.io.Serializable;

/**
 * Serializable, so any field added here must have a serializable type too.
 */
public class AddressResponse implements Serializable {

    /**
     * user_address_id : 1
     * user_id : 1
     * country : 中国
     * province : 中国
     * city : 中国
     * area : 中国
     * town :
     * mobile :
     * name :
     * address :
     * is_default : 0
     * code :
     * time : 1652897940
     * change_time : 1652897940
     * delete_time : 1652897940
     */

    public String user_address_id;
    public String user_id;
    public String country;
    public String province;
    public String city;
    public String area;
    public String town;
    public String name;
    public String mobile;
    public String address;
    /**
     * is_default is the only int. Every other value, even the numeric-looking ones in the sample,
     * is a String.
     */
    public int is_default;
    public String code;
    public String time;
    public String change_time;
    public String delete_time;
}
