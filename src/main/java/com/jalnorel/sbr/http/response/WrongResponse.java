/*
 * Holds one record as public fields, where only total is numeric.
 */
package com.jalnorel.sbr.http.response;

public class WrongResponse {

    /**
     * error_times is a String, so counting it needs parsing.
     */
    public String error_times;
    public int total;
    public String content;
    public String delete_time;
    public String question_id;
    public String question_type_name;
    public String time;
    public String user_error_id;
    public String user_id;
}
