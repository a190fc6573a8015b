/*
 * Holds a user's profile as public fields with a setter and getter for each. Every accessor reads
 * or writes its field directly except getUser_nickname, which falls back to a masked form of
 * mobile when the nickname is null or empty. Because the fields are public, code that reads
 * user_nickname directly skips that fallback and can see null where the getter would return the
 * masked mobile. Numeric fields read as 0 when not set, while string fields stay null.
 */
package com.jalnorel.sbr.http.response;

import android.text.TextUtils;

import com.jalnorel.sbr.utils.StringUtils;

/**
 * Plain holder with no constructor beyond the default, so every field starts unset.
 */
public class UserResponse {
    public String id;
    public String user_login;
    public String user_nickname;
    public int user_status;
    public int user_type;
    public int sex;
    //头像
    public String avatar;
    //邮箱
    public String user_email;
    //生日
    public String birthday;
    public String signature;
    //金币
    public int coin;
    //最后登入ip
    public String last_login_ip;
    //最后登入时间戳
    public long last_login_time;
    public long create_time;
    //扩展
    public Object more;
    /**
     * 账户余额
     */
    public String balance;
    /**
     * 分数
     */
    public int score;

    /**
     * An int, unlike the string fields around it; 0 when not set.
     */
    public int user_pass;
    //激活码
    public String user_activation_key;
    public String user_url;
    //手机
    public String mobile;

    /**
     * Setters assign their argument as is, with no checks, trimming or copying.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setLast_login_ip(String last_login_ip) {
        this.last_login_ip = last_login_ip;
    }

    /**
     * Time fields are longs, so an unset time reads as 0, not null.
     */
    public void setLast_login_time(long last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     * Typed as Object, so callers must check the runtime type before casting.
     */
    public void setMore(Object more) {
        this.more = more;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUser_pass(int user_pass) {
        this.user_pass = user_pass;
    }

    public void setUser_activation_key(String user_activation_key) {
        this.user_activation_key = user_activation_key;
    }

    public void setUser_url(String user_url) {
        this.user_url = user_url;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Getters, other than getUser_nickname, return the field unchanged.
     */
    public String getId() {
        return id;
    }

    public String getUser_login() {
        return user_login;
    }

    /**
     * 昵称为空时返回隐藏中间位的手机号
     */
    public String getUser_nickname() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
        // masked mobile. What comes back for a null or short mobile depends on
        // StringUtils.mask.
        if (TextUtils.isEmpty(user_nickname)){
            // Only the returned value is masked; the mobile field is not changed, so getMobile
            // still returns the full number, and a later setMobile changes what this returns.
            return StringUtils.mask(mobile,3,4);
        }
        // A nickname that is only whitespace is not empty to TextUtils.isEmpty, so it is returned
        // as is instead of the masked mobile.
        return user_nickname;
    }

    public int getUser_status() {
        return user_status;
    }

    public int getUser_type() {
        return user_type;
    }


    public int getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSignature() {
        return signature;
    }

    public int getCoin() {
        return coin;
    }

    public String getLast_login_ip() {
        return last_login_ip;
    }

    public long getLast_login_time() {
        return last_login_time;
    }

    public long getCreate_time() {
        return create_time;
    }

    public Object getMore() {
        return more;
    }

    public String getBalance() {
        return balance;
    }

    public int getScore() {
        return score;
    }

    public int getUser_pass() {
        return user_pass;
    }

    public String getUser_activation_key() {
        return user_activation_key;
    }

    public String getUser_url() {
        return user_url;
    }

    /**
     * Returns the stored number unmasked, unlike the fallback in getUser_nickname.
     */
    public String getMobile(){
        return mobile;
    }

}
