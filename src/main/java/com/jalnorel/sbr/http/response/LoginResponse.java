/*
 * Login reply shared by login, wxLogin and thirdBinding; the getters return the public fields
 * unchanged, so each may be null.
 */
package com.jalnorel.sbr.http.response;

/**
 * A null common means the user has not registered yet.
 */
public class LoginResponse {
    public String token;
    public CommonResponse common;
    public UserResponse user;

    public String getToken() {
        return token;
    }

    public CommonResponse getCommon() {
        return common;
    }

    public UserResponse getUser() {
        return user;
    }
}
