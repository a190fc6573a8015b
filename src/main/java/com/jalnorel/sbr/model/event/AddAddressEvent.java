package com.jalnorel.sbr.model.event;

/**
 * 新增收货地址
 */
public class AddAddressEvent {
}
