/*
 * Binds MainActivity's views. It fills the mViewPager, mBottomNavigationView and drawerLayout
 * fields from the layout, and routes clicks on rlService, rlCurriculum, rlMsg and rlData to the
 * activity's onClick, which tells them apart by view id. unbind clears those fields and listeners
 * once; a second call throws.
 */
package com.jalnorel.sbr.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalnorel.sbr.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * Kept only so unbind can remove the listener; the same holds for the other three click views.
   */
  public View rlServiceView;

  public View rlCurriculumView;

  public View rlMsgView;

  public View rlDataView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the search root, so every id bound here must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bv_home_navigation, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.rlService, "method 'onClick'");
    rlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Debouncing drops a second tap that lands before the listener re-enables, so one tap
        // opens one screen.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCurriculum, "method 'onClick'");
    rlCurriculumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMsg, "method 'onClick'");
    rlMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlData, "method 'onClick'");
    rlDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the target reachable after the field is cleared, so its view fields can
    // still be nulled.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's drawerLayout is null, which its onClick checks for.
    target.mViewPager = null;
    target.mBottomNavigationView = null;
    target.drawerLayout = null;

    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
    rlCurriculumView.setOnClickListener(null);
    rlCurriculumView = null;
    rlMsgView.setOnClickListener(null);
    rlMsgView = null;
    rlDataView.setOnClickListener(null);
    rlDataView = null;
  }
}
