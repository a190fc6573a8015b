/*
 * Holds two strings for a widget's settings and is Serializable so IndexChildBean can serialize
 * with it.
 */
package com.jalnorel.sbr.http.response;

import java.io.Serializable;

public class VarsBean implements Serializable {
    public String category_id;//对应文章分类
    /**
     * A string, so any numeric limit must be parsed by the caller, which also has to handle null
     * or text that is not a number.
     */
    public String limit;

    public String getCategory_id() {
        return category_id;
    }

    public String getLimit() {
        return limit;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}
