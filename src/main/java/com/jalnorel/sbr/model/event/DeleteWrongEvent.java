package com.jalnorel.sbr.model.event;

/**
 * 删除错题
 */
public class DeleteWrongEvent {
}
