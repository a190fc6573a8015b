/*
 * Base reply with an error code, message and status string. isStatus is true only for the exact
 * string "1", so null, "0" or "ok" give false.
 */
package com.jalnorel.sbr.http.response;

public class BaseBean {
    public int error_code;

    public String msg;

    public String status;

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public boolean isStatus() {
        return "1".equals(status);
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
