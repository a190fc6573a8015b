/*
 * Binds ReadingReportActivity's views to its fields and wires its click handlers through
 * ButterKnife. The constructor finds each required view under the source view, stores it on the
 * target and keeps a private reference to every view that gets a listener. unbind() clears the
 * target's fields and detaches those listeners. It must follow the constructor and can run only
 * once.
 */
package com.jalnorel.sbr.ui.words;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;

public class ReadingReportActivity_ViewBinding implements Unbinder {
  private ReadingReportActivity target;

  private View viewCollect;

  private View viewShare;

  /**
   * ivBack and tvTitleError have no field on the target, so these private references are the only
   * way unbind() can reach their listeners.
   */
  private View viewBack;

  private View viewError;

  @UiThread
  public ReadingReportActivity_ViewBinding(ReadingReportActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadingReportActivity_ViewBinding(final ReadingReportActivity target, View source) {
    this.target = target;

    View view;
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.titleTime, "field 'titleTime'", Chronometer.class);
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tvTitleNum, "field 'tvTitleNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layoutRight, "field 'layoutRight'", LinearLayout.class);
    // findRequiredView throws IllegalStateException, naming the field and method, if the layout
    // lacks this id; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'collect'");
    target.ivCollect = Utils.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    viewCollect = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so collect() is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'share'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    // ivCard is only stored here; it gets no click handler on this screen.
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.ivCard, "field 'ivCard'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleError, "method 'error'");
    viewError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.error();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingReportActivity target = this.target;
    // A second unbind() fails fast here instead of calling setOnClickListener on references that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTime = null;
    target.tvTitleNum = null;
    target.tvTitle = null;
    target.layoutRight = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.ivCard = null;
    target.mViewPager = null;

    // Removing the listeners drops their references to the activity captured by the anonymous
    // classes.
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewError.setOnClickListener(null);
    viewError = null;
  }
}
