/*
 * Shows a passage as tappable words and tappable marked phrases, and reports each tap with a
 * screen point. setText formats the string into a spannable buffer, and initSpans builds every
 * span: colored, clickable ranges for each essay_mark in sign and in the blue, red and green
 * lists, then one clickable span per remaining word. A tap first restores the colors of the
 * previous selection. When a listener is set, it then paints the new range in selectedColor,
 * stores it in the selection or index fields and calls the listener. The mark lists should be set
 * before setText, since spans are built only then.
 */
package com.jalnorel.sbr.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.response.SignBean;
import com.jalnorel.sbr.http.response.SignClickBean;
import com.jalnorel.sbr.utils.DisplayUtils;
import com.jalnorel.sbr.utils.DoubleUtils;
import com.jalnorel.sbr.utils.LogUtils;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TextSpannerView extends AppCompatTextView {

    /**
     * When this is null, a tap still restores earlier colors but neither paints nor stores the new
     * selection.
     */
    public OnTextSelectListener listener;

    /**
     * Range of the last selected marked phrase, end exclusive. An indexEnd of 0 means no phrase is
     * selected, which applyHighlight relies on.
     */
    public int indexStart = 0;
    public int indexEnd = 0;
    /**
     * Range of the last tapped word, kept the same way; a selectionEnd of 0 means none.
     */
    public int selectionStart = 0;
    public int selectionEnd = 0;

    /**
     * textColor is also the color a deselected word is repainted with. signColor is the color a
     * deselected phrase returns to before the blue, red and green marks are laid on again.
     */
    public int textColor;
    public int selectedColor;
    public int signColor;

    public int backgroundColor;
    public int borderColor;
    /**
     * Fixed from color resources in initAttributes, not from XML attributes.
     */
    public int blueColor,greenColor,redColor;

    public boolean radiusBackgroundEnabled;
    public boolean underlineEnabled;

    /**
     * Each entry's essay_mark is searched for in the text, and every occurrence becomes a colored,
     * clickable phrase range.
     */
    public List<SignBean> sign;
    public List<SignBean> blueIndex,redIndex,greenIndex;

    /**
     * Characters that end a word in splitWords, including full-width comma and quote forms.
     */
    public String[] separatorChars = new String[]{" ", ",", ";", "?", ".", "\"", "，", ":", "_", "(", ")", "“"};
    public List<String> separators;

    /**
     * Default multiplier for setLineSpacing, which the spannerLineSpacing attribute can override.
     * getSpanPoint scales its vertical offset by the resulting multiplier.
     */
    public float lineSpacing = 1.7f;

    public TextSpannerView(@NonNull Context context) {
        this(context, null);
    }

    public TextSpannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextSpannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Reads the styleable attributes, falling back to black for most colors, then recycles the
     * TypedArray, so every read must stay above recycle. Line spacing is applied as a multiplier
     * with no extra, and separators is built last from separatorChars.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextSpannerView);
        textColor = typedArray.getColor(R.styleable.TextSpannerView_textColor, ContextCompat.getColor(context, R.color.black));
        selectedColor = typedArray.getColor(R.styleable.TextSpannerView_selectedColor, ContextCompat.getColor(context, R.color.color_FEE266));
        signColor = typedArray.getColor(R.styleable.TextSpannerView_signColor, ContextCompat.getColor(context, R.color.black));
        backgroundColor = typedArray.getColor(R.styleable.TextSpannerView_spannerBackgroundColor, ContextCompat.getColor(context, R.color.black));
        borderColor = typedArray.getColor(R.styleable.TextSpannerView_borderColor, ContextCompat.getColor(context, R.color.black));
        underlineEnabled = typedArray.getBoolean(R.styleable.TextSpannerView_underline, false);
        radiusBackgroundEnabled = typedArray.getBoolean(R.styleable.TextSpannerView_radiusBackground, false);
        lineSpacing = typedArray.getFloat(R.styleable.TextSpannerView_spannerLineSpacing, lineSpacing);

        //初始化颜色
        blueColor = ContextCompat.getColor(getContext(), R.color.blue);
        redColor = ContextCompat.getColor(getContext(), R.color.color_F53D3D);
        greenColor = ContextCompat.getColor(getContext(), R.color.color_54B87C);

        typedArray.recycle();

        setLineSpacing(0, lineSpacing);
        setTextColor(textColor);

        separators = Arrays.asList(separatorChars);
    }

    /**
     * Builds the span for a single word. updateDrawState skips the superclass call, so the text is
     * neither underlined nor recolored to the link color and keeps whatever ForegroundColorSpan is
     * on it.
     */
    private ClickableSpan getClickableSpan() {
        return new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {

                if (DoubleUtils.isDoubleClick()) return;

                TextView textView = (TextView) widget;

                // LinkMovementMethod sets the selection to the tapped span's bounds, so these
                // offsets are the word's range; -1 means there is no selection.
                int selectionStart = textView.getSelectionStart(); // 获取选中的字符串的起始位置
                int selectionEnd = textView.getSelectionEnd(); // 获取选中的字符串的结束位置
                if (selectionStart == -1) return;

                String word = textView.getText().subSequence(selectionStart, selectionEnd).toString();

                // Words rejected by StringUtils.isValidWord end the tap before any colors change.
                if (!StringUtils.isValidWord(word)) {
                    return;
                }

                //刷新高亮
                refreshHighlight();

                // refreshHighlight above repaints the previous word and phrase in their normal
                // colors before the new range is painted. The old selectedColor span is never
                // removed; each new color span is added over it.
                if (listener != null) {
                    //设置选中样式
                    Spannable spannable = (Spannable) getText();
                    ForegroundColorSpan selectedColorSpan = new ForegroundColorSpan(selectedColor);
                    spannable.setSpan(selectedColorSpan, selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The outer fields are set only here, so the next tap knows which range to
                    // restore.
                    TextSpannerView.this.selectionStart = selectionStart;
                    TextSpannerView.this.selectionEnd = selectionEnd;
                    // Passing this lets getSpanPoint look up the span's own range in the buffer.
                    notifyTextSelected(word, this);
                }
                LogUtils.info(word);
            }
        };
    }

    /**
     * Builds the span for a marked phrase. Unlike the word span, it does no word check, and it
     * reports the essay_mark found by markAt rather than the tapped text.
     */
    private ClickableSpan getIndexClickableSpan() {
        return new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {

                if (DoubleUtils.isDoubleClick()) return;

                TextView textView = (TextView) widget;

                int selectionStart = textView.getSelectionStart(); // 获取选中的字符串的起始位置
                int selectionEnd = textView.getSelectionEnd(); // 获取选中的字符串的结束位置
                if (selectionStart == -1) return;

                String phrase = textView.getText().subSequence(selectionStart, selectionEnd).toString();

                //刷新高亮
                refreshHighlight();

                if (listener != null) {
                    //设置选中样式
                    Spannable spannable = (Spannable) getText();
                    ForegroundColorSpan selectedColorSpan = new ForegroundColorSpan(selectedColor);
                    spannable.setSpan(selectedColorSpan, selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Stored as the phrase range, which applyHighlight repaints with signColor on
                    // the next tap.
                    TextSpannerView.this.indexStart = selectionStart;
                    TextSpannerView.this.indexEnd = selectionEnd;
                    notifyIndexSelected(markAt(selectionStart, phrase), this);
                }

                LogUtils.info(phrase);
            }
        };
    }

    /**
     * Builds all spans on the buffer from offsets in the trimmed text. The steps run in order:
     * mark ranges, then the blue, red and green lists, then words. A later ForegroundColorSpan
     * over the same characters takes effect over an earlier one.
     */
    private void setClickSpan(Spannable spannable) {
        String content = getText().toString().trim();

        // splitWords leaves out characters inside mark ranges, so word spans are not laid over the
        // phrases.
        List<String> words = splitWords(content);
        List<Point> signPoints = findSignPoints(content);

        //加下划线
        for (int i = 0; i < signPoints.size(); i++) {
            // Each mark range gets an optional underline, an optional RadiusBackgroundSpan whose
            // third argument is 9 dp in pixels, its color and a phrase click span.
            int startIndex = signPoints.get(i).x;
            int endIndex = signPoints.get(i).y;

            //设置样式
            if (underlineEnabled) {
                spannable.setSpan(new UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (radiusBackgroundEnabled) {
                spannable.setSpan(new RadiusBackgroundSpan(backgroundColor, borderColor, DisplayUtils.dpToPx(9.0F)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannable.setSpan(new ForegroundColorSpan(signColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(getIndexClickableSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //添加蓝色
        applyBlueIndexSpans(spannable, content);

        //添加红色
        applyRedIndexSpans(spannable, content);

        //添加green
        applyGreenIndexSpans(spannable,content);

        // One end offset per word, in the same order as words, so words.get(i) and
        // wordsEndIndex[i] describe the same range. The result is null when there are no words,
        // which skips the loop.
        Integer[] wordsEndIndex = computeWordEnds(content, words);

        //加点击的span
        for (int i = 0; wordsEndIndex != null && i < wordsEndIndex.length; i++) {
            ClickableSpan clickableSpan = getClickableSpan();
            int end = i < wordsEndIndex.length ? wordsEndIndex[i]: spannable.length();
            // The start is derived back from the end and the word's length, and clamped at 0.
            int start = Math.max((end - words.get(i).length()), 0);
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void applyBlueIndexSpans(Spannable spannable, String content) {
        List<Point> blueIndexPoints = findBlueIndexPoints(content);
        for (int i = 0; i < blueIndexPoints.size(); i++) {
            int startIndex = blueIndexPoints.get(i).x;
            int endIndex = blueIndexPoints.get(i).y;
            spannable.setSpan(new ForegroundColorSpan(blueColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(getIndexClickableSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void applyRedIndexSpans(Spannable spannable, String content) {
        List<Point> redIndexPoints = findRedIndexPoints(content);
        for (int i = 0; i < redIndexPoints.size(); i++) {
            int startIndex = redIndexPoints.get(i).x;
            int endIndex = redIndexPoints.get(i).y;
            spannable.setSpan(new ForegroundColorSpan(redColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(getIndexClickableSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void applyGreenIndexSpans(Spannable spannable, String content) {
        List<Point> greenIndexPoints = findGreenIndexPoints(content);
        for (int i = 0; i < greenIndexPoints.size(); i++) {
            int startIndex = greenIndexPoints.get(i).x;
            int endIndex = greenIndexPoints.get(i).y;
            spannable.setSpan(new ForegroundColorSpan(greenColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(getIndexClickableSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Called only from a word span, after the listener null check.
     */
    private void notifyTextSelected(String text, ClickableSpan clickableSpan) {

        Point point = getSpanPoint(clickableSpan);

        listener.onTextSelected(text, point);
    }

    /**
     * The essay_mark whose range starts at offset, so a listener gets the mark as given even when
     * its symbols lie outside the range; the tapped text when no mark starts there.
     */
    private String markAt(int offset, String text) {
        // Rebuilds the mark ranges on each call and returns the first mark, in sign order, whose
        // start equals the offset.
        List<SignClickBean> beans = findSignClickBeans(getText().toString().trim());
        if (beans != null) {
            for (SignClickBean bean : beans) {
                if (bean.point.x == offset) {
                    return bean.essay_mark;
                }
            }
        }
        return text;
    }

    private void notifyIndexSelected(String text, ClickableSpan clickableSpan) {

        Point point = getSpanPoint(clickableSpan);

        listener.onIndexSelected(text, point);
    }

    /**
     * Turns a span into a screen point by shifting the Layout's line bounds and horizontal
     * positions by the view's screen location, compound padding and scroll. x is the span's
     * midpoint plus 25 px; y is the line bottom lifted by the spacing extra and by 20 px per unit
     * of multiplier. Example: left 100, right 200, bottom 500, extra 0 and multiplier 1.7 give
     * (175, 466).
     */
    private Point getSpanPoint(ClickableSpan clickableSpan) {
        Rect rect = new Rect();
        Spanned buffer = (Spanned) getText();
        final int start = buffer.getSpanStart(clickableSpan);
        final int end = buffer.getSpanEnd(clickableSpan);

        Layout layout = getLayout();
        int line = layout.getLineForOffset(start);
        double left = layout.getPrimaryHorizontal(start);
        layout.getLineBounds(line, rect);

        // Update the rect's position to be absolute
        int[] location = new int[]{0, 0};
        getLocationOnScreen(location);
        // Only bottom and left are made absolute; rect.top stays in layout coordinates and is not
        // used.
        rect.bottom += location[1] + getCompoundPaddingTop() - getScrollY();
        rect.left = (int) (rect.left + location[0] + left + getCompoundPaddingLeft() - getScrollX());
        int right = (int) (location[0] + layout.getSecondaryHorizontal(end) + getCompoundPaddingLeft() - getScrollX());

        Point point = new Point();
        point.x = rect.left + (right - rect.left) / 2 + 25;
        point.y = (int) (rect.bottom - getLineSpacingExtra() - getLineSpacingMultiplier() * 20);

        return point;
    }

    /**
     * Restores normal colors over the stored ranges without clearing them, by adding new color
     * spans on top. The phrase range gets signColor, and then every blue, green and red range is
     * colored again, so a selected colored mark goes back to its list color instead of signColor.
     * Those calls also add another click span per range.
     */
    private void applyHighlight(Spannable spannable) {
        // A zero end means nothing was selected.
        if (selectionEnd != 0) {
            //恢复选中文字颜色
            spannable.setSpan(new ForegroundColorSpan(textColor), selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        if (indexEnd != 0) {
            String content = getText().toString().trim();

            spannable.setSpan(new ForegroundColorSpan(signColor), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            applyBlueIndexSpans(spannable, content);
            applyGreenIndexSpans(spannable,content);
            applyRedIndexSpans(spannable, content);

        }
    }

    /**
     * Does nothing when getText() is null. Otherwise it casts the text to Spannable, which holds
     * for text set through setText(String).
     */
    public void refreshHighlight() {
        if (getText() != null) {
            applyHighlight((Spannable) getText());
        }
    }

    /**
     * Restores the colors of the selected word and phrase, then forgets both ranges.
     */
    public void clearSelection() {
        // The instanceof check lets this run on any text, and the fields are reset even when no
        // restore happened.
        if (getText() instanceof Spannable) {
            refreshHighlight();
        }
        selectionStart = selectionEnd = 0;
        indexStart = indexEnd = 0;
    }

    /**
     * Spans are built only for non-empty text. The transparent highlight color hides the selection
     * background that LinkMovementMethod draws when a span is pressed.
     */
    public void initSpans() {
        if (!TextUtils.isEmpty(getText())) {
            setClickSpan((Spannable) getText());
        }
        setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
    }

    /**
     * The mark lists are read when spans are built and again by each highlight refresh. Setting
     * one after setText therefore changes later restores but not the spans already built.
     */
    public void setBlueIndex(List<SignBean> blueIndex) {
        this.blueIndex = blueIndex;
    }

    public void setGreenIndex(List<SignBean> greenIndex) {
        this.greenIndex = greenIndex;
    }

    public void setOnTextSelectListener(OnTextSelectListener onTextSelectListener) {
        this.listener = onTextSelectListener;
    }

    public void setRedIndex(List<SignBean> redIndex) {
        this.redIndex = redIndex;
    }

    public void setSign(List<SignBean> sign) {
        this.sign = sign;
    }

    /**
     * A String overload: null or empty input returns without touching the current text, and
     * CharSequence calls still reach the TextView method directly. The SPANNABLE buffer type is
     * what the Spannable casts rely on, and the movement method routes taps to the click spans.
     */
    public void setText(String string) {
        if (!TextUtils.isEmpty(string)) {
            super.setText(StringUtils.formatText(string), BufferType.SPANNABLE);
            setMovementMethod(LinkMovementMethod.getInstance());
            initSpans();
        }
    }


    /**
     * Walks the text one character at a time, skipping mark characters and collecting
     * non-separators in a buffer. The buffer is emitted as a word at the first separator after it
     * or at the last character. Example with no marks: "hi, you" gives hi at the comma, skips the
     * space because the comma before it is a separator, and gives you at the end, each passed
     * through StringUtils.formatWord.
     */
    public List<String> splitWords(String content) {
        List<String> list = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer();
        List<Point> signPoints = findSignPoints(content);

        for (int i = 0; i < content.length(); i++) {
            boolean special = false;
            for (int j = 0; j < signPoints.size(); j++) {
                int startIndex = signPoints.get(j).x;
                int endIndex = signPoints.get(j).y;
                // The end test is inclusive, so the character right after each mark range is
                // skipped too.
                if (i >= startIndex && i <= endIndex) {
                    special = true;
                    break;
                }
            }

            if (special) {
                continue;
            }

            String character = content.substring(i, i + 1);

            if (separators.contains(character)) {
                // Only the first of a run of separators ends a word, and a separator at index 0
                // ends nothing.
                if (i != 0) {
                    String previousCharacter = content.substring(i - 1, i);
                    if (!separators.contains(previousCharacter)) {
                        String word = stringBuffer.toString();
                        if (!TextUtils.isEmpty(word) && !separators.contains(word)) {
                            word = StringUtils.formatWord(word);
                            list.add(word);
                        }
                        stringBuffer.delete(0, word.length());
                    }
                }
            } else {
                if (!TextUtils.isEmpty(character) && !separators.contains(character)) {
                    stringBuffer.append(character);
                }
                // The last word has no separator after it, so it is emitted here.
                if (i == content.length() - 1 && !separators.contains(character)) {
                    list.add(StringUtils.formatWord(stringBuffer.toString()));
                }
            }
        }
        LogUtils.info(list.toString());
        return list;
    }

    /**
     * Finds where each word ends by searching from one past the previous end, so repeated words
     * map to successive occurrences. Example: content "go, to go" with words [go, to, go] gives 2,
     * 6 and 9.
     */
    public Integer[] computeWordEnds(String content, List<String> words) {
        if (Utils.isObjectEmpty(words)) {
            return null;
        }
        int end = -1;
        List<Integer> list = new ArrayList<>();
        for (int j = 0; j < words.size(); j++) {
            // search each word after the end of the previous one
            end = content.indexOf(words.get(j), end + 1) + words.get(j).length();
            list.add(end);
        }

        return list.toArray(new Integer[0]);
    }

    /**
     * Returns every occurrence of each essay_mark. A leading symbol moves the start right by one,
     * and a trailing symbol moves the end left by one, so the range covers the mark without its
     * symbols. Example: "abc," at 4 with only a trailing symbol
     * gives [4, 7). The search resumes past the end, so overlapping occurrences are skipped. Empty
     * sign gives an empty list.
     */
    private List<Point> findSignPoints(String content) {

        List<Point> list = new ArrayList<>();
        if (Utils.isObjectEmpty(sign)) {
            return list;
        }

        for (int i = 0; i < sign.size(); i++) {
            String essayMark = sign.get(i).essay_mark;
            int indexStart = content.indexOf(essayMark);
            while (indexStart != -1) {
                boolean containsLeft = StringUtils.hasLeadingSymbol(essayMark);
                boolean containsRight = StringUtils.hasTrailingSymbol(essayMark);

                int startIndex = containsLeft ? indexStart + 1 : indexStart;
                int endIndex = containsRight ? indexStart + essayMark.length() - 1 : indexStart + essayMark.length();
                list.add(new Point(startIndex, endIndex));

                indexStart = content.indexOf(essayMark, endIndex + 1);
            }
        }

        return list;
    }

    /**
     * Gives the same ranges as findSignPoints, each paired with its essay_mark so a range can be
     * matched back to its mark. Unlike the point finders, it returns null rather than an empty
     * list when sign is empty.
     */
    private List<SignClickBean> findSignClickBeans(String content) {
        List<SignClickBean> list = new ArrayList<>();

        if (Utils.isObjectEmpty(sign)) {
            return null;
        }

        for (int i = 0; i < sign.size(); i++) {
            String essayMark = sign.get(i).essay_mark;
            int indexStart = content.indexOf(essayMark);

            while (indexStart != -1) {
                boolean containsLeft = StringUtils.hasLeadingSymbol(essayMark);
                boolean containsRight = StringUtils.hasTrailingSymbol(essayMark);

                int startIndex = containsLeft ? indexStart + 1 : indexStart;
                int endIndex = containsRight ? indexStart + essayMark.length() - 1 : indexStart + essayMark.length() ;
                list.add(new SignClickBean(new Point(startIndex,endIndex),essayMark));

                indexStart = content.indexOf(essayMark, endIndex + 1);
            }
        }

        return list;
    }

    /**
     * Selects the first occurrence of a mark, given by its text, without a tap. It restores the
     * previous colors, paints that range in selectedColor, adds a phrase click span and stores the
     * range as the index range. It does not call the listener. It returns the layout-relative
     * point of the range start, or null for an empty mark, no marks or no match.
     */
    public Point selectSign(String essayMark) {

        if (TextUtils.isEmpty(essayMark)) return null;

        List<SignClickBean> list = findSignClickBeans(getText().toString().trim());
        Spannable spannable = (Spannable) getText();
        // The restore runs before the empty-list check, so the old colors come back even when null
        // is returned.
        applyHighlight(spannable);

        if (Utils.isCollectionEmpty(list)) return null;

        for (int i = 0; i < list.size(); i++) {
            SignClickBean signClickBean = list.get(i);
            // Matches on the whole mark text, while the stored range may exclude its leading or
            // trailing symbol.
            if (signClickBean.essay_mark.equals(essayMark)) {
                Point point = signClickBean.point;
                int startIndex = point.x;
                int endIndex = point.y;
                spannable.setSpan(new ForegroundColorSpan(selectedColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(getIndexClickableSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                indexStart = startIndex;
                indexEnd = endIndex;

                return getPrimaryPoint(startIndex);
            }
        }

        return null;
    }

    /**
     * Midpoint between the primary horizontals of two offsets, in layout coordinates without
     * padding or scroll; y is the top of the start's line. Example: start x 40 and end x 120 give
     * x 80.
     */
    public Point getMidPoint(int startIndex, int endIndex) {
        Point midPoint = new Point();
        Point startPoint = getPrimaryPoint(startIndex);
        Point endPoint = getPrimaryPoint(endIndex);

        midPoint.x = startPoint.x + (endPoint.x - startPoint.x) / 2;
        midPoint.y = startPoint.y;
        return midPoint;
    }

    /**
     * Top-left of the line holding the offset, with x from the primary horizontal. The point is
     * relative to the layout, unlike the screen point from getSpanPoint.
     */
    private Point getPrimaryPoint(int offset) {
        Layout layout = getLayout();
        Rect rect = new Rect();
        int line = layout.getLineForOffset(offset);
        layout.getLineBounds(line, rect);

        int y = rect.top;
        int x = (int) layout.getPrimaryHorizontal(offset);

        Point point = new Point();
        point.x = x;
        point.y = y;

        return point;
    }

    /**
     * Same as getPrimaryPoint but with the secondary horizontal, which differs only where text
     * direction changes at that offset.
     */
    private Point getSecondaryPoint(int offset) {
        Layout layout = getLayout();
        Rect rect = new Rect();
        int line = layout.getLineForOffset(offset);
        layout.getLineBounds(line, rect);

        int y = rect.top;
        int x = (int) layout.getSecondaryHorizontal(offset);

        Point point = new Point();
        point.x = x;
        point.y = y;

        return point;
    }

    // returns selectedValue when a point shares the selected index start or end
    private int pickIfIndexSelected(int value, List<Point> points, int selectedValue) {
        // A point matches if its start equals indexStart or its end equals indexEnd, so with no
        // phrase selected a range starting at 0 still matches. With indexStart 5, a point (5, 9)
        // returns selectedValue; no match or an empty list returns value unchanged.
        for (int j = 0; j < points.size(); j++) {
            int startIndex = points.get(j).x;
            int endIndex = points.get(j).y;
            if (indexStart == startIndex || endIndex == indexEnd) {
                value = selectedValue;
                break;
            }
        }
        return value;
    }

    /**
     * Finds blue-list ranges the same way findSignPoints finds marks: it trims a leading or
     * trailing symbol and resumes past each end. The result is empty when the list is empty.
     */
    private List<Point> findBlueIndexPoints(String content) {
        List<Point> list = new ArrayList<>();
        if (Utils.isObjectEmpty(blueIndex)) {
            return list;
        }

        for (int i = 0; i < blueIndex.size(); i++) {
            String essayMark = blueIndex.get(i).essay_mark;
            int indexStart = content.indexOf(essayMark);
            while (indexStart != -1) {
                boolean containsLeft = StringUtils.hasLeadingSymbol(essayMark);
                boolean containsRight = StringUtils.hasTrailingSymbol(essayMark);

                int startIndex = containsLeft ? indexStart + 1 : indexStart;
                int endIndex = containsRight ? indexStart + essayMark.length() - 1 : indexStart + essayMark.length();
                list.add(new Point(startIndex, endIndex));

                indexStart = content.indexOf(essayMark, endIndex + 1);
            }
        }

        return list;
    }

    /**
     * Red-list counterpart of findBlueIndexPoints.
     */
    private List<Point> findRedIndexPoints(String content) {
        List<Point> list = new ArrayList<>();
        if (Utils.isObjectEmpty(redIndex)) {
            return list;
        }

        for (int i = 0; i < redIndex.size(); i++) {
            String essayMark = redIndex.get(i).essay_mark;
            int indexStart = content.indexOf(essayMark);
            while (indexStart != -1) {
                boolean containsLeft = StringUtils.hasLeadingSymbol(essayMark);
                boolean containsRight = StringUtils.hasTrailingSymbol(essayMark);

                int startIndex = containsLeft ? indexStart + 1 : indexStart;
                int endIndex = containsRight ? indexStart + essayMark.length() - 1 : indexStart + essayMark.length();
                list.add(new Point(startIndex, endIndex));

                indexStart = content.indexOf(essayMark, endIndex + 1);
            }
        }

        return list;
    }

    /**
     * Green-list counterpart of findBlueIndexPoints.
     */
    private List<Point> findGreenIndexPoints(String content) {
        List<Point> list = new ArrayList<>();
        if (Utils.isObjectEmpty(greenIndex)) {
            return list;
        }

        for (int i = 0; i < greenIndex.size(); i++) {
            String essayMark = greenIndex.get(i).essay_mark;
            int indexStart = content.indexOf(essayMark);
            while (indexStart != -1) {
                boolean containsLeft = StringUtils.hasLeadingSymbol(essayMark);
                boolean containsRight = StringUtils.hasTrailingSymbol(essayMark);

                int startIndex = containsLeft ? indexStart + 1 : indexStart;
                int endIndex = containsRight ? indexStart + essayMark.length() - 1 : indexStart + essayMark.length();
                list.add(new Point(startIndex, endIndex));

                indexStart = content.indexOf(essayMark, endIndex + 1);
            }
        }

        return list;
    }

    /**
     * Callbacks for taps; both receive the screen point from getSpanPoint.
     */
    public interface OnTextSelectListener {

        /**
         * Receives the tapped word as it appears in the text.
         */
        void onTextSelected(String text,Point point);

        /**
         * Receives the mark found by markAt, or the tapped text when no mark starts there.
         */
        void onIndexSelected(String text,Point point);
    }
}
