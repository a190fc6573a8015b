/*
 * Collects the user profile values as public String fields: sex, birthday, user_nickname, avatar,
 * signature, province, school, major and exam_time. Dates such as birthday and exam_time are plain
 * text, so their format is up to the caller. Each setter returns this for chaining, fields never
 * set stay null, and getApi names HttpUrl.CHANGE_USER_INFO.
 */
package com.jalnorel.sbr.http.request;

import com.hjq.http.config.IRequestApi;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 修改用户信息
 */
public class ChangeUserInfoApi implements IRequestApi {

    public String sex;
    public String birthday;
    public String user_nickname;
    public String avatar;
    public String signature;
    public String province;
    public String school;
    public String major;
    public String exam_time;

    public ChangeUserInfoApi setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public ChangeUserInfoApi setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public ChangeUserInfoApi setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
        return this;
    }

    public ChangeUserInfoApi setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public ChangeUserInfoApi setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public ChangeUserInfoApi setProvince(String province) {
        this.province = province;
        return this;
    }

    public ChangeUserInfoApi setSchool(String school) {
        this.school = school;
        return this;
    }

    public ChangeUserInfoApi setMajor(String major) {
        this.major = major;
        return this;
    }

    public ChangeUserInfoApi setExam_time(String exam_time) {
        this.exam_time = exam_time;
        return this;
    }

    @Override
    public String getApi() {
        return HttpUrl.CHANGE_USER_INFO;
    }
}
