/*
 * Builds styled text segment by segment. Setter methods only record pending options; append or
 * build then calls applySpans, which appends the current text to a shared SpannableStringBuilder
 * and attaches one span per recorded option over just that segment. Every option is switched off
 * once applied, so styles never carry over to the next segment. Options must therefore be set
 * after the text they target and before the following append: for example,
 * of("a").bold().append("b").build() makes "a" bold and leaves "b" plain.
 */
package com.jalnorel.sbr.widget.TextSpanBuilder;

import android.graphics.BlurMaskFilter;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class TextSpanBuilder {

    public boolean underline;
    public boolean superscript;
    public boolean strikethrough;
    public boolean subscript;
    public boolean bold;
    public boolean italic;
    public boolean boldItalic;
    /**
     * These flags pair with value fields: the values persist after a segment but the flag is
     * cleared, so leadingMargin, bullet and blur must be called again for each segment.
     */
    public boolean hasLeadingMargin;
    public boolean hasBullet;
    public boolean blurEnabled;

    /**
     * The three colors use defaultColor as a not-set marker, so a color exactly equal to it yields
     * no span.
     */
    @ColorInt
    public int backgroundColor;
    @ColorInt
    public int foregroundColor;
    public int leadingMarginFirst;
    public int leadingMarginRest;
    @ColorInt
    public int quoteColor;
    public int bulletGapWidth;
    public int bulletColor;
    public Layout.Alignment alignment;
    public String fontFamily;
    /**
     * -1 marks relativeSize and scaleX as unset; any other value, including 0, produces a span.
     */
    public float relativeSize;
    public float scaleX;
    /**
     * Only positive pixel sizes produce an AbsoluteSizeSpan.
     */
    public int absoluteSize = 0;
    public float blurRadius;
    public BlurMaskFilter.Blur blurStyle;

    public ClickableSpan clickSpan;
    public String url;
    public int defaultColor = 0x12000000;
    /**
     * Arbitrary span objects for the current segment, attached in insertion order and then
     * cleared.
     */
    public List<Object> extraSpans = new ArrayList<>();
    /**
     * Flags for the current segment's spans; they are reset to SPAN_EXCLUSIVE_EXCLUSIVE after each
     * segment, so setSpanFlags lasts for one segment.
     */
    public int spanFlags;

    /**
     * The pending segment; it is not in builder until the next append or build.
     */
    public CharSequence text;
    public SpannableStringBuilder builder;


    public TextSpanBuilder(@NonNull CharSequence text) {
        this.text = text;
        spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        // All three colors start at the not-set marker, so a fresh builder applies no color spans.
        backgroundColor = foregroundColor = quoteColor = defaultColor;
        relativeSize = -1;
        scaleX = -1;
        builder = new SpannableStringBuilder();
    }

    private void applySpans() {
        // start is taken before appending, so spans cover only the new segment: with "ab" already
        // built, appending "cde" gives start 2 and end 5.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();

        // 背景色
        if (backgroundColor != defaultColor) {
            builder.setSpan(
                    new BackgroundColorSpan(backgroundColor),
                    start, end, spanFlags);
            backgroundColor = defaultColor;
        }
        // 前景色
        if (foregroundColor != defaultColor) {
            builder.setSpan(
                    new ForegroundColorSpan(foregroundColor),
                    start, end, spanFlags);
            foregroundColor = defaultColor;
        }
        // 前缩进
        if (hasLeadingMargin) {
            builder.setSpan(
                    new LeadingMarginSpan.Standard(leadingMarginFirst, leadingMarginRest),
                    start, end, spanFlags);
            hasLeadingMargin = false;
        }
        // 引用
        if (quoteColor != defaultColor) {
            // Quote and bullet spans are set with flags 0 instead of spanFlags, so setSpanFlags
            // has no effect on them.
            builder.setSpan(
                    new QuoteSpan(quoteColor),
                    start, end, 0);
            quoteColor = defaultColor;
        }
        // 项目符号
        if (hasBullet) {
            builder.setSpan(
                    new BulletSpan(bulletGapWidth, bulletColor),
                    start, end, 0);
            hasBullet = false;
        }
        // 相对大小
        if (relativeSize != -1) {
            builder.setSpan(
                    new RelativeSizeSpan(relativeSize),
                    start, end, spanFlags);
            relativeSize = -1;
        }
        // 大小缩放
        if (scaleX != -1) {
            builder.setSpan(
                    new ScaleXSpan(scaleX),
                    start, end, spanFlags);
            scaleX = -1;
        }
        // 删除线
        if (strikethrough) {
            builder.setSpan(
                    new StrikethroughSpan(),
                    start, end, spanFlags);
            strikethrough = false;
        }
        // 下划线
        if (underline) {
            builder.setSpan(
                    new UnderlineSpan(),
                    start, end, spanFlags);
            underline = false;
        }
        // 上标
        if (superscript) {
            builder.setSpan(
                    new SuperscriptSpan(),
                    start, end, spanFlags);
            superscript = false;
        }
        // 下标
        if (subscript) {
            builder.setSpan(
                    new SubscriptSpan(),
                    start, end, spanFlags);
            subscript = false;
        }
        // 字符样式(粗体, 斜体等)
        if (bold) {
            builder.setSpan(
                    new StyleSpan(android.graphics.Typeface.BOLD),
                    start, end, spanFlags);
            bold = false;
        }
        if (italic) {
            builder.setSpan(
                    new StyleSpan(android.graphics.Typeface.ITALIC),
                    start, end, spanFlags);
            italic = false;
        }
        // bold, italic and boldItalic each add their own StyleSpan, so setting more than one
        // stacks them on the same segment.
        if (boldItalic) {
            builder.setSpan(
                    new StyleSpan(android.graphics.Typeface.BOLD_ITALIC),
                    start, end, spanFlags);
            boldItalic = false;
        }
        // 绝对大小
        if (absoluteSize > 0) {
            builder.setSpan(
                    new AbsoluteSizeSpan(absoluteSize),
                    start, end, spanFlags);
            absoluteSize = 0;
        }
        // 字体
        if (fontFamily != null) {
            builder.setSpan(
                    new TypefaceSpan(fontFamily),
                    start, end, spanFlags);
            fontFamily = null;
        }
        // 对齐
        if (alignment != null) {
            builder.setSpan(
                    new AlignmentSpan.Standard(alignment),
                    start, end, spanFlags);
            alignment = null;
        }
        // 点击事件
        if (clickSpan != null) {
            builder.setSpan(
                    clickSpan,
                    start, end, spanFlags);
            clickSpan = null;
        }
        // 超链接
        if (url != null) {
            builder.setSpan(
                    new URLSpan(url),
                    start, end, spanFlags);
            url = null;
        }
        // 模糊效果
        if (blurEnabled) {
            builder.setSpan(
                    new MaskFilterSpan(
                            new BlurMaskFilter(blurRadius, blurStyle)),
                    start, end, spanFlags);
            blurEnabled = false;
        }
        // 额外样式
        if (extraSpans.size() > 0) {
            // Each object is set on the builder as given, without copying, in the order addSpan
            // received it.
            for (Object span : extraSpans) {
                builder.setSpan(
                        span,
                        start, end, spanFlags);
            }
            extraSpans.clear();
        }
        spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
    }

    // SpanFlags
    public TextSpanBuilder setSpanFlags(int flags) {
        // Accepts any Spanned flag value, e.g. SPAN_INCLUSIVE_INCLUSIVE, so that text inserted at
        // the segment's edges inherits its styles.
        spanFlags = flags;
        return this;
    }

    // 背景色
    public TextSpanBuilder setBackgroundColor(@ColorInt int color) {
        backgroundColor = color;
        return this;
    }

    // 前景色
    public TextSpanBuilder setForegroundColor(@ColorInt int color) {
        foregroundColor = color;
        return this;
    }

    // 前缩进
    public TextSpanBuilder leadingMargin(int first, int rest) {
        leadingMarginFirst = first;
        leadingMarginRest = rest;
        hasLeadingMargin = true;
        return this;
    }

    // 引用
    public TextSpanBuilder setQuoteColor(@ColorInt int color) {
        quoteColor = color;
        return this;
    }

    // 项目符号
    public TextSpanBuilder bullet(int gapWidth, int color) {
        bulletGapWidth = gapWidth;
        bulletColor = color;
        hasBullet = true;
        return this;
    }

    /**
     * proportion scales the text relative to its normal size, e.g. 1.5f makes it half again as
     * large; -1 is ignored.
     */
    public TextSpanBuilder relativeSize(float proportion) {
        relativeSize = proportion;
        return this;
    }

    /**
     * Stretches glyph width only, e.g. 2f doubles the width while keeping the height.
     */
    public TextSpanBuilder scaleX(float scaleX) {
        this.scaleX = scaleX;
        return this;
    }

    public TextSpanBuilder strikethrough() {
        strikethrough = true;
        return this;
    }

    public TextSpanBuilder underline() {
        underline = true;
        return this;
    }

    public TextSpanBuilder superscript() {
        superscript = true;
        return this;
    }

    public TextSpanBuilder subscript() {
        subscript = true;
        return this;
    }

    public TextSpanBuilder bold() {
        bold = true;
        return this;
    }

    public TextSpanBuilder italic() {
        italic = true;
        return this;
    }

    public TextSpanBuilder boldItalic() {
        boldItalic = true;
        return this;
    }

    /**
     * Size is in pixels, since AbsoluteSizeSpan is built without its dip flag; 0 or less applies
     * nothing.
     */
    public TextSpanBuilder absoluteSize(int pxSize) {
        absoluteSize = pxSize;
        return this;
    }

    /**
     * Passing null clears a pending font family.
     */
    public TextSpanBuilder fontFamily(@Nullable String fontFamily) {
        this.fontFamily = fontFamily;
        return this;
    }

    public TextSpanBuilder alignment(@Nullable Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /**
     * The given span instance itself is attached; a TextView needs LinkMovementMethod set before
     * clicks are delivered.
     */
    public TextSpanBuilder clickable(@NonNull ClickableSpan clickSpan) {
        this.clickSpan = clickSpan;
        return this;
    }

    public TextSpanBuilder url(@NonNull String url) {
        this.url = url;
        return this;
    }

    /**
     * Radius is in pixels for BlurMaskFilter; the style chooses how the blur is drawn relative to
     * the glyph outline.
     */
    public TextSpanBuilder blur(float radius, BlurMaskFilter.Blur style) {
        blurRadius = radius;
        blurStyle = style;
        blurEnabled = true;
        return this;
    }

    public TextSpanBuilder addSpan(Object what) {
        extraSpans.add(what);
        return this;
    }

    /**
     * Applies the pending options to the previous text first, then makes the new text current; the
     * new text carries no options until setters are called again.
     */
    public TextSpanBuilder append(@NonNull CharSequence text) {
        applySpans();
        this.text = text;
        return this;
    }

    /**
     * Appends and styles the last pending segment, then returns the shared builder itself rather
     * than a copy.
     */
    public SpannableStringBuilder build() {
        applySpans();
        return builder;
    }

    public static TextSpanBuilder of(@NonNull CharSequence text) {
        return new TextSpanBuilder(text);
    }

}
