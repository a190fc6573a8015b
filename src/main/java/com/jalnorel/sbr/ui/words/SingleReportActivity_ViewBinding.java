/*
 * Binds SingleReportActivity's view fields and click handlers from a root view, which defaults to
 * the decor view. ivCard is both a field and a click target, so it is looked up once, cast to
 * ImageView and given the card listener; back and error reporting get listeners of their own.
 * unbind nulls every field, removes the three listeners, and throws if it is called a second time.
 */
package com.jalnorel.sbr.ui.words;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;

public class SingleReportActivity_ViewBinding implements Unbinder {
    public SingleReportActivity target;

    public View cardView;
    public View backView;
    public View errorView;

    @UiThread
    public SingleReportActivity_ViewBinding(SingleReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleReportActivity_ViewBinding(final SingleReportActivity target, View source) {
        this.target = target;

        View view;
        target.titleTime = Utils.findRequiredViewAsType(source, R.id.titleTime, "field 'titleTime'", Chronometer.class);
        target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tvTitleNum, "field 'tvTitleNum'", TextView.class);

        // The lookup message names both the field and the method, so a missing view reports both
        // of its uses.
        view = Utils.findRequiredView(source, R.id.ivCard, "field 'ivCard' and method 'card'");
        // castView throws if the view with this id is not an ImageView, so the field is never left
        // holding a wrong type.
        target.ivCard = Utils.castView(view, R.id.ivCard, "field 'ivCard'", ImageView.class);
        cardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.card();
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layoutRight, "field 'layoutRight'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);

        // The back and error views are bound only for their clicks, so they are kept just in
        // backView and errorView, to be cleared later.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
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
        SingleReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing anything makes a repeated unbind throw instead of
        // touching views that were already released.
        this.target = null;

        target.titleTime = null;
        target.tvTitleNum = null;
        target.ivCard = null;
        target.tvTitle = null;
        target.layoutRight = null;
        target.mViewPager = null;

        // Each listener is cleared before its reference is dropped, so the views stop calling into
        // the activity after unbinding.
        cardView.setOnClickListener(null);
        cardView = null;

        backView.setOnClickListener(null);
        backView = null;

        errorView.setOnClickListener(null);
        errorView = null;
    }
}
