/*
 * Drives reading comprehension, writing and cloze papers from their home-tab lists through the
 * answering screen, the report and the analysis. The answering screen nests fragments, so
 * waitForFragment polls the whole fragment tree for a created fragment of a type. tapMark
 * reproduces a tap on a numbered mark in the essay, which moves the question pager to that mark's
 * question. openSheet loads the answer sheet before hand-in. In the answering fragment, blueSigns
 * grows by one per answered question and is the test's way of seeing an answer registered.
 */
package com.jalnorel.sbr.ui.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalnorel.sbr.AppTest;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.ui.mine.ImageSelectActivity;
import com.jalnorel.sbr.ui.words.fragment.AnswerSheetFragment;
import com.jalnorel.sbr.ui.words.fragment.ClozeAnwerPopFragment;
import com.jalnorel.sbr.ui.words.fragment.ReadingReportFragment;
import com.jalnorel.sbr.ui.words.fragment.ReadingSubjectFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReadingPracticeTest extends AppTest {

    @Test
    public void readingPaperAnsweredThroughMarksAndPagesReportsItsResults() {
        agreementAccepted();
        loggedIn("13900000011");
        ReadingComprehensionActivity list = fromHome("阅读理解", ReadingComprehensionActivity.class);
        // The list is filled from the server, so interaction waits for the paper's row.
        waitUntil(() -> viewWithText(list, "阅读理解 A篇：The Library") != null);

        // Starting without a chosen type is refused.
        click(list, "开始练习");
        assertEquals("请选择题目类型", toast());
        assertNull(shadowOf(list).getNextStartedActivity());

        // Choosing the paper first, then starting, is the accepted order; the refused attempt
        // above had none chosen.
        click(list, "阅读理解 A篇：The Library");
        click(list, "开始练习");
        ReadingSubjectActivity subject = next(list, ReadingSubjectActivity.class);
        // The guide on first open, closed by a tap.
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        guide.findViewById(R.id.rl_layout).performClick();
        ReadingSubjectFragment essay = waitForFragment(subject, ReadingSubjectFragment.class);
        waitUntil(() -> viewWithText(subject, "The library") != null);

        // Page 1 by its option, page 2 through the essay's mark 2; question 3 left open.
        click(subject, "The library");
        // Answering on page 1 adds one answered mark.
        waitUntil(() -> essay.blueSigns.size() == 1);
        tapMark(essay, "2");
        // Mark 2 moves the pager to index 1, its question.
        assertEquals(1, essay.mDrawViewPager.getCurrentItem());
        click(subject, "In 1980");
        waitUntil(() -> essay.blueSigns.size() == 2);
        // 题目 goes back to the question answered last.
        essay.mDrawViewPager.setCurrentItem(2);
        essay.tv_subject.performClick();
        assertEquals(1, essay.mDrawViewPager.getCurrentItem());

        // Per openSheet, this keeps 交卷 from handing in at once, so the confirmation the next lines
        // wait for appears.
        openSheet(subject);
        click(subject, "交卷");
        waitUntil(() -> viewWithText(subject, "确定提交") != null);
        click(subject, "确定提交");
        ExerciseReportActivity report = waitForNext(subject, ExerciseReportActivity.class);
        // Three questions: the first right, the second wrong and the third open, so 1/3 = 33%.
        waitUntil(() -> texts(report).contains("33%"));
        assertTrue(texts(report).contains("科目大纲: 阅读理解 A篇：The Library"));

        click(report, "全部解析");
        ReadingReportActivity analysis = waitForNext(report, ReadingReportActivity.class);
        ReadingReportFragment marks = waitForFragment(analysis, ReadingReportFragment.class);
        // The right answer is marked green on essay mark 1 and the wrong one red on mark 2;
        // unanswered question 3 is in neither list.
        assertEquals(1, marks.greenIndexes.size());
        assertEquals("1", marks.greenIndexes.get(0).essay_mark);
        assertEquals(1, marks.redIndexes.size());
        assertEquals("2", marks.redIndexes.get(0).essay_mark);
        click(analysis, "解析");
        waitUntil(() -> texts(analysis).toString().contains("见第一句"));
    }

    @Test
    public void photoAnswerIsUploadedAndCountsAsAnswered() throws Exception {
        agreementAccepted();
        String phone = "13900000012";
        loggedIn(phone);
        // The 短文填空 tile lists the writing paper, which is answered by photo.
        ReadingComprehensionActivity list = fromHome("短文填空", ReadingComprehensionActivity.class);
        waitUntil(() -> viewWithText(list, "书面表达：My Family") != null);
        click(list, "书面表达：My Family");
        click(list, "开始练习");
        ReadingSubjectActivity subject = next(list, ReadingSubjectActivity.class);
        ReadingSubjectFragment essay = waitForFragment(subject, ReadingSubjectFragment.class);
        ClozeAnwerPopFragment first = (ClozeAnwerPopFragment) essay.fragments.get(0);
        waitUntil(() -> first.ivImage.getVisibility() == View.VISIBLE);
        first.ivImage.performClick();
        idle(0);
        // The image picker is started for a result, and its intent is reused below to deliver that
        // result.
        Intent pick = shadowOf(subject).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The temp file gets a few bytes so the upload has a real, non-empty file to send.
        File image = File.createTempFile("answer", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        // The result is built with PictureSelector's own packing for one LocalMedia path, as the
        // picker would return it.
        shadowOf(subject).receiveResult(pick, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia(image.getPath(), null, null))));
        idle(0);
        click(subject, "提交");
        waitUntil(() -> "提交成功".equals(toast()));
        // The server stores a non-empty image reference; the assertion message shows its value on
        // failure.
        String img = server.attempts(phone).get(0).answers.values().iterator().next().img;
        assertTrue(img, img.length() > 0);

        // Opened again, the saved picture is handed in again as it is.
        subject.finish();
        click(list, "开始练习");
        ReadingSubjectActivity again = next(list, ReadingSubjectActivity.class);
        ClozeAnwerPopFragment reopened = (ClozeAnwerPopFragment) waitForFragment(again, ReadingSubjectFragment.class).fragments.get(0);
        waitUntil(() -> reopened.ivAnswer.getVisibility() == View.VISIBLE);
        // Clears the earlier 提交成功 toast so the next wait needs a fresh one.
        ShadowToast.reset();
        click(again, "提交");
        waitUntil(() -> "提交成功".equals(toast()));
        // The saved picture is submitted again unchanged: the server's img value is the same one
        // as before.
        assertEquals(img, server.attempts(phone).get(0).answers.values().iterator().next().img);
    }

    @Test
    public void clozeBlanksAnsweredThroughTheirMarksThenWrongOnesAndRedo() {
        loggedIn("13900000013");
        ReadingComprehensionActivity list = fromHome("完型填空", ReadingComprehensionActivity.class);
        waitForText(list, "完型填空 第1篇：My Friend");
        // Each home tile lists only its own paper type, so the reading paper is absent from the
        // cloze list.
        assertNull(viewWithText(list, "阅读理解 A篇：The Library"));
        click(list, "完型填空 第1篇：My Friend");
        click(list, "开始练习");
        ReadingSubjectActivity subject = next(list, ReadingSubjectActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_layout).performClick();
        ReadingSubjectFragment essay = waitForFragment(subject, ReadingSubjectFragment.class);
        waitForText(subject, "taller");
        // A blank has no question text of its own: only its options show.
        assertEquals(View.GONE, ((ClozeAnwerPopFragment) essay.fragments.get(0)).tvTitle.getVisibility());

        // Blank 1 wrong, blank 3 right through its mark "(3)____"; blanks 2 and 4 left open.
        click(subject, "tall");
        tapMark(essay, "3");
        assertEquals(2, essay.mDrawViewPager.getCurrentItem());
        click(subject, "gave");
        waitUntil(() -> essay.blueSigns.size() == 2);
        openSheet(subject);
        click(subject, "交卷");
        waitForText(subject, "确定提交");
        click(subject, "确定提交");
        ExerciseReportActivity report = waitForNext(subject, ExerciseReportActivity.class);
        // Four blanks with one right gives 25%.
        waitForText(report, "25%");

        // The wrong ones only: blanks 1, 2 and 4, blank 1 marked red.
        click(report, "错题解析");
        ReadingReportActivity wrong = waitForNext(report, ReadingReportActivity.class);
        ReadingReportFragment marks = waitForFragment(wrong, ReadingReportFragment.class);
        // Three questions count as wrong: blank 1 answered wrongly and blanks 2 and 4 left open.
        waitForText(wrong, "1/3");
        assertEquals("1", marks.redIndexes.get(0).essay_mark);
        // A wrong-only analysis marks nothing green.
        assertTrue(marks.greenIndexes.isEmpty());

        // Redo from the report: the same paper afresh, no blank answered.
        click(report, "重新练习");
        ReadingSubjectActivity again = waitForNext(report, ReadingSubjectActivity.class);
        ReadingSubjectFragment redo = waitForFragment(again, ReadingSubjectFragment.class);
        waitForText(again, "taller");
        // Redo starts the paper afresh, unlike reopening an unsubmitted one: no mark counts as
        // answered.
        assertTrue(redo.blueSigns.isEmpty());
    }

    // ---------------------------------------------------------------- helpers of this class

    private static <T extends Fragment> T waitForFragment(FragmentActivity activity, Class<T> type) {
        // A one-slot array carries the match out of the lambda, which can only capture effectively
        // final locals; assigning inside the condition keeps the fragment from the poll that
        // succeeded.
        Object[] found = new Object[1];
        waitUntil(() -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), type)) != null);
        return type.cast(found[0]);
    }

    /**
     * Depth-first, a parent before its children; only fragments whose view exists count, so one
     * not yet inflated is skipped and the poll goes on.
     */
    private static Object find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
            Object inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Opens the answer sheet and waits for its cells: 交卷 on a sheet not yet loaded hands in at once. */
    private static void openSheet(ReadingSubjectActivity subject) {
        subject.findViewById(R.id.ivCard).performClick();
        AnswerSheetFragment sheet = waitForFragment(subject, AnswerSheetFragment.class);
        // Waits until the sheet has cells, which openSheet's caller needs before 交卷.
        waitUntil(() -> sheet.adapter.getItemCount() > 0);
    }

    /** A tap on the essay's mark, as LinkMovementMethod runs it: select the span, then click it. */
    static void tapMark(ReadingSubjectFragment essay, String mark) {
        Spannable text = (Spannable) essay.tvContent.getText();
        // The +1 skips the opening bracket so the span is looked up on the mark's digits; for
        // "(3)____" with the bracket at index i, the range is i+1 to i+2.
        int at = text.toString().indexOf("(" + mark + ")") + 1;
        ClickableSpan span = text.getSpans(at, at + mark.length(), ClickableSpan.class)[0];
        // The span's range is selected before onClick, as a real touch through LinkMovementMethod
        // would leave it.
        Selection.setSelection(text, text.getSpanStart(span), text.getSpanEnd(span));
        span.onClick(essay.tvContent);
        // Gives the pager time to settle on the mark's question before callers check it.
        idle(500);
    }
}
