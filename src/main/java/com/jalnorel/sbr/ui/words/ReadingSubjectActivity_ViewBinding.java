/*
 * Binds ReadingSubjectActivity's views to its fields and wires its click handlers through
 * ButterKnife. The constructor finds each required view under the source view, stores it on the
 * target and keeps a private reference to every clicked view. Here ivCard gets a click handler as
 * well as a field. unbind() reverses the bindings by clearing the target's fields and detaching
 * those five listeners. It must follow the constructor and can run only once.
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

public class ReadingSubjectActivity_ViewBinding implements Unbinder {
  private ReadingSubjectActivity target;

  private View viewCard;

  private View viewCollect;

  private View viewShare;

  private View viewBack;

  private View viewError;

  @UiThread
  public ReadingSubjectActivity_ViewBinding(ReadingSubjectActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadingSubjectActivity_ViewBinding(final ReadingSubjectActivity target, View source) {
    this.target = target;

    View view;
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.titleTime, "field 'titleTime'", Chronometer.class);
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tvTitleNum, "field 'tvTitleNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layoutRight, "field 'layoutRight'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // A missing id throws IllegalStateException naming both the field and card(); castView then
    // requires an ImageView.
    view = Utils.findRequiredView(source, R.id.ivCard, "field 'ivCard' and method 'card'");
    target.ivCard = Utils.castView(view, R.id.ivCard, "field 'ivCard'", ImageView.class);
    viewCard = view;
    // The debouncing listener ignores rapid repeat taps, so one double tap on the card icon opens
    // the answer sheet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.card();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'collect'");
    target.ivCollect = Utils.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    viewCollect = view;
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
    // ivBack and tvTitleError are bound for clicks only; viewBack and viewError keep them so
    // unbind() can detach the listeners.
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
    ReadingSubjectActivity target = this.target;
    // A second unbind() throws here instead of dereferencing view references that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later unbind() call sees the bindings as already gone.
    this.target = null;

    target.titleTime = null;
    target.tvTitleNum = null;
    target.tvTitle = null;
    target.layoutRight = null;
    target.mViewPager = null;
    target.ivCard = null;
    target.ivCollect = null;
    target.ivShare = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity.
    viewCard.setOnClickListener(null);
    viewCard = null;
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
