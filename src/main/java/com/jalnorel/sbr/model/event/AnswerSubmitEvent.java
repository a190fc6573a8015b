package com.jalnorel.sbr.model.event;

/**
 * 提交答案
 */
public class AnswerSubmitEvent {
}
