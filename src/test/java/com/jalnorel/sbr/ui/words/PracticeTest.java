/*
 * Drives the vocabulary and grammar practice through the real activities and checks both the
 * screens and what the fake server recorded. The helpers chain together. wordsGrammar logs in and
 * opens the screen, practice picks a paper and waits until the question pager is filled, and
 * choose taps an option and waits for the pager to advance. attempt and ids then read back the
 * server's attempts and the question ids. Each test logs in with its own phone number, and the
 * server's attempts, wrong-question lists and lookups are keyed by that number.
 */
package com.jalnorel.sbr.ui.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorel.sbr.AppTest;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.http.response.SingleReportResponse;
import com.jalnorel.sbr.ui.words.fragment.AnswerSheetFragment;
import com.jalnorel.sbr.ui.words.fragment.SingleFragment;
import com.jalnorel.sbr.ui.words.fragment.SingleReportFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Vocabulary and grammar practice from the home tab: answering, the sheet, the report and its analysis. */
public class PracticeTest extends AppTest {

    /** From the app's start to the vocabulary and grammar screen, through the home tile. */
    static WordsGrammarActivity wordsGrammar(String phone) {
        loggedIn(phone);
        WordsGrammarActivity words = fromHome("词汇语法", WordsGrammarActivity.class);
        waitForText(words, "词汇辨析");
        return words;
    }

    /**
     * Selects the paper tile before starting, then waits for the adapter and the "1/N" counter,
     * where N is the loaded question count, so callers can index fragments and questions at once;
     * assertNotNull fails when no practice screen was started.
     */
    static SingleChoiceActivity practice(WordsGrammarActivity words, String paperName) {
        click(words, paperName);
        click(words, "开始练习");
        SingleChoiceActivity act = next(words, SingleChoiceActivity.class);
        assertNotNull(act);
        waitUntil(() -> act.adapter != null && viewWithText(act, "1/" + act.questions.size()) != null);
        return act;
    }

    /** Taps option (0-based) of the current question page and waits for the next page. */
    static void choose(SingleChoiceActivity act, int option) {
        // The page is read before the tap so the wait compares against the page the answer was
        // given on; four choices on a four-question paper move the pager from page 0 to page 4,
        // the answer sheet.
        int page = act.mViewPager.getCurrentItem();
        RecyclerView options = ((SingleFragment) act.fragments.get(page)).recyclerView;
        // The option row must already be laid out, since findViewHolderForAdapterPosition gives no
        // holder for a row that is not bound.
        options.findViewHolderForAdapterPosition(option).itemView.performClick();
        waitUntil(() -> act.mViewPager.getCurrentItem() == page + 1);
    }

    /**
     * Linear scan over the phone's attempts; the first one for the paper id wins, and null comes
     * back when there is none.
     */
    static Store.Attempt attempt(String phone, String paperId) {
        for (Store.Attempt a : server.attempts(phone)) {
            if (a.paper.id.equals(paperId)) {
                return a;
            }
        }
        return null;
    }

    static List<String> ids(List<QuestionResponse> list) {
        List<String> out = new ArrayList<>();
        for (QuestionResponse q : list) {
            out.add(q.question_id);
        }
        return out;
    }

