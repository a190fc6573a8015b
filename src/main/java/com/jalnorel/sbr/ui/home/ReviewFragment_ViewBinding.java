/*
 * Binds ReviewFragment's two annotated fields and wires five click targets: the menu icon to
 * openDrawer and the four layouts to reviewing, error, newWords and history. A missing or mistyped
 * view makes the constructor throw. unbind nulls the fields, detaches every listener and throws if
 * called a second time.
 */
package com.jalnorel.sbr.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;

public class ReviewFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks an instance that is already unbound.
   */
  public ReviewFragment target;

  /**
   * Each clickable view is stored only so that unbind can remove its listener.
   */
  public View viewIvMenu;

  public View viewLayoutReviewing;

  public View viewLayoutError;

  public View viewLayoutNewWords;

  public View viewLayoutHistory;

  @UiThread
  public ReviewFragment_ViewBinding(final ReviewFragment target, View source) {
    this.target = target;

    View view;
    // Both fields are fetched with a type check. ivMenu is only a click target here, so just its
    // View is kept.
    target.llThird = Utils.findRequiredViewAsType(source, R.id.llThird, "field 'llThird'", LinearLayout.class);
    target.tvTitleHint = Utils.findRequiredViewAsType(source, R.id.tvTitleHint, "field 'tvTitleHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMenu, "method 'openDrawer'");
    viewIvMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    // Each layout is routed to the fragment method named in its description, behind a debouncing
    // listener.
    view = Utils.findRequiredView(source, R.id.layoutReviewing, "method 'reviewing'");
    viewLayoutReviewing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reviewing();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutError, "method 'error'");
    viewLayoutError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.error();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutNewWords, "method 'newWords'");
    viewLayoutNewWords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newWords();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHistory, "method 'history'");
    viewLayoutHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.history();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewFragment target = this.target;
    // Calling unbind again throws, because the target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llThird = null;
    target.tvTitleHint = null;

    // Detaching the listeners drops the anonymous listeners that capture the fragment.
    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
    viewLayoutReviewing.setOnClickListener(null);
    viewLayoutReviewing = null;
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
    viewLayoutNewWords.setOnClickListener(null);
    viewLayoutNewWords = null;
    viewLayoutHistory.setOnClickListener(null);
    viewLayoutHistory = null;
  }
}
