package com.jalnorel.sbr.model.event;

/**
 * 切换到答题卡
 */
public class ViewPagerSubjectEvent {
}
