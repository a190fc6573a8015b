/*
 * Request object for submitting one answer to a paper question. The public fields carry the paper,
 * question, chosen answer, written answer and image values. Each setter returns the same instance
 * so calls can be chained, and getApi supplies the endpoint path.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * desc   : 上传答案
 */
public class SubmitsApi implements IRequestApi {

    public String paper_id;
    public String paper_quesiton_id;
    public String user_answer;
    public String user_write;
    public String img;

    public SubmitsApi setImg(String img) {
        this.img = img;
        return this;
    }

    public SubmitsApi setPaper_id(String paper_id) {
        this.paper_id = paper_id;
        return this;
    }

    public SubmitsApi setPaper_quesiton_id(String paper_quesiton_id) {
        this.paper_quesiton_id = paper_quesiton_id;
        return this;
    }

    public SubmitsApi setUser_answer(String user_answer) {
        this.user_answer = user_answer;
        return this;
    }

    public SubmitsApi setUser_write(String user_write) {
        this.user_write = user_write;
        return this;
    }

    @Override
    public String getApi() {
        return "api/paper/User/submits";
    }
}
