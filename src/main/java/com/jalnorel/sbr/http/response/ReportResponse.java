/*
 * Holds one test report, with the paper, the answered questions and summary values.
 */
package com.jalnorel.sbr.http.response;

import java.util.List;

/**
 * [考试圖表統計数据实体]
 */
public class ReportResponse {

    public String user_id;
    public String user_paper_id;
    public String paper_id;
    public String paper_type_id;
    public String name;
    public String examinee;
    public String content;
    public String time;
    public PaperResponse paper;
    /**
     * Although named user_answer, each element is a QuestionResponse, which carries its own
     * user_answer record.
     */
    public List<QuestionResponse> user_answer;
    public int consuming_time;
    public int correct;
    /**
     * scores, highest and average are strings here, while SubmitQuestionResponse keeps them as
     * ints.
     */
    public String scores;
    public String highest;
    public String average;

}
