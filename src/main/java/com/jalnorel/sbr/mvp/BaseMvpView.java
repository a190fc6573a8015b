package com.jalnorel.sbr.mvp;

/**
 * MVP 视图接口
 */
public interface BaseMvpView {
}
