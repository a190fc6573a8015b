/*
 * Holds one special-test paper and its question group; Serializable as a whole.
 */
package com.jalnorel.sbr.http.response;

import java.io.Serializable;

/**
 * [专项测试试卷详情实体]
 */
public class SpecialResponse implements Serializable {
    public String paper_id;
    /**
     * [区分是整类型（阅读理解全部）还是单个类型（填空题）]
     */
    public int question_type_id;
    public String paper_type_id;
    public String name;
    /**
     * Null unless set; serializes with the paper.
     */
    public QuestionsResponse question;
}
