/*
 * A word for a flow layout with two flags, both false after construction.
 */
package com.jalnorel.sbr.http.response;

/**
 * desc   : 流式TextView字段
 */
public class FlowTextBean {

    public boolean isSign;
    public boolean isSelect;
    public String word;

    public FlowTextBean(String word) {
        this.word = word;
    }
}
