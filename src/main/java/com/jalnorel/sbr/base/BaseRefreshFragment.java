/*
 * Keeps the host activity, cast to A, from attach until detach. showLoading forwards to the host's
 * dialog only while attached, and refresh simply reruns initData.
 */
package com.jalnorel.sbr.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalnorel.base.BaseFragment;

/**
 * 可刷新的 Fragment 基类
 */
public abstract class BaseRefreshFragment<A extends MyActivity> extends BaseFragment {

    /**
     * 宿主 Activity，未附加时为空
     */
    private A attachActivity;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A is erased to MyActivity, so a host that is not a MyActivity throws ClassCastException
        // here, at attach time.
        attachActivity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Null from here on, which is why showLoading checks it before use.
        attachActivity = null;
    }

    /**
     * 获取绑定的 Activity，防止出现 getActivity 为空
     */
    public A getAttachActivity() {
        return attachActivity;
    }

    /**
     * 显示宿主 Activity 的加载对话框
     */
    public void showLoading() {
        A activity = getAttachActivity();
        if (activity != null) {
            activity.showDialog();
        }
    }

    /**
     * 刷新：重新加载数据
     */
    public void refresh() {
        initData();
    }
}
