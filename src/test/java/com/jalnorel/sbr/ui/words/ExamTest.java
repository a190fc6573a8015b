/*
 * Walks through mock and past-paper exams: the lists, taking paper 201 page by page, the answer
 * sheet, handing in, the score report and its wrong-question analysis. It also covers VIP-gated
 * downloads and the server's failure paths. PHONE is the examinee in most tests; otherExaminee
 * registers a second account and answers through the API, so the report has a second score to
 * compare against. The static helpers at the end read state back: answers() counts PHONE's stored
 * answers, collectCells walks the sheet's views for index cells, page() gets a pager fragment's
 * view, and results() flattens the report's per-question results.
 */
package com.jalnorel.sbr.ui.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalnorel.sbr.AppTest;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.http.response.CommonResponse;
import com.jalnorel.sbr.http.response.ExamQuestionsReportResponse;
import com.jalnorel.sbr.http.response.PaperClassResponse;
import com.jalnorel.sbr.http.response.QuestionsResponse;
import com.jalnorel.sbr.ui.MainActivity;
import com.jalnorel.sbr.ui.mine.BrowserActivity;
import com.jalnorel.sbr.ui.words.fragment.ExamFragment;
import com.jalnorel.sbr.ui.words.fragment.ReadingSubjectFragment;
import com.jalnorel.sbr.utils.GsonUtil;
import com.jalnorel.sbr.utils.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ExamTest extends AppTest {

    /**
     * One phone is shared across tests; answers() and the report checks always read this account.
     */
    static final String PHONE = "13800002222";

    /** Another examinee answers paper 201 through the API and hands it in. */
    static void otherExaminee(String phone, String... choices) {
        String token = server.registerUser(phone, null);
        for (int i = 0; i < choices.length; i++) {
            // The i-th choice answers the i-th question of paper 201, in the store's question
            // order.
            answer(token, "201", server.store().papers.get("201").questions().get(i).paperQuestionId, choices[i]);
        }
        // The paper is handed in with a time of 60.
        handIn(token, "201", 60);
    }

    @Test
    public void mockPaperTakenAndReported() {
        // This one answer makes the second score, 2 points, that the report compares against.
        otherExaminee("13800003333", "B");
        loggedIn(PHONE);
        TestExamActivity list = fromHome("模拟考试", TestExamActivity.class);
        waitUntil(() -> viewWithText(list, "专升本英语模拟卷（一）") != null);
        assertTrue(texts(list).contains("你已经完成了0次练习"));
        click(list, "考试说明");
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        // The exam description is a public page under the server's base url, passed to the browser
        // as the "url" extra.
        assertEquals(server.url() + "api/publics/Html/exam/id/2.html", web.getStringExtra("url"));

        click(list, "专升本英语模拟卷（一）");
        ExamDetailsActivity exam = next(list, ExamDetailsActivity.class);
        // The pages are built after the paper loads, so the test waits for a non-empty list.
        waitUntil(() -> exam.fragments != null && !exam.fragments.isEmpty());
        // 3 choices, 2 written, 1 reading group, the sheet; numbered on through the classes
        assertEquals(7, exam.fragments.size());
        assertEquals("一、单项选择", exam.tvTitle.getText().toString());
        // Page 4 holds question 5: numbering runs on across the classes, 3 choices and then the
        // written questions.
        assertNotNull(viewWithText(page(exam, 4), "5. Practice makes p____ (完美)."));
        long started = exam.elapsedTime;
        idle(3000);
        // elapsedTime counts seconds; after a 3-second idle at least 2 more are required, leaving
        // room for one tick that has not fired yet.
        assertTrue(exam.elapsedTime >= started + 2);
        assertEquals(TimeUtils.formatDuration((int) exam.elapsedTime), exam.titleTime.getText().toString());

        // 1 right, 2 wrong, 3 open, 4 right, 5 open, 6 right, 7 open
        click(page(exam, 0), "an");
        // Each answer is sent to the server as it is given, so the count of stored answers rises
        // one tap at a time.
        waitUntil(() -> answers() == 1);
        click(page(exam, 1), "on");
        waitUntil(() -> answers() == 2);
        // A written question is committed from its own page, which is made current before typing.
        exam.mViewPager.setCurrentItem(3);
        ((EditText) page(exam, 3).findViewById(R.id.etAnswer)).setText("subject");
        page(exam, 3).findViewById(R.id.tvCommit).performClick();
        waitUntil(() -> answers() == 3);
        exam.mViewPager.setCurrentItem(5);
        // idle(0) runs the pending page-change work, so the title shows the reading class.
        idle(0);
        assertEquals("三、阅读理解", exam.tvTitle.getText().toString());
        // The passage's marks "(1)" and "(2)" move between the group's questions.
        ReadingSubjectFragment group = (ReadingSubjectFragment) exam.fragments.get(5);
        ReadingPracticeTest.tapMark(group, "2");
        // Tapping mark "2" moves the group's inner pager to its second question.
        assertEquals(1, group.mDrawViewPager.getCurrentItem());
        ReadingPracticeTest.tapMark(group, "1");
        assertEquals(0, group.mDrawViewPager.getCurrentItem());
        click(page(exam, 5), "A student");
        waitUntil(() -> answers() == 4);

        // The card button switches the exam to the answer sheet, the last page.
        exam.findViewById(R.id.ivCard).performClick();
        View sheet = page(exam, 6);
        // Only cells of answered questions are selected: 1, 2, 4 and 6, matching the answers
        // given.
        waitUntil(() -> answeredCells(sheet).equals(List.of("1", "2", "4", "6")));
        assertEquals("答题卡", exam.tvTitle.getText().toString());
        assertNotNull(viewWithText(sheet, "三、阅读理解"));
        click(sheet, "5");
        // Cell 5 jumps to page index 4, one less than the question number.
        assertEquals(4, exam.mViewPager.getCurrentItem());
        exam.findViewById(R.id.ivCard).performClick();
        idle(0);

        click(sheet, "交卷");
        // Handing in asks for confirmation before anything is sent.
        waitUntil(() -> viewWithText(exam, "确定交卷") != null);
        click(exam, "确定交卷");
        waitUntil(exam::isFinishing);
        ExamReportActivity report = next(exam, ExamReportActivity.class);
        waitUntil(() -> texts(report).contains("科目大纲: 专升本英语模拟卷（一）"));
        List<String> shown = texts(report);
        // 2 + 3 + 4 points; the other examinee scored 2
        assertEquals("9", report.tvProgress.getText().toString());
        // The highest score is this examinee's 9; the average is (9 + 2) / 2 = 5.5.
        assertEquals("9", report.tvHeight.getText().toString());
        assertEquals("5.5", report.tvAverage.getText().toString());
        assertEquals("50%", report.tvBeat.getText().toString());
        assertTrue(shown.toString(), report.tvTime.getText().toString().startsWith("做题用时: "));
        // Per question, 1 means right, 2 wrong and 0 unanswered, matching the plan written above
        // the answers.
        assertEquals(List.of(1, 2, 0, 1, 0, 1, 0), results(report));

        // the list reloads: one practice done, the paper marked done
        waitUntil(() -> texts(list).contains("你已经完成了1次练习"));
        ImageView done = list.findViewById(R.id.iv_left);
        // The paper's left icon turns into my_h once the paper is done.
        assertEquals(R.drawable.my_h, shadowOf(done.getDrawable()).getCreatedFromResId());

        // wrong or open questions only: 2, 3, 5 and the reading group of 7
        click(report, "错题解析");
        ExamReportDetailsActivity details = waitForNext(report, ExamReportDetailsActivity.class);
        // The analysis holds only the four wrong or open items: questions 2, 3, 5 and the reading
        // group.
        assertEquals(4, details.fragments.size());
        idle(500);
        // The idle lets the pages lay out. Question 2 is shown, and the right question 1 appears
        // on no page.
        assertNotNull(viewWithText(page(details, 0), "2. Please turn ____ the light when you leave."));
        assertNull(viewWithText(details.mViewPager, "1. It is ____ important exam for the students."));
        // Question 5 was left open: its page shows no answer bar to fill in.
        assertEquals(View.GONE, page(details, 2).findViewById(R.id.layoutBottom).getVisibility());

        click(report, "重新考试");
        ExamDetailsActivity again = next(report, ExamDetailsActivity.class);
        // A retake reopens the same paper 201 as type 2, the mock type.
        assertEquals("201", again.paperId);
        assertEquals(2, again.examType);
    }

    @Test
    public void realExamTabsAndDownloadNeedsVip() {
        loggedIn(PHONE);
        ExamActivity exams = fromHome("真题练习", ExamActivity.class);
        // The province tab is fragment 0 and the year tab fragment 1.
        ExamFragment province = (ExamFragment) exams.fragments.get(0);
        ExamFragment year = (ExamFragment) exams.fragments.get(1);
        waitUntil(() -> viewWithText(exams, "2022年专升本英语真题") != null);
        // By province only the 2022 paper is listed; by year both papers are.
        assertEquals(List.of("2022年专升本英语真题"), names(province));
        assertEquals("你已经完成了0次练习", exams.tvNum.getText().toString());

        click(exams, "按年份");
        assertEquals(1, exams.mViewPager.getCurrentItem());
        waitUntil(() -> year.adapter != null && year.adapter.getData().size() > 0);
        assertEquals(List.of("2022年专升本英语真题", "2023年专升本英语真题"), names(year));
        // The download icon of the second row, the 2023 paper, answers a non-VIP with a toast and
        // nothing else.
        year.mRecyclerView.getChildAt(1).findViewById(R.id.ivDownload).performClick();
        assertEquals("请购买VIP下载真题练习", ShadowToast.getTextOfLatestToast());
        click(year.getView(), "2023年专升本英语真题");
        ExamDetailsActivity exam = next(exams, ExamDetailsActivity.class);
        assertEquals("102", exam.paperId);
        // A past paper opens as exam type 1.
        assertEquals(1, exam.examType);

        // A VIP (set by the test) gets no toast
        ShadowToast.reset();
        CommonResponse common = UserManager.getInstance().getCommonResponse();
        common.vip = 1;
        // VIP is set only in the cached common info, which is enough for the download check.
        UserManager.getInstance().saveCommonResponse(common);
        year.mRecyclerView.getChildAt(1).findViewById(R.id.ivDownload).performClick();
        // After the reset a null toast means no new toast was shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mockListFailureShowsNoPapers() {
        loggedIn(PHONE);
        // The next list call fails with this message, and the screen falls back to its empty 暂无试卷
        // state.
        server.failNext("api/paper/Exam/list", "服务器繁忙");
        TestExamActivity list = fromHome("模拟考试", TestExamActivity.class);
        waitUntil(() -> viewWithText(list, "暂无试卷") != null);
        assertFalse(texts(list).contains("专升本英语模拟卷（一）"));
    }

    @Test
    public void passedPaperGoesOnFromItsTimeAndJumpsByPages() {
        String token = loggedIn("13800004444");
        // Paper 201's question data is fetched as raw JSON, so the same data can be handed to
        // startWithData and to the report.
        String json = api(token, "api/paper/Paper/indexOnQuestion", "paper_type_id", "2", "paper_id", "201").get("data").toString();
        // The three choices come in one group: three pages still.
        List<PaperClassResponse> classes = GsonUtil.fromJson(json, new TypeToken<ArrayList<PaperClassResponse>>() {}.getType());
        List<QuestionsResponse> groups = classes.get(0).question;
        // Moves groups 1 and 2 into group 0: each remove(1) takes the group that has just shifted
        // into index 1, so the first class ends with one group of three questions.
        groups.get(0).question.add(groups.remove(1).question.get(0));
        groups.get(0).question.add(groups.remove(1).question.get(0));
        MainActivity main = startApp();
        // The exam starts from elapsed time 100, as for a paper taken up again.
        ExamDetailsActivity.startWithData(main, classes, 100, 0);
        ExamDetailsActivity exam = next(main, ExamDetailsActivity.class);
        assertEquals(7, exam.fragments.size());
        assertTrue(exam.elapsedTime >= 100);
        idle(2000);
        // The timer runs on from the given time: after 2 seconds it is at least 102.
        assertTrue(exam.elapsedTime >= 102);

        exam.findViewById(R.id.ivCard).performClick();
        View sheet = page(exam, 6);
        waitUntil(() -> viewWithText(sheet, "5") != null);
        click(sheet, "5");
        assertEquals(4, exam.mViewPager.getCurrentItem());
        // 纠错 reports the question shown.
        click(exam, "纠错");
        // The idle lets the correction dialog appear before its field is looked up.
        idle(500);
        EditText correction = exam.findViewById(R.id.etContent);
        correction.setText("答案有误");
        // The submit button is found inside the field's own parent, the correction dialog.
        click((View) correction.getParent(), "提交");
        waitUntil(() -> !server.corrections().isEmpty());
        // The correction names the question on page 4: class 1 (the written questions), group 1,
        // which is question 5.
        assertEquals(classes.get(1).question.get(1).question.get(0).question_id, server.corrections().get(0).questionId);
        exam.findViewById(R.id.ivCard).performClick();
        idle(0);

        // A refused hand-in says why and keeps the paper open.
        server.failNext("api/paper/User/submit", "试卷已过期");
        // The sheet still offers 交卷 even after the failed correction check above.
        click(sheet, "交卷");
        waitUntil(() -> viewWithText(exam, "确定交卷") != null);
        click(exam, "确定交卷");
        waitUntil(() -> "试卷已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The refused hand-in shows the server's message and keeps the exam open.
        assertFalse(exam.isFinishing());

        // The analysis opens the reading class after 3 + 2 question pages; without a list it stays empty.
        List<ExamQuestionsReportResponse> report = GsonUtil.fromJson(json, new TypeToken<ArrayList<ExamQuestionsReportResponse>>() {}.getType());
        // The report uses the merged single group of three, to check that the position still skips
        // one page per question.
        report.get(0).question = groups;
        Intent intent = new Intent(context(), ExamReportDetailsActivity.class)
                .putExtra("intent_data_list", (Serializable) report).putExtra("position", 2);
        // Position 2 selects the reading class, which comes after 3 + 2 question pages, so page
        // index 5 is current.
        assertEquals(5, launch(ExamReportDetailsActivity.class, intent).mViewPager.getCurrentItem());
        // Started with an empty intent, the analysis builds no pages.
        assertTrue(launch(ExamReportDetailsActivity.class, new Intent()).fragments.isEmpty());
    }

    static int answers() {
        // No attempt on the server counts as zero answers; otherwise the first attempt's answers
        // are counted.
        return server.attempts(PHONE).isEmpty() ? 0 : server.attempts(PHONE).get(0).answers.size();
    }

    static List<String> names(ExamFragment fragment) {
        List<String> out = new ArrayList<>();
        // Names are read from the adapter's data, so rows not yet drawn are included.
        fragment.adapter.getData().forEach(p -> out.add(p.name));
        return out;
    }

    static List<String> answeredCells(View sheet) {
        List<String> out = new ArrayList<>();
        collectCells(sheet, out, true);
        return out;
    }

    static List<Integer> results(ExamReportActivity report) {
        List<Integer> out = new ArrayList<>();
        // Report groups are flattened in order, giving one result per question across all classes.
        report.questions.forEach(group -> group.responseList.forEach(q -> out.add(q.results)));
        return out;
    }

    static void collectCells(View view, List<String> out, boolean selectedOnly) {
        // Only tvIndex views count, and with selectedOnly set, only the selected ones. The walk is
        // depth-first, so cells come out in layout order.
        if (view.getId() == R.id.tvIndex && (!selectedOnly || view.isSelected())) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectCells(((ViewGroup) view).getChildAt(i), out, selectedOnly);
            }
        }
    }

    static View page(ExamDetailsActivity exam, int i) {
        // Returns the view of the fragment at pager index i, which is only available once that
        // fragment has been created.
        return exam.fragments.get(i).getView();
    }

    static View page(ExamReportDetailsActivity details, int i) {
        return details.fragments.get(i).getView();
    }
}
