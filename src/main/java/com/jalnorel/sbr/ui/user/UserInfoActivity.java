/*
 * Shows the signed-in user's profile as a list of menu rows and saves changes made from it.
 * initData fills the rows from the user and common records cached in UserManager, and row clicks
 * are dispatched by row id to pickers or to editor screens. The editor screens report back as
 * UserInfoEvent posts whose type equals the row id. Picker results (province, exam date, avatar)
 * are sent through saveUserInfo from BaseInfoActivity, and the matching row or image is refreshed
 * in the on...Changed callbacks. updateMenuItem finds rows by id, so ids must stay unique.
 */
package com.jalnorel.sbr.ui.user;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.listener.HttpCallback;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.aop.Permissions;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.CommonResponse;
import com.jalnorel.sbr.http.response.UploadFileResponse;
import com.jalnorel.sbr.http.response.UserResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.http.server.HttpUrl;
import com.jalnorel.sbr.image.ImageLoader;
import com.jalnorel.sbr.model.entiy.CityEntity;
import com.jalnorel.sbr.model.event.UserCancelEvent;
import com.jalnorel.sbr.model.event.UserInfoEvent;
import com.jalnorel.sbr.ui.mine.BrowserActivity;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.utils.TimeUtils;
import com.jalnorel.sbr.widget.ListMenu.ListMenuView;
import com.jalnorel.sbr.widget.ListMenu.Menu;
import com.jalnorel.sbr.widget.city.JDCityConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改个人信息
 */
public class UserInfoActivity extends BaseInfoActivity implements ListMenuView.OnItemClickListener {

