/*
 * Links a user, a paper and a time with an int settled flag.
 */
package com.jalnorel.sbr.http.response;

public class UserPaper {

    public String user_paper_id;
    public String user_id;
    public String paper_id;
    public String time;
    /**
     * An int here, while QuestionResponse keeps settled as a string.
     */
    public int settled;
}
