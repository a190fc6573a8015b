/*
 * Holds ph_en, src_tts and a list of PartsBean, all set once through the constructor, which keeps
 * the list reference it is given.
 */
package com.jalnorel.sbr.http.response;

import java.util.List;

public class CollectionWordResponse {

    public String ph_en;
    public String src_tts;
    public List<PartsBean> parts;

    public CollectionWordResponse(String ph_en, String src_tts, List<PartsBean> parts) {
        this.ph_en = ph_en;
        this.src_tts = src_tts;
        this.parts = parts;
    }
}
