/*
 * Holds one reviewed paper's summary; all fields are strings except question_type_id.
 */
package com.jalnorel.sbr.http.response;

/**
 * [評閱試卷，圖表的实体数据,圖表列表的实体数据]
 */
public class ReviewingResponse {
    public String user_paper_id;
    public String user_id;
    public String paper_id;
    public String paper_type_id;
    public int question_type_id;
    /**
     * correct is a string here but an int in ReportResponse and SubmitQuestionResponse, so code
     * moving values between them has to convert.
     */
    public String correct;
    public String settled;
    public String scores;
    public String highest;
    public String average;
    public String examinee;
    public String name;
    public String consuming_time;
    public String time;
    public String content;
    public String change_time;
    public String delete_time;
}
