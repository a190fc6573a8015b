package com.jalnorel.sbr.ui.user;

import static com.jalnorel.sbr.ui.user.ProfileTest.main;
import static com.jalnorel.sbr.ui.user.ProfileTest.mineTab;
import static com.jalnorel.sbr.ui.user.ProfileTest.tap;
import static com.jalnorel.sbr.ui.user.ProfileTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jalnorel.sbr.AppTest;
import com.jalnorel.sbr.R;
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

    static int accounts;

    /** Each test has an account of its own. */
    final String PHONE = "138000022" + (10 + accounts++);

    @After
    public void paymentAnswersUnpaidAgain() {
        Pay.setPaidForTest(false);
    }

    /** Logged in, the mine tab's open button leads to the plans. */
    OpenVipActivity plans() {
        loggedIn(PHONE);
        MineFragment mine = mineTab();
        waitUntil(() -> mine.unVipLayout.getVisibility() == View.VISIBLE);
        mine.getView().findViewById(R.id.tvOpenVip).performClick();
        OpenVipActivity open = next(main.get(), OpenVipActivity.class);
        waitUntil(() -> open.mTvOpen.getVisibility() == View.VISIBLE);
        return open;
    }

    static String expiry(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(seconds * 1000)) + "到期";
    }

    /** Back on the mine tab, which reloads myIndex. */
    static MineFragment backToMineTab() {
        main.pause().resume();
        return (MineFragment) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
    }

    @Test
    public void purchaseCreatesOrderAndShowsUnpaidAnswer() {
        OpenVipActivity open = plans();
        assertTrue(texts(open).containsAll(List.of("月度会员", "季度会员", "年度会员", "¥ 78", "30元  开通会员")));
        tap(open, "季度会员");
        assertEquals("78元  开通会员", open.mTvOpen.getText().toString());
        open.mTvOpen.performClick();
        VipPayActivity pay = next(open, VipPayActivity.class);
        assertTrue(texts(pay).contains("¥78"));

        tap(pay, "立即支付");
        waitUntil(() -> "支付失败".equals(toast()));
        List<Store.Order> orders = server.orders(PHONE);
        assertEquals(1, orders.size());
        assertEquals("2", orders.get(0).goods.get("goods_id").getAsString());
        assertFalse(orders.get(0).paid);

        tap(pay, "微信支付");
        tap(pay, "立即支付");
        waitUntil(() -> "支付取消".equals(toast()));
        assertEquals(2, server.orders(PHONE).size());
        assertEquals(0, server.user(PHONE).common.vip);
    }

    @Test
    public void paidPathRunsOnlyByTheTestsOwnCall() {
        OpenVipActivity open = plans();
        open.mTvOpen.performClick();
        VipPayActivity pay = next(open, VipPayActivity.class);
        Pay.setPaidForTest(true);
        tap(pay, "立即支付");
        waitUntil(() -> "支付成功".equals(toast()));
        // The app's success changes nothing on the server; the payment notice does.
        Store.Order order = server.orders(PHONE).get(0);
        assertEquals(0, server.user(PHONE).common.vip);
        assertTrue(server.markPaid(order.paySn));

        MineFragment mine = backToMineTab();
        long expires = server.user(PHONE).common.expireTime;
        waitUntil(() -> mine.vipLayout.getVisibility() == View.VISIBLE
                && expiry(expires).equals(mine.mTvVipTime.getText().toString()));
        assertEquals(View.GONE, mine.unVipLayout.getVisibility());
    }

    @Test
    public void mineTabShowsNotVipThenExpiryThenExpired() {
        loggedIn(PHONE);
        MineFragment mine = mineTab();
        waitUntil(() -> mine.unVipLayout.getVisibility() == View.VISIBLE);
        assertTrue(texts(mine.getView()).containsAll(List.of("开通VIP会员", "立即开通")));
        assertEquals(View.GONE, mine.vipLayout.getVisibility());

        Store.Common common = server.user(PHONE).common;
        common.vip = 1;
        common.expireTime = System.currentTimeMillis() / 1000 + 10 * 86400;
        backToMineTab();
        waitUntil(() -> expiry(common.expireTime).equals(mine.mTvVipTime.getText().toString()));
        assertTrue(texts(mine.getView()).containsAll(List.of("VIP会员", "续费")));

        common.expireTime = System.currentTimeMillis() / 1000 - 86400;
        backToMineTab();
        waitUntil(() -> "已到期".equals(mine.mTvVipTime.getText().toString()));
    }
}
