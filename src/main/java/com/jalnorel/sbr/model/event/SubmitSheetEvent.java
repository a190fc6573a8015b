package com.jalnorel.sbr.model.event;

/**
 * 提交答题卡
 */
public class SubmitSheetEvent {
}
