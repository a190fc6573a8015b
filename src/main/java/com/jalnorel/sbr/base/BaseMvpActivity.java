/*
 * Creates the presenters declared for the activity through BasePresenter.inject before the base
 * onCreate runs. On destroy it detaches and drops them before the base onDestroy runs.
 */
package com.jalnorel.sbr.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jalnorel.sbr.mvp.BasePresenter;
import com.jalnorel.sbr.mvp.CreatePresenter;
import com.jalnorel.sbr.mvp.PresenterVariable;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP Activity 基类：创建 {@link CreatePresenter} 声明的 Presenter 并注入 {@link PresenterVariable} 字段
 */
public abstract class BaseMvpActivity extends MyActivity {

    /**
     * Starts empty and is replaced in onCreate; it is public so subclasses can reach the
     * presenters.
     */
    public List<BasePresenter> presenters = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, whose initData may already use them.
        presenters = BasePresenter.inject(this, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        for (BasePresenter presenter : presenters) {
            // Each presenter is detached before super.onDestroy, while the activity still exists.
            presenter.detach();
        }
        presenters.clear();
        super.onDestroy();
    }
}
