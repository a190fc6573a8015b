/*
 * Connects ExerciseReportActivity to its layout: the constructor looks up the progress bar,
 * answer-sheet list and three text views by id and stores them in the activity's fields, then
 * wires the error and all buttons to error() and all(). The button views are kept here so unbind
 * can detach their listeners and drop every reference, after which the binding can't be used
 * again.
 */
package com.jalnorel.sbr.ui.words;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.MyProgressBar;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class ExerciseReportActivity_ViewBinding implements Unbinder {
  public ExerciseReportActivity target;

  public View tvAllView;

  public View tvErrorView;

  @UiThread
  public ExerciseReportActivity_ViewBinding(ExerciseReportActivity target) {
    // Without an explicit root, lookups run against the whole window, so setContentView must
    // already have happened.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseReportActivity_ViewBinding(final ExerciseReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.myProgress = Utils.findRequiredViewAsType(source, R.id.myProgress, "field 'myProgress'", MyProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvError, "method 'error'");
    tvErrorView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so
    // one tap starts only one analysis request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.error();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAll, "method 'all'");
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseReportActivity target = this.target;
    // A second unbind fails here rather than silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myProgress = null;
    target.recyclerView = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvProgress = null;

    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
  }
}
