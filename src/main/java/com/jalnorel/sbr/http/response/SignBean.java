/*
 * Pairs a review mark with the question's position in the list.
 */
package com.jalnorel.sbr.http.response;

/**
 *[代表试题中有批阅符号的那道题]
 */
public class SignBean {
    /**
     * [批阅符号，自定义符号+文字]
     */
    public String essay_mark;
    /**
     * [该题在整列题中的位置]
     */
    public int position;

    /**
     * Takes position first, the opposite order from the field declarations.
     */
    public SignBean(int position, String essay_mark) {
        this.position = position;
        this.essay_mark = essay_mark;
    }
}
