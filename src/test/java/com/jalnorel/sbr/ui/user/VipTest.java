/*
 * Tests VIP from the mine tab: the plan list, creating an order, the payment outcomes, and how the
 * tab shows the not-VIP, active and expired states. Pay.setPaidForTest decides what the payment
 * library answers, and the @After hook sets it back so a paid answer never carries into the next
 * test. The helpers chain: loggedInMineTab waits for the tip text, plans() follows tvOpenVip to
 * OpenVipActivity, and backToMineTab pauses and resumes main so the tab reloads. Server state
 * (orders, common.vip, expireTime) is read back or set directly to drive the tab.
 */
package com.jalnorel.sbr.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jalnorel.sbr.AppTest;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.ui.MainActivity;
import com.jalnorel.sbr.ui.home.MineFragment;
import com.library.pay.Pay;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import server.Store;

/** VIP plans, order and payment from the mine tab, and the tab's VIP states. */
@Config(qualifiers = "h1200dp")
public class VipTest extends AppTest {

    /**
     * The counter rises once per test instance, so the first test's PHONE is "13800002210" and the
     * next "13800002211".
     */
    static int accounts;

    /** Each test has an account of its own. */
    final String PHONE = "138000022" + (10 + accounts++);

    @After
    public void paymentAnswersUnpaidAgain() {
        Pay.setPaidForTest(false);
    }

    /** The main screen under the mine tab. */
    MainActivity main;

    /** Logged in, the mine tab, its first myIndex answered (the tip then names a plan). */
    MineFragment loggedInMineTab() {
        loggedIn(PHONE);
        MineFragment mine = mineTab();
        main = (MainActivity) mine.requireActivity();
        // A non-empty tip shows that the first myIndex answer has arrived.
        waitUntil(() -> mine.mTvVipTip.length() > 0);
        return mine;
    }

    /** Logged in, the mine tab's open button leads to the plans. */
    OpenVipActivity plans() {
        MineFragment mine = loggedInMineTab();
        // The open button lives in the not-VIP layout, so the click waits for that layout.
        waitUntil(() -> mine.unVipLayout.getVisibility() == View.VISIBLE);
        mine.getView().findViewById(R.id.tvOpenVip).performClick();
        OpenVipActivity open = next(main, OpenVipActivity.class);
        // The button shows with the plans; their rows are laid out on a later frame.
        waitUntil(() -> open.mTvOpen.getVisibility() == View.VISIBLE && viewWithText(open, "年度会员") != null);
        return open;
    }

    static String expiry(long seconds) {
        // Seconds are multiplied by 1000 for Date's milliseconds and formatted in the default
        // locale and zone, as the tab is expected to show them.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(seconds * 1000)) + "到期";
    }

    /** Back on the mine tab, which reloads myIndex. */
    MineFragment backToMineTab() {
        pauseAndResume(main);
        // The fragment is fetched again after the resume and not taken from the caller.
        return fragment(main, MineFragment.class);
    }

    @Test
    public void purchaseCreatesOrderAndShowsUnpaidAnswer() {
        OpenVipActivity open = plans();
        // The plan list starts with the 30元 plan chosen on its button, and ¥ 78 is among the
        // listed prices.
        assertTrue(texts(open).containsAll(List.of("月度会员", "季度会员", "年度会员", "¥ 78", "30元  开通会员")));
        click(open, "季度会员");
        // Choosing the quarterly plan changes the button to its 78 price.
        assertEquals("78元  开通会员", open.mTvOpen.getText().toString());
        open.mTvOpen.performClick();
        VipPayActivity pay = waitForNext(open, VipPayActivity.class);
        assertTrue(texts(pay).contains("¥78"));

        click(pay, "立即支付");
        waitUntil(() -> "支付失败".equals(toast()));
        List<Store.Order> orders = server.orders(PHONE);
        assertEquals(1, orders.size());
        // The quarterly plan is goods_id "2"; the failed payment still left one unpaid order on
        // the server.
        assertEquals("2", orders.get(0).goods.get("goods_id").getAsString());
        assertFalse(orders.get(0).paid);

        click(pay, "微信支付");
        click(pay, "立即支付");
        waitUntil(() -> "支付取消".equals(toast()));
        // Every pay attempt creates a new order, even after the first one failed.
        assertEquals(2, server.orders(PHONE).size());
        assertEquals(0, server.user(PHONE).common.vip);
    }

    @Test
    public void paidPathRunsOnlyByTheTestsOwnCall() {
        OpenVipActivity open = plans();
        open.mTvOpen.performClick();
        VipPayActivity pay = waitForNext(open, VipPayActivity.class);
        // From here the payment library reports success.
        Pay.setPaidForTest(true);
        click(pay, "立即支付");
        waitUntil(() -> "支付成功".equals(toast()));
        // The app's success changes nothing on the server; the payment notice does.
        Store.Order order = server.orders(PHONE).get(0);
        // A success reported inside the app does not make the account VIP; markPaid plays the
        // server's payment notice and returns true when it matches the order's paySn.
        assertEquals(0, server.user(PHONE).common.vip);
        assertTrue(server.markPaid(order.paySn));

        MineFragment mine = backToMineTab();
        // Reading expireTime once it is set lets the tab's date be checked exactly.
        long expires = server.user(PHONE).common.expireTime;
        waitUntil(() -> mine.vipLayout.getVisibility() == View.VISIBLE
                && expiry(expires).equals(mine.mTvVipTime.getText().toString()));
        assertEquals(View.GONE, mine.unVipLayout.getVisibility());
    }

    @Test
    public void mineTabShowsNotVipThenExpiryThenExpired() {
        MineFragment mine = loggedInMineTab();
        waitUntil(() -> mine.unVipLayout.getVisibility() == View.VISIBLE);
        assertTrue(texts(mine.getView()).containsAll(List.of("开通VIP会员", "立即开通")));
        assertEquals(View.GONE, mine.vipLayout.getVisibility());

        Store.Common common = server.user(PHONE).common;
        common.vip = 1;
        // The expiry is set 10 × 86400 = 864000 seconds from now in the store; the tab picks it up
        // on its next reload.
        common.expireTime = System.currentTimeMillis() / 1000 + 10 * 86400;
        backToMineTab();
        waitUntil(() -> expiry(common.expireTime).equals(mine.mTvVipTime.getText().toString()));
        assertTrue(texts(mine.getView()).containsAll(List.of("VIP会员", "续费")));

        // An expiry one day in the past shows 已到期 instead of a date.
        common.expireTime = System.currentTimeMillis() / 1000 - 86400;
        backToMineTab();
        waitUntil(() -> "已到期".equals(mine.mTvVipTime.getText().toString()));

        // Logged out, the tab shows the plan tip and no VIP card.
        mine.loginLayout.performClick();
        // Logging out goes through the header and the profile's 退出登录.
        click(next(main, UserInfoActivity.class), "退出登录");
        backToMineTab();
        waitUntil(() -> mine.unVipLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.vipLayout.getVisibility());
    }
}
