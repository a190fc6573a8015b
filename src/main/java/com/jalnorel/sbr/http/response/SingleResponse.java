/*
 * Holds one option's index and text, with a selection flag.
 */
package com.jalnorel.sbr.http.response;

public class SingleResponse {
    public String index;
    public String content;
    public boolean isSelect;

    /**
     * isSelect starts false; use the three-argument form to mark a preselected option.
     */
    public SingleResponse(String index, String content) {
        this.index = index;
        this.content = content;
    }

    public SingleResponse(String index, String content, boolean isSelect) {
        this.index = index;
        this.content = content;
        this.isSelect = isSelect;
    }
}
