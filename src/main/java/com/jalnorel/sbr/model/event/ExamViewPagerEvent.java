/*
 * Holds a group position and a position inside that group; the constructor's parentPosition
 * becomes position.
 */
package com.jalnorel.sbr.model.event;

/**
 * 答题卡跳转到指定题目
 */
public class ExamViewPagerEvent {

    /**
     * 题组位置
     */
    public int position;

    /**
     * 题组内的题目位置
     */
    public int childPosition;

    public ExamViewPagerEvent(int parentPosition, int childPosition) {
        this.position = parentPosition;
        this.childPosition = childPosition;
    }
}
