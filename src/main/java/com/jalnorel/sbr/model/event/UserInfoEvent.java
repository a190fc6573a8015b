/*
 * Holds which user field changed as an int type and its new value as a string, with a getter for
 * each.
 */
package com.jalnorel.sbr.model.event;

/**
 * 用户信息修改
 */
public class UserInfoEvent {

    /**
     * 修改的信息项
     */
    public int type;

    public String data;

    public UserInfoEvent(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
