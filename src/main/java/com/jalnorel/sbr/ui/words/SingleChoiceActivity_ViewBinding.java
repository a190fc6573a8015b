/*
 * Wires SingleChoiceActivity's view fields and click handlers to views found under a root view,
 * which defaults to the window's decor view. The constructor fills the five view fields and
 * attaches debounced click listeners for back, card and error reporting. unbind reverses all of
 * this, and a second unbind throws because target is already null.
 */
package com.jalnorel.sbr.ui.words;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;

public class SingleChoiceActivity_ViewBinding implements Unbinder {
    public SingleChoiceActivity target;

    public View backView;
    public View cardView;
    public View errorView;

    @UiThread
    public SingleChoiceActivity_ViewBinding(SingleChoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleChoiceActivity_ViewBinding(final SingleChoiceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so
        // the layout must contain all five views.
        target.titleTime = Utils.findRequiredViewAsType(source, R.id.titleTime, "field 'titleTime'", Chronometer.class);
        target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tvTitleNum, "field 'tvTitleNum'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layoutRight, "field 'layoutRight'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);

        view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
        backView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to the
        // activity method; card and error use the same wrapper.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });

        view = Utils.findRequiredView(source, R.id.ivCard, "method 'card'");
        cardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.card();
            }
        });

        view = Utils.findRequiredView(source, R.id.tvTitleError, "method 'error'");
        errorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.error();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SingleChoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail fast with the exception above.
        this.target = null;

        target.titleTime = null;
        target.tvTitleNum = null;
        target.tvTitle = null;
        target.layoutRight = null;
        target.mViewPager = null;

        // Listeners are removed so the views no longer reach the activity through the anonymous
        // listener classes.
        backView.setOnClickListener(null);
        backView = null;

        cardView.setOnClickListener(null);
        cardView = null;

        errorView.setOnClickListener(null);
        errorView = null;
    }
}
