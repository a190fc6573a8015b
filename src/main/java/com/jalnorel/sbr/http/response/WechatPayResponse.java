/*
 * Carries signed payment parameters parsed from JSON and turns them into the OpenSDK PayReq used
 * to start a payment. Gson fills the fields by their names, and packageValue is bound to the key
 * package because that word cannot be a Java field name.
 */
package com.jalnorel.sbr.http.response;

import com.google.gson.annotations.SerializedName;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * @Description 微信支付response
 */

public class WechatPayResponse {

    public String appid;                       //公众账号id
    public String noncestr;                    //随机字符串
    /**
     * package is a Java keyword, so this annotation maps the JSON key package to this field;
     * removing it would leave the field null after parsing.
     */
    @SerializedName(value = "package")
    public String packageValue;
    public String partnerid;                   //商户号
    public String prepayid;
    public String sign;                        //签名校验
    public String signType;                    //签名类型
    public String timestamp;                   //时间戳

    /**
     * Getter and setter names use camel case unlike the fields, and Gson reads and writes fields
     * directly, so renaming these methods does not change parsing.
     */
    public String getAppId() {
        return appid;
    }

    public String getNonceStr() {
        return noncestr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerid;
    }

    /**
     * Builds a new PayReq on each call and copies seven values unchanged, so a key missing from
     * the JSON becomes null in the request, and signType is not transferred.
     */
    public PayReq getPayReq() {
        PayReq payReq = new PayReq();
        payReq.appId = getAppId();
        payReq.partnerId = getPartnerId();
        payReq.prepayId = getPrepayId();
        payReq.packageValue = getPackageValue();
        payReq.nonceStr = getNonceStr();
        payReq.timeStamp = getTimeStamp();
        payReq.sign = getSign();
        return payReq;
    }

    public String getPrepayId() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public String getTimeStamp() {
        return timestamp;
    }

    public void setAppId(String appid) {
        this.appid = appid;
    }

    public void setNonceStr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPartnerId(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayId(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTimeStamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
