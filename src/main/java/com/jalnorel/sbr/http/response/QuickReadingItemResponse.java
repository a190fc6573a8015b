/*
 * Holds one option for a picker row; only content comes from the constructor.
 */
package com.jalnorel.sbr.http.response;

/**
 *[速读理解,键盘适配器实体]
 */
public class QuickReadingItemResponse {
    public String content;
    public String index;
    public boolean isSelect;

    /**
     * index stays null and isSelect false until set directly.
     */
    public QuickReadingItemResponse(String content) {
        this.content = content;
    }
}
