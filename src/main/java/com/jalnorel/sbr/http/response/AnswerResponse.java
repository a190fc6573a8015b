package com.jalnorel.sbr.http.response;

/**
 * Every field is a String, so numeric values such as orders or points need parsing before
 * comparing. As strings, "10" sorts before "9".
 */
public class AnswerResponse {

    /**
     * user_answer_id : 4
     * user_id : 1
     * paper_class_id : 2
     * paper_question_id : 2
     * question_id : 2
     * question_essay_id : 1
     * user_answer : A
     * points : 0
     * settled : 0
     * results : 0
     * img :
     * orders : 10
     * serial : 1645260189
     * paper_id : 1
     * time : 1653663699
     * change_time : 1653663699
     * delete_time : 1653663699
     */

    public String user_answer_id;
    public String user_id;
    public String paper_class_id;
    public String paper_question_id;
    public String question_id;
    public String question_essay_id;
    public String user_answer;
    public String points;
    public String settled;
    public String results;
    public String img;
    public String orders;
    public String serial;
    public String paper_id;
    public String time;
    public String change_time;
    public String delete_time;
}
