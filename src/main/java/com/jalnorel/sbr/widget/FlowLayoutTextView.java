/*
 * Splits a text into one TextView child per word, wraps those children across lines, and turns
 * taps into highlights: a click marks one word and a long click marks every word of that word's
 * sentence. setText rebuilds the children and, in step, the parallel sentenceIndexes list, so
 * child i always belongs to sentence sentenceIndexes.get(i). onMeasure and onLayout walk the
 * children with the same wrapping rule, so the measured height matches where the words are placed.
 * The highlight is held in each child's selected flag and background, which clearSelection resets
 * before any new highlight; results go to the optional listener.
 */
package com.jalnorel.sbr.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 逐词排列的文本，点击单词选中该词，长按选中整句
 */
public final class FlowLayoutTextView extends ViewGroup {

    /** 词与词之间的间距，单位 dp */
    private static final float WORD_SPACING_DP = 4;
    /** 行间距，单位 dp */
    private static final float LINE_SPACING_DP = 6;

    /**
     * Pixel sizes rounded from dp once, in the constructor; at density 2.0 the 4 dp word gap is 8
     * px and the 6 dp line gap is 12 px.
     */
    private final int wordSpacing;
    private final int lineSpacing;

    /** 每个单词所在的句子序号，与子控件一一对应 */
    private final List<Integer> sentenceIndexes = new ArrayList<>();

    private OnTextSelectListener listener;

    public FlowLayoutTextView(@NonNull Context context) {
        this(context, null);
    }

    public FlowLayoutTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayoutTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        wordSpacing = Math.round(WORD_SPACING_DP * density);
        lineSpacing = Math.round(LINE_SPACING_DP * density);
    }

    public void setOnTextSelectListener(OnTextSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Splits the text on white space into one view per word. A word ending with . ! ? or their
     * full-width forms closes its sentence.
     */
    public void setText(String text) {
        // Children and sentenceIndexes are cleared together because onWordLongClick reads one by
        // the position of the other; they must never drift apart.
        removeAllViews();
        sentenceIndexes.clear();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int sentence = 0;
        // Trimming first stops split from yielding a leading empty token; for example " Hi there.
        // Ok " gives Hi in sentence 0, there. in sentence 0 and Ok in sentence 1.
        for (String word : text.trim().split("\\s+")) {
            // Text of only white space trims to "", and splitting "" yields one empty token, which
            // this skips.
            if (word.isEmpty()) {
                continue;
            }
            TextView view = createWordView(word);
            addView(view);
            // The index is recorded before the counter can advance, so a sentence-ending word
            // belongs to the sentence it closes.
            sentenceIndexes.add(sentence);
            if (isSentenceEnd(word)) {
                sentence++;
            }
        }
    }

    private TextView createWordView(String word) {
        TextView view = new TextView(getContext());
        view.setText(word);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.flow_text_color));
        // The long-click handler returns true to consume the event, so a long press does not also
        // fire the click.
        view.setOnClickListener(this::onWordClick);
        view.setOnLongClickListener(v -> {
            onWordLongClick(v);
            return true;
        });
        return view;
    }

    private void onWordClick(View view) {
        // When formatWord leaves nothing, the tap is ignored and the current highlight stays as it
        // is.
        String word = StringUtils.formatWord(((TextView) view).getText().toString());
        if (word.isEmpty()) {
            return;
        }
        clearSelection();
        view.setSelected(true);
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.flow_text_selected));
        if (listener != null) {
            listener.onWordSelect(view, word);
        }
    }

    private void onWordLongClick(View view) {
        // Maps the pressed child to its sentence number; this relies on setText having added
        // exactly one entry per child.
        int sentence = sentenceIndexes.get(indexOfChild(view));
        clearSelection();
        StringBuilder builder = new StringBuilder();
        // Highlights every child with the same sentence number and joins their raw texts in child
        // order with single spaces, so words Hi and there. give "Hi there.".
        for (int i = 0; i < getChildCount(); i++) {
            if (sentenceIndexes.get(i) != sentence) {
                continue;
            }
            TextView child = (TextView) getChildAt(i);
            child.setSelected(true);
            child.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.flow_text_selected));
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(child.getText());
        }
        if (listener != null) {
            listener.onSentenceSelect(view, builder.toString());
        }
    }

    /**
     * 清除选中状态
     */
    public void clearSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.isSelected()) {
                child.setSelected(false);
                child.setBackground(null);
            }
        }
    }

    /**
     * 翻译弹窗关闭后清除选中
     */
    public void onPopupDismissed() {
        clearSelection();
    }

    private static boolean isSentenceEnd(String word) {
        // Trailing quotes, apostrophes, closing parentheses and brackets are stripped first, so
        // end." or (done!) still ends a sentence, while a word made only of those marks never
        // does.
        String trimmed = word.replaceAll("[\"'”’)\\]]+$", "");
        if (trimmed.isEmpty()) {
            return false;
        }
        char last = trimmed.charAt(trimmed.length() - 1);
        return last == '.' || last == '!' || last == '?' || last == '。' || last == '！' || last == '？';
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every word fits on one line; otherwise the usable line width leaves
        // out the horizontal padding.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Wraps only when the line already holds a word, so a word wider than the whole line
            // still gets a line of its own. Example: with a limit of 100, a line at 60, a gap of 8
            // and a word 40 wide, 60 + 8 + 40 = 108 > 100, so the word starts a new line.
            if (lineWidth > 0 && lineWidth + wordSpacing + childWidth > maxLineWidth) {
                // 换行
                usedWidth = Math.max(usedWidth, lineWidth);
                // A finished line adds its tallest word plus the line gap; the last line is added
                // after the loop without a trailing gap.
                height += lineHeight + lineSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? wordSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        // EXACTLY takes the given width; otherwise the widest line plus padding is used, capped at
        // the given size under AT_MOST, while the height goes through resolveSize.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Same rule as onMeasure: left already includes the gap after the previous word, so
            // left + childWidth > maxRight is equivalent to lineWidth + wordSpacing + childWidth >
            // maxLineWidth.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + lineSpacing;
                lineHeight = 0;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
            left += childWidth + wordSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * 选词监听
     */
    public interface OnTextSelectListener {

        /**
         * 点击了单词
         */
        default void onWordSelect(View view, String text) {}

        /**
         * 长按选中了整句
         */
        default void onSentenceSelect(View view, String text) {}
    }
}
