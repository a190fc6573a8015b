/*
 * Shows a vertically scrolling ticker: a ViewFlipper that cycles through supplied views using the
 * anim_up_in and anim_up_out animations. The constructor sets the flip interval and animations
 * once. setViews replaces the children and starts flipping, and start and stop switch the
 * automatic cycling.
 */
package com.jalnorel.sbr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.utils.Utils;

import java.util.List;

public class UpView extends ViewFlipper {

    /**
     * Milliseconds; passed to setFlipInterval only during construction.
     */
    public int flipInterval = 3000;

    public int animDuration = 500;

    /**
     * Read only in the constructor while it still holds false, so the animations keep the
     * durations from their resources.
     */
    public boolean useCustomDuration = false;

    public Context context;

    public UpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAnimations(context, attrs, 0);
    }

    private void setupAnimations(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        setFlipInterval(flipInterval);

        Animation animIn = AnimationUtils.loadAnimation(this.context, R.anim.anim_up_in);
        if (useCustomDuration) {
            animIn.setDuration(animDuration);
        }
        setInAnimation(animIn);

        Animation animOut = AnimationUtils.loadAnimation(this.context, R.anim.anim_up_out);
        if (useCustomDuration) {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);
    }

    public void stop() {
        stopFlipping();
    }

    public void setInterval(int time) {
        this.flipInterval = time;
    }

    public void setViews(List<View> views) {
        // A null or empty list returns early, leaving the current children and the flipping state
        // untouched.
        if (views == null || views.size() == 0) {
            return;
        }
        // Old children are removed first, so the flipper shows only the new list, in list order.
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            addView(views.get(i));
        }
        startFlipping();
    }

    public void start() {
        this.startFlipping();
    }

    /**
     * Detaches each view from any parent so it can be passed to setViews again, because addView
     * throws for a view that already has a parent.
     */
    public void removeFromParents(List<View> upViews) {
        if (Utils.isObjectEmpty(upViews))
            return;
        for (View tips : upViews) {
            if (tips.getParent() != null) {
                ((ViewGroup) tips.getParent()).removeView(tips);
            }
        }
    }
}
