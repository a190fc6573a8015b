/*
 * Covers word lookup on question text and the correction form. tapWord waits until spannerWith
 * finds a shown, laid-out TextSpannerView holding the word. It then picks the clickable span
 * covering exactly that word, selects its range and fires onClick as a real touch would. Further
 * tests check the dictionary result and the failed-lookup path, TextSpannerUtils with inputs that
 * have no words, absent keywords and padding, and the correction form's empty and filled submits.
 */
package com.jalnorel.sbr.ui.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnorel.sbr.AppTest;
import com.jalnorel.sbr.utils.TextSpannerUtils;
import com.jalnorel.sbr.widget.TextSpannerView;

import java.util.Arrays;

import org.junit.Test;

import server.Store;

public class TranslateTest extends AppTest {

    /** The shown TextSpannerView whose text holds this word. */
    static TextSpannerView spannerWith(View view, String word) {
        // Hidden subtrees are skipped, so views on pages not on screen never match.
        if (!view.isShown()) {
            return null;
        }
        // A width above zero means the view has been laid out, which a tap on its text needs.
        if (view instanceof TextSpannerView && view.getWidth() > 0 && ((TextSpannerView) view).getText().toString().contains(word)) {
            return (TextSpannerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextSpannerView found = spannerWith(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a word as LinkMovementMethod does: the touched span's range is selected, then its onClick runs. */
    static TextSpannerView tapWord(Activity activity, String word) {
        waitUntil(() -> spannerWith(activity.getWindow().getDecorView(), word) != null);
        TextSpannerView view = spannerWith(activity.getWindow().getDecorView(), word);
        Spannable text = (Spannable) view.getText();
        // Only the first occurrence of the word in the text is tried.
        int start = text.toString().indexOf(word);
        for (ClickableSpan span : text.getSpans(start, start + word.length(), ClickableSpan.class)) {
            // The span has to start and end exactly on the word, so a span covering a longer
            // stretch of text is passed over.
            if (text.getSpanStart(span) == start && text.getSpanEnd(span) == start + word.length()) {
                Selection.setSelection(text, start, start + word.length());
                span.onClick(view);
                idle(0);
                return view;
            }
        }
        fail("no span on " + word);
        return null;
    }

    @Test
    public void dictionaryWordOnAQuestionShowsItsMeanings() {
        loggedIn("13900001401");
        WordsGrammarActivity words = fromHome("词汇语法", WordsGrammarActivity.class);
        waitForText(words, "词汇辨析");
        click(words, "词汇辨析");
        click(words, "开始练习");
        SingleChoiceActivity practice = next(words, SingleChoiceActivity.class);
        tapWord(practice, "honest");
        waitForText(practice, "[ˈɒnɪst]");
        assertTrue(texts(practice).toString(), texts(practice).contains("诚实的；正直的"));
        // The lookup went through the translate endpoint, which the server logs.
        assertTrue(server.calls().contains("api/trans/vip/translate"));
    }

    @Test
    public void unknownWordToastsAndClearsTheSelection() {
        loggedIn("13900001402");
        Intent intent = new Intent(context(), SingleAgainActivity.class).putExtra("intent_type", "1");
        SingleAgainActivity again = launch(SingleAgainActivity.class, intent);
        TextSpannerView topic = tapWord(again, "great");
        // In "1. We had ____ great time at the party." the word "great" spans characters 15 to 20,
        // so the selection ends at 20.
        assertEquals(20, topic.selectionEnd);
        waitUntil(() -> "翻译失败".equals(toast()));
        // The word is back in the text colour: the last colour span laid on it.
        ForegroundColorSpan[] colours = ((Spannable) topic.getText()).getSpans(15, 20, ForegroundColorSpan.class);
        // Several colour spans can overlap the word; the last one laid on it sets the shown
        // colour, and after a failed lookup it is the view's text colour again.
        assertEquals(topic.textColor, colours[colours.length - 1].getForegroundColor());
        assertEquals(null, viewWithText(again, "[ˈɡreɪt]"));
    }

    @Test
    public void spannersTakeTextWithoutWordsAbsentKeywordsAndPaddedViews() {
        // Text with no words must be taken without an exception; the test has no assertion for
        // this line.
        new TextSpannerView(context()).setText("... ___ ...");

        TextSpannerUtils utils = new TextSpannerUtils(context());
        // "zebra" does not appear in any text here, and splitting on spaces gives three words.
        utils.setKeywords(new String[]{"party", "zebra"});
        assertEquals(Arrays.asList("We", "had", "fun"), utils.splitWords("We had fun"));
        TextView keywordsOnly = new TextView(context());
        // A text that is nothing but a keyword must be highlighted without an exception.
        keywordsOnly.setText("party", TextView.BufferType.SPANNABLE);
        utils.highlightAll(keywordsOnly);

        // A view with left padding reports the centre of the tapped word on the screen.
        TextView tv = new TextView(context());
        tv.setLayoutParams(new ViewGroup.LayoutParams(1000, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setPadding(100, 0, 0, 0);
        tv.setText("a great party tonight", TextView.BufferType.SPANNABLE);
        tv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        tv.layout(0, 0, 1000, tv.getMeasuredHeight());
        utils.highlightAll(tv);
        Point[] center = new Point[1];
        utils.setOnTextSelectListener((text, point) -> center[0] = point);
        Spannable text = (Spannable) tv.getText();
        // The keyword's span with no selection does nothing.
        for (ClickableSpan span : text.getSpans(8, 13, ClickableSpan.class)) {
            span.onClick(tv);
        }
        assertNull(center[0]);
        Selection.setSelection(text, 2, 7);
        text.getSpans(2, 7, ClickableSpan.class)[0].onClick(tv);
        // The 100-pixel left padding is added to the layout's horizontal offsets for the selected
        // range from 2 to 7; the reported x is the integer midpoint of the two edges.
        int left = 100 + (int) tv.getLayout().getPrimaryHorizontal(2);
        int right = 100 + (int) tv.getLayout().getSecondaryHorizontal(7);
        assertEquals(left + (right - left) / 2, center[0].x);
    }

    @Test
    public void errorReportNeedsTextAndReachesTheServer() {
        loggedIn("13900001403");
        Intent intent = new Intent(context(), SingleAgainActivity.class).putExtra("intent_type", "1");
        SingleAgainActivity again = launch(SingleAgainActivity.class, intent);
        waitForText(again, "1. We had ____ great time at the party.");
        click(again, "纠错");
        waitForText(again, "提交");
        idle(500);
        // An empty submit is refused with a toast and nothing reaches the server.
        click(again, "提交");
        assertEquals("请输入内容", toast());
        assertTrue(server.corrections().isEmpty());

        EditText content = again.findViewById(com.jalnorel.sbr.R.id.etContent);
        content.setText("选项 B 的拼写有误");
        click(again, "提交");
        waitUntil(() -> !server.corrections().isEmpty());
        Store.Correction report = server.corrections().get(0);
        // The correction is filed for question id "2", the question this screen shows.
        assertEquals("2", report.questionId);
        assertEquals("选项 B 的拼写有误", report.content);
        // After a successful submit the correction dialog closes.
        waitUntil(() -> viewWithText(again, "提交") == null);
    }
}
