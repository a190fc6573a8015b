/*
 * Binds TextCompletionActivity's five view fields and wires the back, card and error click
 * handlers to its methods. The one-argument constructor searches the activity's decor view. unbind
 * nulls the fields and detaches each listener, and it may run only once.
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

public class TextCompletionActivity_ViewBinding implements Unbinder {
  private TextCompletionActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View backView;

  private View cardView;

  private View errorView;

  @UiThread
  public TextCompletionActivity_ViewBinding(TextCompletionActivity target) {
    // The decor view is the root of the window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextCompletionActivity_ViewBinding(final TextCompletionActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view's type does
    // not match.
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.titleTime, "field 'titleTime'", Chronometer.class);
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tvTitleNum, "field 'tvTitleNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layoutRight, "field 'layoutRight'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
    // For a method binding, the description names the handler method instead of a field.
    backView = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
    // double tap does not run back twice.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
    cardView = Utils.findRequiredView(source, R.id.ivCard, "method 'card'");
    cardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.card();
      }
    });
    errorView = Utils.findRequiredView(source, R.id.tvTitleError, "method 'error'");
    errorView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.error();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextCompletionActivity target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTime = null;
    target.tvTitleNum = null;
    target.tvTitle = null;
    target.layoutRight = null;
    target.mViewPager = null;

    // Listeners are removed before the views are released, so the removed listeners no longer hold
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    errorView.setOnClickListener(null);
    errorView = null;
  }
}
