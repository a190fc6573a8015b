/*
 * Carries the index of the chosen answer, set once in the constructor.
 */
package com.jalnorel.sbr.model.event;

/**
 * 选择答案
 */
public class AnswerChooseEvent {

    public int index;

    public AnswerChooseEvent(int index) {
        this.index = index;
    }
}
