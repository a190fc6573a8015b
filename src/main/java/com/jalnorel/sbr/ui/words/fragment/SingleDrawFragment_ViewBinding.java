/*
 * Binds the fragment's fields to views in the inflated layout and routes clicks on six views to
 * its handler methods. The constructor finds each view by id, casts it to the field's type and
 * installs a DebouncingOnClickListener that calls the matching method. unbind reverses this: it
 * nulls the fields, clears the listeners and may run only once per binding.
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

import com.hjq.shape.view.ShapeTextView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.TextSpannerView;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class SingleDrawFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value marks the binding as already released.
   */
  public SingleDrawFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the target's fields
   * are nulled.
   */
  public View viewCollect;

  public View viewAnswer;

  public View viewInput;

  public View viewImage;

  public View viewCommit;

  public View viewShare;

  @UiThread
  public SingleDrawFragment_ViewBinding(final SingleDrawFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the layout lacks the id
    // or the view has another type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextSpannerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
    target.inputRecyclerView = Utils.findRequiredViewAsType(source, R.id.inputRecyclerView, "field 'inputRecyclerView'", WrapRecyclerView.class);
    View view;
    // One lookup serves both the field and the click method, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'collect'");
    target.ivCollect = Utils.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    viewCollect = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, which keeps a double tap from
    // calling collect twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collect();
      }
    });
    target.layoutIncludeSingleInput = Utils.findRequiredViewAsType(source, R.id.layoutIncludeSingleInput, "field 'layoutIncludeSingleInput'", LinearLayout.class);
    target.layoutSingleAndInput = Utils.findRequiredViewAsType(source, R.id.layoutSingleAndInput, "field 'layoutSingleAndInput'", LinearLayout.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.etAnswer, "field 'etAnswer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivAnswer, "field 'ivAnswer' and method 'answer'");
    target.ivAnswer = Utils.castView(view, R.id.ivAnswer, "field 'ivAnswer'", ImageView.class);
    viewAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.answer();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInput, "field 'ivInput' and method 'input'");
    target.ivInput = Utils.castView(view, R.id.ivInput, "field 'ivInput'", ImageView.class);
    viewInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.input();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'image'");
    target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.image();
      }
    });
    // Taps on the commit button call commit, which opens the dialog and starts the submit or
    // upload.
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", ShapeTextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    // ivShare has only a click method and no field, so it is found but never cast or assigned to
    // the target.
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
    SingleDrawFragment target = this.target;
    // A second call fails fast here instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.recyclerView = null;
    target.inputRecyclerView = null;
    target.ivCollect = null;
    target.layoutIncludeSingleInput = null;
    target.layoutSingleAndInput = null;
    target.etAnswer = null;
    target.ivAnswer = null;
    target.ivInput = null;
    target.ivImage = null;
    target.tvCommit = null;
    target.layout1 = null;
    target.layout2 = null;
    target.title = null;

    // Listeners are removed so the views no longer call back into a fragment whose views are gone.
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewAnswer.setOnClickListener(null);
    viewAnswer = null;
    viewInput.setOnClickListener(null);
    viewInput = null;
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
