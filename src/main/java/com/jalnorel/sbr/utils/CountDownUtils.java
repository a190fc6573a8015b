/*
 * Runs a seconds counter on a main-thread Handler, posting tick one second after each tick until
 * it is paused, finished or released. start and startAt reset the value and report it at once.
 * pause stops further ticks, and resume continues from the held value.
 */
package com.jalnorel.sbr.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 计时工具类，在主线程每秒回调一次，单位为秒。
 * 给了时长时倒计时：onTick 为剩余秒数，到 0 时 onFinish；不给时长时正计时：onTick 为已用秒数。
 */
public class CountDownUtils {

    private static final long INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** 倒计时总秒数，0 为正计时 */
    private final long total;
    /** 倒计时为剩余秒数，正计时为已用秒数 */
    private long current;
    private boolean started;
    private boolean running;
    private OnCountDownListener listener;

    /**
     * Each run first checks running, so a tick already queued before pause does nothing. Counting
     * down from 3: startAt reports 3, then ticks report 2 and 1, and the next tick reaches 0 and
     * calls onFinish instead of onTick(0).
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            current = isCountDown() ? current - 1 : current + 1;
            if (isCountDown() && current <= 0) {
                running = false;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            if (listener != null) {
                listener.onTick(current);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public CountDownUtils() {
        this(0);
    }

    public CountDownUtils(long seconds) {
        this.total = seconds;
    }

    public void setListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    /**
     * 从头开始：倒计时从总秒数，正计时从 0
     */
    public void start() {
        startAt(isCountDown() ? total : 0);
    }

    /**
     * 从给定秒数开始，先回调一次当前值
     */
    public void startAt(long seconds) {
        // Removing any queued tick first keeps a restart from running two chains of ticks at once.
        handler.removeCallbacks(tick);
        current = seconds;
        started = true;
        running = true;
        if (listener != null) {
            listener.onTick(current);
        }
        handler.postDelayed(tick, INTERVAL);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /**
     * 只恢复开始过且没结束的计时
     */
    public void resume() {
        // A finished count-down stays finished, and calling resume while running does not queue a
        // second tick.
        if (!started || running || (isCountDown() && current <= 0)) {
            return;
        }
        running = true;
        handler.postDelayed(tick, INTERVAL);
    }

    public void release() {
        pause();
        listener = null;
    }

    private boolean isCountDown() {
        // Any total of zero or less counts up.
        return total > 0;
    }

    public interface OnCountDownListener {

        void onTick(long time);

        void onFinish();
    }
}