    @Test
    public void practiceSubmitReportAndWrongOnlyAnalysis() {
        String phone = "13800010001";
        WordsGrammarActivity words = wordsGrammar(phone);
        assertTrue(texts(words).contains("Vocabulary & Grammar"));
        SingleChoiceActivity act = practice(words, "词汇辨析");
        // The assertions below index this list by position, so the store's question order is taken
        // to be the order the practice shows.
        List<Store.Question> qs = server.store().papers.get("601").questions();
        assertEquals(4, act.questions.size());
        assertTrue(texts(act).contains("1/4. " + qs.get(0).topic));

        // The star adds the question to the wrong-question book and takes it out again.
        SingleFragment first = (SingleFragment) act.fragments.get(0);
        // Each tap goes to the server; the fragment's collected flag is awaited before the store
        // is checked, so the check never races the request.
        first.ivCollect.performClick();
        waitUntil(() -> first.collected);
        assertEquals(Arrays.asList(qs.get(0).id), server.wrongQuestions(phone));
        first.ivCollect.performClick();
        waitUntil(() -> !first.collected);
        assertTrue(server.wrongQuestions(phone).isEmpty());

        // Answers: B (right), B (wrong, A), A (right), C (wrong, B); each tap moves on.
        choose(act, 1);
        choose(act, 1);
        choose(act, 0);
        choose(act, 2);
        assertEquals("答题卡", ((android.widget.TextView) act.findViewById(R.id.tvTitle)).getText().toString());
        // All four answers are already stored before hand-in, one per tap, while the attempt only
        // becomes settled after 交卷.
        assertEquals(4, attempt(phone, "601").answers.size());

        click(act, "交卷");
        ExerciseReportActivity report = waitForNext(act, ExerciseReportActivity.class);
        // Handing in finishes both the practice screen and the list screen behind it, leaving only
        // the report.
        assertTrue(act.isFinishing() && words.isFinishing());
        waitUntil(() -> viewWithText(report, "50%") != null);
        assertTrue(texts(report).contains("科目大纲: 词汇辨析"));
        List<Integer> sheet = new ArrayList<>();
        for (QuestionResponse q : report.userAnswers) {
            sheet.add(q.results);
        }
        // Per-question results are 1 for right and 2 for wrong, matching the B, B, A, C sequence
        // against its key.
        assertEquals(Arrays.asList(1, 2, 1, 2), sheet);
        Store.Attempt done = attempt(phone, "601");
        assertTrue(done.settled);
        assertEquals(50, done.correct);
        // Settling the attempt puts the two wrongly answered questions, second and fourth, into
        // the wrong-question book in paper order.
        assertEquals(Arrays.asList(qs.get(1).id, qs.get(3).id), server.wrongQuestions(phone));

        // Only the wrong answers are analysed, each with the user's pick and the right answer.
        report.findViewById(R.id.tvError).performClick();
        SingleReportActivity analysis = waitForNext(report, SingleReportActivity.class);
        assertEquals(Arrays.asList(qs.get(1).id, qs.get(3).id), ids(analysis.questions));
        // The analysis carries the user's pick B next to the right answer A for the second
        // question.
        assertEquals("B", analysis.questions.get(0).user_answer.user_answer);
        assertEquals("A", analysis.questions.get(0).answer);
        waitUntil(() -> viewWithText(analysis, "1/2") != null);
        assertTrue(texts(analysis).contains("1/2. " + qs.get(1).topic));
        List<Integer> marks = new ArrayList<>();
        for (SingleReportResponse option : ((SingleReportFragment) analysis.fragments.get(0)).reportAdapter.getData()) {
            marks.add(option.results);
        }
        // Option marks in A to D order: A is 1 as the right answer, B is 2 as the user's wrong
        // pick, and C and D are 0.
        assertEquals(Arrays.asList(1, 2, 0, 0), marks);

        // All questions, and redo opens the same practice again.
        report.findViewById(R.id.tvAll).performClick();
        // tvAll opens an analysis of every question, not just the wrong ones, so all four are
        // there.
        assertEquals(4, waitForNext(report, SingleReportActivity.class).questions.size());
        click(report, "重新练习");
        SingleChoiceActivity redo = next(report, SingleChoiceActivity.class);
        waitUntil(() -> redo.adapter != null);
        assertEquals(4, redo.questions.size());
    }

