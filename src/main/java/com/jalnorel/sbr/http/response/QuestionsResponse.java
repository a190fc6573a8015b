/*
 * Pairs a question list with one essay; the whole is Serializable.
 */
package com.jalnorel.sbr.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * [试题实体类]
 */
public class QuestionsResponse implements Serializable {
    public List<QuestionResponse> question;
    public EssayResponse essay;
}
