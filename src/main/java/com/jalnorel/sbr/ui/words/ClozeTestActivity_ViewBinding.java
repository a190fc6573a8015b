/*
 * Connects ClozeTestActivity to its layout. The two-argument constructor finds each required view
 * under the given root, stores it in the activity's fields, and attaches debounced click listeners
 * that call back(), card() and error(). unbind undoes all of this and may run only once. The
 * one-argument constructor uses the window's decor view as the root.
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

public class ClozeTestActivity_ViewBinding implements Unbinder {
  public ClozeTestActivity target;

  /**
   * Click-target views are kept here so unbind can detach their listeners; they are not stored on
   * the activity.
   */
  public View backView;

  public View cardView;

  public View errorView;

  @UiThread
  public ClozeTestActivity_ViewBinding(ClozeTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClozeTestActivity_ViewBinding(final ClozeTestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain all five views with these exact types.
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.titleTime, "field 'titleTime'", Chronometer.class);
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tvTitleNum, "field 'tvTitleNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layoutRight, "field 'layoutRight'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    backView = view;
    // DebouncingOnClickListener ignores clicks that follow the previous one too quickly, so a
    // double tap on back calls finish() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCard, "method 'card'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.card();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleError, "method 'error'");
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.error();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClozeTestActivity target = this.target;
    // target is cleared before any field is touched, and a second call finds it null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTime = null;
    target.tvTitleNum = null;
    target.tvTitle = null;
    target.layoutRight = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it.
    backView.setOnClickListener(null);
    backView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    errorView.setOnClickListener(null);
    errorView = null;
  }
}
