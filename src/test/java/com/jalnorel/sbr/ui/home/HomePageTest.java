/*
 * Checks MainActivity's home tab against data seeded per user in the test server. main() starts
 * the app and waits for the tile text, so every test begins on a loaded home tab. started() takes
 * the next queued intent and returns its class name, or null when nothing was started. A logged-in
 * user with an exam date and two error-book entries must see the countdown and the count. A
 * logged-out tap on a tile must stop at the login prompt without requesting the tile's data.
 */
package com.jalnorel.sbr.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;

import com.jalnorel.sbr.AppTest;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.ui.MainActivity;
import com.jalnorel.sbr.ui.login.LoginActivity;
import com.jalnorel.sbr.ui.review.NewWordsActivity;
import com.jalnorel.sbr.ui.review.WrongQuestionActivity;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

import server.Store;

/** The home tab: appIndex data, the drawer, the two review shortcuts and the login gate of the tiles. */
public class HomePageTest extends AppTest {

    static MainActivity main() {
        MainActivity main = startApp();
        waitForText(main, "词汇语法");
        return main;
    }

    static String started(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void homeShowsTheUsersCountsAndOpensDrawerAndBooks() {
        String phone = "13800020001";
        loggedIn(phone);
        Store.User user = server.user(phone);
        ZoneId zone = ZoneId.systemDefault();
        // Exam time is stored as epoch seconds for noon, ten days ahead in the device's zone, so
        // the whole days left come to 10 whatever the hour the test runs.
        user.common.examTime = String.valueOf(LocalDate.now(zone).plusDays(10).atTime(12, 0).atZone(zone).toEpochSecond());
        // The first two questions of paper 601 go into the error book; the home tab shows that as
        // the count 2. The "9" prefix only gives each entry an id of its own.
        for (Store.Question q : server.store().papers.get("601").questions().subList(0, 2)) {
            Store.ErrorEntry entry = new Store.ErrorEntry();
            entry.id = "9" + q.id;
            entry.questionId = q.id;
            user.errorBook.put(q.id, entry);
        }
        MainActivity main = main();
        waitUntil(() -> viewWithText(main, "距离考试还有10天") != null);
        // Today's date is shown in yyyy.MM.dd form.
        assertTrue(texts(main).containsAll(Arrays.asList("每天进步一点点，坚持就是胜利", "2",
                "今日 0 人正在刷题", new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT).format(new Date()))));

        // The drawer slides as it is drawn; computeScroll stands for the frames Robolectric does not draw.
        main.findViewById(R.id.ivMenu).performClick();
        waitUntil(() -> {
            main.drawerLayout.computeScroll();
            return main.drawerLayout.isDrawerOpen(Gravity.START);
        });
        // The drawer is closed so that the review shortcuts below it take the taps.
        main.drawerLayout.closeDrawers();

        // Each review shortcut opens its own book; started() takes each intent, so the second
        // check cannot see the first.
        main.findViewById(R.id.reviewErrorSubject).performClick();
        idle(0);
        assertEquals(WrongQuestionActivity.class.getName(), started(main));
        main.findViewById(R.id.reviewNewWord).performClick();
        // ButterKnife takes clicks again once the main looper has run.
        idle(0);
        assertEquals(NewWordsActivity.class.getName(), started(main));
    }

    @Test
    public void tilesAskLoggedOutUsersToLogIn() {
        MainActivity main = main();
        click(main, "阅读理解");
        // The login check runs before any request, so the tile's list call is never made.
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), started(main));
        assertFalse(server.calls().contains("api/paper/Special/list"));
    }
}
