/*
 * Keeps a list of Link rules and re-applies them inside setText, so each match of a rule's phrase
 * in the text being set becomes a clickable LinkSpan with that rule's color and underline. addLink
 * appends a rule and sets the current text again to trigger a fresh pass. LinkMovementMethod
 * delivers taps to the spans, which pass the phrase, its offset and its tag to the single
 * listener.
 */
package com.jalnorel.sbr.widget.TextSpanBuilder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalnorel.sbr.widget.TextSpanBuilder.span.NoUnderlineClickSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView whose phrases can be turned into links. addLink marks every occurrence of a phrase in
 * the current text, and the marks are applied again whenever the text changes.
 */
public class SpanTextView extends AppCompatTextView {

    /**
     * Null until the first addLink; setText treats null and empty alike and sets the text without
     * spans.
     */
    public List<Link> links;
    public OnTextLinkClickListener listener;

    public SpanTextView(@NonNull Context context) {
        this(context, null);
    }

    public SpanTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SpanTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The movement method routes touches to the clickable spans, and the transparent highlight
        // keeps a tapped span from showing a selection color.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Marks text as a link in the given color. A click reports the text, its start offset and
     * the tag.
     */
    public SpanTextView addLink(String text, String tag, boolean underline, @ColorInt int color) {
        if (links == null) {
            links = new ArrayList<>();
        }
        links.add(new Link(text, tag, underline, color));
        // Sets the current text, which may already carry link spans, again; setText strips those
        // before marking again.
        setText(getText(), BufferType.SPANNABLE);
        return this;
    }

    public void setOnTextLinkClickListener(OnTextLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null text goes straight to the superclass because text.toString() below would fail on
        // it.
        if (links == null || links.isEmpty() || text == null) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // Links of an earlier pass are dropped so each phrase carries one link span.
        for (LinkSpan span : spannable.getSpans(0, spannable.length(), LinkSpan.class)) {
            spannable.removeSpan(span);
        }
        String content = text.toString();
        for (Link link : links) {
            if (link.text == null || link.text.isEmpty()) {
                continue;
            }
            // Matching is exact and case-sensitive, and each search resumes after the end of the
            // previous match, so matches never overlap: the phrase "aa" in "aaa" marks only
            // offsets 0 to 2.
            int start = content.indexOf(link.text);
            while (start != -1) {
                // Each span stores its own start offset, so two matches of one phrase report
                // different positions.
                spannable.setSpan(new LinkSpan(link, start), start, start + link.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = content.indexOf(link.text, start + link.text.length());
            }
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }

    public static class Link {
        public String text;
        public String tag;
        public boolean underline;
        public int color;

        public Link(String text, String tag, boolean underline, int color) {
            this.text = text;
            this.tag = tag;
            this.underline = underline;
            this.color = color;
        }
    }

    /**
     * An inner class, so onClick reads the view's listener field at click time, and a listener set
     * after addLink still receives clicks.
     */
    public class LinkSpan extends NoUnderlineClickSpan {
        public Link link;
        public int position;

        public LinkSpan(Link link, int position) {
            this.link = link;
            this.position = position;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Color and underline are read from the Link rule on every draw, so changes to its
            // public fields show on the next redraw.
            ds.setColor(link.color);
            ds.setUnderlineText(link.underline);
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (listener != null) {
                listener.onTextLinkClick(widget, link.text, position, link.tag);
            }
        }
    }

    public interface OnTextLinkClickListener {
        void onTextLinkClick(View view, String text, int position, String tag);
    }
}
