/*
 * Holds one user answer record; serializable so it can travel with a QuestionResponse.
 */
package com.jalnorel.sbr.http.response;

import java.io.Serializable;

/**
 * [用户答题记录]
 */
public class UserAnswerResponse implements Serializable {
    public String user_answer_id;
    public String user_id;
    public String user_paper_id;
    public String question_id;
    public String question_essay_id;
    public String paper_class_id;
    public String paper_class_name;
    public String paper_id;
    public String paper_question_id;
    public String points;
    /**
     * [用户答的]
     */
    public String user_answer;
    public String user_write;
    public String time;
    public String change_time;
    public String delete_time;
    public String orders;
    /**
     * serial is a string here but an int in QuestionResponse, so matching the two needs a
     * conversion.
     */
    public String serial;
    /**
     * An int, so an unset result reads as 0.
     */
    public int results;
    /**
     * Null when no image is attached.
     */
    public String img;

}
