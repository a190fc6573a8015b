/*
 * One cell of an answer sheet: an index label and a selected flag. The one-argument constructor
 * leaves isSelect false.
 */
package com.jalnorel.sbr.http.response;

import java.io.Serializable;

/**
 * desc   : 答题卡
 */
public class AnswerSheetResponse implements Serializable {

    /**
     * index : 15
     * isSelect : false
     */

    public String index;
    public boolean isSelect;

    public AnswerSheetResponse(String index) {
        this.index = index;
    }

    public AnswerSheetResponse(String index, boolean isSelect) {
        this.index = index;
        this.isSelect = isSelect;
    }
}
