/*
 * Binds WordsGrammarActivity's four view fields and the start button's click handler. The
 * one-argument constructor searches the activity's decor view. unbind clears the fields, removes
 * the click listener and throws if it is called twice.
 */
package com.jalnorel.sbr.ui.words;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.FlowLayoutTextView;
import com.jalnorel.sbr.widget.TextSpannerView;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class WordsGrammarActivity_ViewBinding implements Unbinder {
  private WordsGrammarActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View startView;

  @UiThread
  public WordsGrammarActivity_ViewBinding(WordsGrammarActivity target) {
    // The lookups search the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordsGrammarActivity_ViewBinding(final WordsGrammarActivity target, View source) {
    this.target = target;

    // Both TextSpannerView fields are checked against the same type; a mismatch throws with the
    // quoted field name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextSpannerView.class);
    target.spannerView = Utils.findRequiredViewAsType(source, R.id.spannerView, "field 'spannerView'", TextSpannerView.class);
    target.flowTextView = Utils.findRequiredViewAsType(source, R.id.flowTextView, "field 'flowTextView'", FlowLayoutTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
    // Fails at once if the layout has no tvStart view, rather than leaving a button that does
    // nothing.
    startView = Utils.findRequiredView(source, R.id.tvStart, "method 'start'");
    // Debouncing drops a click that arrives right after another, so a double tap does not open
    // SingleChoiceActivity twice.
    startView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.start();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WordsGrammarActivity target = this.target;
    // A null target means the bindings were already cleared, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.spannerView = null;
    target.flowTextView = null;
    target.recyclerView = null;

    // Removing the listener stops a later click from reaching an activity whose view fields are
    // now null.
    startView.setOnClickListener(null);
    startView = null;
  }
}
