/*
 * Carries a chosen question index, optionally with a position and a paper class id. The
 * one-argument constructor leaves position at 0 and paper_class_id empty, while the three-argument
 * one sets all three.
 */
package com.jalnorel.sbr.model.event;

/**
 * 选择题目
 */
public class SubjectChooseEvent {

    public int index;

    public int position;

    /**
     * Empty when the event names no paper class, so subscribers that filter by class skip it.
     */
    public String paper_class_id = "";

    public SubjectChooseEvent(int index) {
        this.index = index;
    }

    public SubjectChooseEvent(int index, int position, String paper_class_id) {
        this.index = index;
        this.position = position;
        this.paper_class_id = paper_class_id;
    }
}
