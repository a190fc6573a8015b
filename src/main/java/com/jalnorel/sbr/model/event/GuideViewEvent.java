package com.jalnorel.sbr.model.event;

/**
 * 显示操作引导
 */
public class GuideViewEvent {
}
