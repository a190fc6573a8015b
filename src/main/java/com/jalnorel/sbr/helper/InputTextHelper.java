/*
 * Keeps a main view enabled only while every watched text view holds non-blank text. Callers chain
 * with(), addViews() and setMain(), then call build(), which attaches this object as a TextWatcher
 * to each view and applies the first state. After that, every text change runs notifyChanged().
 * Views added after build() are never watched.
 */
package com.jalnorel.sbr.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 文本输入辅助类，所有输入框都有内容时才启用主按钮
 */
public final class InputTextHelper implements TextWatcher {

    private final Activity activity;

    private final List<TextView> views = new ArrayList<>();

    /**
     * May stay null, in which case notifyChanged() does nothing.
     */
    private View mainView;

    private InputTextHelper(Activity activity) {
        this.activity = activity;
    }

    public static InputTextHelper with(Activity activity) {
        return new InputTextHelper(activity);
    }

    /**
     * A null array or null entries are skipped, so a screen without inputs can still build.
     */
    public InputTextHelper addViews(TextView... views) {
        if (views != null) {
            for (TextView view : views) {
                if (view != null) {
                    this.views.add(view);
                }
            }
        }
        return this;
    }

    public InputTextHelper setMain(View view) {
        this.mainView = view;
        return this;
    }

    /**
     * Starts watching and sets the main view's state right away from the current texts.
     */
    public InputTextHelper build() {
        for (TextView view : views) {
            view.addTextChangedListener(this);
        }
        notifyChanged();
        return this;
    }

    /**
     * 刷新主按钮的启用状态
     */
    public void notifyChanged() {
        // Nothing is changed once the activity is finishing.
        if (mainView == null || activity.isFinishing()) {
            return;
        }
        boolean enabled = true;
        for (TextView view : views) {
            // Text is trimmed first, so "  " counts as empty. With no views added, the loop never
            // runs and the main view is enabled.
            if (view.getText().toString().trim().isEmpty()) {
                enabled = false;
                break;
            }
        }
        mainView.setEnabled(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the edit has been applied, so getText() already returns the new content.
        notifyChanged();
    }
}
