/*
 * Walks the sign-in paths that start from the mine tab: login by SMS code, third-party login that
 * binds a phone, and a first login that leads to the registration form. loginFromStart and
 * firstLogin chain the screens so that each test begins on the right one. phoneAndCode types the
 * code the test server made for that phone rather than a fixed value. Results are checked on both
 * sides: in the server's user record, and in UserManager's cached user and token together with the
 * global headers in EasyConfig.
 */
package com.jalnorel.sbr.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;

import com.hjq.http.EasyConfig;
import com.jalnorel.sbr.AppTest;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.ui.MainActivity;
import com.jalnorel.sbr.ui.home.MineFragment;
import com.jalnorel.sbr.ui.mine.ImageSelectActivity;
import com.jalnorel.sbr.utils.TimeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

public class LoginTest extends AppTest {

    /** From the app's start: splash, main, the mine tab's login button. */
    static LoginActivity loginFromStart() {
        MineFragment mine = mineTab();
        mine.unLoginButton.performClick();
        LoginActivity login = next(mine.requireActivity(), LoginActivity.class);
        assertNotNull(login);
        return login;
    }

    /** A first login of this phone from the app's start, to the registration screen it opens. */
    static RegisterUserInfoActivity firstLogin(String phone) {
        LoginActivity login = loginFromStart();
        phoneAndCode(login, phone);
        // The agreement box has to be ticked first, or login stops at a toast, as
        // phoneCodeAndAgreementChecks shows.
        click(login, R.id.iv_agree);
        click(login, R.id.tv_login);
        // For a phone with no profile, the login screen finishes and opens registration instead of
        // MainActivity.
        waitUntil(login::isFinishing);
        return next(login, RegisterUserInfoActivity.class);
    }

