/*
 * Turns a TextView's text into tappable words and keywords, colours the tapped one and reports it
 * with a screen position. highlightText calls applySpans, which finds each word with splitWords
 * and findWordEnds and puts a ClickableSpan over it. It then paints the first occurrence of each
 * keyword blue and gives it a span of its own. The two span kinds share startIndex/endIndex and
 * altStartIndex/altEndIndex: each tap recolours the previous word and the previous keyword,
 * colours the new range and stores it. keywords must be set before highlighting, and the text must
 * be Spannable.
 */
package com.jalnorel.sbr.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextSpannerUtils {
    public Context context;
    /**
     * Range of the last tapped word; endIndex 0 means no word has been tapped yet, so the restore
     * step is skipped.
     */
    public int endIndex = 0;
    public int startIndex = 0;
    /**
     * Range of the last tapped keyword, with the same 0-means-none rule on altEndIndex.
     */
    public int altStartIndex = 0;
    public int altEndIndex = 0;
    /**
     * Read by splitWords and applySpans without a null check, so it must be set first.
     */
    public String[] keywords;
    public OnTextSelectListener listener;
    public interface OnTextSelectListener {
        void onTextSelect(String text, Point center);
    }
    /**
     * Word span: on a tap it paints the previous word in highlightAltColor (black if 0), repaints
     * the previous keyword blue, colours the tapped range in highlightColor (red if 0), then
     * stores that range and notifies.
     */
    private ClickableSpan createHighlightSpan(final TextView tv, final int highlightColor, final int highlightAltColor){
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TextView textview = (TextView) widget;
                // A selection start of -1 means no range to read, so the tap is ignored.
                if(textview.getSelectionStart() == -1)
                    return;
                String text = textview.getText().subSequence(textview.getSelectionStart(),
                        textview.getSelectionEnd()).toString();
                // Each tap adds new ForegroundColorSpans; earlier colour spans stay attached to
                // the text.
                Spannable spannable = (Spannable) tv.getText();
                if(endIndex != 0)
                    spannable.setSpan(new ForegroundColorSpan(
                            highlightAltColor == 0 ? Color.BLACK:highlightAltColor),
                            startIndex,
                            endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if(altEndIndex != 0) {
                    spannable.setSpan(new ForegroundColorSpan(Color.BLUE),
                            altStartIndex,
                            altEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannable.setSpan(new ForegroundColorSpan(
                        highlightColor == 0 ? Color.RED : highlightColor),
                        textview.getSelectionStart(),
                        textview.getSelectionEnd(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Stored after colouring, so the next tap can restore this range.
                startIndex = textview.getSelectionStart();
                endIndex = textview.getSelectionEnd();
                notifySelected(text, tv, this);
                LogUtils.debug(text);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides without calling super, so the span keeps the text's own colour and
                // draws no underline.
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * The point is computed only when a listener is set; it is in screen coordinates from
     * getSpanCenterPoint.
     */
    private void notifySelected(String text, TextView tv, ClickableSpan span){
        if(listener != null) {
            Point center = getSpanCenterPoint(tv, span);
            listener.onTextSelect(text, center);
        }
    }

    private void notifySelectedRange(String text, TextView tv, int start, int end){
        if(listener != null) {
            // Unlike notifySelected, this point is in layout coordinates, with no view offset,
            // padding or scroll.
            Point point = getCenterPoint(tv, start, end);
            listener.onTextSelect(text, point);
        }
    }

    public Point getCenterPoint(TextView tv, int spanStart, int spanEnd){
        Point center = new Point();
        Point startPoint = getStartPoint(tv,spanStart);
        Point endPoint = getStartPoint(tv, spanEnd);
        // Horizontal midpoint, e.g. startPoint.x=40 and endPoint.x=100 give 70. y is the top of the
        // start line only.
        center.x = startPoint.x + (endPoint.x - startPoint.x) / 2;
        center.y = startPoint.y;
        return center;
    }

    /**
     * Needs a laid-out view, since the layout must exist; x is the primary horizontal position of
     * the offset, y the top of its line.
     */
    private Point getStartPoint(TextView textView, int index) {
        Layout layout = textView.getLayout();
        int startLine = layout.getLineForOffset(index);
        Rect startRect = new Rect();
        layout.getLineBounds(startLine, startRect);
        int x = (int)layout.getPrimaryHorizontal(index);
        Point point = new Point();
        point.x = x;
        point.y = startRect.top;
        return point;
    }

    /**
     * Keyword span, the word span with the roles swapped: the previous word goes back to black,
     * the previous keyword to highlightAltColor, and the tapped keyword takes altColor (red if 0)
     * and is stored in the alt indices.
     */
    private ClickableSpan createAltHighlightSpan(final TextView tv, final int altColor, final int highlightAltColor){
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TextView textview = (TextView) widget;
                if(textview.getSelectionStart() == -1)
                    return;
                String text = textview.getText().subSequence(textview.getSelectionStart(),
                        textview.getSelectionEnd()).toString();
                Spannable spannable = (Spannable) tv.getText();
                if(endIndex != 0)
                    spannable.setSpan(new ForegroundColorSpan(Color.BLACK),
                            startIndex,
                            endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if(altEndIndex != 0) {
                    spannable.setSpan(new ForegroundColorSpan(
                            highlightAltColor == 0 ? Color.BLACK:highlightAltColor),
                            altStartIndex,
                            altEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannable.setSpan(new ForegroundColorSpan(
                        altColor == 0 ? Color.RED : altColor),
                        textview.getSelectionStart(),
                        textview.getSelectionEnd(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                altStartIndex = textview.getSelectionStart();
                altEndIndex = textview.getSelectionEnd();
                notifySelected(text, tv, this);
                LogUtils.debug(text);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Cast fails unless the text was set as Spannable; setKeywords must be called before this.
     */
    public void highlightText(TextView tv, int highlightColor, int highlightAltColor) {
        Spannable spannable = (Spannable) tv.getText();
        applySpans(tv, highlightColor, highlightAltColor, spannable);
    }

    private Point getEndPoint(TextView tv, int endIndex) {
        Layout endlayout = tv.getLayout();
        int endLine = endlayout.getLineForOffset(endIndex);
        Rect rect = new Rect();
        endlayout.getLineBounds(endLine, rect);
        int endY = rect.top;
        // Uses the secondary horizontal position, while getStartPoint uses the primary one.
        int endX = (int) endlayout.getSecondaryHorizontal(endIndex);
        Point point = new Point();
        point.x = endX;
        point.y = endY;
        return point;
    }

    /**
     * Converts the span's range to screen coordinates. Example: line left 0, screen x 10, left
     * padding 16, no scroll, start x 40 and end x 100 give left 66, right 126 and x 96.
     */
    private Point getSpanCenterPoint(TextView tv, ClickableSpan span) {
        Rect rect = new Rect();
        Spanned spannedText = (Spanned) tv.getText();
        int spanStart = spannedText.getSpanStart(span);
        int spanEnd = spannedText.getSpanEnd(span);
        Layout layout = tv.getLayout();

        int startLine = layout.getLineForOffset(spanStart);
        double startX = layout.getPrimaryHorizontal(spanStart);
        layout.getLineBounds(startLine, rect);
        int endY = rect.bottom;
        int location[] = new int[]{0, 0};
        // 获取在整个屏幕内的绝对坐标

        tv.getLocationOnScreen(location);
        // Moves the bottom of the span's first line from layout to screen coordinates.
        endY += location[1] + tv.getCompoundPaddingTop() - tv.getScrollY();
        rect.left = (int) (rect.left + location[0] + startX + tv.getCompoundPaddingLeft() - tv.getScrollX());
        rect.right = (int) (location[0] + layout.getSecondaryHorizontal(spanEnd) + tv.getCompoundPaddingLeft() - tv.getScrollX());


        Point point = new Point();
        point.x = rect.left + (rect.right - rect.left)/2;
        // Lifts the point above the line bottom; with extra 0 and multiplier 1.0 it sits 20 px
        // higher.
        point.y = (int) (endY - tv.getLineSpacingExtra() -  tv.getLineSpacingMultiplier() * 20);
        return point;
    }

    public TextSpannerUtils(Context context){
        this.context = context;
    }

    public void highlightAll(TextView tv){
        // Zero colours fall back to red for the tapped item and black for the restored one.
        highlightText(tv, 0, 0);
    }

    public void highlightFrom(TextView tv, int highlightColor){
        highlightText(tv, highlightColor, 0);
    }

    /**
     * Only the last word is restored; the keyword colour and the stored indices stay as they are.
     */
    public void resetHighlight(TextView tv) {
        Spannable spannable = (Spannable) tv.getText();
        if(endIndex != 0)
            spannable.setSpan(new ForegroundColorSpan(
                    Color.BLACK),
                    startIndex,
                    endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public String[] getKeywords() {
        return keywords;
    }

    public void setKeywords(String[] keywords) {
        this.keywords = keywords;
    }

    /**
     * Splits on spaces and drops commas. Characters inside the first occurrence of each keyword
     * are skipped; a keyword absent from data skips none. keywords must be non-null.
     */
    public List<String> splitWords(String data){
        List<String> words = new ArrayList<>();

        StringBuffer sb = new StringBuffer();

        // Walks one character at a time, skipping any character that falls in a keyword's first
        // occurrence.
        for(int i = 0; i < data.length(); i++){
            boolean done = false;
            for(int j = 0; j < keywords.length; j++){
                int start = data.indexOf(keywords[j]);
                int end = start + keywords[j].length();
                // end is one past the keyword, and the test is i <= end, so the character just
                // after it is skipped too; a keyword at 4..6 skips indices 4 to 7.
                if(start != -1 && i >= start && i <= end){
                    done = true;
                    break;
                }
            }
            if(done) continue;
            String character = data.substring(i, i+1);
            // A space ends a word only if the character before it is not a space, so a run of
            // spaces gives one break.
            if(character.equals(" ")){
                if(i != 0 && (!" ".equals(data.substring(i-1, i)))) {
                    String word = sb.toString();
                    if (!TextUtils.isEmpty(word) && !(" ".equals(word)))
                        words.add(word);
                    // Empties the buffer for the next word.
                    sb.delete(0, word.length());
                }
            }else {
                if (!TextUtils.isEmpty(character) && !(" ".equals(character)) && !(",".equals(character)))
                    sb.append(character);
                // The last character flushes the buffer. Example "a, b": 'a' is appended, ','
                // dropped, the space emits "a", and 'b' at the end emits "b".
                if (i == data.length() - 1 && !" ".equals(character))
                    words.add(sb.toString());
            }
        }
        LogUtils.error(words.toString());
        return words;
    }

    /**
     * Returns null for no words. Otherwise it returns the exclusive end offset of every word but
     * the last, searching from one past the previous end. Example "ab cd ef": "ab" ends at 2, "cd"
     * is found from 3 and ends at 5, giving [2, 5].
     */
    public Integer[] findWordEnds(String data, List<String> words){
        if(Utils.isObjectEmpty(words)) return null;

        List<Integer> ends = new ArrayList<>();

        int last = -1;
        for (int i = 0; i < words.size() - 1; i++) {
            String word = words.get(i);
            last = data.indexOf(words.get(i), last + 1) + word.length();
            ends.add(last);
        }

        return ends.toArray(new Integer[0]);
    }

    /**
     * Collects every position of target in order, e.g. ',' in "a,b,c" gives [1, 3].
     */
    public Integer[] indexesOf(String data, char target){
        int index = data.indexOf(target, 0);

        List<Integer> indexes = new ArrayList<>();
        while(index != -1) {
            indexes.add(index);
            index = data.indexOf(target, index + 1);
        }
        return indexes.toArray(new Integer[0]);
    }

    public void setOnTextSelectListener(OnTextSelectListener listener){
        this.listener = listener;
    }

    private void applySpans(TextView tv, int highlightColor, int altColor, Spannable spannable) {
        // Offsets from the trimmed copy are applied to the untrimmed spannable, so they line up
        // when the text has no leading whitespace.
        String data = tv.getText().toString().trim();
        List<String> words = splitWords(data);
        Integer[] wordEnds = findWordEnds(data, words);
        // Runs one step past the last index: the final word ends at the end of the spannable.
        // wordEnds is null when no words were found, and then no word span is set.
        for (int i = 0; wordEnds != null && i <= wordEnds.length; i++) {
            // Each word gets its own span, so getSpanCenterPoint can look up that span's own
            // range.
            ClickableSpan span = createHighlightSpan(tv, highlightColor, altColor);
            int start = 0;
            int end = wordEnds.length;
            if(i == end)
                end = spannable.length();
            else
                end = wordEnds[i];
            // Start comes from the end minus the word's length; in "ab cd ef" the last pass takes
            // end 8 and start 6.
            start = end - words.get(i).length();
            spannable.setSpan(span, start,
                    end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 标记关键词为蓝色
        for (int i = 0; i < keywords.length; i++) {
            // Only the first occurrence of each keyword is painted blue and made clickable; a
            // keyword absent from the text is skipped.
            int start = data.indexOf(keywords[i]);
            if (start == -1)
                continue;
            int end = start + keywords[i].length();
            spannable.setSpan(new ForegroundColorSpan(Color.BLUE), start,
                    end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan span = null;
            // The tapped keyword takes highlightColor, and a previously tapped keyword is restored
            // to blue.
            span = createAltHighlightSpan(tv, highlightColor, Color.BLUE);
            spannable.setSpan(span, start,
                    end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
