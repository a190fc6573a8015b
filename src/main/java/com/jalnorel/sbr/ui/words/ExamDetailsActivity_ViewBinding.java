/*
 * Connects ExamDetailsActivity to its layout. The constructor looks up five views by id, stores
 * them in the activity's public fields, and attaches click listeners that call back, card and
 * error. unbind reverses all of this and may run only once.
 */
package com.jalnorel.sbr.ui.words;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;

public class ExamDetailsActivity_ViewBinding implements Unbinder {
  public ExamDetailsActivity target;

  public View backView;

  public View cardView;

  public View errorView;

  @UiThread
  public ExamDetailsActivity_ViewBinding(ExamDetailsActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamDetailsActivity_ViewBinding(final ExamDetailsActivity target, View source) {
    this.target = target;

    // Required lookups throw when an id is missing or the view has another type, so the layout
    // must hold every id used here.
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.titleTime, "field 'titleTime'", Chronometer.class);
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tvTitleNum, "field 'tvTitleNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layoutRight, "field 'layoutRight'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    backView = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    // The debouncing listener drops a click that arrives too soon after another, so a quick double
    // tap runs the handler once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    cardView = Utils.findRequiredView(source, R.id.ivCard, "method 'card'");
    cardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.card();
      }
    });
    errorView = Utils.findRequiredView(source, R.id.tvTitleError, "method 'error'");
    errorView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.error();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamDetailsActivity target = this.target;
    // A second call throws instead of clearing bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and click listeners removes the references between the views and the
    // activity.
    target.titleTime = null;
    target.tvTitleNum = null;
    target.tvTitle = null;
    target.layoutRight = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    errorView.setOnClickListener(null);
    errorView = null;
  }
}
