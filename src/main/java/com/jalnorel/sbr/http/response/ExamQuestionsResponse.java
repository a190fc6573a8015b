/*
 * Shares the paper class header of the report class, but question holds essay groups rather than
 * single questions. That gives three levels: the class, then ExamDetailsQuestionsResponse with its
 * essay, then ExamQuestionResponse items. A question's topic is reached as
 * question[i].question[j].topic, as the sample shows.
 */
package com.jalnorel.sbr.http.response;

import java.io.Serializable;
import java.util.List;

public class ExamQuestionsResponse implements Serializable {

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
     * question : [{"essay":{"question_essay_id":"1","content":"解析：一般将来时指将来某个时间要发生的动作或存在的状态。其句式结构为\r\nshall/will+动词原形，其中shall只用于第一人称（I,We)。主句和从句都要用shall/\r\nwill.当谓语动词为go,come ,start等时，一段用一般现在时代替一般将来时，表\r\n示按计划、安排等即将发生的动作。故选择A项.\r\n","time":"0","change_time":"0","delete_time":"0","admin":"1"},"question":[{"question_id":"1","paper_question_id":"1","question_type_id":"1","paper_id":"1","paper_class_id":"1","topic":"There _____  a football match two weeks later.","option_num":"1","option":"{\"option\":\"A,B,C,D\",\"A\":\"is\",\"B\":\"will be\",\"C\":\"are\",\"D\":\"being\"}","answer":"{\"answer\":\"D\"}","question_num":"1","results":"0","points":"1","analysis":"analysis","orders":"15","subject_id":"1","admin":"1"}]}]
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
     * Each entry pairs one essay with the list of questions that share it.
     */
    public List<ExamDetailsQuestionsResponse> question;

}
