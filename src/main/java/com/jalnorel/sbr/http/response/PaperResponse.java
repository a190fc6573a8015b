/*
 * Holds one paper's fields as strings, plus a nested UserPaper record.
 */
package com.jalnorel.sbr.http.response;

/**
 * [试卷实体]
 */
public class PaperResponse {
    public String paper_id;
    public String question_type_id;
    public String paper_type_id;
    public String name;
    public String content;
    public String time;
    public String admin;
    public String change_time;
    public String delete_time;
    public String orders;
    /**
     * Null unless set.
     */
    public UserPaper user_paper;
}
