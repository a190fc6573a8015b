package com.jalnorel.sbr.http.response;

/**
 * desc   : 错题回顾试卷
 */
public class HistoryReviewResponse {


    /**
     * user_paper_id : 1
     * paper_id : 1
     * user_id : 1
     * scores : 100.00
     * highest : 120.00
     * consuming_time : 00:01:37
     * question_count : 5
     * correct : 4
     * question_error : 1
     * time : 1644017559
     * change_time : 1644017559
     * delete_time : 1644017559
     * paper_type_id : 1
     * name : 英语
     * content : 测试
     * average : 100
     * examinee : 1
     * question_type_id : 4
     */

    public String user_paper_id;
    public String paper_id;
    public String user_id;
    /**
     * scores, highest and average are decimal text such as "100.00".
     */
    public String scores;
    public String highest;
    public String consuming_time;
    /**
     * question_count and question_error are ints but correct is a String, so correct needs parsing
     * before arithmetic with them.
     */
    public int question_count;
    public String correct;
    public int question_error;
    public String time;
    public String change_time;
    public String delete_time;
    public String paper_type_id;
    public String name;
    public String content;
    public String average;
    public int examinee;
    public int question_type_id;
    /**
     * The name starts with a capital P, so this fills only from a JSON key spelled exactly
     * "PaperType".
     */
    public PaperTypeDTO PaperType;
    public int settled;

    public static class PaperTypeDTO {
        /**
         * paper_type_id : 1000
         * name : 最新真题
         * en_name : latest question
         * content : 555
         * parent_id : 0
         * time : 0
         * change_time : 0
         * delete_time : 0
         * admin : 1
         */

        public int paper_type_id;
        public String name;
        public String en_name;
        public String content;
        public int parent_id;
        public String time;
        public String change_time;
        public String delete_time;
        public int admin;
    }
}
