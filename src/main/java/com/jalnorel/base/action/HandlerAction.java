package com.jalnorel.base.action;

import android.os.Handler;
import android.os.Looper;

/*
 * Handler 的行为意图接口
 */
public interface HandlerAction {

    /**
     * 全局的 Handler 对象
     */
    static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 获取 Handler 对象
     */
    Handler getHandler();

    /**
     * 执行任务
     */
    boolean post(Runnable r);

    /**
     * 延迟执行
     */
    boolean postDelayed(Runnable r, long delayMillis);

    /**
     * 移除任务
     */
    void removeCallbacks(Runnable r);

    /**
     * 在指定时间执行
     */
    boolean postAtTime(Runnable r, long uptimeMillis);

    /**
     * 删除全部任务
     */
    void removeCallbacksAndMessages();

}
