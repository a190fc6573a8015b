/*
 * Holds one article record as parsed from JSON, with a public field named after each response key
 * and a plain getter and setter for every field. Counters, flags and most ids are ints, so a key
 * missing from the reply leaves 0. id, category_id, the text fields and the nested more object
 * stay null instead. getThumbnail is the only accessor that changes a value on the way out; the
 * rest return or store the field as is.
 */
package com.jalnorel.sbr.http.response;

import com.jalnorel.sbr.utils.StringUtils;

public class ArticleBean {

    /**
     * id : 1
     * parent_id : 0
     * category_id : 6
     * post_category_id : 0
     * recommended : 0
     * is_top : 0
     * comment_count : 0
     * post_like : 0
     * post_favorites : 0
     * post_hits : 0
     * user_id : 0
     * list_order : 0
     * published_time : 
     * delete_time : 1636125986
     * update_time : 0
     * create_time : 2021-11-01 11:00:53
     * post_status : 1
     * comment_status : 1
     * post_format : 0
     * post_type : 0
     * post_title : test
     * post_content_filtered :
     * post_excerpt :
     * post_source : test
     * post_keywords : test
     * thumbnail : test
     * more : {"audio":"test","video":"test","template":"test","thumbnail":"test"}
     * post_content : <p>test</p>
     */

    public String id;
    /**
     * The ints here, from parent_id through list_order, default to 0 when the key is absent, which
     * cannot be told apart from a real 0 in the reply.
     */
    public int parent_id;
    /**
     * Kept as a String although the sample shows a number, so compare it as text, e.g.
     * "6".equals(category_id).
     */
    public String category_id;
    public int post_category_id;
    public int recommended;
    public int is_top;
    public int comment_count;
    public int post_like;
    public int post_favorites;
    public int post_hits;
    public int user_id;
    public int list_order;
    /**
     * published_time is text and may be empty, as in the sample.
     */
    public String published_time;
    /**
     * delete_time and update_time are ints; the sample value 1636125986 fits below the int limit
     * of 2147483647.
     */
    public int delete_time;
    public int update_time;
    /**
     * create_time arrives as formatted text rather than a number, so it cannot be compared with
     * delete_time without parsing.
     */
    public String create_time;
    public int post_status;
    public int comment_status;
    public int post_format;
    public int post_type;
    public String post_title;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON: a string becomes String, a
     * number Double, an object a map and an array a list. Callers check the type before use.
     */
    public Object post_content_filtered;
    public String post_excerpt;
    public String post_source;
    public String post_keywords;
    public String thumbnail;
    /**
     * Nested object with audio, video, template and thumbnail strings; null when the reply has no
     * more key.
     */
    public MoreBean more;
    /**
     * Holds HTML markup, as the sample's <p>test</p> shows, not plain text.
     */
    public String post_content;

    /**
     * Returns the raw string; no conversion to a number is done.
     */
    public String getCategory_id() {
        return category_id;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getComment_status() {
        return comment_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getDelete_time() {
        return delete_time;
    }

    public String getId() {
        return id;
    }

    public int getIs_top() {
        return is_top;
    }

    public int getList_order() {
        return list_order;
    }

    /**
     * Returns the nested object itself, so changes to it show up in this article; may be null.
     */
    public MoreBean getMore() {
        return more;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getPost_category_id() {
        return post_category_id;
    }

    public String getPost_content() {
        return post_content;
    }

    /**
     * Returns whatever Gson built for this field; see the field for the possible types.
     */
    public Object getPost_content_filtered() {
        return post_content_filtered;
    }

    public String getPost_excerpt() {
        return post_excerpt;
    }

    public int getPost_favorites() {
        return post_favorites;
    }

    public int getPost_format() {
        return post_format;
    }

    public int getPost_hits() {
        return post_hits;
    }

    public String getPost_keywords() {
        return post_keywords;
    }

    public int getPost_like() {
        return post_like;
    }

    public String getPost_source() {
        return post_source;
    }

    public int getPost_status() {
        return post_status;
    }

    public String getPost_title() {
        return post_title;
    }

    public int getPost_type() {
        return post_type;
    }

    public String getPublished_time() {
        return published_time;
    }

    public int getRecommended() {
        return recommended;
    }

    /**
     * Returns the value passed through StringUtils.getImageUrl. The public thumbnail field and
     * MoreBean.getThumbnail both give the raw value.
     */
    public String getThumbnail() {
        return StringUtils.getImageUrl(thumbnail);
    }

    public int getUpdate_time() {
        return update_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setComment_status(int comment_status) {
        this.comment_status = comment_status;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDelete_time(int delete_time) {
        this.delete_time = delete_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public void setList_order(int list_order) {
        this.list_order = list_order;
    }

    /**
     * Stores the reference as given, so a later change to the passed MoreBean is visible here.
     */
    public void setMore(MoreBean more) {
        this.more = more;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setPost_category_id(int post_category_id) {
        this.post_category_id = post_category_id;
    }

    public void setPost_content(String post_content) {
        this.post_content = post_content;
    }

    /**
     * Accepts any object, so a caller can store a type the JSON would never produce.
     */
    public void setPost_content_filtered(Object post_content_filtered) {
        this.post_content_filtered = post_content_filtered;
    }

    public void setPost_excerpt(String post_excerpt) {
        this.post_excerpt = post_excerpt;
    }

    public void setPost_favorites(int post_favorites) {
        this.post_favorites = post_favorites;
    }

    public void setPost_format(int post_format) {
        this.post_format = post_format;
    }

    public void setPost_hits(int post_hits) {
        this.post_hits = post_hits;
    }

    public void setPost_keywords(String post_keywords) {
        this.post_keywords = post_keywords;
    }

    public void setPost_like(int post_like) {
        this.post_like = post_like;
    }

    public void setPost_source(String post_source) {
        this.post_source = post_source;
    }

    public void setPost_status(int post_status) {
        this.post_status = post_status;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public void setPost_type(int post_type) {
        this.post_type = post_type;
    }

    public void setPublished_time(String published_time) {
        this.published_time = published_time;
    }

    public void setRecommended(int recommended) {
        this.recommended = recommended;
    }

    /**
     * Stores the raw value. getThumbnail applies getImageUrl on each read.
     */
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Extra media values for the article; its four getters and setters pass the fields through
     * without change.
     */
    public static class MoreBean {
        /**
         * audio : test
         * video : test
         * template : test
         * thumbnail : test
         */

        public String audio;
        public String video;
        public String template;
        public String thumbnail;

        public String getAudio() {
            return audio;
        }

        public String getTemplate() {
            return template;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getVideo() {
            return video;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
