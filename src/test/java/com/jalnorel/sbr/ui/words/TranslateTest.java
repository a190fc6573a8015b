package com.jalnorel.sbr.ui.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalnorel.sbr.AppTest;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.ui.MainActivity;
import com.jalnorel.sbr.ui.SplashActivity;
import com.jalnorel.sbr.utils.DoubleUtils;
import com.jalnorel.sbr.widget.TextSpannerView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Store;

public class TranslateTest extends AppTest {

    /** The translate service's stand-in is the same server (debug setting); taps start a fresh double-click window. */
    @Before
    public void translateHostAndClicks() throws Exception {
        UserManager.getInstance().setTranslateHost(server.url());
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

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

    /** The shown TextSpannerView whose text holds this word. */
    static TextSpannerView spannerWith(View view, String word) {
        if (!view.isShown()) {
            return null;
        }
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
        int start = text.toString().indexOf(word);
        for (ClickableSpan span : text.getSpans(start, start + word.length(), ClickableSpan.class)) {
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
        agreementAccepted();
        SplashActivity splash = launch(SplashActivity.class);
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = next(splash, MainActivity.class);
        shows(main, "词汇语法");
        tap(main, "词汇语法");
        WordsGrammarActivity words = next(main, WordsGrammarActivity.class);
        shows(words, "词汇辨析");
        tap(words, "词汇辨析");
        tap(words, "开始练习");
        SingleChoiceActivity practice = next(words, SingleChoiceActivity.class);
        tapWord(practice, "honest");
        shows(practice, "[ˈɒnɪst]");
        assertTrue(texts(practice).toString(), texts(practice).contains("诚实的；正直的"));
        assertTrue(server.calls().contains("api/trans/vip/translate"));
    }

    @Test
    public void unknownWordToastsAndClearsTheSelection() {
        loggedIn("13900001402");
        Intent intent = new Intent(context(), SingleAgainActivity.class).putExtra("intent_type", "1");
        SingleAgainActivity again = launch(SingleAgainActivity.class, intent);
        TextSpannerView topic = tapWord(again, "great");
        assertEquals(20, topic.selectionEnd);
        waitUntil(() -> "翻译失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The word is back in the text colour: the last colour span laid on it.
        ForegroundColorSpan[] colours = ((Spannable) topic.getText()).getSpans(15, 20, ForegroundColorSpan.class);
        assertEquals(topic.textColor, colours[colours.length - 1].getForegroundColor());
        assertEquals(null, viewWithText(again, "[ˈɡreɪt]"));
    }

    @Test
    public void errorReportNeedsTextAndReachesTheServer() {
        loggedIn("13900001403");
        Intent intent = new Intent(context(), SingleAgainActivity.class).putExtra("intent_type", "1");
        SingleAgainActivity again = launch(SingleAgainActivity.class, intent);
        shows(again, "1. We had ____ great time at the party.");
        tap(again, "纠错");
        shows(again, "提交");
        idle(500);
        tap(again, "提交");
        assertEquals("请输入内容", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.corrections().isEmpty());

        EditText content = again.findViewById(com.jalnorel.sbr.R.id.etContent);
        content.setText("选项 B 的拼写有误");
        tap(again, "提交");
        waitUntil(() -> !server.corrections().isEmpty());
        Store.Correction report = server.corrections().get(0);
        assertEquals("2", report.questionId);
        assertEquals("选项 B 的拼写有误", report.content);
        waitUntil(() -> viewWithText(again, "提交") == null);
    }
}
