/*
 * Wires the report fragment to its inflated layout with ButterKnife: the constructor finds each
 * annotated view by id, casts it to the field's type and assigns it on the fragment, and attaches
 * debounced click listeners that call collect, answer and share. It keeps the three clickable
 * views in its own fields so unbind can detach their listeners. unbind clears the fragment's view
 * fields and those listeners, and may be called only once.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.TextSpannerView;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class SingleDrawReportFragment_ViewBinding implements Unbinder {
  public SingleDrawReportFragment target;

  /**
   * Kept only so unbind can remove the click listeners; the share view has no matching field on
   * the fragment.
   */
  public View ivCollectView;
  public View ivAnswerView;
  public View ivShareView;

  @UiThread
  public SingleDrawReportFragment_ViewBinding(final SingleDrawReportFragment target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type fails here, naming the field in the message,
    // rather than later as a null or cast error in the fragment.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextSpannerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'collect'");
    target.ivCollect = Utils.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    // Debouncing drops rapid repeat taps so a quick double tap does not toggle the collection
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collect();
      }
    });
    target.inputRecyclerView = Utils.findRequiredViewAsType(source, R.id.inputRecyclerView, "field 'inputRecyclerView'", WrapRecyclerView.class);
    target.layoutIncludeSingleInput = Utils.findRequiredViewAsType(source, R.id.layoutIncludeSingleInput, "field 'layoutIncludeSingleInput'", LinearLayout.class);
    target.layoutSingleAndInput = Utils.findRequiredViewAsType(source, R.id.layoutSingleAndInput, "field 'layoutSingleAndInput'", LinearLayout.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.etAnswer, "field 'etAnswer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivAnswer, "field 'ivAnswer' and method 'answer'");
    target.ivAnswer = Utils.castView(view, R.id.ivAnswer, "field 'ivAnswer'", ImageView.class);
    ivAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.answer();
      }
    });
    target.ivInput = Utils.findRequiredViewAsType(source, R.id.ivInput, "field 'ivInput'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    target.layoutShape = Utils.findRequiredViewAsType(source, R.id.layoutShape, "field 'layoutShape'", ShapeRelativeLayout.class);
    // The share button is looked up only for its click handler and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'share'");
    ivShareView = view;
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
    SingleDrawReportFragment target = this.target;
    // Clearing target first makes a second unbind call fail fast instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only annotation-bound fields are cleared; views the fragment found itself in initViews keep
    // their references.
    target.tvContent = null;
    target.recyclerView = null;
    target.ivCollect = null;
    target.inputRecyclerView = null;
    target.layoutIncludeSingleInput = null;
    target.layoutSingleAndInput = null;
    target.etAnswer = null;
    target.ivAnswer = null;
    target.ivInput = null;
    target.ivImage = null;
    target.layoutBottom = null;
    target.layoutShape = null;

    // Removing the listeners drops the anonymous handlers that still hold the fragment.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivAnswerView.setOnClickListener(null);
    ivAnswerView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
