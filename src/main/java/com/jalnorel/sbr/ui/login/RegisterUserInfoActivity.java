/*
 * Collects profile details after sign-up: an avatar, a sex choice, and menu rows for nickname,
 * province, school, major and exam time, prefilled from the user and common records cached in
 * UserManager. Base-class pickers and editors report back through onAvatarSelected, onCityChanged,
 * onDatePicked and UserInfoEvent. Each of these writes into the menus list and enables the submit
 * button. Submitting uploads a local avatar first when needed, sends everything through
 * HttpSend.changeUserInfo, then merges the sent values into the cached records and opens
 * MainActivity.
 */
package com.jalnorel.sbr.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.CommonResponse;
import com.jalnorel.sbr.http.response.UploadFileResponse;
import com.jalnorel.sbr.http.response.UserResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.image.ImageLoader;
import com.jalnorel.sbr.model.entiy.CityEntity;
import com.jalnorel.sbr.model.event.UserInfoEvent;
import com.jalnorel.sbr.ui.MainActivity;
import com.jalnorel.sbr.ui.user.BaseInfoActivity;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.utils.TimeUtils;
import com.jalnorel.sbr.widget.ListMenu.ListMenuView;
import com.jalnorel.sbr.widget.ListMenu.Menu;
import com.jalnorel.sbr.widget.city.JDCityConfig;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterUserInfoActivity extends BaseInfoActivity implements ListMenuView.OnItemClickListener {

    @BindView(R.id.listMenuView)
    public ListMenuView listMenuView;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_boy)
    public ShapeTextView tv_boy;
    @BindView(R.id.tv_girl)
    public ShapeTextView tv_girl;
    @BindView(R.id.tv_submit)
    public ShapeTextView tv_submit;

    /**
     * Holds either the cached remote avatar or a local path from onAvatarSelected; submit tells
     * them apart by the "http" prefix.
     */
    public String avatar;
    /**
     * Set in onCityChanged together with the province row; submitUserInfo takes the province from
     * the row, not from this field.
     */
    public String province;
    // "1" for boy, "2" for girl
    public String sex;

    /**
     * getMenuValue reads rows by their position in this list, while updateMenuValue and
     * onItemClick match rows by menu id, so the order set in initData matters.
     */
    public List<Menu> menus;


    @Override
    public int getIntentType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_user_info;
    }

    @Override
    public void initData() {
        super.initData();
        menus = new ArrayList<>();
        UserResponse user = UserManager.getInstance().getUser();
        CommonResponse common;
        // Missing cached records are replaced with empty ones, so the getters below can fill the
        // rows without null checks.
        if ((common = UserManager.getInstance().getCommonResponse()) == null) {
            common = new CommonResponse();
        }
        if (user == null) {
            user = new UserResponse();
        }
        avatar = user.getAvatar();
        int sex = user.getSex();
        // Only 1 and 2 select a button; any other stored value leaves both unselected and sex
        // null. Calling boy or girl here also enables submit straight away.
        switch (sex) {
            case 1:
                boy();
                break;
            case 2:
                girl();
                break;
        }
        ImageLoader.loadWithRes(iv_head, avatar, R.drawable.icon_default_user);
        // Positions 0 to 4 get ids 0, 3, 5, 6, 4. For example, position 1 holds id 3, the province
        // row, which submitUserInfo reads as getMenuValue(1).
        menus.add(new Menu(0, "昵称", user.getUser_nickname(), "未填写"));
        menus.add(new Menu(3, "省份", common.getProvince(), "未填写"));
        menus.add(new Menu(5, "报考院校", common.getSchool(), "未填写"));
        menus.add(new Menu(6, "报考专业", common.getMajor(), "未填写"));
        menus.add(new Menu(4, "考试时间", TimeUtils.formatDate(common.getExam_time()), "未填写"));
        listMenuView.setData(menus);
        listMenuView.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        getTitleBar().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_2B63F6));
    }

    @Override
    public void onAvatarSelected(String avatarPath) {
        super.onAvatarSelected(avatarPath);
        this.avatar = avatarPath;
        ImageLoader.loadWithRes(iv_head, avatarPath, R.drawable.icon_default_user);
        enableSubmit();
    }

    @Override
    public JDCityConfig.ShowType getCityShowType() {
        return JDCityConfig.ShowType.PRO;
    }

    @Override
    public void onCityChanged(CityEntity province, CityEntity city, CityEntity county) {
        super.onCityChanged(province, city, county);
        this.province = province.getName();
        updateMenuValue(3, this.province);
    }

    @OnClick({R.id.iv_head})
    public void chooseHeadImg() {
        showImageSelectPopup();
    }

    @OnClick(R.id.tv_boy)
    public void boy() {
        tv_boy.setSelected(true);
        tv_girl.setSelected(false);
        enableSubmit();
        sex = "1";
    }

    @OnClick(R.id.tv_girl)
    public void girl() {
        tv_boy.setSelected(false);
        tv_girl.setSelected(true);
        enableSubmit();
        sex = "2";
    }

    /**
     * A newly picked avatar is uploaded first, and the returned filepath is what gets submitted.
     * With no avatar, or the remote one the cached profile already has, an empty URL is sent.
     */
    @OnClick(R.id.tv_submit)
    public void submit() {
        // The dialog opened here is closed by whichever callback ends the flow: a rejected or
        // failed upload, or onEnd of the profile request.
        showDialog();
        if (!TextUtils.isEmpty(avatar) && !avatar.startsWith("http")) {
            uploadAvatar();
        } else {
            submitUserInfo("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEvent(UserInfoEvent event) {
        updateMenuValue(event.getType(), (String) event.getData());
    }


    /**
     * Uploads the local avatar with the "user" argument and chains into submitUserInfo with the
     * returned filepath. On a rejected response or a failed call the dialog is hidden here,
     * because submitUserInfo is never reached.
     */
    private void uploadAvatar() {
        HttpSend.uploadFile(this, "user", avatar, new HttpCallback<HttpData<UploadFileResponse>>(this) {
            @Override
            public void onSucceed(HttpData<UploadFileResponse> data) {
                super.onSucceed(data);
                if (data.isSuccess()) {
                    String filepath = data.getData().getFilepath();
                    submitUserInfo(filepath);
                } else {
                    toast(data.getMessage());
                    hideDialog();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                hideDialog();
            }
        });
    }

    /**
     * Rows are read by position, so nickname through exam time must stay at positions 0 to 4. The
     * two empty-string arguments are sent as they are. The dialog closes in onEnd once the request
     * ends, whether it succeeded or not.
     */
    private void submitUserInfo(String avatarUrl) {

        String nickname = getMenuValue(0);
        String provinceValue = getMenuValue(1);
        String schoolValue = getMenuValue(2);
        String majorValue = getMenuValue(3);
        // The exam time menu holds display text, such as the year-month-day text built in
        // onDatePicked. Here it is turned into a timestamp string.
        String examTimeValue = TimeUtils.dateToTimestamp(getMenuValue(4));
        HttpSend.changeUserInfo(this, sex, "", nickname
                , avatarUrl, "", provinceValue, schoolValue, majorValue, examTimeValue, new HttpCallback<HttpData<Void>>(this, true) {
                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        super.onSucceed(data);
                        if (data.isSuccess()) {
                            // The caches change only after the server reports success, so a failed
                            // submit leaves them as they were.
                            updateUserResponse(RegisterUserInfoActivity.this, nickname, avatarUrl);
                            updateCommonResponse(RegisterUserInfoActivity.this, provinceValue, schoolValue, majorValue, examTimeValue);
                            MainActivity.startSkippingUpdate(getActivity(), true);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        hideDialog();
                    }
                });
    }

    /**
     * Looks up by index, not id: getMenuValue(1) returns the province row because it was added
     * second.
     */
    private String getMenuValue(int position) {
        return menus.get(position).getValue();
    }

    /**
     * These static bridges let the anonymous callback reach the private save methods through the
     * activity instance.
     */
    public static void updateUserResponse(RegisterUserInfoActivity activity, String nickname, String avatarUrl) {
        activity.saveUserResponse(nickname, avatarUrl);
    }

    public static void updateCommonResponse(RegisterUserInfoActivity activity, String province, String school, String major, String examTime) {
        activity.saveCommonResponse(province, school, major, examTime);
    }

    /**
     * Merges rather than replaces: empty or null values leave the cached field untouched. An empty
     * avatarUrl keeps the stored avatar, and sex is written only once a button was chosen.
     */
    private void saveUserResponse(String nickname, String avatarUrl) {
        UserResponse user = UserManager.getInstance().getUser();
        // Missing user info is created here, as initData does.
        if (user == null) {
            user = new UserResponse();
        }
        if (!TextUtils.isEmpty(sex)) {
            user.setSex(StringUtils.toInt(sex));
        }
        if (!TextUtils.isEmpty(nickname)) {
            user.setUser_nickname(nickname);
        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            user.setAvatar(avatarUrl);
        }
        UserManager.getInstance().saveUser(user);
    }

    /**
     * Same merge rule for the common record: any value that comes out empty keeps the stored one.
     */
    private void saveCommonResponse(String province, String school, String major, String examTime) {
        CommonResponse common = UserManager.getInstance().getCommonResponse();
        if (common == null) {
            common = new CommonResponse();
        }
        if (!TextUtils.isEmpty(province)) {
            common.setProvince(province);
        }
        if (!TextUtils.isEmpty(school)) {
            common.setSchool(school);
        }
        if (!TextUtils.isEmpty(major)) {
            common.setMajor(major);
        }
        if (!TextUtils.isEmpty(examTime)) {
            common.setExam_time(examTime);
        }
        UserManager.getInstance().saveCommonResponse(common);
    }


    /**
     * Any edit or sex choice turns submit on; nothing in this class turns it off again.
     */
    private void enableSubmit() {
        tv_submit.setSelected(true);
        tv_submit.setEnabled(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        Menu menu = menus.get(position);
        switch (menu.getId()) {
            case 0:
                startNameEdit(menu.getValue());
                break;
            case 3:
                cityHelper.show();
                break;
            case 4:
                showDatePicker();
                break;
            case 5:
                startSchoolEdit(menu.getValue());
                break;
            case 6:
                startMajorEdit(menu.getValue());
                break;
            case 2:
                startPhoneEdit(menu.getValue());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        MainActivity.startSkippingUpdate(this, true);
    }

    @Override
    public void onRightClick(View view) {
        MainActivity.startSkippingUpdate(this, true);
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        super.onDatePicked(year, month, day);
        // Month and day are written without zero padding. submitUserInfo later converts this text
        // with dateToTimestamp.
        updateMenuValue(4, year + "年" + month + "月" + day + "日");
    }

    /**
     * Sets the first row whose id matches. If none matches, the list is still refreshed and submit
     * still enabled.
     */
    private void updateMenuValue(int menuType, String value) {
        for (Menu menu : menus) {
            if (menu.getId() == menuType) {
                menu.setValue(value);
                break;
            }
        }
        listMenuView.refresh();
        enableSubmit();
    }
}
