/*
 * Describes one section of a paper, including its question list, and is Serializable so it can be
 * passed whole.
 */
package com.jalnorel.sbr.http.response;

import java.io.Serializable;
import java.util.List;

public class PaperClassResponse implements Serializable {
    public String paper_class_id;
    public String paper_type_id;
    public String name;
    public String content;
    public String time;
    public String admin;
    public String change_time;
    public String delete_time;
    public String orders;
    public String paper_id;
    public int question_type_id;
    /**
     * Serialization of this list works only if the list type and every QuestionsResponse element
     * are serializable.
     */
    public List<QuestionsResponse> question;
    /**
     * Defaults to false; nothing in this class sets it.
     */
    public boolean isNormal;
}
