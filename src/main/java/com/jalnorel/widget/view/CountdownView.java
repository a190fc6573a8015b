/*
 * A text view that counts down once a second after start(). It stores its text, turns itself off
 * and reposts itself as the Runnable until the count reaches zero. Then it puts the text back and
 * turns itself on again.
 */
package com.jalnorel.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * desc   : 验证码倒计时，计时期间不可点击，结束后恢复原来的文字
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    /** 倒计时秒数 */
    private static final int TOTAL_SECOND = 60;

    /** 秒数后面的文字 */
    private static final String TIME_UNIT = "S";

    /** 开始前的文字 */
    private CharSequence recordText;

    /** 剩余秒数 */
    private int currentSecond;

    public CountdownView(@NonNull Context context) {
        this(context, null);
    }

    public CountdownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CountdownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开始倒计时，计时中再次调用不做处理
     */
    public void start() {
        if (currentSecond > 0) {
            return;
        }
        // Saved before the first tick overwrites the text, so stop() has the pre-countdown text to
        // put back.
        recordText = getText();
        setEnabled(false);
        currentSecond = TOTAL_SECOND;
        run();
    }

    /**
     * 结束倒计时，恢复原来的文字
     */
    private void stop() {
        removeCallbacks(this);
        currentSecond = 0;
        setText(recordText);
        setEnabled(true);
    }

    @Override
    public void run() {
        // Worked count: start sets 60, so the ticks show "60 S" down to "1 S", one second apart,
        // and the tick 60 seconds after start finds 0 and stops.
        if (currentSecond <= 0) {
            stop();
            return;
        }
        setText(currentSecond + " " + TIME_UNIT);
        currentSecond--;
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending tick so it does not keep running on a view that has left its window.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
