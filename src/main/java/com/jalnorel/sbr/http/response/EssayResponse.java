package com.jalnorel.sbr.http.response;

import java.io.Serializable;

public class EssayResponse implements Serializable {

    /**
     * question_essay_id : 1
     * content : 解析：一般将来时指将来某个时间要发生的动作或存在的状态。其句式结构为
     * shall/will+动词原形，其中shall只用于第一人称（I,We)。主句和从句都要用shall/
     * will.当谓语动词为go,come ,start等时，一段用一般现在时代替一般将来时，表
     * 示按计划、安排等即将发生的动作。故选择A项.
     * <p>
     * time : 0
     * change_time : 0
     * delete_time : 0
     * admin : 1
     */

    public String question_essay_id;
    /**
     * content may contain \r\n line breaks, as the sample in ExamDetailsQuestionsResponse shows.
     */
    public String content;
    public String time;
    public String change_time;
    public String delete_time;
    public String admin;
}
