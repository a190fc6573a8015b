/*
 * Holds the answered position within a reading question and its paper class id.
 */
package com.jalnorel.sbr.model.event;

/**
 * 阅读题作答位置
 */
public class ReadingIndexEvent {

    public int position;

    public String paper_class_id;

    public ReadingIndexEvent(int position, String paper_class_id) {
        this.position = position;
        this.paper_class_id = paper_class_id;
    }
}
