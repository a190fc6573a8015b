/*
 * Drives the app's cold start under Robolectric: a fresh SplashActivity shows the privacy
 * agreement, and accepting it sets the isShowArgent flag in UserManager, finishes the splash and
 * starts MainActivity. MainActivity's home tab then fills from the init and home API calls. The
 * flag is the state the three tests share: once it is set, a later launch skips the agreement,
 * while refusing leaves it unset so the next launch asks again. The peek checks leave the started
 * intent queued for next() to take.
 */
package com.jalnorel.sbr.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.jalnorel.sbr.AppTest;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.ui.home.HomePageFragment;

import java.util.Arrays;

import org.junit.Test;

/** Start-up: splash, agreement, countdown, MainActivity with its tabs and drawer. */
public class StartTest extends AppTest {

    @Test
    public void firstLaunchAgreementThenMainWithHomeData() {
        SplashActivity splash = launch(SplashActivity.class);
        // The agreement is shown after launch rather than at once, so the test waits for its
        // accept button before reading the text.
        waitUntil(() -> viewWithText(splash, "同意并继续") != null);
        assertTrue(String.join("", texts(splash)).contains("《隐私协议》"));
        // Nothing counts down while the agreement is open.
        idle(5000);
        // With the agreement still open, five seconds of idle time must start no activity.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        click(splash, "同意并继续");
        // The choice is stored as soon as the button is tapped, before MainActivity is started.
        assertTrue(UserManager.getInstance().isShowArgent());
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        MainActivity main = next(splash, MainActivity.class);
        assertNotNull(main);

        // This text comes from the home call's answer, so once it shows, both API calls below must
        // already have been made.
        waitUntil(() -> texts(main).contains("今日 0 人正在刷题"));
        assertTrue(calls().contains("api/app/Init/index"));
        assertTrue(calls().contains("api/app/Index/home"));
        assertTrue(texts(main).contains("每天进步一点点，坚持就是胜利"));
        assertTrue(texts(main).contains("请设置考试时间"));
        assertTrue(texts(main).containsAll(Arrays.asList("首页", "复习", "我的")));

        // The drawer, from the home tab's menu button.
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        fragment(main, HomePageFragment.class).getView().findViewById(R.id.ivMenu).performClick();
        waitUntil(() -> drawer.isDrawerOpen(Gravity.START));
        assertTrue(texts(main).contains("登录/注册"));
        // Back closes the open drawer rather than leaving MainActivity; isDrawerVisible stays true
        // until the drawer has fully slid away.
        main.onBackPressed();
        waitUntil(() -> !drawer.isDrawerVisible(Gravity.START));

        // The person tab hosts the error book and review history entries.
        tab(main, R.id.home_person);
        waitUntil(() -> texts(main).contains("错题本") && texts(main).contains("历史复习"));
    }

    @Test
    public void secondLaunchSkipsAgreement() {
        SplashActivity first = launch(SplashActivity.class);
        waitUntil(() -> viewWithText(first, "同意并继续") != null);
        click(first, "同意并继续");
        // Only the finish matters here: the second launch depends on the stored acceptance alone.
        waitUntil(() -> first.isFinishing());

        SplashActivity second = launch(SplashActivity.class);
        // Checked right after launch, so no agreement is built at all when acceptance is stored.
        assertNull(viewWithText(second, "同意并继续"));
        waitUntil(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertNotNull(next(second, MainActivity.class));
    }

    @Test
    public void cancelFinishesAndAsksAgain() {
        SplashActivity splash = launch(SplashActivity.class);
        waitUntil(() -> viewWithText(splash, "不同意") != null);
        click(splash, "不同意");
        // Refusing finishes the splash at once, with no wait.
        assertTrue(splash.isFinishing());
        idle(5000);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // A refusal never sets the flag, which is why the launch below shows the agreement again.
        assertFalse(UserManager.getInstance().isShowArgent());

        SplashActivity again = launch(SplashActivity.class);
        waitUntil(() -> viewWithText(again, "同意并继续") != null);
    }
}
