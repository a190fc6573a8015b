/*
 * Describes one paper type with two lists of sections and an optional practice record.
 */
package com.jalnorel.sbr.http.response;

import java.util.List;

public class QuestionsIndexResponse {
    public String paper_type_id;
    public String name;
    public String en_name;
    public String content;
    public String time;
    public String admin;
    public String change_time;
    public String delete_time;
    public String orders;
    /**
     * paper_class and son share the element type PaperClassResponse; either may be null.
     */
    public List<PaperClassResponse> paper_class;
    public List<PaperClassResponse> son;
    public String paper_id;
    public PracticeResponse practice;
}
