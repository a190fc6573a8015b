package com.jalnorel.sbr.ui.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnorel.sbr.AppTest;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.utils.DoubleUtils;
import com.jalnorel.sbr.ui.MainActivity;
import com.jalnorel.sbr.ui.SplashActivity;
import com.jalnorel.sbr.ui.words.SingleAgainActivity;
import com.jalnorel.sbr.ui.words.SingleChoiceActivity;
import com.jalnorel.sbr.ui.words.SingleReportActivity;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import server.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class ReviewTest extends AppTest {

    /** A call to the server as the app would send it for this user (setup of what other screens do). */
    static JsonObject api(String token, String path, String... params) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            body.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + path).header("XX-Token", token)
                .post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject out = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(out.toString(), 1, out.get("code").getAsInt());
            return out;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Paper 601's first question (answer B) answered with this letter; submitted when asked. */
    static void practise601(String token, String letter, boolean submit) {
        api(token, "api/paper/User/submits", "paper_id", "601", "paper_quesiton_id", "5001", "user_answer", letter);
        if (submit) {
            api(token, "api/paper/User/submit", "paper_id", "601", "time", "30");
        }
    }

    /** The review tab of the main screen, reached from the launcher. */
    static MainActivity reviewTab() {
        agreementAccepted();
        SplashActivity splash = launch(SplashActivity.class);
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = next(splash, MainActivity.class);
        main.mBottomNavigationView.setSelectedItemId(R.id.home_person);
        waitUntil(() -> viewWithText(main, "错题本") != null);
        return main;
    }

    /** Waits until the activity shows this text; says what it shows instead when it does not. */
    static void shows(Activity activity, String text) {
        try {
            waitUntil(() -> viewWithText(activity, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(activity) + ", calls " + server.calls());
        }
    }

    static void tap(Activity activity, String text) {
        View view = viewWithText(activity, text);
        assertNotNull(text + " in " + texts(activity), view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(0);
    }

    static <T extends Activity> T open(Activity from, String text, Class<T> type) {
        tap(from, text);
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        T next = next(from, type);
        assertNotNull(type.getSimpleName(), next);
        return next;
    }

    /** The translate service's stand-in is the same server (debug setting); taps start a fresh double-click window. */
    @Before
    public void translateHostAndClicks() throws Exception {
        UserManager.getInstance().setTranslateHost(server.url());
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** The row of a list that shows this text. */
    static View row(Activity activity, String text) {
        View view = viewWithText(activity, text);
        assertNotNull(text + " in " + texts(activity), view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static int rows(WrongQuestionActivity book) {
        return book.mRecyclerView.getAdapter().getItemCount();
    }

    @Test
    public void wrongAnswerShowsInBookAndBookIsCleared() {
        String token = loggedIn("13900001301");
        practise601(token, "A", true);
        MainActivity main = reviewTab();
        WrongQuestionActivity book = open(main, "错题本", WrongQuestionActivity.class);
        shows(book, "She is ____ honest girl.");
        assertTrue(texts(book).toString(), texts(book).contains("做错 1次"));

        SingleAgainActivity again = open(book, "She is ____ honest girl.", SingleAgainActivity.class);
        assertTrue(texts(again).contains("1. She is ____ honest girl."));

        tap(book, "清空");
        shows(book, "确定清空错题本吗？");
        idle(500);
        tap(book, "确定");
        shows(book, "暂无错题");
        assertTrue(server.wrongQuestions("13900001301").isEmpty());
    }

    @Test
    public void wrongBookPagesTenAndStopsOnAnEmptyPage() {
        String token = loggedIn("13900001302");
        WrongQuestionActivity book = launch(WrongQuestionActivity.class);
        shows(book, "暂无错题");
        for (int i = 1; i <= 12; i++) {
            api(token, "api/paper/Error/add", "paper_question_id", String.valueOf(5000 + i));
        }
        book.mRefreshLayout.autoRefresh();
        waitUntil(() -> rows(book) == 10);
        // The first load asked page 0 (taken as 1), so page 2 comes after a refresh; then an empty page ends it.
        assertTrue(book.mRefreshLayout.autoLoadMore());
        waitUntil(() -> rows(book) == 12);
        assertTrue(book.mRefreshLayout.autoLoadMore());
        waitUntil(() -> !book.mRefreshLayout.autoLoadMore());
        assertEquals(12, rows(book));
    }

    @Test
    public void emptyListsSayWhatIsMissing() {
        String token = loggedIn("13900001303");
        for (Store.Word word : new java.util.ArrayList<>(server.user("13900001303").words)) {
            api(token, "api/paper/Words/del", "user_words_id", word.id);
        }
        shows(launch(ReviewingActivity.class), "暂无进行中的练习");
        launch(HistoryReviewActivity.class);
        waitUntil(() -> "暂无历史练习".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        NewWordsActivity words = launch(NewWordsActivity.class);
        waitUntil(() -> "暂无生词".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        words.onRightClick(null);
        assertFalse(words.isEditMode);
    }

    @Test
    public void newWordsShowMeaningsPlayTranslateAndDeleteInEditMode() {
        loggedIn("13900001304");
        MainActivity main = reviewTab();
        NewWordsActivity words = open(main, "生词本", NewWordsActivity.class);
        shows(words, "/əˈbændən/");
        View abandon = row(words, "abandon");
        assertEquals(View.GONE, abandon.findViewById(R.id.tvPart).getVisibility());
        abandon.findViewById(R.id.layoutPart).performClick();
        idle(600);
        assertEquals(View.VISIBLE, row(words, "abandon").findViewById(R.id.tvPart).getVisibility());

        String audio = server.url() + "static/audio/abandon.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(800, 0));
        row(words, "abandon").findViewById(R.id.ivSymbols).performClick();
        idle(600);
        assertEquals(DataSource.toDataSource(audio), shadowOf(words.player).getDataSource());
        assertTrue(words.player.isPlaying());

        row(words, "abandon").findViewById(R.id.tvOriginally).performClick();
        shows(words, "[əˈbændən]");
        assertTrue(texts(words).contains("放弃；抛弃；离弃"));
        idle(600);

        tap(words, "编辑");
        row(words, "benefit").findViewById(R.id.ivSymbols).performClick();
        waitUntil(() -> viewWithText(words, "benefit") == null);
        assertFalse(server.words("13900001304").contains("benefit"));
        assertTrue(server.words("13900001304").contains("abandon"));
    }

    @Test
    public void submittedPaperInHistoryLeadsToASimilarQuestion() {
        String token = loggedIn("13900001305");
        practise601(token, "A", true);
        MainActivity main = reviewTab();
        HistoryReviewActivity history = open(main, "历史复习", HistoryReviewActivity.class);
        shows(history, "共 4题");
        assertTrue(texts(history).toString(), texts(history).contains("做错 4题"));
        SingleReportActivity report = open(history, "词汇辨析", SingleReportActivity.class);
        SingleAgainActivity again = open(report, "再练一次", SingleAgainActivity.class);
        shows(again, "1. We had ____ great time at the party.");
        // Answer A: the wrong pick C turns red, A green; a second tap changes nothing.
        again.onItemClick(again.reportAdapter, null, 2);
        again.onItemClick(again.reportAdapter, null, 1);
        assertEquals(1, again.reportAdapter.getData().get(0).results);
        assertEquals(0, again.reportAdapter.getData().get(1).results);
        assertEquals(2, again.reportAdapter.getData().get(2).results);
        tap(again, "查看解析");
        assertTrue(again.tvAnalysis.isShown());
    }

    @Test
    public void begunPaperReopensFromReviewing() {
        String token = loggedIn("13900001306");
        practise601(token, "B", false);
        MainActivity main = reviewTab();
        ReviewingActivity reviewing = open(main, "正在复习", ReviewingActivity.class);
        shows(reviewing, "词汇辨析");
        SingleChoiceActivity practice = open(reviewing, "词汇辨析", SingleChoiceActivity.class);
        assertEquals("601", practice.getIntent() == null ? null : practice.paperId);
    }
}
