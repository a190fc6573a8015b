/*
 * Describes one question with its user answer and error record, and can nest sub-questions through
 * responseList for passages that carry their own questions.
 */
package com.jalnorel.sbr.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * [试题实体类]
 */
public class QuestionResponse implements Serializable {
    public String question_id;
    public int question_type_id;
    public String topic;
    public String analysis;
    public String answer;
    public String option_num;
    public String points;
    public String subject_id;
    public String option;
    public String time;
    public String admin;
    public String essay_mark;
    public String change_time;
    public String delete_time;
    public String orders;
    public String question_essay_id;
    /**
     * Numeric fields such as answer_num and results read as 0 when not set, so 0 cannot tell a
     * real value apart from a missing one.
     */
    public int answer_num;
    public String paper_class_id;
    public String paper_class_name;
    public String paper_id;
    public String paper_question_id;
    public String paper_type_id;
    /**
     * [当前选中的是多选题ABC中的哪一个]
     */
    public int selectIndex;
    /**
     * [判斷是否選中]
     */
    public boolean isSelect;

    /**
     * [序号]
     */
    public int serial;

    /**
     * A string here, while UserPaper keeps settled as an int.
     */
    public String settled;

    public int results;

    /**
     * Both records may be null; Serializable holds only while they serialize.
     */
    public UserAnswerResponse user_answer;
    public UserErrorResponse user_error;
    /**
     * [文章，阅读理解，完形填空]
     */
    public List<QuestionResponse> responseList;
}
