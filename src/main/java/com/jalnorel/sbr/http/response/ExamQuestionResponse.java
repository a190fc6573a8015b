package com.jalnorel.sbr.http.response;

import java.io.Serializable;
import java.util.List;

public class ExamQuestionResponse implements Serializable {

    /**
     * paper_class_id : 2
     * paper_type_id: 1000
     * name : 阅读理解
     * question_essay_id : 1
     * en_name : reading comprehension
     * content : Part Ⅱ
     * paper_id : 1
     * time : 0
     * change_time : 0
     * delete_time : 0
     * admin : 1
     * question_id : 2
     * paper_question_id : 2
     * question_type_id : 1
     * topic : They want to know what _______next.
     * option_num : 1
     * option : {"option":"A,B,C,D","A":"we could do","B":"shall we do","C":"we can do","D":"we shall do"}
     * answer : {"answer":"D"}
     * question_num : 1
     * results : 0
     * points : 1
     * analysis : analysis
     * orders : 15
     * subject_id : 1
     */

    public String question_id;
    public String paper_question_id;
    public String paper_id;
    public String paper_class_name;
    public String question_type_id;
    public String question_essay_id;
    public String topic;
    public String option_num;
    /**
     * option and answer hold JSON text inside a String, such as {"answer":"D"}, and must be parsed
     * again before use.
     */
    public String option;
    public String answer;
    /**
     * results is an int although the sample sends "0". Gson's reader parses numeric strings for
     * int fields.
     */
    public int results;
    public String points;
    public String analysis;
    public String orders;
    public String serial;
    public String subject_id;
    public String admin;
    public String paper_type_id;
    public String paper_class_id;
    public int answer_num;
    public String user_answer;
    public String time;
    public String change_time;
    public String delete_time;
    /**
     * Not in the sample response. These stay null, false and 0 unless set after parsing.
     */
    public List<ExamQuestionResponse> responseList;
    public boolean isSelect;
    public int selectIndex;
    public String user_write;
    public String img;
    public String settled;

}
