package com.jalnorel.sbr.model.event;

/**
 * 退出登录
 */
public class LogoutEvent {
}
