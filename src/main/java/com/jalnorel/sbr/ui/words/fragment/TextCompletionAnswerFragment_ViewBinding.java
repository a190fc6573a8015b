/*
 * Binds the answer-sheet fragment to its inflated layout. The constructor looks up the grid and
 * the submit button and wires a debounced click on the button to submit, and unbind clears both,
 * failing if called a second time.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class TextCompletionAnswerFragment_ViewBinding implements Unbinder {
  public TextCompletionAnswerFragment target;

  /**
   * Kept so unbind can detach the submit listener, since the fragment has no field for this view.
   */
  public View viewSubmit;

  @UiThread
  public TextCompletionAnswerFragment_ViewBinding(final TextCompletionAnswerFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'submit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextCompletionAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.recyclerView = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
