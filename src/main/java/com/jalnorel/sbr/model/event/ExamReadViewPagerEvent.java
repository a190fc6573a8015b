/*
 * Pairs a sub-question position with a paper class id, both fixed at construction.
 */
package com.jalnorel.sbr.model.event;

/**
 * 阅读题内切换到指定小题
 */
public class ExamReadViewPagerEvent {

    public int childPosition;

    public String paper_class_id;

    public ExamReadViewPagerEvent(int childPosition, String paper_class_id) {
        this.childPosition = childPosition;
        this.paper_class_id = paper_class_id;
    }
}
