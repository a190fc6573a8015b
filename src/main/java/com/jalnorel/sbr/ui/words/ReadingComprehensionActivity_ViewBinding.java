/*
 * Connects ReadingComprehensionActivity to its layout: the constructor finds the title and content
 * text views and the category list by id and stores them in the activity, then attaches a click
 * listener on the start button that calls startReading. unbind detaches that listener, clears
 * every stored reference and may run only once.
 */
package com.jalnorel.sbr.ui.words;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.TextSpannerView;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class ReadingComprehensionActivity_ViewBinding implements Unbinder {
  public ReadingComprehensionActivity target;

  public View tvStartView;

  @UiThread
  public ReadingComprehensionActivity_ViewBinding(ReadingComprehensionActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadingComprehensionActivity_ViewBinding(final ReadingComprehensionActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextSpannerView.class);
    target.spannerView = Utils.findRequiredViewAsType(source, R.id.spannerView, "field 'spannerView'", TextSpannerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvStart, "method 'startReading'");
    tvStartView = view;
    // Repeated fast taps on start trigger startReading once, not once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startReading();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingComprehensionActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.spannerView = null;
    target.recyclerView = null;

    tvStartView.setOnClickListener(null);
    tvStartView = null;
  }
}
