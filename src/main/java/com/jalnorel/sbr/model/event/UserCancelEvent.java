package com.jalnorel.sbr.model.event;

/**
 * 注销账号
 */
public class UserCancelEvent {
}
