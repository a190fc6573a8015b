package com.jalnorel.sbr.ui.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnorel.sbr.AppTest;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.QuestionResponse;
import com.jalnorel.sbr.http.response.SingleReportResponse;
import com.jalnorel.sbr.ui.MainActivity;
import com.jalnorel.sbr.ui.SplashActivity;
import com.jalnorel.sbr.ui.words.fragment.AnswerSheetFragment;
import com.jalnorel.sbr.ui.words.fragment.SingleFragment;
import com.jalnorel.sbr.ui.words.fragment.SingleReportFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Vocabulary and grammar practice from the home tab: answering, the sheet, the report and its analysis. */
public class PracticeTest extends AppTest {

    /** Practice screens of a test; Robolectric does not destroy them when they finish. */
    static final List<SingleChoiceActivity> opened = new ArrayList<>();

    /** They leave the event bus as their onDestroy would, so the next test's events do not reach them. */
    @After
    public void leaveEventBus() {
        for (SingleChoiceActivity act : opened) {
            List<Object> subscribers = new ArrayList<>(act.getSupportFragmentManager().getFragments());
            subscribers.add(act);
            for (Object s : subscribers) {
                if (EventBus.getDefault().isRegistered(s)) {
                    EventBus.getDefault().unregister(s);
                }
            }
        }
        opened.clear();
    }

    /** Clicks the shown view with this text, or its nearest clickable parent. */
    static void tap(Activity activity, String text) {
        View view = viewWithText(activity, text);
        assertNotNull(text + " in " + texts(activity), view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(0);
    }

    /** From the app's start to the vocabulary and grammar screen, through the home tile. */
    static WordsGrammarActivity wordsGrammar(String phone) {
        loggedIn(phone);
        agreementAccepted();
        SplashActivity splash = launch(SplashActivity.class);
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = next(splash, MainActivity.class);
        waitUntil(() -> viewWithText(main, "词汇语法") != null);
        tap(main, "词汇语法");
        WordsGrammarActivity words = next(main, WordsGrammarActivity.class);
        assertNotNull(words);
        waitUntil(() -> viewWithText(words, "词汇辨析") != null);
        return words;
    }

    static SingleChoiceActivity practice(WordsGrammarActivity words, String paperName) {
        tap(words, paperName);
        tap(words, "开始练习");
        SingleChoiceActivity act = next(words, SingleChoiceActivity.class);
        assertNotNull(act);
        opened.add(act);
        waitUntil(() -> act.adapter != null && viewWithText(act, "1/" + act.questions.size()) != null);
        return act;
    }

    /** Taps option (0-based) of the current question page and waits for the next page. */
    static void choose(SingleChoiceActivity act, int option) {
        int page = act.mViewPager.getCurrentItem();
        RecyclerView options = ((SingleFragment) act.fragments.get(page)).recyclerView;
        options.findViewHolderForAdapterPosition(option).itemView.performClick();
        waitUntil(() -> act.mViewPager.getCurrentItem() == page + 1);
    }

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
        List<Store.Question> qs = server.store().papers.get("601").questions();
        assertEquals(4, act.questions.size());
        assertTrue(texts(act).contains("1/4. " + qs.get(0).topic));

        // The star adds the question to the wrong-question book and takes it out again.
        SingleFragment first = (SingleFragment) act.fragments.get(0);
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
        assertEquals(4, attempt(phone, "601").answers.size());

        tap(act, "交卷");
        waitUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
        ExerciseReportActivity report = next(act, ExerciseReportActivity.class);
        assertNotNull(report);
        assertTrue(act.isFinishing() && words.isFinishing());
        waitUntil(() -> viewWithText(report, "50%") != null);
        assertTrue(texts(report).contains("科目大纲: 词汇辨析"));
        List<Integer> sheet = new ArrayList<>();
        for (QuestionResponse q : report.userAnswers) {
            sheet.add(q.results);
        }
        assertEquals(Arrays.asList(1, 2, 1, 2), sheet);
        Store.Attempt done = attempt(phone, "601");
        assertTrue(done.settled);
        assertEquals(50, done.correct);
        assertEquals(Arrays.asList(qs.get(1).id, qs.get(3).id), server.wrongQuestions(phone));

        // Only the wrong answers are analysed, each with the user's pick and the right answer.
        report.findViewById(R.id.tvError).performClick();
        waitUntil(() -> shadowOf(report).peekNextStartedActivity() != null);
        SingleReportActivity analysis = next(report, SingleReportActivity.class);
        assertEquals(Arrays.asList(qs.get(1).id, qs.get(3).id), ids(analysis.questions));
        assertEquals("B", analysis.questions.get(0).user_answer.user_answer);
        assertEquals("A", analysis.questions.get(0).answer);
        waitUntil(() -> viewWithText(analysis, "1/2") != null);
        assertTrue(texts(analysis).contains("1/2. " + qs.get(1).topic));
        List<Integer> marks = new ArrayList<>();
        for (SingleReportResponse option : ((SingleReportFragment) analysis.fragments.get(0)).reportAdapter.getData()) {
            marks.add(option.results);
        }
        assertEquals(Arrays.asList(1, 2, 0, 0), marks);

        // All questions, and redo opens the same practice again.
        report.findViewById(R.id.tvAll).performClick();
        waitUntil(() -> shadowOf(report).peekNextStartedActivity() != null);
        assertEquals(4, next(report, SingleReportActivity.class).questions.size());
        tap(report, "重新练习");
        SingleChoiceActivity redo = next(report, SingleChoiceActivity.class);
        opened.add(redo);
        waitUntil(() -> redo.adapter != null);
        assertEquals(4, redo.questions.size());
    }

    @Test
    public void submitWithUnansweredQuestionsAsksFirst() {
        String phone = "13800010002";
        SingleChoiceActivity act = practice(wordsGrammar(phone), "动词时态");
        // Choice and written reason (type 2): the pick is only kept until the commit sends both.
        SingleFragment first = (SingleFragment) act.fragments.get(0);
        first.inputRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        first.etAnswer.setText("yesterday 表示过去");
        first.tvCommit.performClick();
        waitUntil(() -> act.mViewPager.getCurrentItem() == 1);
        act.findViewById(R.id.ivCard).performClick();
        AnswerSheetFragment sheet = (AnswerSheetFragment) act.fragments.get(3);
        waitUntil(() -> sheet.adapter != null && sheet.adapter.getItemCount() == 3);
        assertTrue(sheet.adapter.k().get(0).isSelect && !sheet.adapter.k().get(1).isSelect);
        // A cell of the sheet jumps to its question.
        sheet.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(0);
        assertEquals(2, act.mViewPager.getCurrentItem());
        act.findViewById(R.id.ivCard).performClick();
        idle(0);

        tap(act, "交卷");
        waitUntil(() -> viewWithText(act, "确定提交") != null);
        assertTrue(attempt(phone, "602").answers.size() == 1 && !attempt(phone, "602").settled);
        tap(act, "确定提交");
        waitUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
        ExerciseReportActivity report = next(act, ExerciseReportActivity.class);
        waitUntil(() -> viewWithText(report, "33%") != null);
        Store.Answer a = attempt(phone, "602").answers.values().iterator().next();
        assertEquals("B|yesterday 表示过去|1", a.userAnswer + "|" + a.userWrite + "|" + a.results);
    }

    @Test
    public void startingWithoutChoosingATypeAsksForOne() {
        WordsGrammarActivity words = wordsGrammar("13800010003");
        tap(words, "开始练习");
        assertEquals("请选择题目类型", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(words).peekNextStartedActivity());
    }
}
