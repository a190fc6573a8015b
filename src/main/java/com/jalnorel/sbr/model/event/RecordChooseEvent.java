/*
 * Holds the chosen record position and the paper class id it belongs to.
 */
package com.jalnorel.sbr.model.event;

/**
 * 答题记录选择
 */
public class RecordChooseEvent {

    public int position;

    public String paper_class_id;

    public RecordChooseEvent(int position, String paper_class_id) {
        this.position = position;
        this.paper_class_id = paper_class_id;
    }
}
