/*
 * Stores the user's session and app flags in shared preferences through one process-wide instance.
 * init must be called first, because every accessor uses the preferences helper it creates;
 * MyApplication calls it at startup. The user and the common response are kept as JSON strings and
 * parsed on every read, and a missing or empty entry yields null. clearUser drops the session
 * entries but leaves the other keys, such as the device id, guide flags and stored hosts.
 */
package com.jalnorel.sbr.base;

import android.content.Context;
import android.text.TextUtils;

import com.jalnorel.sbr.http.response.CommonResponse;
import com.jalnorel.sbr.http.response.UserResponse;
import com.jalnorel.sbr.utils.GsonUtil;
import com.jalnorel.sbr.utils.SharedPreferencesHelper;

/**
 * 用户管理类
 */
public class UserManager {

    /**
     * volatile lets the double-checked lock in getInstance hand other threads only a fully
     * constructed instance.
     */
    public static volatile UserManager instance = null;
    /**
     * Null until init runs.
     */
    public SharedPreferencesHelper preferences;

    /**
     * 双重校验锁单例模式
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                // Checked again inside the lock, because another thread may have created the
                // instance while this one was waiting.
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        preferences = new SharedPreferencesHelper(context);
    }

    /**
     * 读取用户信息
     */
    public UserResponse getUser() {
        UserResponse user = null;
        String userJson = preferences.getString("SP_USER", "");
        // If nothing is saved, or the saved value is an empty string, there is no user and the
        // result is null.
        if (!TextUtils.isEmpty(userJson)) {
            user = GsonUtil.fromJson(userJson, UserResponse.class);
        }
        return user;
    }

    /**
     * 判断用户是否登录
     */
    public boolean isLogin() {
        // Login state depends only on whether a user is stored; the token is not checked.
        return getUser() != null;
    }

    /**
     * 存用户信息
     */
    public void saveUser(UserResponse user) {
        String userJson = GsonUtil.toJson(user);
        // The whole user is stored under SP_USER, replacing any earlier one.
        preferences.putString("SP_USER", userJson);
    }

    public boolean isShowGuide1() {
        return preferences.getBoolean("SP_SHOW_GUIDE1", false);
    }

    public void setShowGuide1(boolean showGuide1) {
        preferences.putBoolean("SP_SHOW_GUIDE1", showGuide1);
    }

    public boolean isShowGuide2() {
        return preferences.getBoolean("SP_SHOW_GUIDE2", false);
    }

    public void setShowGuide2(boolean showGuide2) {
        preferences.putBoolean("SP_SHOW_GUIDE2", showGuide2);
    }

    public String getRootUrl() {
        return preferences.getString("ROOT_URL", "");
    }

    public void setRootUrl(String rootUrl) {
        preferences.putString("ROOT_URL", rootUrl);
    }

    public String getTranslateHost() {
        return preferences.getString("TRANSLATE_HOST", "");
    }

    public void setTranslateHost(String translateHost) {
        preferences.putString("TRANSLATE_HOST", translateHost);
    }

    public void saveCommonResponse(CommonResponse commonResponse) {
        String commonJson = GsonUtil.toJson(commonResponse);
        preferences.putString("SP_USER_COMMON", commonJson);
    }

    public CommonResponse getCommonResponse() {
        CommonResponse commonResponse = null;
        String commonJson = preferences.getString("SP_USER_COMMON", "");
        if (!TextUtils.isEmpty(commonJson)) {
            commonResponse = GsonUtil.fromJson(commonJson, CommonResponse.class);
        }
        return commonResponse;
    }

    public String getToken(){
        return preferences.getString("SP_USER_TOKEN");
    }

    public void setToken(String token){
        preferences.putString("SP_USER_TOKEN", token);
    }

    public boolean isShowArgent(){
        return preferences.getBoolean("SP_SHOW_ARGENT", false);
    }

    public void setShowArgent(boolean isShowArgent){
        preferences.putBoolean("SP_SHOW_ARGENT", isShowArgent);
    }

    /**
     * 清除数据
     */
    public void clearUser(){
        // Removes the user, common response, token and countdown; the device id stays, so
        // XX-Unique is unchanged after clearing.
        preferences.remove("SP_USER");
        preferences.remove("SP_USER_COMMON");
        preferences.remove("SP_USER_TOKEN");
        preferences.remove("SP_COUNT_DOWN");
    }

    public void setFirstLogin(boolean isFirstLogin){
        preferences.putBoolean("SP_USER_IS_FIRST_LOGIN", isFirstLogin);
    }

    public boolean isFirstLogin(){
        // Defaults to true, so a fresh install counts as a first login until this is set to false.
        return preferences.getBoolean("SP_USER_IS_FIRST_LOGIN", true);
    }

    public void setCountDown(String countDown){
        preferences.putString("SP_COUNT_DOWN", countDown);
    }

    public String getCountDown(){
        return preferences.getString("SP_COUNT_DOWN");
    }

    public void setDeviceId(String deviceId){
        preferences.putString("SP_DEVICE_ID", deviceId);
    }

    public String getDeviceId(){
        // Empty until MyApplication.initHttp stores a generated id.
        return preferences.getString("SP_DEVICE_ID", "");
    }

    public void setTokenLogin(boolean isTokenLogin){
        preferences.putBoolean("SP_USER_IS_TOKEN_LOGIN", isTokenLogin);
    }

    public boolean isTokenLogin(){
        return preferences.getBoolean("SP_USER_IS_TOKEN_LOGIN", false);
    }

    public void setCurrentVersionFirst(String currentVersionFirst){
        preferences.putString("SP_CURRENT_VERSION_FIRST", currentVersionFirst);
    }

    public String getCurrentVersionFirst(){
        return preferences.getString("SP_CURRENT_VERSION_FIRST", "");
    }
}
