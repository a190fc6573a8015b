/*
 * Holds one record of String fields plus two boolean flags, read and written directly.
 */
package com.jalnorel.sbr.http.response;

public class WordsListResponse {

    public String change_time;
    public String delete_time;
    public String extend;
    public String question_id;
    public String time;
    public String user_id;
    public String user_words_id;
    public String words;
    /**
     * Both flags start as false until code sets them.
     */
    public boolean isSelect;
    public boolean isDelete;
}
