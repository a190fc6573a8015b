/*
 * Connects SingleReportFragment to its inflated layout. The constructor finds each view by id and
 * stores it in the matching fragment field. It also wires debounced click listeners on ivCollect,
 * tvReport, tvAdd, ivAnswer and ivShare to collect, report, add, answer and share, and keeps those
 * views in its own fields so unbind can detach them. unbind clears the target, nulls each bound
 * field and listener, and throws IllegalStateException if called a second time.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.TextSpannerView;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class SingleReportFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
   */
  public SingleReportFragment target;

  public View collectView;
  public View reportView;
  public View addView;
  public View answerView;
  public View shareView;

  @UiThread
  public SingleReportFragment_ViewBinding(final SingleReportFragment fragment, View source) {
    target = fragment;

    // A missing id or a view of the wrong type fails here with a message naming the field.
    fragment.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextSpannerView.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
    View view;
    // A view that has a click method is found once, cast into its field and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'collect'");
    fragment.ivCollect = Utils.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    collectView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap calls collect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReport, "field 'tvReport' and method 'report'");
    fragment.tvReport = Utils.castView(view, R.id.tvReport, "field 'tvReport'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.report();
      }
    });
    fragment.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tvAnalysis, "field 'tvAnalysis'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'add'");
    fragment.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.add();
      }
    });
    fragment.inputRecyclerView = Utils.findRequiredViewAsType(source, R.id.inputRecyclerView, "field 'inputRecyclerView'", WrapRecyclerView.class);
    fragment.layoutIncludeSingleInput = Utils.findRequiredViewAsType(source, R.id.layoutIncludeSingleInput, "field 'layoutIncludeSingleInput'", LinearLayout.class);
    fragment.layoutSingleAndInput = Utils.findRequiredViewAsType(source, R.id.layoutSingleAndInput, "field 'layoutSingleAndInput'", LinearLayout.class);
    fragment.etAnswer = Utils.findRequiredViewAsType(source, R.id.etAnswer, "field 'etAnswer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivAnswer, "field 'ivAnswer' and method 'answer'");
    fragment.ivAnswer = Utils.castView(view, R.id.ivAnswer, "field 'ivAnswer'", ImageView.class);
    answerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.answer();
      }
    });
    fragment.ivInput = Utils.findRequiredViewAsType(source, R.id.ivInput, "field 'ivInput'", ImageView.class);
    fragment.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    fragment.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    fragment.layoutShape = Utils.findRequiredViewAsType(source, R.id.layoutShape, "field 'layoutShape'", ShapeRelativeLayout.class);
    // ivShare has no field in the fragment; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleReportFragment fragment = target;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind is caught by the check above.
    target = null;

    fragment.tvContent = null;
    fragment.recyclerView = null;
    fragment.ivCollect = null;
    fragment.tvReport = null;
    fragment.tvAnalysis = null;
    fragment.tvAdd = null;
    fragment.inputRecyclerView = null;
    fragment.layoutIncludeSingleInput = null;
    fragment.layoutSingleAndInput = null;
    fragment.etAnswer = null;
    fragment.ivAnswer = null;
    fragment.ivInput = null;
    fragment.ivImage = null;
    fragment.layoutBottom = null;
    fragment.layoutShape = null;

    // Detaching the listeners drops their references to the fragment.
    collectView.setOnClickListener(null);
    collectView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    addView.setOnClickListener(null);
    addView = null;
    answerView.setOnClickListener(null);
    answerView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
