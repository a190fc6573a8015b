/*
 * Carries the paper count in total, taken from the constructor's count.
 */
package com.jalnorel.sbr.model.event;

/**
 * 试卷数量
 */
public class ExamNumEvent {

    public int total;

    public ExamNumEvent(int count) {
        this.total = count;
    }
}
