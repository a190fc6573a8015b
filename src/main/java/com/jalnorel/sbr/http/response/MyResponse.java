/*
 * Groups a token with common, user, index and goods sections in public fields, with no accessors
 * or logic.
 */
package com.jalnorel.sbr.http.response;

public class MyResponse {
    public String token;
    public CommonResponse common;
    public UserResponse user;
    public IndexDTO index;
    public VipListResponse goods;

    /**
     * Its four fields are all strings and stay null when not set.
     */
    public static class IndexDTO {
        public String true_topic;
        public String examination;
        public String special;
        public String words;
    }
}