    @BindView(R.id.listMenuView)
    public ListMenuView listMenuView;
    @BindView(R.id.ivUserImg)
    public ImageView ivUserImg;
    /**
     * Rows in display order. onItemClick indexes this list by position, while updateMenuItem
     * searches it by id.
     */
    public List<Menu> menus;
    /**
     * Date text built in onDatePicked and written into row 4 by onExamTimeChanged.
     */
    public String examTime;
    /**
     * Province name from the last city pick, which onProvinceChanged writes into row 3.
     */
    public String province;
    /**
     * Local path of the picked image, set before uploadAvatar reads it.
     */
    public String avatarPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initData() {
        super.initData();
        // user is dereferenced below without a null check, so a user must already be cached when
        // this screen initialises.
        UserResponse user = UserManager.getInstance().getUser();
        CommonResponse commonResponse = UserManager.getInstance().getCommonResponse();

        // A missing common record is replaced by an empty one, so the province, exam, school and
        // major getters below can still be called.
        if (commonResponse == null) {
            commonResponse = new CommonResponse();
        }

        ImageLoader.loadWithRes(ivUserImg, user.getAvatar(), R.drawable.icon_default_user);

        menus = new ArrayList<>();
        menus.add(new Menu(0, "昵称", user.getUser_nickname(), "未填写"));
        // Sex 1 maps to 男, 2 maps to 女, and any other value maps to an empty string.
        menus.add(new Menu(1, "性别", user.getSex() == 1 ? "男" : user.getSex() == 2 ? "女" : "", "未填写"));
        menus.add(new Menu(8, "个性签名", user.getSignature(), "未填写"));
        menus.add(new Menu(2, "手机", StringUtils.mask(user.getMobile(), 3, 4), "", true));
        menus.add(new Menu(3, "省份", commonResponse.getProvince(), "未填写"));
        menus.add(new Menu(4, "考试时间", TimeUtils.formatDate(commonResponse.getExam_time()), "未填写"));
        menus.add(new Menu(5, "报考院校", commonResponse.getSchool(), "未填写"));
        menus.add(new Menu(6, "报考专业", commonResponse.getMajor(), "未填写"));
        // Rows 7, 9 and 10 carry no value and only act as links in onItemClick.
        menus.add(new Menu(7, "我的收货地址", "", ""));
        menus.add(new Menu(9, "隐私政策", "", ""));
        menus.add(new Menu(10, "永久注销账号", "", ""));
        listMenuView.setData(menus);
        listMenuView.setOnItemClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserCancelEvent(UserCancelEvent event) {
        finish();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        getTitleBar().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_2B63F6));
    }

    @Override
    public JDCityConfig.ShowType getCityShowType() {
        return JDCityConfig.ShowType.PRO;
    }

    @Override
    public void onProvinceChanged() {
        super.onProvinceChanged();
        // Uses the province field stored in onCityChanged rather than a passed-in value.
        updateMenuItem(3, province);
    }

    @Override
    public void onCityChanged(CityEntity province, CityEntity city, CityEntity area) {
        super.onCityChanged(province, city, area);
        // The parameter shadows the field, so this.province is needed to store the picked name.
        this.province = province.getName();
        CommonResponse commonResponse = UserManager.getInstance().getCommonResponse();
        // No request is sent when the cached record already holds the same non-empty province. For
        // example, re-picking the saved province returns here.
        if (commonResponse != null && !TextUtils.isEmpty(this.province) && this.province.equals(commonResponse.getProvince()))
            return;

        // The province goes in the sixth argument, with blank strings in the other eight.
        saveUserInfo("", "", "", "", "", this.province, "", "", "");
    }

    @Override
    public void onExamTimeChanged() {
        super.onExamTimeChanged();
        // Shows the text built in onDatePicked, not the timestamp that was sent.
        updateMenuItem(4, examTime);
    }

    @Override
    public void onAvatarChanged(String avatar) {
        super.onAvatarChanged(avatar);
        ImageLoader.loadWithRes(ivUserImg, avatar, R.drawable.icon_default_user);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEvent(UserInfoEvent event) {
        // Editors post their row id as the event type. For example, UserSchoolActivity posts 5, so
        // its text lands in row 5. The data is cast to String.
        updateMenuItem(event.getType(), (String) event.getData());
    }

    @Override
    public void onItemClick(View view, int position) {
        // position can index menus directly because this same list was handed to setData.
        Menu menu = menus.get(position);
        // Cases key on the row id, not its position. Ids with no case, such as 2, fall to default
        // and do nothing.
        switch (menu.getId()) {
            case 0:
                // Each editor receives the row's current value so it can prefill its field.
                startNameEdit(menu.getValue());
                break;
            case 1:
                showGenderPopup();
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
            case 7:
                openAddressPage();
                break;
            case 8:
                startSignatureEdit(menu.getValue());
                break;
            case 9:
                BrowserActivity.start(getActivity(), String.format(HttpUrl.prvHtml, "2"));
                break;
            case 10:
                UserCancelActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        super.onDatePicked(year, month, day);
        // Month and day are not zero-padded, so month 3 and day 5 produce "3月5日" after the year.
        // TimeUtils.dateToTimestamp then converts this text for the ninth argument.
        examTime = year + "年" + month + "月" + day + "日";
        saveUserInfo("", "", "", "", "", "", "", "", TimeUtils.dateToTimestamp(examTime));
    }

    @OnClick(R.id.tv_login_out)
    public void tvLoginOut() {
        logout();
        finish();
    }

    private void updateMenuItem(int id, String value) {
        // Stops at the first matching id. If no row matches, the list is still refreshed with
        // nothing changed.
        for (Menu menu : menus) {
            if (menu.getId() == id) {
                menu.setValue(value);
                break;
            }
        }
        listMenuView.refresh();
    }

    /**
     * 头像上传
     */
    private void uploadAvatar() {
        // Uploads avatarPath with the "user" argument. Only a response whose isSuccess() is true
        // goes on to a profile save.
        HttpSend.uploadFile(this, "user", avatarPath, new HttpCallback<HttpData<UploadFileResponse>>(this, true) {
            @Override
            public void onSucceed(HttpData<UploadFileResponse> data) {
                super.onSucceed(data);
                if (data.isSuccess()) {
                    // The server-side file path, not the local one, is passed as the fourth
                    // argument of saveUserInfo.
                    String  value = data.getData().getFilepath();
                    saveUserInfo("", "", "", value, "", "", "", "", "");
                }
            }
        });
    }

    @Override
    public void onAvatarSelected(String path) {
        super.onAvatarSelected(path);
        // Must be assigned first, because uploadAvatar reads this field instead of taking a
        // parameter.
        avatarPath = path;
        uploadAvatar();
    }

    @OnClick(R.id.llHead)
    @Permissions({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void selectPhoto() {
        // The @Permissions annotation on this method lists the storage read, storage write and
        // camera permissions.
        showImageSelectPopup();
    }
}
