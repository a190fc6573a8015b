/*
 * Tests the profile screen reached from the mine tab's header: the field editors, the
 * delivery-address list and form, logout, account cancellation, and two image helpers. Each test
 * gets a fresh phone number from a static counter, so the server records of one test never show up
 * in another. profile() logs in, follows the header to UserInfoActivity and keeps the main
 * activity, which the tests later pause and resume to redraw the tab. Edits are checked three
 * ways: in the server record, in UserManager's cache and in the profile's row texts. Address tests
 * chain addresses(), addAddress and fill, where fill types into the form and saves it.
 */
package com.jalnorel.sbr.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.jalnorel.sbr.AppTest;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.image.CornerTransform;
import com.jalnorel.sbr.image.ImageLoader;
import com.jalnorel.sbr.ui.MainActivity;
import com.jalnorel.sbr.ui.home.MineFragment;
import com.jalnorel.sbr.ui.mine.BrowserActivity;
import com.jalnorel.sbr.widget.SwitchButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** Profile, delivery addresses and account cancellation, reached from the mine tab's header. */
@Config(qualifiers = "h1200dp")
public class ProfileTest extends AppTest {

    /**
     * JUnit makes a new instance for each test, so PHONE's initializer runs once per test while
     * this static counter keeps rising. The first test gets 138000011 + 10 = "13800011110", the
     * next "13800011111".
     */
    static int accounts;

    /** Each test has an account of its own. */
    final String PHONE = "138000011" + (10 + accounts++);

    /** The main screen under the profile. */
    MainActivity main;

    /** Logged in, the mine tab's header opens the profile. */
    UserInfoActivity profile() {
        loggedIn(PHONE);
        MineFragment mine = mineTab();
        main = (MainActivity) mine.requireActivity();
        // The header only opens the profile once the logged-in layout is showing, so the click
        // waits for it.
        waitUntil(() -> mine.loginLayout.getVisibility() == View.VISIBLE);
        mine.loginLayout.performClick();
        // next picks up the activity the header click started and returns it running.
        return next(main, UserInfoActivity.class);
    }

