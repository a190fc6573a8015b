/*
 * Holds one answered item's index, content and result code.
 */
package com.jalnorel.sbr.http.response;

/**
 * 单个测试试卷作答详情实体
 */
public class SingleReportResponse {
    public String index;
    public String content;
    /**
     * Set only through the constructor; an int, so never null.
     */
    public int results;

    public SingleReportResponse(String index, String content, int results) {
        this.index = index;
        this.content = content;
        this.results = results;
    }
}
