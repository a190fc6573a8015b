/*
 * Plain holder for a user's common profile: province, school, major, exam_time and the vip values.
 * Each field has a getter and a setter that read or write the public field directly, with no
 * checks.
 */
package com.jalnorel.sbr.http.response;

public class CommonResponse {

    public String province;
    public int user_common_id;
    public int user_id;
    public String school;
    /**
     * vip and vip_level are ints, so a key missing from the reply leaves them at 0.
     */
    public int vip;
    /**
     * Stored as text, so any formatting is left to the caller.
     */
    public String exam_time;
    public int vip_level;
    /**
     * Kept as long, unlike the int ids, so values above 2147483647 still fit.
     */
    public long expire_time;
    public String major;

    public String getExam_time() {
        return exam_time;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public String getMajor() {
        return major;
    }

    public String getProvince() {
        return province;
    }

    public String getSchool() {
        return school;
    }

    public int getUser_common_id() {
        return user_common_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getVip() {
        return vip;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setExam_time(String exam_time) {
        this.exam_time = exam_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setUser_common_id(int user_common_id) {
        this.user_common_id = user_common_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }
}
