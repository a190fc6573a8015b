package com.jalnorel.sbr.http.response;

/**
 * desc   : 轮播图
 */
public class BannerBean {

    /**
     * description :  test
     * slide_id : 0
     * id : 1
     * more : test
     * title :  test
     * image :  test
     * list_order : 0
     * status : 1
     * target :
     * content :
     * url :  test
     */

    public String description;
    public int slide_id;
    /**
     * id and slide_id are ints here, unlike ArticleBean's String id, and more is a plain String.
     */
    public int id;
    public String more;
    public String title;
    public String image;
    public int list_order;
    public int status;
    public String target;
    public String content;
    public String url;
}
