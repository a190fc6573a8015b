/*
 * Covers the mine tab: its counters after a practice, the plan tip shown when logged out, where
 * its tiles lead, and how the fragment tears down. mineTabOfMain takes the activity that hosts the
 * tab returned by mineTab(), so each test works on the activity the app started. The practice test
 * builds its data straight through server calls and then overwrites the cached token. Because the
 * token must match again afterwards, loading the tab must have saved the login data again.
 */
package com.jalnorel.sbr.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.jalnorel.sbr.ui.mine.ContactServiceActivity;
import com.jalnorel.sbr.ui.mine.StudyActivity;

import org.junit.Test;

public class MineTest extends AppTest {

    static MainActivity mineTabOfMain() {
        return (MainActivity) mineTab().requireActivity();
    }

    @Test
    public void countersFollowAPracticeAndTheUserIsSaved() {
        String token = loggedIn("13800160001");
        // One answer to question 5001 of paper 601, then a hand-in with 30 as its last argument;
        // this single practice is what brings the first counter to 1.
        answer(token, "601", "5001", "B");
        handIn(token, "601", 30);
        UserManager.getInstance().setToken("");

        MainActivity main = mineTabOfMain();
        // Only tvNum1 follows the practice; tvNum2 and tvNum3 stay 0, and tvNum4 matches the size
        // of the server's word list for this user.
        waitUntil(() -> "1".equals(text(main, R.id.tvNum1)));
        assertEquals("0", text(main, R.id.tvNum2));
        assertEquals("0", text(main, R.id.tvNum3));
        assertEquals(String.valueOf(server.words("13800160001").size()), text(main, R.id.tvNum4));
        // The token is back to the login's token, so the tab saved the user again when it loaded.
        assertEquals(token, UserManager.getInstance().getToken());
        assertEquals("用户0001", text(main, R.id.tvName));
        assertTrue(texts(main).contains("月度会员"));
        // Logged in, the tab loads myIndex and no plan list.
        assertTrue(calls().contains("api/user/User/my"));
        assertFalse(calls().contains("api/shop/Goods/vip"));
    }

    @Test
    public void loggedOutShowsThePlanTip() {
        MainActivity main = mineTabOfMain();
        waitUntil(() -> viewWithText(main, "月度会员") != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_un_vip).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llLogin).getVisibility());
        assertFalse(calls().contains("api/user/User/my"));
    }

    @Test
    public void tilesOpenStudyGroupShareRatingAndCustomerService() {
        MainActivity main = mineTabOfMain();
        click(main, "学习群");
        StudyActivity study = next(main, StudyActivity.class);
        waitUntil(() -> viewWithText(study, "QQ学习群") != null);
        assertNotNull(viewWithText(study, "123456789"));

        click(main, "推荐好友");
        // The share popup has to be dismissed with its cancel button before the next tile can be
        // tapped; the idles let it open and close.
        idle(500);
        main.findViewById(R.id.tv_share_popup_cancel).performClick();
        idle(500);
        click(main, "赏个好评");
        Intent market = shadowOf(main).getNextStartedActivity();
        // The rating tile opens the market link for the app's package.
        assertEquals("market://details?id=com.jalnorel.sbr", market.getDataString());

        click(main, "联系客服");
        ContactServiceActivity contact = next(main, ContactServiceActivity.class);
        waitUntil(() -> viewWithText(contact, "400-800-1234") != null);
        assertTrue(texts(contact).contains("Version 1.0.0"));
        click(contact, "400-800-1234");
        // Tapping the number copies it to the system clipboard as the first item of the primary
        // clip.
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400-800-1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aRemovedTabClearsItsOwnBindingsAndNotTheScreens() {
        MineFragment mine = mineTab();
        MainActivity main = (MainActivity) mine.requireActivity();
        // commitNow removes the fragment at once, so its view has been destroyed before the checks
        // run.
        main.getSupportFragmentManager().beginTransaction().remove(mine).commitNow();
        // Only the fragment's own bound field is cleared; the activity's view pager stays bound.
        assertNull(mine.ivMenu);
        assertNotNull(main.mViewPager);
    }

    static String text(MainActivity main, int id) {
        return String.valueOf(((android.widget.TextView) main.findViewById(id)).getText());
    }
}
