/*
 * Tests the screens opened from MainActivity's side drawer, and the update dialog, against the
 * in-process test server. The drawer helper opens the drawer with the menu icon, taps a row and
 * runs the looper, so the screen the row starts is ready for next(). Server state, such as the
 * latest version or a failure queued for one path, is set before startApp so that the app's first
 * calls see it. Tests that change the version set it back to 1.0.0 in finally, so later tests get
 * no dialog. Pages the app would load are also fetched over HTTP, to show that the server serves
 * them.
 */
package com.jalnorel.sbr.ui.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnorel.sbr.AppTest;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.helper.UpdateAppHelper;
import com.jalnorel.sbr.http.response.UpdateResponse;
import com.jalnorel.sbr.ui.MainActivity;
import com.jalnorel.sbr.ui.mine.BrowserActivity;
import com.jalnorel.sbr.ui.review.NewWordsActivity;
import com.jalnorel.sbr.widget.BaseDialog;

import java.io.IOException;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

import server.Store;

public class DrawerTest extends AppTest {

    /** Opens the drawer with the menu icon and taps one of its rows. */
    static void drawer(MainActivity main, int row) {
        // The half-second idle lets the drawer finish opening before the row is tapped; the
        // closing idle(0) runs what the click posted without moving time on.
        main.findViewById(R.id.ivMenu).performClick();
        idle(500);
        main.findViewById(row).performClick();
        idle(0);
    }

    /**
     * Counts exact matches in the server's call log; because the log already holds earlier calls,
     * tests compare a count against a baseline they take first.
     */
    static long calls(String path) {
        return server.calls().stream().filter(path::equals).count();
    }

