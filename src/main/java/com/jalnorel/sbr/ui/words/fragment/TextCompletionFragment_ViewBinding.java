/*
 * Binds the reading fragment to its inflated layout. The constructor fills three view fields and
 * attaches debounced clicks for collect, subject and share, and unbind reverses all of it, once
 * only. The Required lookups throw when an id is missing, so the layout must contain all five ids.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.FlowLayoutTextView;
import com.jalnorel.sbr.widget.TextSpannerView;

public class TextCompletionFragment_ViewBinding implements Unbinder {
  public TextCompletionFragment target;

  public View viewCollect;

  public View viewSubject;

  public View viewShare;

  @UiThread
  public TextCompletionFragment_ViewBinding(final TextCompletionFragment target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextSpannerView.class);
    target.flowTextView = Utils.findRequiredViewAsType(source, R.id.flowTextView, "field 'flowTextView'", FlowLayoutTextView.class);
    // ivCollect is looked up once and then cast, so the same view both fills the field and carries
    // the collect listener.
    view = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'collect'");
    target.ivCollect = Utils.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collect();
      }
    });
    // tv_subject and ivShare get no fragment field; only their listeners are set, and the views
    // are kept here so unbind can remove those listeners.
    view = Utils.findRequiredView(source, R.id.tv_subject, "method 'subject'");
    viewSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.subject(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'share'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextCompletionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.flowTextView = null;
    target.ivCollect = null;

    // Removing the listeners drops the anonymous classes, which hold the fragment through the
    // captured target.
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewSubject.setOnClickListener(null);
    viewSubject = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
