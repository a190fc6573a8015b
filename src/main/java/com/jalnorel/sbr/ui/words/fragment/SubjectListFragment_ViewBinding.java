/*
 * Binds the fragment's recyclerView on construction and fails if the id is missing or has another
 * type. unbind nulls the field and the target, and throws IllegalStateException if called twice.
 */
package com.jalnorel.sbr.ui.words.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class SubjectListFragment_ViewBinding implements Unbinder {
  public SubjectListFragment target;

  @UiThread
  public SubjectListFragment_ViewBinding(SubjectListFragment fragment, View source) {
    target = fragment;

    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectListFragment fragment = target;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    fragment.recyclerView = null;
  }
}
