/*
 * Declares no methods, only a public no-argument constructor.
 */
package com.jalnorel.sbr.other;

/**
 * desc   : 注册给网页的 JS 对象（名为 app），目前网页不调用任何方法
 */
public final class AndroidToJs {

    public AndroidToJs() {}
}