    @Test
    public void profileEditsGoToServerRowsAndCache() throws Exception {
        UserInfoActivity info = profile();

        click(info, "昵称");
        UserNameActivity name = next(info, UserNameActivity.class);
        type(name, R.id.etName, "小明");
        click(name, "保存");
        waitUntil(name::isFinishing);
        assertEquals("小明", server.user(PHONE).nickname);
        // The new nickname must reach both the server and the cached user, because the profile
        // reads its rows from the cache.
        assertEquals("小明", UserManager.getInstance().getUser().getUser_nickname());

        click(info, "性别");
        // The edit calls are counted before 取消, so the check below proves that cancelling the sex
        // dialog sent nothing.
        int edits = Collections.frequency(calls(), "api/user/User/edit");
        click(info, "取消");
        idle(500);
        assertEquals(edits, Collections.frequency(calls(), "api/user/User/edit"));
        click(info, "性别");
        click(info, "女");
        // Choosing 女 stores sex 2 on the server.
        waitUntil(() -> server.user(PHONE).sex == 2);

        // With no common info cached the province still saves, and is cached.
        UserManager.getInstance().saveCommonResponse(null);
        // The province is picked even though the common info was just cleared to null; saving it
        // must also create the cached common info.
        click(info, "省份");
        chooseCity("湖南省");
        waitUntil(() -> "湖南省".equals(server.user(PHONE).common.province));
        waitUntil(() -> UserManager.getInstance().getCommonResponse() != null);
        assertEquals("湖南省", UserManager.getInstance().getCommonResponse().getProvince());

        click(info, "考试时间");
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = views(picker, NumberPicker.class);
        // The wheels are year, month and day. Month 6 and day 9 are shown later as "6月9日", so the
        // month wheel counts from 1. The year is left as found and read back to build the expected
        // row.
        wheels.get(1).setValue(6);
        wheels.get(2).setValue(9);
        int year = wheels.get(0).getValue();
        click(picker, "确定");
        waitUntil(() -> !server.user(PHONE).common.examTime.isEmpty());

        click(info, "头像");
        click(info, "从相册选择");
        // The album choice starts an activity for a result; its intent is captured so a result can
        // be sent back to it.
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("avatar", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // A gallery result is faked with PictureSelector's own intent format, pointing at a small
        // temporary file.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia(photo.getPath(), null, null))));
        // The avatar counts as done only when the server holds a path and the cached user holds
        // the same one.
        waitUntil(() -> !server.user(PHONE).avatar.isEmpty()
                && server.user(PHONE).avatar.equals(UserManager.getInstance().getUser().getAvatar()));

        List<String> rows = texts(info);
        assertTrue(rows.toString(), rows.containsAll(List.of("小明", "女", "湖南省", year + "年6月9日")));

        click(info, "隐私政策");
        Intent page = shadowOf(info).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());

        click(info, "退出登录");
        assertTrue(info.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        // Pausing and resuming the main screen makes the mine tab reload, so it shows the
        // logged-out 登录/注册 label.
        pauseAndResume(main);
        assertTrue(texts(main).contains("登录/注册"));
    }

    @Test
    public void editorsRefuseEmptyAndLeaveUnchangedAlone() {
        UserInfoActivity info = profile();
        // Each pair is a profile row and the toast its editor shows when saved empty.
        String[][] editors = {{"昵称", "请输入昵称"}, {"个性签名", "请输入个性签名"}, {"报考院校", "请输入报考院校"},
                {"报考专业", "请输入报考专业"}};
        for (String[] editor : editors) {
            click(info, editor[0]);
            Activity edit = launchNext(info);
            type(edit, R.id.etName, "");
            click(edit, "保存");
            assertEquals(editor[1], toast());
            // A refused save keeps the editor open.
            assertFalse(edit.isFinishing());
        }
        // Saving the nickname editor unchanged closes it without any server call, so the call
        // count stays the same.
        int calls = server.calls().size();
        click(info, "昵称");
        Activity edit = launchNext(info);
        click(edit, "保存");
        assertTrue(edit.isFinishing());
        assertEquals(calls, server.calls().size());
    }

    /** The address list, from the profile's row. */
    UserAddressActivity addresses() {
        UserInfoActivity info = profile();
        click(info, "我的收货地址");
        return next(info, UserAddressActivity.class);
    }

    /** Fills the form (null leaves a field as it is) and saves. */
    static void fill(Activity form, String name, String phone, boolean city, String details, boolean asDefault) {
        // A null argument leaves that field as it is, so later calls can change one field at a
        // time while the earlier ones stay filled.
        if (name != null) type(form, R.id.et_name, name);
        if (phone != null) type(form, R.id.et_phone, phone);
        if (city) {
            click(form, "所在地区");
            // The region is always the same three-level pick, province, city and district.
            chooseCity("湖南省", "长沙市", "岳麓区");
        }
        if (details != null) type(form, R.id.et_details, details);
        // The switch is tapped only when it differs from asDefault, so the switch always ends in
        // the asked state whatever it started as.
        if (((SwitchButton) form.findViewById(R.id.switch_button)).isChecked() != asDefault) {
            form.findViewById(R.id.switch_button).performClick();
        }
        click(form, "保存");
    }

    static void addAddress(UserAddressActivity list, String name, boolean asDefault) {
        click(list, "新增地址");
        Activity form = launchNext(list);
        fill(form, name, "13900002222", true, "体育西路1号", asDefault);
        // The form closes on a successful save; the list then reloads and shows the new name.
        waitUntil(form::isFinishing);
        waitUntil(() -> texts(list).contains(name));
    }

    @Test
    public void addTwoMakeSecondDefaultDeleteFirst() {
        UserAddressActivity list = addresses();
        // An empty address list reports itself by toast.
        waitUntil(() -> "暂无收货地址".equals(toast()));
        addAddress(list, "张三", false);
        addAddress(list, "李四", false);
        List<Store.Address> saved = server.addresses(PHONE);
        // The server keeps province, city and area apart; joined, they equal the region picked in
        // fill. Index 1 is the second address added.
        assertEquals("湖南省长沙市岳麓区", saved.get(1).province + saved.get(1).city + saved.get(1).area);

        // Tapping a row's llNormal area makes that address the default, and the tvType label shows
        // only on the default row.
        click(row(list, "李四").findViewById(R.id.llNormal));
        waitUntil(() -> server.addresses(PHONE).get(1).isDefault == 1);
        // The label must also leave the first address, so there is only one default at a time.
        waitUntil(() -> row(list, "李四").findViewById(R.id.tvType).getVisibility() == View.VISIBLE
                && row(list, "张三").findViewById(R.id.tvType).getVisibility() != View.VISIBLE);

        click(row(list, "张三").findViewById(R.id.tvDelete));
        // Deleting needs the confirmation 确定.
        click(list, "确定");
        waitUntil(() -> !texts(list).contains("张三"));
        assertEquals(1, server.addresses(PHONE).size());
        assertEquals("李四", server.addresses(PHONE).get(0).name);
    }

    @Test
    public void addressFormNamesEachEmptyFieldThenSavesAndEdits() {
        UserAddressActivity list = addresses();
        click(list, "新增地址");
        Activity form = launchNext(list);
        // Each call leaves the earlier fields as they were, so the toasts name the missing fields
        // in the form's order: name, phone, city, then details.
        fill(form, "", null, false, null, false);
        assertEquals("请输入名字", toast());
        fill(form, "王五", "", false, null, false);
        assertEquals("请输入手机号", toast());
        fill(form, null, "13900002222", false, null, false);
        assertEquals("请选择城市", toast());
        // A details field holding only a space is still refused as empty.
        fill(form, null, null, true, " ", false);
        assertEquals("请输详细地址", toast());
        assertFalse(form.isFinishing());
        assertTrue(server.addresses(PHONE).isEmpty());

        // Only the details are added and the default switch is turned on; the form then saves and
        // closes.
        fill(form, null, null, false, "中山大道2号", true);
        waitUntil(form::isFinishing);
        waitUntil(() -> texts(list).contains("王五"));
        click(row(list, "王五").findViewById(R.id.tvEdit));
        Activity edit = launchNext(list);
        // The edit form opens filled in, so saving with no changes closes it.
        fill(edit, null, null, false, null, false);
        waitUntil(edit::isFinishing);
    }

    @Test
    public void cancellingRemovesAccountLogsOutAndClosesProfile() {
        UserInfoActivity info = profile();
        click(info, "永久注销账号");
        UserCancelActivity cancel = next(info, UserCancelActivity.class);
        click(cancel, "申请注销");
        waitUntil(cancel::isFinishing);
        assertEquals("账号已注销", toast());
        // The account is gone from the server, and the app is logged out and back off the profile.
        assertNull(server.user(PHONE));
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(info.isFinishing());
    }

    @Test
    public void imageLoadsKeepTheirOptionsAndCropsToTheirOwn() {
        // A centre-crop load leaves later loads on the same context with the app's error image.
        ImageLoader.loadCenterCrop(context(), new ImageView(context()), "", R.drawable.icon_default_user);
        // The error image passed to loadCenterCrop applies only to that load; a new request on the
        // same context still has the app's default error image.
        assertEquals(R.drawable.image_error_bg, Glide.with(context()).load("").getErrorId());

        // One corner transform on a portrait source, twice: a centred square of its width, same radius.
        CornerTransform corners = new CornerTransform(context(), 10);
        // The source bitmaps come from Glide's own pool, as BitmapResource.obtain needs one.
        BitmapPool pool = Glide.get(context()).getBitmapPool();
        for (int i = 0; i < 2; i++) {
            Bitmap source = Bitmap.createBitmap(50, 100, Bitmap.Config.ARGB_8888);
            // A 50 × 100 source asked for 20 × 20 comes out 50 × 50, the centred square of its
            // width; the requested size does not set the output size.
            Bitmap out = corners.transform(context(), BitmapResource.obtain(source, pool), 20, 20).get();
            assertEquals(50, out.getWidth());
            assertEquals(50, out.getHeight());
        }
        // Two transforms with the same object left its radius at the 10 it was built with.
        assertEquals(10f, corners.radius, 0f);
    }
}
