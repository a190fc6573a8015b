package com.jalnorel.sbr.http.response;

/**
 * desc   : 首页
 */
public class HomeResponse {

    /**
     * count_down : 倒计时 text/number
     * user : 用户名
     * words : 已背单词
     * correct : 答对题目数
     * signature : 伴你筑梦，助你圆梦，祝你笑对考研
     */

    public String count_down;
    public String user;
    /**
     * words and correct arrive as Strings; parse them before any arithmetic.
     */
    public String words;
    public String correct;
    public String signature;

}
