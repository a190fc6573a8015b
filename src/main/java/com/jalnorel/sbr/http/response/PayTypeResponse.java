/*
 * Describes one payment option for a list with a selection flag; the constructors only copy their
 * arguments into the fields.
 */
package com.jalnorel.sbr.http.response;

/**
 * 支付方式数据实体
 */
public class PayTypeResponse {
    public int type;
    public int icon;
    public String title;
    public String content;
    public boolean isSelect;


    /**
     * isSelect is left at its default of false, so this gives the same result as the five-argument
     * form called with false.
     */
    public PayTypeResponse(int type, int icon, String title, String content) {
        this.type = type;
        this.icon = icon;
        this.title = title;
        this.content = content;
    }

    /**
     * @param isSelect 判断是否选中状态 true是选中
     */
    public PayTypeResponse(int type, int icon, String title, String content, boolean isSelect) {
        this.type = type;
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.isSelect = isSelect;
    }
}
