/*
 * Shared base for profile-editing screens: it owns a city chooser and a lazily built date picker,
 * opens the gender and image popups and the single-field editor screens, and turns a gallery or
 * camera result into one avatar path. saveUserInfo sends all fields to the server and, on success,
 * writes the non-empty ones into UserManager's cached user and common response. Subclasses react
 * through empty hook methods such as onCityChanged, onAvatarSelected and onInfoSaved, and may
 * override getCityShowType and getIntentType. initData must run before the city chooser is used.
 */
package com.jalnorel.sbr.ui.user;

import android.content.Intent;
import android.text.TextUtils;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.hjq.http.listener.HttpCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.helper.CityChooseHelper;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.CommonResponse;
import com.jalnorel.sbr.http.response.UserResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.model.entiy.CityEntity;
import com.jalnorel.sbr.ui.dialog.GenderPopup;
import com.jalnorel.sbr.ui.dialog.ImageSelectPopup;
import com.jalnorel.sbr.utils.LogUtils;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.utils.TimeUtils;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.city.JDCityConfig;
import com.jalnorel.sbr.widget.picker.MyDatePicker;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class BaseInfoActivity extends MyActivity implements CityChooseHelper.OnCityChooseListener, OnDatePickedListener {

    /**
     * Built in initData with getCityShowType(), which is read only at that point.
     */
    public CityChooseHelper cityHelper;

    /**
     * Created on the first showDatePicker call and reused afterwards.
     */
    public MyDatePicker datePicker;

    /**
     * Starts from the cached exam time on the first open, then follows onDatePicked; it is passed
     * as the default on every show, so the picker reopens on the last pick.
     */
    public DateEntity dateEntity;

    @Override
    public void initData() {
        // A subclass overriding initData must call super, or cityHelper stays null.
        setupCityHelper();
    }

    private void setupCityHelper() {
        cityHelper = new CityChooseHelper(this);
        cityHelper.setShowType(getCityShowType());
        cityHelper.setOnCityChooseListener(this);
    }

    /**
     * Subclasses override this to change the levels the chooser offers.
     */
    public JDCityConfig.ShowType getCityShowType() {
        return JDCityConfig.ShowType.PRO_CITY_DIS;
    }

    public DateEntity toDateEntity(int year, int month, int day) {
        return DateEntity.target(year, month, day);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery and camera request codes are handled. Other results reach super only.
        if (resultCode == RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LogUtils.print(selectList);
            // The emptiness check makes headPath.get(0) below safe to reach; only that first path
            // is passed to onAvatarSelected.
            if (!Utils.isObjectEmpty(selectList)) {
                List<String> headPath = new ArrayList<>();
                // Each media adds exactly one path: the compressed one, else the original or its
                // Android Q copy. So headPath has the same size as selectList.
                for (LocalMedia media : selectList) {
                    if (media.getCompressPath() != null) {
                        headPath.add(media.getCompressPath());
                    } else if (media.getAndroidQToPath() == null) {
                        headPath.add(media.getPath());
                    } else {
                        headPath.add(media.getAndroidQToPath());
                    }
                }
                onAvatarSelected(headPath.get(0));
            }
        }
    }

    public void openAddressPage() {
        startActivity(new Intent(this, UserAddressActivity.class));
    }

    /**
     * Each editor gets the current value as "intent_data"; the name, signature, major and school
     * editors also get getIntentType() as "intent_type", the phone editor does not.
     */
    public void startNameEdit(String value) {
        Intent intent = new Intent(this, UserNameActivity.class);
        intent.putExtra("intent_data", value);
        intent.putExtra("intent_type", getIntentType());
        startActivity(intent);
    }

    public void startPhoneEdit(String value) {
        Intent intent = new Intent(this, UserPhoneActivity.class);
        intent.putExtra("intent_data", value);
        startActivity(intent);
    }

    public void startSignatureEdit(String value) {
        Intent intent = new Intent(this, UserSignatureActivity.class);
        intent.putExtra("intent_data", value);
        intent.putExtra("intent_type", getIntentType());
        startActivity(intent);
    }

    public void startMajorEdit(String value) {
        Intent intent = new Intent(this, UserMajorActivity.class);
        intent.putExtra("intent_data", value);
        intent.putExtra("intent_type", getIntentType());
        startActivity(intent);
    }

    public void startSchoolEdit(String value) {
        Intent intent = new Intent(this, UserSchoolActivity.class);
        intent.putExtra("intent_data", value);
        intent.putExtra("intent_type", getIntentType());
        startActivity(intent);
    }

    public void showDatePicker() {
        if (datePicker == null) {
            datePicker = new MyDatePicker(this);

            // A null common response or an empty exam time leaves dateEntity as it was, which is
            // null on the first open.
            String time = UserManager.getInstance().getCommonResponse() == null ? "" : UserManager.getInstance().getCommonResponse().getExam_time();

            if (!TextUtils.isEmpty(time)) {
                // Elements 0, 1 and 2 of the result are read as year, month and day.
                int[] date = TimeUtils.splitYearMonthDay(time);

                dateEntity = toDateEntity(date[0], date[1], date[2]);
            }
        }
        // Default and listener are set on every show, not only when the picker is created.
        datePicker.setDefaultValue(dateEntity);
        datePicker.setOnDatePickedListener(this);
        datePicker.getWheelLayout().setResetWhenLinkage(false);
        datePicker.show();
    }

    public void showGenderPopup() {
        new XPopup.Builder(getContext())
                .asCustom(new GenderPopup(getContext()))
                .show();
    }

    public void showImageSelectPopup() {
        new XPopup.Builder(getContext())
                .asCustom(new ImageSelectPopup(this))
                .show();
    }

    /**
     * Only stores the date; nothing is sent until a subclass calls saveUserInfo.
     */
    @Override
    public void onDatePicked(int year, int month, int day) {
        dateEntity = toDateEntity(year, month, day);
    }

    @Override
    public void onCityChosen(CityEntity province, CityEntity city, CityEntity area) {
        // The default onCityChanged does nothing; subclasses override it.
        onCityChanged(province, city, area);
    }

    /**
     * desc  : 选择城市回调
     */
    public void onCityChanged(CityEntity province, CityEntity city, CityEntity area) {

    }

    /**
     * desc  : 省份修改成功
     */
    public void onProvinceChanged() {

    }

    /**
     * desc  : 考试时间修改成功
     */
    public void onExamTimeChanged() {

    }

    /**
     * desc  : 选择头像图片回调
     */
    public void onAvatarSelected(String url) {

    }

    /**
     * desc  : 修改头像回调
     */
    public void onAvatarChanged(String avatar) {

    }

    /**
     * desc  : 保存成功回调
     */
    public void onInfoSaved() {

    }

    /**
     * Default 0, sent as "intent_type" to the name, signature, major and school editors;
     * subclasses override it.
     */
    public int getIntentType() {
        return 0;
    }

    /**
     * Every value goes to the server. After success only non-empty values are cached, so pass ""
     * for fields that did not change. major is never cached.
     */
    public void saveUserInfo(String gender, String birth, String name, String avatar, String signature, String province, String school, String major, String examTime) {
        // On success the user fields are cached first, then the school fields, then onInfoSaved
        // runs, so onAvatarChanged, onProvinceChanged and onExamTimeChanged fire before it. When
        // data.isSuccess() is false nothing is cached.
        HttpSend.changeUserInfo(this, gender, birth, name, avatar, signature, province, school, major, examTime, new HttpCallback<HttpData<Void>>(this, true) {
            @Override
            public void onSucceed(HttpData<Void> data) {
                super.onSucceed(data);
                if (data.isSuccess()) {

                    forwardUserInfo(BaseInfoActivity.this, gender, birth, name, avatar, signature);
                    forwardSchoolInfo(BaseInfoActivity.this, province, school, examTime);

                    onInfoSaved();
                }
            }
        });
    }

    /**
     * desc  : 转发修改的用户基本信息
     */
    public static void forwardUserInfo(BaseInfoActivity act, String gender, String birth, String name, String avatar, String signature) {
        // Static entry that applies the values to act's cached user, as saveUserInfo does after
        // success.
        act.applyUserInfo(gender, birth, name, avatar, signature);
    }

    /**
     * desc  : 保存修改的用户基本信息
     */
    private void applyUserInfo(String gender, String birth, String name, String avatar, String signature) {

        // Edits the cached user object in place and saves it at the end; a field passed as "" or
        // null is left unchanged.
        UserResponse user = UserManager.getInstance().getUser();

        if (!TextUtils.isEmpty(gender)) {
            // gender is a numeric string converted with StringUtils.toInt.
            user.setSex(StringUtils.toInt(gender));
        }
        if (!TextUtils.isEmpty(birth)) {
            user.setBirthday(birth);
        }
        if (!TextUtils.isEmpty(name)) {
            user.setUser_nickname(name);
        }
        if (!TextUtils.isEmpty(avatar)) {
            user.setAvatar(avatar);
            // The hook runs only when a new avatar is given, before the user is saved.
            onAvatarChanged(avatar);
        }
        if (!TextUtils.isEmpty(signature)) {
            user.setSignature(signature);
        }


        UserManager.getInstance().saveUser(user);
    }

    /**
     * desc  : 转发修改的用户考试信息
     */
    public static void forwardSchoolInfo(BaseInfoActivity act, String province, String school, String examTime) {
        act.applySchoolInfo(province, school, examTime);
    }

    /**
     * desc  : 保存修改的用户考试信息
     */
    private void applySchoolInfo(String province, String school, String examTime) {
        // As in showDatePicker, a missing common response counts as empty: one is created here.
        CommonResponse common = UserManager.getInstance().getCommonResponse();
        if (common == null) {
            common = new CommonResponse();
        }

        if (!TextUtils.isEmpty(province)) {
            common.setProvince(province);
            // Hooks run as each field is set, before saveCommonResponse below stores the object.
            onProvinceChanged();
        }
        if (!TextUtils.isEmpty(school)) {
            common.setSchool(school);
        }
        if (!TextUtils.isEmpty(examTime)) {
            common.setExam_time(examTime);
            onExamTimeChanged();
        }

        UserManager.getInstance().saveCommonResponse(common);
    }

}
