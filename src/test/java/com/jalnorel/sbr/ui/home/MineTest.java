package com.jalnorel.sbr.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalnorel.sbr.AppTest;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.ui.MainActivity;
import com.jalnorel.sbr.ui.drawer.DrawerTest;
import com.jalnorel.sbr.ui.mine.ContactServiceActivity;
import com.jalnorel.sbr.ui.mine.StudyActivity;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

public class MineTest extends AppTest {

    static MainActivity mineTab() {
        MainActivity main = DrawerTest.main();
        main.mBottomNavigationView.setSelectedItemId(R.id.home_me);
        idle(0);
        return main;
    }

    /** A call as the practice screens send it (setup: the practice itself is another job). */
    static void api(String token, String path, String... params) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            body.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + path).header("XX-Token", token)
                .post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().startsWith("{\"code\":1"));
        }
    }

    @Test
    public void countersFollowAPracticeAndTheUserIsSaved() throws IOException {
        String token = loggedIn("13800160001");
        api(token, "api/paper/User/submits", "paper_id", "601", "paper_quesiton_id", "5001", "user_answer", "B");
        api(token, "api/paper/User/submit", "paper_id", "601", "time", "30");
        UserManager.getInstance().setToken("");

        MainActivity main = mineTab();
        waitUntil(() -> "1".equals(text(main, R.id.tvNum1)));
        assertEquals("0", text(main, R.id.tvNum2));
        assertEquals("0", text(main, R.id.tvNum3));
        assertEquals(String.valueOf(server.words("13800160001").size()), text(main, R.id.tvNum4));
        assertEquals(token, UserManager.getInstance().getToken());
        assertEquals("用户0001", text(main, R.id.tvName));
        assertTrue(texts(main).contains("月度会员"));
    }

    @Test
    public void loggedOutShowsThePlanTip() {
        MainActivity main = mineTab();
        waitUntil(() -> viewWithText(main, "月度会员") != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_un_vip).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llLogin).getVisibility());
    }

    @Test
    public void tilesOpenStudyGroupShareRatingAndCustomerService() {
        MainActivity main = mineTab();
        DrawerTest.tap(main, "学习群");
        StudyActivity study = next(main, StudyActivity.class);
        waitUntil(() -> viewWithText(study, "QQ学习群") != null);
        assertNotNull(viewWithText(study, "123456789"));

        DrawerTest.tap(main, "推荐好友");
        idle(500);
        main.findViewById(R.id.tv_share_popup_cancel).performClick();
        idle(500);
        DrawerTest.tap(main, "赏个好评");
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.jalnorel.sbr", market.getDataString());

        DrawerTest.tap(main, "联系客服");
        ContactServiceActivity contact = next(main, ContactServiceActivity.class);
        waitUntil(() -> viewWithText(contact, "400-800-1234") != null);
        assertTrue(texts(contact).contains("Version 1.0.0"));
        DrawerTest.tap(contact, "400-800-1234");
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400-800-1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    static String text(MainActivity main, int id) {
        return String.valueOf(((android.widget.TextView) main.findViewById(id)).getText());
    }
}
