/*
 * One paper type, such as the English category in the sample, with its paper list and a practice
 * object. paper maps from a JSON array of PaperResponse. practice is not in the sample and stays
 * null when the reply omits it.
 */
package com.jalnorel.sbr.http.response;

import java.util.List;

public class ExamResponse {

    /**
     * paper_type_id : 1
     * name : 英语
     * en_name : English
     * content : 英语
     * parent_id : 0
     * time : 0
     * change_time : 0
     * delete_time : 0
     * admin : 1
     * paper : [{"paper_id":"1","paper_type_id":"1","name":"test","file_path":"","content":"test","number_questions":0,"pass_score":"50.00","sort":"1","time":"0","is_practice":"0","paper_institution_id":"0","change_time":"0","delete_time":"0","admin":"1"}]
     */

    public String paper_type_id;
    public String name;
    public String en_name;
    public String content;
    public String parent_id;
    public String time;
    public String change_time;
    public String delete_time;
    public String admin;
    public List<PaperResponse> paper;
    public PracticeResponse practice;

}
