/*
 * Holds one practice record; total is the only numeric field.
 */
package com.jalnorel.sbr.http.response;

public class PracticeResponse {
    public String user_practice_id;
    public String paper_type_id;
    public String user_id;
    /**
     * An int, so it reads as 0 when not set.
     */
    public int total;
    public String paper_type_name;
    public String time;
    public String change_time;
    public String delete_time;
}
