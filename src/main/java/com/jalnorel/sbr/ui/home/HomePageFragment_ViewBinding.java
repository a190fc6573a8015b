/*
 * Connects HomePageFragment to its layout. The constructor stores the nine bound views in the
 * fragment's fields and attaches debounced click listeners that call openDrawer,
 * reviewErrorSubject and reviewNewWord. The three clickable views are also kept in this binder, so
 * unbind can detach their listeners after clearing the fragment fields. unbind may run only once.
 */
package com.jalnorel.sbr.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between the constructor and unbind; unbind checks it for null to catch a repeated
     * call.
     */
    public HomePageFragment target;
    /**
     * Kept only so unbind can remove the listener from the same view instance.
     */
    public View ivMenuView;
    public View reviewErrorSubjectView;
    public View reviewNewWordView;

    @UiThread
    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;
        // ivMenu is both a field and a click target, so it is found once as a plain View and then
        // cast, instead of going through findRequiredViewAsType.
        View view = Utils.findRequiredView(source, R.id.ivMenu, "field 'ivMenu' and method 'openDrawer'");
        target.ivMenu = Utils.castView(view, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
        ivMenuView = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a fast
        // double tap calls openDrawer once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openDrawer();
            }
        });
        target.llThird = Utils.findRequiredViewAsType(source, R.id.llThird, "field 'llThird'", LinearLayout.class);
        target.tvTitleHint = Utils.findRequiredViewAsType(source, R.id.tvTitleHint, "field 'tvTitleHint'", TextView.class);
        target.tvErrorNum = Utils.findRequiredViewAsType(source, R.id.tvErrorNum, "field 'tvErrorNum'", TextView.class);
        target.tvWordNum = Utils.findRequiredViewAsType(source, R.id.tvWordNum, "field 'tvWordNum'", TextView.class);
        target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tvPersonNum, "field 'tvPersonNum'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
        // The review buttons have no field in the fragment, so they are only looked up, kept here
        // and given listeners.
        View errorSubjectView = Utils.findRequiredView(source, R.id.reviewErrorSubject, "method 'reviewErrorSubject'");
        reviewErrorSubjectView = errorSubjectView;
        errorSubjectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reviewErrorSubject();
            }
        });
        View newWordView = Utils.findRequiredView(source, R.id.reviewNewWord, "method 'reviewNewWord'");
        reviewNewWordView = newWordView;
        newWordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reviewNewWord();
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        HomePageFragment target = this.target;
        // Fails on a second call, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivMenu = null;
        target.llThird = null;
        target.tvTitleHint = null;
        target.tvErrorNum = null;
        target.tvWordNum = null;
        target.tvPersonNum = null;
        target.tvTime = null;
        target.tvSign = null;
        target.recyclerView = null;
        // Listeners are removed after the fragment fields are cleared; the views held in this
        // binder let unbind do this without those fields.
        this.ivMenuView.setOnClickListener(null);
        this.ivMenuView = null;
        this.reviewErrorSubjectView.setOnClickListener(null);
        this.reviewErrorSubjectView = null;
        this.reviewNewWordView.setOnClickListener(null);
        this.reviewNewWordView = null;
    }
}
