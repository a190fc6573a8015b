/*
 * Connects ExamActivity to its layout. The two-argument constructor assigns the pager, the
 * counter, the two tab labels and their underlines to the activity's fields, and sends debounced
 * clicks on the labels to province() and year(). unbind nulls those fields, detaches the listeners
 * and throws if called a second time. The one-argument constructor uses the window's decor view as
 * the root.
 */
package com.jalnorel.sbr.ui.words;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;

public class ExamActivity_ViewBinding implements Unbinder {
  public ExamActivity target;

  public View provinceView;

  public View yearView;

  @UiThread
  public ExamActivity_ViewBinding(ExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    View view;
    // tvProvince is both a bound field and a click target, so it is looked up once, then
    // type-checked by castView and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'province'");
    target.tvProvince = Utils.castView(view, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.province();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYear, "field 'tvYear' and method 'year'");
    target.tvYear = Utils.castView(view, R.id.tvYear, "field 'tvYear'", TextView.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.year();
      }
    });
    // The underline fields are plain View, so no cast is needed; the lookup still throws if the id
    // is absent.
    target.lineProvince = Utils.findRequiredView(source, R.id.lineProvince, "field 'lineProvince'");
    target.lineYear = Utils.findRequiredView(source, R.id.lineYear, "field 'lineYear'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvNum = null;
    target.tvProvince = null;
    target.tvYear = null;
    target.lineProvince = null;
    target.lineYear = null;

    // Detaching the listeners drops the references they hold to the activity.
    provinceView.setOnClickListener(null);
    provinceView = null;
    yearView.setOnClickListener(null);
    yearView = null;
  }
}
