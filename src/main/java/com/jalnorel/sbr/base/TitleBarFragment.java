/*
 * Base fragment for screens with a title bar. It keeps its own cached title bar and immersion bar
 * instead of using the parent's fields. Once the view exists, it attaches the title bar listener.
 * When immersion is enabled, it also ties the title bar to the status bar and applies the
 * immersion settings, and onResume applies them again. The status-bar text colour follows the host
 * activity.
 */
package com.jalnorel.sbr.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.jalnorel.sbr.action.TitleBarAction;

/**
 * 需要使用 TitleBar 的 Fragment
 */
public abstract class TitleBarFragment<A extends MyActivity> extends MyFragment<A>
		implements TitleBarAction {

	/**
	 * 标题栏对象
	 */
	public TitleBar cachedTitleBar;

	/**
	 * 状态栏沉浸
	 */
	public ImmersionBar cachedImmersionBar;

	/**
	 * 获取 ImmersionBar
	 */
	@Override
	@NonNull
	public ImmersionBar getImmersionBar() {
		// Uses cachedImmersionBar, so the parent's immersionBar field stays null in this subclass.
		if (cachedImmersionBar == null) {
			cachedImmersionBar = createImmersionBar();
		}
		return cachedImmersionBar;
	}

	/**
	 * 是否启用沉浸式
	 */
	@Override
	public boolean isImmersionEnabled() {
		// 默认不启用沉浸式
		return false;
	}

	/**
	 * 状态栏字体是否使用深色，跟随宿主 Activity
	 */
	public boolean isNavigationBarDarkFont() {
		// Needs an attached activity, and createImmersionBar calls it, so the immersion bar must
		// not be built before the fragment is attached.
		return getAttachActivity().isStatusBarDarkFont();
	}

	/**
	 * 初始化 ImmersionBar
	 */
	@Override
	@NonNull
	public ImmersionBar createImmersionBar() {
		return ImmersionBar.with(this)
				.statusBarDarkFont(isNavigationBarDarkFont())
				// 指定导航栏背景颜色
				.navigationBarColor(android.R.color.white)
				// 状态栏字体和导航栏内容自动变色，必须指定状态栏颜色和导航栏颜色才可以自动变色
				.autoDarkModeEnable(true, 0.2f);
	}

	@Override
	public void onResume() {
		super.onResume();
		// super.onResume also initialises this same cached bar when immersion is enabled.
		if (isImmersionEnabled()) {
			getImmersionBar().init();
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 初始化沉浸式
		if (isImmersionEnabled() && getTitleBar() != null) {
			ImmersionBar.setTitleBar(this, getTitleBar());
		}
		if (getTitleBar() != null) {
			getTitleBar().setOnTitleBarListener(this);
		}
		if (isImmersionEnabled()) {
			getImmersionBar().init();
		}
	}

	@Nullable
	@Override
	public TitleBar getTitleBar() {
		// 缓存为空或尚未加载时，从布局中重新查找标题栏
		if (cachedTitleBar == null || !isLoading()) {
			// The cache is reused only while isLoading() returns true; otherwise each call
			// searches the view again.
			cachedTitleBar = obtainTitleBar((ViewGroup) getView());
		}
		return cachedTitleBar;
	}
}