    @Test
    public void submitWithUnansweredQuestionsAsksFirst() {
        String phone = "13800010002";
        // This paper has three questions (the sheet shows three cells), so answering one of them
        // right gives 1/3 = 33% in the report.
        SingleChoiceActivity act = practice(wordsGrammar(phone), "动词时态");
        // Choice and written reason (type 2): the pick is only kept until the commit sends both.
        SingleFragment first = (SingleFragment) act.fragments.get(0);
        first.inputRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        first.etAnswer.setText("yesterday 表示过去");
        // Only the commit sends the pick and the reason together; the pager advances after it.
        first.tvCommit.performClick();
        waitUntil(() -> act.mViewPager.getCurrentItem() == 1);
        act.findViewById(R.id.ivCard).performClick();
        // The answer sheet sits after the three question fragments, at index 3.
        AnswerSheetFragment sheet = (AnswerSheetFragment) act.fragments.get(3);
        waitUntil(() -> sheet.adapter != null && sheet.adapter.getItemCount() == 3);
        // The first cell is marked answered and the second is not.
        assertTrue(sheet.adapter.getData().get(0).isSelect && !sheet.adapter.getData().get(1).isSelect);
        // A cell of the sheet jumps to its question.
        sheet.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Lets the jump from the sheet cell take effect before the current page is read.
        idle(0);
        assertEquals(2, act.mViewPager.getCurrentItem());
        // 纠错 reports the question shown.
        click(act, "纠错");
        // Gives the correction dialog time to show before its field is looked up.
        idle(500);
        android.widget.EditText correction = act.findViewById(R.id.etContent);
        correction.setText("题干有误");
        // The click is scoped to the field's parent so the 提交 inside the correction dialog is hit
        // and not another on the screen.
        click((android.view.View) correction.getParent(), "提交");
        waitUntil(() -> !server.corrections().isEmpty());
        // The correction is filed for the question on page 2, the one the sheet cell jumped to.
        assertEquals(act.questions.get(2).question_id, server.corrections().get(0).questionId);
        act.findViewById(R.id.ivCard).performClick();
        idle(0);

        click(act, "交卷");
        waitUntil(() -> viewWithText(act, "确定提交") != null);
        // Two questions are still open, so 交卷 asks for confirmation first; until then one answer
        // is stored and the attempt is not settled.
        assertTrue(attempt(phone, "602").answers.size() == 1 && !attempt(phone, "602").settled);
        click(act, "确定提交");
        ExerciseReportActivity report = waitForNext(act, ExerciseReportActivity.class);
        waitUntil(() -> viewWithText(report, "33%") != null);
        Store.Answer answer = attempt(phone, "602").answers.values().iterator().next();
        // Pick B, the written reason and result 1 (right) were all stored from the single commit.
        assertEquals("B|yesterday 表示过去|1", answer.userAnswer + "|" + answer.userWrite + "|" + answer.results);
    }

    @Test
    public void reopenedAnswersKeepTheirChoiceAndSpellingTakesAPhoto() {
        String phone = "13800010004";
        WordsGrammarActivity words = wordsGrammar(phone);
        SingleChoiceActivity act = practice(words, "动词时态");
        SingleFragment first = (SingleFragment) act.fragments.get(0);
        first.inputRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        first.etAnswer.setText("yesterday");
        first.tvCommit.performClick();
        waitUntil(() -> act.mViewPager.getCurrentItem() == 1);
        // Finishing without handing in leaves the attempt open on the server, so the next practice
        // of this paper loads the saved answer.
        act.finish();

        // Opened again with B shown chosen, only the reason is changed.
        SingleChoiceActivity again = practice(words, "动词时态");
        SingleFragment reopened = (SingleFragment) again.fragments.get(0);
        // No option is tapped here; the stored pick still reads B afterwards, so the commit
        // re-sent the choice shown from the saved answer.
        reopened.etAnswer.setText("yesterday 表示过去");
        reopened.tvCommit.performClick();
        waitUntil(() -> "yesterday 表示过去".equals(attempt(phone, "602").answers.values().iterator().next().userWrite));
        assertEquals("B", attempt(phone, "602").answers.values().iterator().next().userAnswer);

        // A spelling can be typed or photographed.
        SingleFragment spelling = (SingleFragment) practice(words, "单词拼写").fragments.get(0);
        // A spelling question shows both the photo button and the text field.
        assertEquals(android.view.View.VISIBLE, spelling.ivImage.getVisibility());
        assertEquals(android.view.View.VISIBLE, spelling.etAnswer.getVisibility());
    }

    @Test
    public void startingWithoutChoosingATypeAsksForOne() {
        WordsGrammarActivity words = wordsGrammar("13800010003");
        click(words, "开始练习");
        assertEquals("请选择题目类型", ShadowToast.getTextOfLatestToast());
        // The refused start launches no activity.
        assertEquals(null, shadowOf(words).peekNextStartedActivity());
    }
}
