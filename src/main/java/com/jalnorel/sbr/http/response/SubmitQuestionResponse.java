/*
 * Holds the summary returned for a submitted paper.
 */
package com.jalnorel.sbr.http.response;

public class SubmitQuestionResponse {
    public String user_id;
    public String user_paper_id;
    public String paper_id;
    public String paper_type_id;
    public String name;
    public String examinee;
    public String content;
    public String time;
    /**
     * A string here, while correct, scores, highest and average are ints that read 0 when absent.
     */
    public String consuming_time;
    public int correct;
    public int scores;
    public int highest;
    public int average;
}