    /**
     * A fresh OkHttpClient fetches the page; the test fails with the URL as its message unless the
     * status is 200, and try-with-resources closes the response after the body is read.
     */
    static String page(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, response.code());
            return response.body().string();
        }
    }

    /** The page the browser screen asks its BrowserView to load for this start intent. */
    static String loadedUrl(BrowserActivity browser) {
        return shadowOf(browser.browserView).getLastLoadedUrl();
    }

    @Test
    public void updateDialogShowsForNewerVersionAndItsButtonOpensTheDownloadPage() {
        // Set before startApp, so the init call at start-up reports 1.0.1, newer than the
        // installed version, along with these release notes.
        server.setLatestVersion("1.0.1", "<p>修复已知问题</p>");
        try {
            MainActivity main = startApp();
            waitUntil(() -> viewWithText(main, "立即更新") != null);
            assertTrue(texts(main).contains("修复已知问题"));
            // The dialog is built not to close on back.
            View dialogView = ((ViewGroup) main.findViewById(R.id.dialog_root)).getChildAt(0);
            dialogView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            idle(1000);
            assertNotNull(viewWithText(main, "立即更新"));
            click(main, "立即更新");
            // getNextStartedActivity takes the queued intent; the update button hands the download
            // page to an ACTION_VIEW intent instead of opening an in-app screen.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(server.url() + "api/publics/Html/app.html", intent.getDataString());
            idle(1000);
            // After the tap the dialog is closed.
            assertNull(viewWithText(main, "立即更新"));
        } finally {
            server.setLatestVersion("1.0.0", null);
        }
    }

    @Test
    public void updateListWithoutADefaultAndroidEntryShowsNoDialog() {
        MainActivity main = startApp();
        // The list's only entry has type 1 with is_default set and a much higher version; since no
        // dialog appears, the helper must not take an entry of this type as the update.
        UpdateResponse ios = new UpdateResponse();
        ios.type = 1;
        ios.is_default = 1;
        ios.app = "com.jalnorel.sbr";
        ios.version = "9.0.0";
        // The helper is built only for what its constructor does, which is to check the list and
        // show the dialog if an entry qualifies.
        new UpdateAppHelper(main, Collections.singletonList(ios));
        idle(1000);
        assertNull(viewWithText(main, "立即更新"));
    }

    @Test
    public void dialogNotCancelableOutsideStillTakesTheTaps() {
        MainActivity main = startApp();
        BaseDialog dialog = new BaseDialog.Builder(main).setCustomLayout(R.layout.dialog_update_app).build();
        dialog.show();
        // Turned off after show, so the setting must work on a dialog that is already on screen.
        dialog.setOutsideCancelable(false);
        long now = SystemClock.uptimeMillis();
        // A tap near rootLayout's top-left corner: both events must be consumed by the root, so
        // nothing reaches the activity beneath, and the dialog must still be open afterwards.
        assertTrue(dialog.rootLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertTrue(dialog.rootLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0)));
        idle(1000);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void currentVersionOrFailedCheckShowsNoDialog() {
        MainActivity current = startApp();
        // Waiting for the home call and the mine row lets start-up settle, so the null check below
        // cannot pass just because the init answer has not arrived yet.
        waitUntil(() -> server.calls().contains("api/app/Index/home") && viewWithText(current, "错题本") != null);
        idle(1000);
        assertNull(viewWithText(current, "立即更新"));

        server.setLatestVersion("1.0.1", null);
        try {
            // A newer version is on offer, but the next init call fails, so the app never receives
            // the version data.
            server.failNext("api/app/Init/index", "服务器繁忙");
            // Only calls logged after this index count, because the log already holds the first
            // start's init call.
            int before = server.calls().size();
            MainActivity failed = startApp();
            waitUntil(() -> server.calls().subList(before, server.calls().size()).contains("api/app/Init/index"));
            idle(2000);
            assertNull(viewWithText(failed, "立即更新"));
        } finally {
            server.setLatestVersion("1.0.0", null);
        }
    }

    @Test
    public void articlesLoadAPageMoreAndOpenTheirPages() throws IOException {
        // Baseline for the list path, since earlier tests in the run may already have called it.
        long before = calls("api/portal/Article/list");
        MainActivity main = startApp();
        drawer(main, R.id.rlService);
        ServiceActivity service = next(main, ServiceActivity.class);
        // The first page fills 20 rows, and the banner list holds two entries before the banner
        // card is checked.
        waitUntil(() -> service.adapter.getItemCount() == 20 && service.banners.size() == 2);
        assertEquals(View.VISIBLE, service.bannerCard.getVisibility());

        // The seed's category 1 holds 23 articles: the second page brings the last 3, a third none.
        service.mRefreshLayout.autoLoadMore();
        waitUntil(() -> service.adapter.getItemCount() == 23);
        service.mRefreshLayout.autoLoadMore();
        // Three list calls in all, one for each page: the first, the second and the empty third;
        // the idle lets the empty answer settle before the row count is checked.
        waitUntil(() -> calls("api/portal/Article/list") == before + 3);
        idle(500);
        assertEquals(23, service.adapter.getItemCount());
        // After the empty third page, autoLoadMore returns false and starts no further load.
        assertFalse(service.mRefreshLayout.autoLoadMore());

        String title = service.adapter.getItem(0).getPost_title();
        assertTrue(texts(row(service, title)).contains("2024-01-27"));
        row(service, title).performClick();
        BrowserActivity article = next(service, BrowserActivity.class);
        // Article pages are served from a path built from the article's id.
        String url = server.url() + "api/portal/Article/details/id/" + service.adapter.getItem(0).getId() + ".html";
        assertEquals(url, loadedUrl(article));
        assertTrue(page(url).contains(title));

        // The banner's first page opens the page it links to.
        View bannerPage = ((ViewGroup) ((ViewGroup) service.banner).getChildAt(0)).getChildAt(0);
        bannerPage.performClick();
        BrowserActivity banner = next(service, BrowserActivity.class);
        assertEquals(service.banners.get(0).url, loadedUrl(banner));
        // Banner links point at the test server, so the page they open can be reached.
        assertTrue(loadedUrl(banner).startsWith(server.url()));
    }

    @Test
    public void articlesWithoutACategoryShowTheEmptyHint() {
        // The category call fails, so there is no category to list articles for and the screen
        // shows its empty hint.
        server.failNext("api/portal/Index/index", "服务器繁忙");
        MainActivity main = startApp();
        drawer(main, R.id.rlService);
        ServiceActivity service = next(main, ServiceActivity.class);
        waitUntil(() -> viewWithText(service, "暂无咨询") != null);
    }

    @Test
    public void messageTapMarksItReadAndDeleteRemovesIt() {
        loggedIn("13800150001");
        MainActivity main = startApp();
        drawer(main, R.id.rlMsg);
        SystemMsgActivity messages = next(main, SystemMsgActivity.class);
        waitUntil(() -> viewWithText(messages, "系统维护通知") != null);
        // The server's own record of the notice is found so that its readTime and deleted fields
        // can be watched; if two notices share the title, the last one found wins.
        Store.Notice notice = null;
        for (Store.Notice n : server.notices("13800150001")) {
            if (n.title.equals("系统维护通知")) {
                notice = n;
            }
        }
        TextView title = (TextView) viewWithText(messages, "系统维护通知");
        // Black marks an unread message, and the colour changes once it is read.
        assertEquals(Color.BLACK, title.getCurrentTextColor());

        ((View) title.getParent()).performClick();
        Intent opened = shadowOf(messages).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        // The browser gets the notice's msg through the intent_data extra, not a URL.
        assertEquals(notice.msg, opened.getStringExtra("intent_data"));
        // A copy for the lambdas, which can only capture effectively final locals, and notice is
        // reassigned in the loop.
        Store.Notice read = notice;
        waitUntil(() -> read.readTime != 0);
        waitUntil(() -> ((TextView) viewWithText(messages, "系统维护通知")).getCurrentTextColor() != Color.BLACK);

        // Each row has its own delete button; the server marks the notice deleted and the row
        // leaves the list.
        row(messages, "系统维护通知").findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> read.deleted && viewWithText(messages, "系统维护通知") == null);

        // A word message opens the new-words book.
        click(messages, "生词消息");
        waitUntil(() -> viewWithText(messages, "你的生词本有3个单词待复习") != null);
        ((View) viewWithText(messages, "你的生词本有3个单词待复习").getParent()).performClick();
        assertEquals(NewWordsActivity.class.getName(),
                shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noMessagesShowTheEmptyHint() {
        loggedIn("13800150002");
        // Clearing this user's notices before start makes the list load empty.
        server.user("13800150002").notices.clear();
        MainActivity main = startApp();
        drawer(main, R.id.rlMsg);
        SystemMsgActivity messages = next(main, SystemMsgActivity.class);
        waitUntil(() -> viewWithText(messages, "暂无消息") != null);
    }

    @Test
    public void webPageLoadsFromTheServerReloadsAndOffersRetry() throws IOException {
        MainActivity main = startApp();
        drawer(main, R.id.rlData);
        BrowserActivity browser = next(main, BrowserActivity.class);
        // The data row opens a fixed server page whose id is 9.
        String url = server.url() + "api/publics/Html/prv/id/9.html";
        assertEquals(url, loadedUrl(browser));
        assertTrue(page(url).contains("教辅资料"));

        // Pull-to-refresh reloads the view instead of loading the URL again, so exactly one reload
        // is counted.
        browser.refreshLayout.autoRefresh();
        idle(0);
        assertEquals(1, shadowOf(browser.browserView).getReloadInvocations());

        // An error reported by the web client replaces the page with the retry hint.
        shadowOf(browser.browserView).getWebViewClient()
                .onReceivedError(browser.browserView, -2, "net::ERR_CONNECTION_REFUSED", url);
        waitUntil(() -> viewWithText(browser, "加载失败，点击重试") != null);

        // An empty URL starts nothing.
        BrowserActivity.start(browser, "");
        assertNull(shadowOf(browser).getNextStartedActivity());
    }
}
