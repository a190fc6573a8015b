/*
 * One paper class in a report: its name, ids and order, plus the answered questions of that class
 * as QuestionsResponse items. question_type_id is parsed as an int while the other ids stay
 * strings.
 */
package com.jalnorel.sbr.http.response;

import java.io.Serializable;
import java.util.List;

public class ExamQuestionsReportResponse implements Serializable {

    /**
     * paper_class_id : 1
     * name : 阅读理解
     * paper_id : 1
     * parent_id : 0
     * question_type_id : 1
     * orders : 0
     * time : 0
     * change_time : 0
     * delete_time : 0
     * admin : 1
     * question : [{"paper_question_id":"3","paper_id":"1","paper_class_id":"1","question_id":"3","question_essay_id":"1","user_answer":"A","points":"0","settled":"0","results":0,"img":"","orders":"15","serial":"1645260189","time":"0","change_time":"0","delete_time":"0","admin":"1"}]
     */

    public String paper_class_id;
    public String name;
    public String paper_id;
    public String parent_id;
    public int question_type_id;
    public String orders;
    public String time;
    public String change_time;
    public String delete_time;
    public String admin;
    /**
     * In the sample each item carries user_answer, points, settled and results for one answered
     * question.
     */
    public List<QuestionsResponse> question;

}
