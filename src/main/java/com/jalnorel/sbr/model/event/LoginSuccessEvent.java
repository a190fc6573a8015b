package com.jalnorel.sbr.model.event;

/**
 * 登录成功
 */
public class LoginSuccessEvent {
}
