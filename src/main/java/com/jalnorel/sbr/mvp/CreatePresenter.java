/*
 * Kept at runtime so BasePresenter.inject can read it; the order of presenter() decides which
 * instance a field gets when several fit.
 */
package com.jalnorel.sbr.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 声明界面需要创建的 Presenter
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CreatePresenter {

    Class<? extends BasePresenter>[] presenter();
}
