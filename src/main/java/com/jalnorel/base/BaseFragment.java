/*
 * Base fragment that waits to set itself up until it is first shown. onCreateView only inflates
 * getLayoutId, and the first onResume after a view is created runs initView, initListener and
 * initData once through initFragment. The loading flag tracks this and is reset with each new or
 * destroyed view. The Bundle getters read getArguments with defaults, and findViewById and
 * hideKeyboard act on the current view, returning null or doing nothing when there is none.
 */
package com.jalnorel.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * Fragment 基类。没有类型参数：子类多以原始类型继承，泛型类中声明的泛型方法（findViewById、
 * getSerializable）会被擦除
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * True once initFragment has run, on the first onResume.
     */
    private boolean loading;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view resets the flag so the next resume initialises this view, e.g. when a
        // fragment on the back stack gets its view back.
        loading = false;
        // Zero or a negative id creates no view, so findViewById then returns null.
        if (getLayoutId() > 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        return null;
    }

    /**
     * Lazy: the fragment is initialised when it is first resumed, i.e. first shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!loading) {
            // Set before initFragment; later resumes do nothing until the view is destroyed.
            loading = true;
            initFragment();
        }
    }

    @Override
    public void onDestroyView() {
        // The view is gone, so the next view created is initialised again.
        loading = false;
        super.onDestroyView();
    }

    /**
     * 这个 Fragment 是否已经加载过了
     */
    public boolean isLoading() {
        return loading;
    }

    /**
     * 初始化：控件、监听、数据，依次执行
     */
    public void initFragment() {
        initView();
        initListener();
        initData();
    }

    /**
     * 获取布局 ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected void initView() {
    }

    /**
     * 初始化监听
     */
    protected void initListener() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 根据资源 id 获取一个 View 对象
     */
    public <V extends View> V findViewById(@IdRes int id) {
        View view = getView();
        // null before onCreateView and after onDestroyView.
        return view == null ? null : view.findViewById(id);
    }

    /**
     * 设置一批 View 的点击监听
     */
    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // 默认不处理
    }

    /**
     * 跳转 Activity
     */
    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        View view = getView();
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // The view's window token hides the keyboard only for the window that shows this
            // fragment.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Bundle 参数

    @Nullable
    public Bundle getBundle() {
        return getArguments();
    }

    public int getInt(String key, int defaultValue) {
        Bundle bundle = getBundle();
        // The default also covers a fragment with no arguments at all.
        return bundle == null ? defaultValue : bundle.getInt(key, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        Bundle bundle = getBundle();
        // false when there are no arguments or the key is absent.
        return bundle != null && bundle.getBoolean(key);
    }

    @SuppressWarnings("unchecked")
    public <S extends Serializable> S getSerializable(String key) {
        Bundle bundle = getBundle();
        // Unchecked like the activity version: a wrong S fails only where the caller assigns the
        // result.
        return bundle == null ? null : (S) bundle.getSerializable(key);
    }
}
