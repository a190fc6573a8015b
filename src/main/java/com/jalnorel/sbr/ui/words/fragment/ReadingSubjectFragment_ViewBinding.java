/*
 * Connects a ReadingSubjectFragment to its inflated layout. The constructor finds each required
 * view under source by id, casts it into the fragment's @BindView fields, and attaches click
 * listeners that call the fragment's collect(), subject() and share() methods. The three clicked
 * views are also kept in this object so unbind() can detach their listeners later. unbind() is
 * meant to run once after construction; it nulls the fragment's view fields, including tv_subject,
 * which the fragment's guide overlay highlights.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.DragView;
import com.jalnorel.sbr.widget.FlowLayoutTextView;
import com.jalnorel.sbr.widget.TextSpannerView;

public class ReadingSubjectFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views. It is set to null by unbind(), and that null is how a
     * second call is detected.
     */
    public ReadingSubjectFragment target;

    public View viewCollect;
    public View viewSubject;
    public View viewShare;

    @UiThread
    public ReadingSubjectFragment_ViewBinding(final ReadingSubjectFragment target, View source) {
        this.target = target;

        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field \'nestedScrollView\'", NestedScrollView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field \'tvContent\'", TextSpannerView.class);
        target.flowTextView = Utils.findRequiredViewAsType(source, R.id.flowTextView, "field \'flowTextView\'", FlowLayoutTextView.class);
        // ivCollect is both a field and a click target, so the view is found once and then cast. A
        // missing id or wrong type fails here, and the quoted description names the field in the
        // error.
        View view = Utils.findRequiredView(source, R.id.ivCollect, "field \'ivCollect\' and method \'collect\'");
        target.ivCollect = Utils.castView(view, R.id.ivCollect, "field \'ivCollect\'", ImageView.class);
        viewCollect = view;
        // Taps are forwarded to target.collect(). The listener captures target, so the fragment
        // stays reachable from this view until unbind() clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collect();
            }
        });
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field \'layout\'", LinearLayout.class);
        // Unlike the report layout's binding, tv_subject is stored in a field as well as wired to
        // subject(), because the fragment passes the view to its guide overlay.
        view = Utils.findRequiredView(source, R.id.tv_subject, "field \'tv_subject\' and method \'subject\'");
        target.tv_subject = Utils.castView(view, R.id.tv_subject, "field \'tv_subject\'", TextView.class);
        viewSubject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.subject();
            }
        });
        target.mDrawViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field \'mDrawViewPager\'", ViewPager.class);
        target.mDragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field \'mDragView\'", DragView.class);
        // ivShare has no field and is kept only so unbind() can remove its listener.
        view = Utils.findRequiredView(source, R.id.ivShare, "method \'share\'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadingSubjectFragment target = this.target;
        // Because this.target is already null after the first call, a repeated unbind() fails
        // loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.nestedScrollView = null;
        target.tvContent = null;
        target.flowTextView = null;
        target.ivCollect = null;
        target.layout = null;
        target.tv_subject = null;
        target.mDrawViewPager = null;
        target.mDragView = null;
        // Listeners are removed as well as the fields, because each anonymous listener still holds
        // a reference to the fragment.
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewSubject.setOnClickListener(null);
        viewSubject = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
