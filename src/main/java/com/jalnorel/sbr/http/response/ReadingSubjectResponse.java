/*
 * Describes one item of a passage's questions; each constructor fills a different subset of fields
 * and leaves the rest null or false, and responseList lets an item hold its own sub-items as a
 * tree.
 */
package com.jalnorel.sbr.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * [阅读理解，速读理解的小题]
 */
public class ReadingSubjectResponse implements Serializable {
    /**
     * [序号]
     */
    public String index;
    /**
     * [题干]
     */
    public String content;
    public boolean isSelect;
    /**
     * Elements share this type, so nesting can go to any depth; null when not given.
     */
    public List<ReadingSubjectResponse> responseList;

    /**
     * Leaves every field unset, for filling through the public fields.
     */
    public ReadingSubjectResponse() {
    }

    public ReadingSubjectResponse(String index, String content) {
        this.index = index;
        this.content = content;
    }

    /**
     * content stays null; only index and the selection flag are set.
     */
    public ReadingSubjectResponse(String index, boolean isSelect) {
        this.index = index;
        this.isSelect = isSelect;
    }

    /**
     * Only index is set; isSelect is false.
     */
    public ReadingSubjectResponse(String index) {
        this.index = index;
    }

    /**
     * The list reference is stored directly, not copied.
     */
    public ReadingSubjectResponse(String index, List<ReadingSubjectResponse> responseList) {
        this.responseList = responseList;
        this.index = index;
    }
}
