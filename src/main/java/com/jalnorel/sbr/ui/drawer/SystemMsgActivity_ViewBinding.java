/*
 * Assigns the activity's navLayout and mViewPager fields by looking up required views by id under
 * the decor view or a given root. unbind clears them and the activity reference, and throws if
 * called again.
 */
package com.jalnorel.sbr.ui.drawer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.widget.magicindicator.nav.NavigationLayout;

public class SystemMsgActivity_ViewBinding implements Unbinder {
  public SystemMsgActivity activity;

  @UiThread
  public SystemMsgActivity_ViewBinding(SystemMsgActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SystemMsgActivity_ViewBinding(SystemMsgActivity activity, View source) {
    this.activity = activity;
    activity.navLayout = Utils.findRequiredViewAsType(source, R.id.navLayout, "field 'navLayout'", NavigationLayout.class);
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a repeated unbind fail fast with an
    // IllegalStateException.
    activity = null;
    
    target.navLayout = null;
    target.mViewPager = null;
  }
}
