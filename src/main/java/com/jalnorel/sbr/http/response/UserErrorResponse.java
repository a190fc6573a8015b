/*
 * Holds one wrong-question record with its counts as strings.
 */
package com.jalnorel.sbr.http.response;

import java.io.Serializable;

/**
 * [错题列表]
 */
public class UserErrorResponse implements Serializable {
    public String user_error_id;
    public String user_id;
    public String question_id;
    public String question_type_name;
    /**
     * 错误次数
     */
    public String total;
    public String content;
    public String time;
    /**
     * A string like total; numeric use requires parsing by the caller.
     */
    public String error_times;
    public String delete_time;
}