    /** Types the phone, asks for a code and types the one the server sent. */
    static void phoneAndCode(Activity activity, String phone) {
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.tv_code);
        // Waits until the server holds a code and the code button is disabled, which is the point
        // where the countdown has begun.
        waitUntil(() -> server.smsCode(phone) != null && !activity.findViewById(R.id.tv_code).isEnabled());
        type(activity, R.id.et_code, server.smsCode(phone));
    }

    @Test
    public void loginBySmsCode() {
        server.registerUser("13900000001", "小红");
        LoginActivity login = loginFromStart();
        phoneAndCode(login, "13900000001");
        // Just after the request, the code button shows the countdown starting at 60.
        assertTrue(texts(login).contains("60 S"));
        click(login, R.id.iv_agree);
        click(login, R.id.tv_login);
        waitUntil(login::isFinishing);
        assertNotNull(next(login, MainActivity.class));
        assertEquals("小红", UserManager.getInstance().getUser().getUser_nickname());
        assertEquals(server.user("13900000001"), server.userByToken(UserManager.getInstance().getToken()));
        // The token is also installed as the XX-Token header in EasyConfig's global headers, so
        // later requests carry it.
        assertEquals(UserManager.getInstance().getToken(), EasyConfig.getInstance().getHeaders().get("XX-Token"));
    }

    @Test
    public void thirdPartyLoginBindsPhone() {
        server.registerUser("13900000002", "小刚");
        LoginActivity login = loginFromStart();
        // For this account the wechat button leads to the bind-phone screen rather than straight
        // into the app.
        click(login, R.id.iv_login_wechat);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        ThirdBindPhoneActivity bind = next(login, ThirdBindPhoneActivity.class);
        assertNotNull(bind);
        phoneAndCode(bind, "13900000002");
        click(bind, R.id.iv_agree);
        click(bind, R.id.tv_login);
        waitUntil(bind::isFinishing);
        // Binding finishes both the bind screen and the login screen beneath it.
        assertTrue(login.isFinishing());
        assertNotNull(next(bind, MainActivity.class));
        // The third-party id held in loginData is added to the account's openids.
        assertTrue(server.user("13900000002").openids.contains(bind.loginData.getId()));
        assertEquals("13900000002", UserManager.getInstance().getUser().getMobile());
    }

    @Test
    public void firstLoginRegistersProfile() throws Exception {
        RegisterUserInfoActivity reg = firstLogin("13900000004");
        assertNotNull(reg);
        // Avatar: the popup's gallery entry opens the picker, which hands back a picture.
        click(reg, R.id.iv_head);
        click(reg, "从相册选择");
        Intent pick = shadowOf(reg).getNextStartedActivity();
        assertEquals(ImageSelectActivity.class.getName(), pick.getComponent().getClassName());
        File picture = new File(context().getCacheDir(), "head.png");
        // The file starts with the PNG signature bytes, so the upload has a real file to send.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        List<LocalMedia> chosen = new ArrayList<>();
        chosen.add(new LocalMedia(picture.getPath(), null, null));
        // The picker's result is fed back as if the user had chosen this picture.
        shadowOf(reg).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        // The girl button is saved as sex 2; the boy button is saved as 1.
        click(reg, R.id.tv_girl);
        // Nickname, school and major through their editors.
        String[][] edits = {{"昵称", "小芳"}, {"报考院校", "北京大学"}, {"报考专业", "英语"}};
        // Each row opens its own editor; after typing and committing, the editor must finish and
        // hand the value back to the form.
        for (String[] edit : edits) {
            tapRow(reg, edit[0]);
            Activity editor = launchNext(reg);
            type(editor, R.id.etName, edit[1]);
            click(editor, R.id.tvCommit);
            assertTrue(editor.isFinishing());
        }
        // Province from the city data, exam date from the picker.
        tapRow(reg, "省份");
        chooseCity("广东省");
        tapRow(reg, "考试时间");
        Dialog picker = ShadowDialog.getLatestDialog();
        // Next year keeps the exam date in the future on whatever day the test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        int[] date = {year, 6, 20};
        // The first three wheels found in the dialog's view tree are taken as year, month and day,
        // in that order.
        List<NumberPicker> wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
        for (int i = 0; i < 3; i++) {
            wheels.get(i).setValue(date[i]);
        }
        click(picker.getWindow().getDecorView(), "确定");
        // The form shows the date without zero padding, for example year年6月20日.
        assertTrue(texts(reg).containsAll(Arrays.asList("小芳", "广东省", "北京大学", "英语", year + "年6月20日")));

        click(reg, R.id.tv_submit);
        waitUntil(() -> shadowOf(reg).peekNextStartedActivity() != null);
        assertNotNull(next(reg, MainActivity.class));
        Store.User user = server.user("13900000004");
        assertEquals(2, user.sex);
        assertEquals("小芳", user.nickname);
        assertTrue(user.avatar.startsWith(server.url() + "upload/user/"));
        assertEquals(Arrays.asList("广东省", "北京大学", "英语"), Arrays.asList(user.common.province, user.common.school, user.common.major));
        // Read back from the server's stored time, the date has a two-digit month and day.
        assertEquals(year + "年06月20日", TimeUtils.formatDate(user.common.examTime));
        assertEquals(user.avatar, UserManager.getInstance().getUser().getAvatar());
        assertEquals("英语", UserManager.getInstance().getCommonResponse().getMajor());
    }

    @Test
    public void registrationKeepsTheAvatarTheAccountHasAndSavesWithNoUserCached() {
        // An account with a picture but no profile yet: the picture is kept, not uploaded as a file.
        server.registerUser("13900000005", null);
        Store.User user = server.user("13900000005");
        user.common = null;
        String avatar = server.url() + "upload/user/old.png";
        user.avatar = avatar;
        RegisterUserInfoActivity reg = firstLogin("13900000005");
        click(reg, R.id.tv_boy);
        click(reg, R.id.tv_submit);
        waitForNext(reg, MainActivity.class);
        assertEquals(1, user.sex);
        assertEquals(avatar, user.avatar);
        assertEquals(avatar, UserManager.getInstance().getUser().getAvatar());

        // With no user cached the form still submits, and the answer is cached.
        UserManager.getInstance().saveUser(null);
        // The screen is launched directly, with no login flow in front of it.
        RegisterUserInfoActivity again = launch(RegisterUserInfoActivity.class);
        click(again, R.id.tv_girl);
        click(again, R.id.tv_submit);
        waitForNext(again, MainActivity.class);
        // The same server record changes, so this submit still reaches the account.
        assertEquals(2, user.sex);
        assertEquals(2, UserManager.getInstance().getUser().getSex());
    }

    /** A refreshed list lays its rows out again on the next frame. */
    static void tapRow(Activity activity, String label) {
        idle(100);
        click(activity, label);
    }

    @Test
    public void phoneCodeAndAgreementChecks() {
        LoginActivity login = loginFromStart();
        // With no phone typed, the code request is refused with a toast.
        click(login, R.id.tv_code);
        assertEquals("请输入手机号", toast());
        // Seven digits fail the format check, and no code is sent.
        type(login, R.id.et_phone, "1390000");
        click(login, R.id.tv_code);
        assertEquals("手机号格式不正确", toast());
        assertNull(server.smsCode("1390000"));
        // No code: the login button stays off.
        type(login, R.id.et_phone, "13900000003");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        phoneAndCode(login, "13900000003");
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
        click(login, R.id.tv_login);
        assertEquals("请先勾选协议", toast());
        click(login, R.id.iv_agree);
        String right = server.smsCode("13900000003");
        // Choosing between two fixed codes guarantees a value that differs from the one actually
        // sent.
        type(login, R.id.et_code, right.equals("000000") ? "111111" : "000000");
        click(login, R.id.tv_login);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // A wrong code leaves the login screen open and no one logged in.
        assertFalse(UserManager.getInstance().isLogin());

        // The right code of a new phone opens registration; backing out of it leaves a mine tab that works.
        type(login, R.id.et_code, right);
        click(login, R.id.tv_login);
        waitUntil(login::isFinishing);
        RegisterUserInfoActivity reg = next(login, RegisterUserInfoActivity.class);
        // Backing out of registration goes to MainActivity.
        reg.onBackPressed();
        MainActivity main = next(reg, MainActivity.class);
        tab(main, R.id.home_me);
        MineFragment mine = fragment(main, MineFragment.class);
        // The mine tab shows its loginLayout, so it has picked up the new login even though the
        // profile was never filled in.
        waitUntil(() -> mine.loginLayout.getVisibility() == android.view.View.VISIBLE);
    }
}
