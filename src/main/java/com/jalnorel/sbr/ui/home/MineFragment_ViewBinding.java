/*
 * Connects MineFragment's annotated fields to views in source by ID and wires click listeners: the
 * menu icon to openDrawer, the open and renew buttons to openVip, and the login area to
 * userInfoData. The constructor does all binding at once. unbind reverses it by nulling the
 * target's fields and detaching listeners, and may run only once per instance.
 */
package com.jalnorel.sbr.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorel.sbr.R;
import com.jalnorel.widget.layout.WrapRecyclerView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks an instance that is already unbound.
   */
  public MineFragment target;

  /**
   * Views that carry listeners are kept so that unbind can detach them after the target's fields
   * are nulled.
   */
  public View viewIvMenu;

  public View viewTvOpenVip;

  public View viewTvRenewVip;

  public View viewLlLogin;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // ivMenu is both a field and a click target, so it is fetched once, cast for the field, and
    // reused for the listener. A missing view throws with this description naming the field and
    // method.
    view = Utils.findRequiredView(source, R.id.ivMenu, "field 'ivMenu' and method 'openDrawer'");
    target.ivMenu = Utils.castView(view, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    viewIvMenu = view;
    // ButterKnife's debouncing listener ignores rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    target.llThird = Utils.findRequiredViewAsType(source, R.id.llThird, "field 'llThird'", LinearLayout.class);
    target.tvTitleHint = Utils.findRequiredViewAsType(source, R.id.tvTitleHint, "field 'tvTitleHint'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tvNum1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tvNum2, "field 'tvNum2'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tvNum3, "field 'tvNum3'", TextView.class);
    target.tvNum4 = Utils.findRequiredViewAsType(source, R.id.tvNum4, "field 'tvNum4'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", WrapRecyclerView.class);
    // Each lookup fails fast if the ID is absent or the view has a different type, so a layout
    // change breaks binding instead of leaving a null field.
    target.unVipLayout = Utils.findRequiredViewAsType(source, R.id.layout_un_vip, "field 'unVipLayout'", LinearLayout.class);
    target.vipLayout = Utils.findRequiredViewAsType(source, R.id.layout_vip, "field 'vipLayout'", LinearLayout.class);
    target.mTvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'mTvVipTime'", TextView.class);
    target.mTvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'mTvVip'", TextView.class);
    target.mTvUnVip = Utils.findRequiredViewAsType(source, R.id.tv_un_vip, "field 'mTvUnVip'", TextView.class);
    target.mTvVipTip = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'mTvVipTip'", TextView.class);
    // The open and renew buttons both call openVip.
    view = Utils.findRequiredView(source, R.id.tvOpenVip, "method 'openVip'");
    viewTvOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRenewVip, "method 'openVip'");
    viewTvRenewVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openVip();
      }
    });
    // llLogin is wired only for clicks; the fragment's loginLayout field is looked up separately
    // in its initView.
    view = Utils.findRequiredView(source, R.id.llLogin, "method 'userInfoData'");
    viewLlLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfoData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because the target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only annotation-bound fields are cleared here; views the fragment fetched itself keep their
    // references.
    target.ivMenu = null;
    target.llThird = null;
    target.tvTitleHint = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;
    target.tvNum4 = null;
    target.recyclerView = null;
    target.unVipLayout = null;
    target.vipLayout = null;
    target.mTvVipTime = null;
    target.mTvVip = null;
    target.mTvUnVip = null;
    target.mTvVipTip = null;

    // Removing the listeners drops the anonymous listeners that capture the fragment.
    viewIvMenu.setOnClickListener(null);
    viewIvMenu = null;
    viewTvOpenVip.setOnClickListener(null);
    viewTvOpenVip = null;
    viewTvRenewVip.setOnClickListener(null);
    viewTvRenewVip = null;
    viewLlLogin.setOnClickListener(null);
    viewLlLogin = null;
  }
}
