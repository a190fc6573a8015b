/*
 * Base fragment that adds status-bar immersion, a cached title bar, ButterKnife binding, event-bus
 * registration and HTTP callbacks on top of BaseRefreshFragment. Each request reports through
 * onStart, onSucceed, onFail and onEnd. onStart records whether the request wants feedback and
 * shows the host activity's loading dialog. onSucceed and onFail toast only when that flag is set,
 * and onEnd hides the dialog in every case. Dialog calls go through the attached MyActivity and do
 * nothing when the fragment is detached.
 */
package com.jalnorel.sbr.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.OnHttpListener;
import com.jalnorel.sbr.action.TitleBarAction;
import com.jalnorel.sbr.action.ToastAction;
import com.jalnorel.sbr.helper.EventBusManager;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.utils.DisplayUtils;

import okhttp3.Call;

/**
 * 封装 Fragment 基类
 */
public abstract class MyFragment<A extends MyActivity> extends BaseRefreshFragment<A>
		implements ToastAction, TitleBarAction, OnHttpListener {

	/**
	 * Looked up from the fragment's root view by getTitleBar, then reused.
	 */
	public TitleBar titleBar;

	/**
	 * 状态栏沉浸
	 */
	public ImmersionBar immersionBar;

	/**
	 * Holds the binding made in onCreateView; onDestroy releases it.
	 */
	public Unbinder unbinder;

	/**
	 * 获取 ImmersionBar
	 */
	@NonNull
	public ImmersionBar getImmersionBar() {
		// Built on first use, so an override of createImmersionBar decides the bar for the whole
		// fragment.
		if (immersionBar == null) {
			immersionBar = createImmersionBar();
		}
		return immersionBar;
	}

	/**
	 * 是否启用沉浸式
	 */
	public boolean isImmersionEnabled() {
		// 默认不启用沉浸式
		return false;
	}

	/**
	 * 是否使用深色状态栏
	 */
	public boolean isStatusBarDarkFont() {
		return true;
	}

	/**
	 * 是否登录
	 */
	public boolean isLogin() {
		return UserManager.getInstance().isLogin();
	}

	/**
	 * 初始化 ImmersionBar
	 */
	@NonNull
	public ImmersionBar createImmersionBar() {
		return ImmersionBar.with(this)
				// 默认状态栏字体颜色为黑色
				.statusBarDarkFont(isStatusBarDarkFont())
				.keyboardEnable(true);
	}

	/**
	 * Called when a request starts. The flag stored here also decides whether onSucceed and
	 * onFail toast; the dialog is shown only when it is true.
	 */
	@Override
	public void onStart(Call call, boolean showToast) {
		this.showToast = showToast;
		if (showToast){
			showDialog();
		}

	}

	/**
	 * Shared by all requests of this fragment, and the latest onStart wins: with two requests in
	 * flight, the earlier request's result toasts according to the later request's flag.
	 */
	public boolean showToast;

	/**
	 * 显示加载对话框
	 */
	public void showDialog() {
		MyActivity activity = getAttachActivity();
		if (activity != null) {
			activity.showDialog();
		}
	}

	public void fitStatusBarHeight(View fixView){
		// Gives the view full width and a height equal to the host activity's status bar, using
		// LinearLayout params.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(getAttachActivity()));
		fixView.setLayoutParams(params);
	}

	/**
	 * 隐藏加载对话框
	 */
	public void hideDialog() {
		MyActivity activity = getAttachActivity();
		if (activity != null) {
			activity.hideDialog();
		}
	}

	/**
	 * 获取宿主 Activity 的对话框显示状态
	 */
	public boolean isActivityFlag(){
		MyActivity activity = getAttachActivity();
		if (activity != null) {
			return activity.isShowDialog();
		}
		// A detached fragment reports that no dialog is showing.
		return false;
	}

	@Override
	public void onEnd(Call call) {
		// Hides the dialog whether or not onStart showed one.
		hideDialog();
	}

	@Override
	public void initFragment() {
		super.initFragment();
		if (getTitleBar() != null) {
			getTitleBar().setOnTitleBarListener(this);
		}
		// 初始化沉浸式
		if (isImmersionEnabled()) {
			getImmersionBar().init();
			if (getTitleBar() != null) {
				ImmersionBar.setTitleBar(this, getTitleBar());
			}
		}
		// Binds the host activity; this is separate from the fragment's own binding in
		// onCreateView.
		ButterKnife.bind(getAttachActivity());
		// 初始化事件总线
		EventBusManager.register(this);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroy() {
		// Null if onCreateView never ran.
		if (unbinder != null){
			unbinder.unbind();
		}
		// 注销事件总线
		EventBusManager.unregister(this);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isImmersionEnabled()) {
			getImmersionBar().init();
		}
	}

	@Override
	public void onSucceed(Object data) {
		// Success toasts only for HttpData results, using their message; other result types stay
		// silent.
		if (data instanceof HttpData && showToast){
			toast(((HttpData) data).getMessage());
		}
	}

	@Override
	public void onFail(Exception e) {
		if (showToast) {
			toast(e.getMessage());
		}
	}

	@Nullable
	@Override
	public TitleBar getTitleBar() {
		if (titleBar == null) {
			// Only a non-null result is kept, so a lookup that finds nothing is tried again on the
			// next call.
			titleBar = obtainTitleBar((ViewGroup) getView());
		}
		return titleBar;
	}

}
