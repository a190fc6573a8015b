/*
 * Generic envelope for server replies: a numeric code, a message and a typed payload, where only
 * code 1 counts as success.
 */
package com.jalnorel.sbr.http.model;

/**
 * desc   : 服务器返回的外层结果
 */
public class HttpData<T> {

    /** 返回码 */
    public int code;
    /** 提示语 */
    public String msg;
    /** 数据 */
    public T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 1;
    }
}
