/*
 * Holds a source text, its result, a text-to-speech value for each, and a dictionary string.
 */
package com.jalnorel.sbr.http.response;

/**
 * Every field is a public String with a getter and setter that read or write it directly, so both
 * paths reach the same value; no field is checked or converted.
 */
public class TransResultBean {

    public String src;
    public String dst;
    public String src_tts;
    public String dst_tts;
    public String dict;

    /**
     * Getters return the field as stored, null when not set.
     */
    public String getSrc() {
        return src;
    }

    public String getDst() {
        return dst;
    }

    public String getSrc_tts() {
        return src_tts;
    }

    public String getDst_tts() {
        return dst_tts;
    }

    public String getDict() {
        return dict;
    }

    /**
     * Setters assign without checks; passing null clears the field.
     */
    public void setSrc(String src) {
        this.src = src;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public void setSrc_tts(String src_tts) {
        this.src_tts = src_tts;
    }

    public void setDst_tts(String dst_tts) {
        this.dst_tts = dst_tts;
    }

    public void setDict(String dict) {
        this.dict = dict;
    }
}
