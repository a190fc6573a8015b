/*
 * One search history entry: the text and its num, both kept as strings.
 */
package com.jalnorel.sbr.http.response;

/**
 * desc   : 搜索历史
 */
public class HistoryResponse {

    public String text;
    public String num;

    public HistoryResponse(String text, String num) {
        this.text = text;
        this.num = num;
    }
}
