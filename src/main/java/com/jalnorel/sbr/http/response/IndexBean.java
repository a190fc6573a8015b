/*
 * Holds the data for an index screen as a tree of plain holders: a file string, a VarsDtoBean of
 * strings, and a WidgetsBean whose fields each hold an IndexChildBean. Every field is public and
 * also has a getter and setter that read or write it directly, so both paths reach the same value
 * with no checks or copies. A field that is never set stays null, so code walking from IndexBean
 * down to a widget's vars must check each level before going deeper.
 */
package com.jalnorel.sbr.http.response;

/**
 * Top-level holder; vars and widgets are separate nested objects, so replacing one through its
 * setter leaves the other untouched.
 */
public class IndexBean {
    /**
     * Kept as a plain string; nothing here checks its form or whether it is empty.
     */
    public String file;
    public VarsDtoBean vars;
    public WidgetsBean widgets;

    /**
     * Getters in this class return the stored reference itself, so changes made through a returned
     * VarsDtoBean or WidgetsBean show up here too.
     */
    public String getFile() {
        return file;
    }

    public VarsDtoBean getVars() {
        return vars;
    }

    public WidgetsBean getWidgets() {
        return widgets;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setVars(VarsDtoBean vars) {
        this.vars = vars;
    }

    public void setWidgets(WidgetsBean widgets) {
        this.widgets = widgets;
    }

    /**
     * Every field in this nested holder is a String, and each getter and setter pair reads or
     * writes one field with no conversion, trimming or validation.
     */
    public static class VarsDtoBean {
        public String address;
        public String company_logo;
        public String company_name;
        public String company_name_english;
        public String contact_information;
        public String contact_name;
        public String email;
        /**
         * Stored as text rather than a boolean, so a flag test has to compare its string value,
         * and a missing value is null rather than false.
         */
        public String enable_mobile;
        public String quotes;
        /**
         * Both slide_id and top_slide are strings; no numeric parsing happens here, so any
         * conversion, and its failure on text that is not a number, is left to the caller.
         */
        public String slide_id;
        public String top_slide;

        public String getAddress() {
            return address;
        }

        public String getCompany_logo() {
            return company_logo;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_name_english() {
            return company_name_english;
        }

        public String getContact_information() {
            return contact_information;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getEmail() {
            return email;
        }

        public String getEnable_mobile() {
            return enable_mobile;
        }

        public String getQuotes() {
            return quotes;
        }

        public String getSlide_id() {
            return slide_id;
        }

        public String getTop_slide() {
            return top_slide;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCompany_logo(String company_logo) {
            this.company_logo = company_logo;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setCompany_name_english(String company_name_english) {
            this.company_name_english = company_name_english;
        }

        public void setContact_information(String contact_information) {
            this.contact_information = contact_information;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEnable_mobile(String enable_mobile) {
            this.enable_mobile = enable_mobile;
        }

        public void setQuotes(String quotes) {
            this.quotes = quotes;
        }

        public void setSlide_id(String slide_id) {
            this.slide_id = slide_id;
        }

        public void setTop_slide(String top_slide) {
            this.top_slide = top_slide;
        }
    }

    /**
     * All twelve fields share the type IndexChildBean, so every widget carries the same display,
     * title and vars shape; a widget absent from the data is null rather than an empty
     * IndexChildBean.
     */
    public static class WidgetsBean {
        public IndexChildBean banner_ads;
        public IndexChildBean business_system;
        public IndexChildBean document;
        public IndexChildBean headline;
        public IndexChildBean last_news;
        public IndexChildBean media_report;
        public IndexChildBean overall_change;
        public IndexChildBean politics_news;
        public IndexChildBean press_conference;
        public IndexChildBean service;
        public IndexChildBean trends_news;
        public IndexChildBean videos;

        /**
         * Each getter returns its field directly; a caller that reads getDisplay on a missing
         * widget gets a NullPointerException, not zero.
         */
        public IndexChildBean getBanner_ads() {
            return banner_ads;
        }

        public IndexChildBean getBusiness_system() {
            return business_system;
        }

        public IndexChildBean getDocument() {
            return document;
        }

        public IndexChildBean getHeadline() {
            return headline;
        }

        public IndexChildBean getLast_news() {
            return last_news;
        }

        public IndexChildBean getMedia_report() {
            return media_report;
        }

        public IndexChildBean getOverall_change() {
            return overall_change;
        }

        public IndexChildBean getPolitics_news() {
            return politics_news;
        }

        public IndexChildBean getPress_conference() {
            return press_conference;
        }

        public IndexChildBean getService() {
            return service;
        }

        public IndexChildBean getTrends_news() {
            return trends_news;
        }

        public IndexChildBean getVideos() {
            return videos;
        }

        /**
         * Setters store the passed reference as is, so later edits to that IndexChildBean are seen
         * through this holder as well, and passing null clears the widget.
         */
        public void setBanner_ads(IndexChildBean banner_ads) {
            this.banner_ads = banner_ads;
        }

        public void setBusiness_system(IndexChildBean business_system) {
            this.business_system = business_system;
        }

        public void setDocument(IndexChildBean document) {
            this.document = document;
        }

        public void setHeadline(IndexChildBean headline) {
            this.headline = headline;
        }

        public void setLast_news(IndexChildBean last_news) {
            this.last_news = last_news;
        }

        public void setMedia_report(IndexChildBean media_report) {
            this.media_report = media_report;
        }

        public void setOverall_change(IndexChildBean overall_change) {
            this.overall_change = overall_change;
        }

        public void setPolitics_news(IndexChildBean politics_news) {
            this.politics_news = politics_news;
        }

        public void setPress_conference(IndexChildBean press_conference) {
            this.press_conference = press_conference;
        }

        public void setService(IndexChildBean service) {
            this.service = service;
        }

        public void setTrends_news(IndexChildBean trends_news) {
            this.trends_news = trends_news;
        }

        public void setVideos(IndexChildBean videos) {
            this.videos = videos;
        }
    }
}
