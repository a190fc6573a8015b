/*
 * A ViewPager that decides, for each touch gesture, whether its parent may intercept it. On a
 * press it stops the parent from intercepting. On each move it lets the parent take over only when
 * the pager is on its first page and the finger moves mostly rightward, or on its last page and
 * the finger moves mostly leftward. On release or cancel it lifts the block. Every event is then
 * passed on to ViewPager's own handling.
 */
package com.jalnorel.sbr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.jalnorel.sbr.utils.LogUtils;

import java.util.Objects;

public class ChildViewPager extends ViewPager {

    public int downX;
    public int downY;
    public boolean touchEnabled;

    public ChildViewPager(@NonNull Context context) {
        super(context);
    }

    public ChildViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // An adapter must be set before the pager gets touches, because requireNonNull throws
        // NullPointerException on any event when there is none.
        final int count = Objects.requireNonNull(getAdapter()).getCount();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are relative to the screen, so the deltas below are not shifted
                // by the pager's own scrolling.
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                int moveY = (int) event.getRawY();

                // distanceX keeps its sign (positive when the finger moves right), while distanceY
                // is absolute; e.g. a press at (100,200) and a move to (160,220) on page 0 give 60
                // > 20, so the parent may intercept.
                int distanceX = moveX - downX;
                int distanceY = Math.abs(moveY - downY);
                int currentItem = getCurrentItem();
                // 右滑=第一个&&放在第一个就行，左滑=最后一个&&放在最后一个，其他时候都自己处理，不向上传递事件
                if (currentItem == 0 && distanceX > 0 && Math.abs(distanceX) > distanceY) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (currentItem == count - 1 && distanceX < 0 && Math.abs(distanceX) > distanceY) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // Any other move, including mostly vertical ones, keeps the parent blocked.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    LogUtils.info("父view处理");
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Lifting the block at the end of a gesture means the parent's next gesture starts
                // unrestricted.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    public void setTouch(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }
}
