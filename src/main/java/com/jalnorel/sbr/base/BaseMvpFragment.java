/*
 * Injects presenters when the fragment attaches, using the host activity as their context. On
 * destroy it detaches every presenter and empties the list.
 */
package com.jalnorel.sbr.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalnorel.sbr.mvp.BasePresenter;
import com.jalnorel.sbr.mvp.CreatePresenter;
import com.jalnorel.sbr.mvp.PresenterVariable;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP Fragment 基类：创建 {@link CreatePresenter} 声明的 Presenter 并注入 {@link PresenterVariable} 字段
 */
public abstract class BaseMvpFragment<A extends MyActivity> extends MyFragment<A> {

    public List<BasePresenter> presenters = new ArrayList<>();

    /**
     * The presenters get the host activity as their context.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection runs only while the list is empty, that is on the first attach or after
        // onDestroy has cleared it. A repeated attach keeps the existing presenters.
        if (presenters.isEmpty()) {
            presenters = BasePresenter.inject(this, getAttachActivity());
        }
    }

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy, and the list is cleared, so a later attach injects a
        // fresh set.
        for (BasePresenter presenter : presenters) {
            presenter.detach();
        }
        presenters.clear();
        super.onDestroy();
    }
}
