/*
 * Clickable span that only turns the underline off; subclasses supply onClick, and skipping super
 * also skips default link colouring.
 */
package com.jalnorel.sbr.widget.TextSpanBuilder.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

public abstract class NoUnderlineClickSpan extends ClickableSpan{

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
