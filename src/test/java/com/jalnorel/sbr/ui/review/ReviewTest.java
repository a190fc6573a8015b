/*
 * Drives the review tab's screens from start to finish against the in-process test server. These
 * are the wrong-question book, the new-word book, past practice and practice still in progress.
 * Each test logs in an account of its own and sets up state directly, through answer, handIn, api
 * calls or the server's store. It then opens screens by clicking their visible text and waits on
 * the UI. Results are checked on the screen and also read back from the server (wrongQuestions,
 * words), so a display that changes without the stored data changing would fail. reviewTab and
 * rows are shared by several tests.
 */
package com.jalnorel.sbr.ui.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.jalnorel.sbr.AppTest;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.ui.MainActivity;
import com.jalnorel.sbr.ui.words.ReadingReportActivity;
import com.jalnorel.sbr.ui.words.SingleAgainActivity;
import com.jalnorel.sbr.ui.words.SingleChoiceActivity;
import com.jalnorel.sbr.ui.words.SingleReportActivity;

import java.time.Duration;

import server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class ReviewTest extends AppTest {

    /** The review tab of the main screen, reached from the launcher. */
    static MainActivity reviewTab() {
        // Every test that enters through the launcher comes here: start the app, switch to the
        // home_person tab, then return the main activity.
        MainActivity main = startApp();
        tab(main, R.id.home_person);
        // Waiting for the 错题本 label means the tab is laid out, so callers can click its entries
        // straight away.
        waitForText(main, "错题本");
        return main;
    }

    static int rows(WrongQuestionActivity book) {
        // Counts the adapter's items rather than the child views, so rows scrolled off screen are
        // counted too.
        return book.mRecyclerView.getAdapter().getItemCount();
    }

    @Test
    public void wrongAnswerShowsInBookAndBookIsCleared() {
        String token = loggedIn("13900001301");
        // Answering question 5001 of paper 601 and handing the paper in is what puts that question
        // into the book, which shows it as "做错 1次" below.
        answer(token, "601", "5001", "A");
        handIn(token, "601", 30);
        // The first question of paper 603 is added straight through Error/add, so the book also
        // holds a written question next to the choice question.
        Store.Question spelling = server.store().papers.get("603").questions().get(0);
        api(token, "api/paper/Error/add", "paper_question_id", spelling.paperQuestionId);
        MainActivity main = reviewTab();
        WrongQuestionActivity book = open(main, "错题本", WrongQuestionActivity.class);
        waitForText(book, "She is ____ honest girl.");
        // The full list of texts is passed as the failure message, so a miss shows what the screen
        // did contain.
        assertTrue(texts(book).toString(), texts(book).contains("做错 1次"));

        SingleAgainActivity again = open(book, "She is ____ honest girl.", SingleAgainActivity.class);
        assertTrue(texts(again).contains("1. She is ____ honest girl."));
        // Sharing it copies its paper's page.
        again.findViewById(R.id.ivShare).performClick();
        // The idle lets the share sheet appear before its 复制链接 entry is clicked.
        idle(500);
        click(again, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the public page of paper 601 under the server's base url, not a link
        // to the single question.
        assertEquals(server.url() + "api/publics/Html/paper/id/601.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A written question outside a passage opens its report page.
        ReadingReportActivity written = open(book, spelling.topic, ReadingReportActivity.class);
        // "1/1" is the pager caption of a report holding just this one question.
        waitForText(written, "1/1");

        click(book, "清空");
        waitForText(book, "确定清空错题本吗？");
        // Pausing before 确定 gives the confirmation dialog time to show, so the click reaches its
        // button.
        idle(500);
        click(book, "确定");
        waitForText(book, "暂无错题");
        // The server's list must be empty too, proving the clear was sent and not only drawn.
        assertTrue(server.wrongQuestions("13900001301").isEmpty());
    }

    @Test
    public void wrongBookPagesTenAndStopsOnAnEmptyPage() {
        String token = loggedIn("13900001302");
        // Twelve entries (ids 5001 to 5012) are more than one page of ten, so paging has something
        // to fetch.
        for (int i = 1; i <= 12; i++) {
            api(token, "api/paper/Error/add", "paper_question_id", String.valueOf(5000 + i));
        }
        WrongQuestionActivity book = launch(WrongQuestionActivity.class);
        waitUntil(() -> rows(book) == 10);
        // The first pull-up brings the other two; then an empty page ends it, and a refresh starts again
        // once that load is over.
        assertTrue(book.mRefreshLayout.autoLoadMore());
        // The second page holds only two items, 10 + 2 = 12 rows.
        waitUntil(() -> rows(book) == 12);
        // This load-more is accepted, but it comes back with an empty page.
        assertTrue(book.mRefreshLayout.autoLoadMore());
        // Once the empty page has come back, the layout refuses further load-mores, so
        // autoLoadMore turns false.
        waitUntil(() -> !book.mRefreshLayout.autoLoadMore());
        assertEquals(12, rows(book));
        waitUntil(book.mRefreshLayout::autoRefresh);
        // A refresh starts again at page one, so the count drops back from 12 to 10.
        waitUntil(() -> rows(book) == 10);
    }

    @Test
    public void emptyListsSayWhatIsMissing() {
        String token = loggedIn("13900001303");
        // The loop runs over a copy, because each del call can take the word out of the same
        // server-side list being iterated.
        for (Store.Word word : new java.util.ArrayList<>(server.user("13900001303").words)) {
            api(token, "api/paper/Words/del", "user_words_id", word.id);
        }
        // An empty reviewing list says so in its layout, while history and new words report it by
        // toast.
        waitForText(launch(ReviewingActivity.class), "暂无进行中的练习");
        launch(HistoryReviewActivity.class);
        // String.valueOf turns a missing toast into "null", so the check just keeps waiting
        // instead of failing on null.
        waitUntil(() -> "暂无历史练习".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        NewWordsActivity words = launch(NewWordsActivity.class);
        waitUntil(() -> "暂无生词".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Toggling edit mode with no words leaves it off.
        words.onRightClick(null);
        assertFalse(words.isEditMode);
    }

    @Test
    public void newWordsShowMeaningsPlayTranslateAndDeleteInEditMode() throws InterruptedException {
        loggedIn("13900001304");
        MainActivity main = reviewTab();
        NewWordsActivity words = open(main, "生词本", NewWordsActivity.class);
        waitForText(words, "/əˈbændən/");
        View abandon = row(words, "abandon");
        // The meaning part starts hidden; the row is looked up again after the tap because the
        // list may rebind its views.
        assertEquals(View.GONE, abandon.findViewById(R.id.tvPart).getVisibility());
        abandon.findViewById(R.id.layoutPart).performClick();
        idle(600);
        assertEquals(View.VISIBLE, row(words, "abandon").findViewById(R.id.tvPart).getVisibility());

        String audio = server.url() + "static/audio/abandon.wav";
        // Robolectric's media player only prepares sources registered like this: 800 ms long, with
        // no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(800, 0));
        row(words, "abandon").findViewById(R.id.ivSymbols).performClick();
        idle(600);
        // The sound comes from static/audio/<word>.wav under the server's base url.
        assertEquals(DataSource.toDataSource(audio), shadowOf(words.player).getDataSource());
        assertTrue(words.player.isPlaying());
        // A sound that takes longer than half a second to prepare plays once it is ready.
        String slow = server.url() + "static/audio/curious.wav";
        // A 700 ms preparation delay is longer than half a second, and the 800 ms idle below
        // covers it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(slow), new ShadowMediaPlayer.MediaInfo(800, 700));
        row(words, "curious").findViewById(R.id.ivSymbols).performClick();
        idle(800);
        assertTrue(words.player.isPlaying());

        row(words, "abandon").findViewById(R.id.tvOriginally).performClick();
        // Tapping the word's original form shows its bracketed phonetic and its dictionary
        // meanings.
        waitForText(words, "[əˈbændən]");
        assertTrue(texts(words).contains("放弃；抛弃；离弃"));
        idle(600);

        // In edit mode the sound icon on each row deletes the word instead of playing it.
        click(words, "编辑");
        // A second delete sent while the first one's answer waits on the main thread: each takes
        // its own word off.
        row(words, "benefit").findViewById(R.id.ivSymbols).performClick();
        // The delete is served outside the main looper, so this polls in real time for up to 100 ×
        // 20 ms = 2 s until benefit is gone from the server.
        for (int i = 0; i < 100 && server.words("13900001304").contains("benefit"); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        // Real sleep and the clock advance leave the first delete's answer queued while the second
        // tap is made, the situation the comment above describes.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        row(words, "curious").findViewById(R.id.ivSymbols).performClick();
        waitUntil(() -> viewWithText(words, "benefit") == null && viewWithText(words, "curious") == null);
        assertFalse(server.words("13900001304").contains("benefit"));
        // Each delete removed only its own word, so abandon is kept both on the server and in the
        // list.
        assertTrue(server.words("13900001304").contains("abandon"));
        assertNotNull(viewWithText(words, "abandon"));

        // A refresh in edit mode ends it: the sound icon plays again instead of deleting (a second
        // refresh starts only once the first is over).
        assertTrue(words.mRefreshLayout.autoRefresh());
        waitUntil(words.mRefreshLayout::autoRefresh);
        idle(600);
        // After the refresh has ended edit mode, the same icon plays the sound and the word stays
        // on the server.
        row(words, "abandon").findViewById(R.id.ivSymbols).performClick();
        idle(600);
        assertTrue(server.words("13900001304").contains("abandon"));
        assertTrue(words.player.isPlaying());
    }

    @Test
    public void submittedPaperInHistoryLeadsToASimilarQuestion() {
        String token = loggedIn("13900001305");
        answer(token, "601", "5001", "A");
        handIn(token, "601", 30);
        MainActivity main = reviewTab();
        HistoryReviewActivity history = open(main, "历史复习", HistoryReviewActivity.class);
        // Only one of the paper's four questions was answered, yet all four count as wrong, so
        // unanswered questions are counted as wrong.
        waitForText(history, "共 4题");
        assertTrue(texts(history).toString(), texts(history).contains("做错 4题"));
        SingleReportActivity report = open(history, "词汇辨析", SingleReportActivity.class);
        SingleAgainActivity again = open(report, "再练一次", SingleAgainActivity.class);
        waitForText(again, "1. We had ____ great time at the party.");
        // Answer A: the wrong pick C turns red, A green; a second tap changes nothing.
        again.onItemClick(again.reportAdapter, null, 2);
        again.onItemClick(again.reportAdapter, null, 1);
        // In results, 1 marks the right option A and 2 the wrong pick C. Option B at index 1 stays
        // 0, which shows the second tap was ignored.
        assertEquals(1, again.reportAdapter.getData().get(0).results);
        assertEquals(0, again.reportAdapter.getData().get(1).results);
        assertEquals(2, again.reportAdapter.getData().get(2).results);
        click(again, "查看解析");
        assertTrue(again.tvAnalysis.isShown());
    }

    @Test
    public void begunPaperReopensFromReviewing() {
        String token = loggedIn("13900001306");
        // The paper is answered but not handed in, which is what makes it appear under 正在复习.
        answer(token, "601", "5001", "B");
        MainActivity main = reviewTab();
        ReviewingActivity reviewing = open(main, "正在复习", ReviewingActivity.class);
        waitForText(reviewing, "词汇辨析");
        SingleChoiceActivity practice = open(reviewing, "词汇辨析", SingleChoiceActivity.class);
        // The intent is checked first so the field is read only from a practice that was actually
        // started; it must carry paper 601.
        assertEquals("601", practice.getIntent() == null ? null : practice.paperId);
    }
}
