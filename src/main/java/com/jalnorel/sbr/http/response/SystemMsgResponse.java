/*
 * Holds one message record; most fields are strings, with int and long fields for site, order,
 * read time and type.
 */
package com.jalnorel.sbr.http.response;

/**
 *[消息实体对象]
 */
public class SystemMsgResponse {
    public String user_notice_id;
    public int site_id;
    public String from_id;
    public String accept_id;
    public String title;
    public String icon;
    public String sub;
    public String extend;
    public String msg;
    public int orders;
    public String time;
    /**
     * A long, so a missing value reads as 0, not null.
     */
    public long read_time;
    public String delete_time;
    public String property;
    public int type;
}
