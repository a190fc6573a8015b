/*
 * Binds TestExamActivity's four view fields to views in a layout and clears them again on unbind.
 * The one-argument constructor searches the activity's decor view. Each lookup fails at once if
 * its id is missing or the view has the wrong type.
 */
package com.jalnorel.sbr.ui.words;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.HintLayout;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class TestExamActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private TestExamActivity target;

  @UiThread
  public TestExamActivity_ViewBinding(TestExamActivity target) {
    // Using the decor view lets the lookups search the activity's entire window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestExamActivity_ViewBinding(TestExamActivity target, View source) {
    this.target = target;

    // The description string names the field in the error that is thrown if the lookup fails.
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_status_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", WrapRecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestExamActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that code running after unbind, such as late callbacks, holds no
    // views.
    target.mHintLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvNum = null;
  }
}
