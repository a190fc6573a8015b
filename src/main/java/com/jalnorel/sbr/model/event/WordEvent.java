package com.jalnorel.sbr.model.event;

/**
 * 生词变化
 */
public class WordEvent {
}
