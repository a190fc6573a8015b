/*
 * Describes one widget as a display int, a title and a serializable VarsBean; Serializable holds
 * only if vars, when set, is serializable too, which VarsBean is.
 */
package com.jalnorel.sbr.http.response;

import java.io.Serializable;

public class IndexChildBean implements Serializable {
    /**
     * An int, so it reads as 0 when never set rather than null.
     */
    public int display;
    public String title;
    public VarsBean vars;

    public int getDisplay() {
        return display;
    }

    public String getTitle() {
        return title;
    }

    public VarsBean getVars() {
        return vars;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVars(VarsBean vars) {
        this.vars = vars;
    }
}
