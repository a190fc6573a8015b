/*
 * A vertical split container for exactly three children: a top view, a drag handle and a bottom
 * view. The shared splitHeight is the boundary. The top view is measured to exactly that height,
 * the handle is laid out so that it ends on it, and the bottom view starts there and fills the
 * rest. On the first measure splitHeight comes from splitRatio. After that, dragging the handle
 * moves it by the drag minus the touch slop and clamps it, then notifies the scroll listener and
 * requests a new layout. A press followed by a release with no move between them counts as a
 * click.
 */
package com.jalnorel.sbr.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.utils.LogUtils;

public class DragView extends ViewGroup implements View.OnTouchListener {
    public static final String TAG = "DragView";
    public View topView;
    public View handlerView;
    public View bottomView;
    public int splitHeight;
    public float splitRatio;
    public int minTopHeight;
    public int bottomMargin;
    public int touchStartY = 0;

    /**
     * 1 means pressed with no move event yet; any ACTION_MOVE, even one within the slop, resets it
     * to 0 and so cancels the click.
     */
    public int touchState; // 未按下
    public int touchSlop; // 系统判定滑动的临界距离

    public OnDrawScrollListener drawScrollListener;
    public OnSingleClickListener singleClickListener;

    public DragView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SplitView);
        // With the default ratio a 1000 px tall view gives the top view 382 px.
        splitRatio = array.getFloat(R.styleable.SplitView_splitRatio, 0.382F);
        minTopHeight = array.getDimensionPixelSize(R.styleable.SplitView_minTopHeight, 0);
        bottomMargin = array.getDimensionPixelSize(R.styleable.SplitView_bottomMargin, 0);
        array.recycle();

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getSplitHeight() {
        return splitHeight;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The children are picked up only on XML inflation; a DragView built in code needs
        // findChildViews called after its three children are added, since measuring and layout use
        // these fields.
        findChildViews();
    }

    /**
     * 寻找子 Views 对象
     */
    public void findChildViews() {
        topView = getChildAt(0);
        handlerView = getChildAt(1);
        bottomView = getChildAt(2);
        // If the handle contains a child with id handler, only that child starts drags; otherwise
        // the whole handle view does.
        View handlerButton = handlerView.findViewById(R.id.handler);
        if (handlerButton == null) {
            handlerButton = handlerView;
        }
        handlerButton.setOnTouchListener(this);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        topView.layout(0, 0,
                topView.getMeasuredWidth(), topView.getMeasuredHeight());
        // The handle ends at splitHeight and so overlaps the bottom of the top view; e.g. a split
        // of 382 and a 40 px handle place it from 342 to 382.
        handlerView.layout(0, splitHeight - handlerView.getMeasuredHeight(),
                handlerView.getMeasuredWidth(), splitHeight);
        bottomView.layout(0, splitHeight,
                bottomView.getMeasuredWidth(), splitHeight + bottomView.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this view's own measured size, which the bottom view's height below
        // is derived from.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getChildCount() != 3) {
            throw new RuntimeException("give 3 views");
        }

        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The ratio is applied only while splitHeight is 0, so a dragged split is kept across
        // later measures and is not rescaled when the size changes.
        if (splitHeight == 0) {
            splitHeight = (int) (parentHeight * splitRatio);
        }

        measureChild(topView, widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(splitHeight, MeasureSpec.EXACTLY));
        measureChild(handlerView, widthMeasureSpec, heightMeasureSpec);
        // The bottom view gets exactly the remaining height, e.g. 1000 − 382 = 618.
        measureChild(bottomView, widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - splitHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getY is relative to the touched handle, which moves with splitHeight after each
                // relayout, so later deltas are measured from the handle's new position rather
                // than added up from the press.
                touchStartY = (int) event.getY();
                // Blocking the parent from the press onward keeps scrolling ancestors from taking
                // the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                touchState = 1;
                // Returning true on the press is what keeps the rest of the gesture coming to this
                // listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                touchState = 0;
                int delta = (int) (event.getY() - touchStartY);
                LogUtils.info(TAG, "delta: " + delta + ", mTouchSlop: " + touchSlop);
                // The slop is subtracted from the delta: with a slop of 8, a delta of 20 grows
                // splitHeight by 12 and −20 shrinks it by 12, while smaller moves change nothing.
                if (Math.abs(delta) > touchSlop) {
                    if (delta > 0) {
                        splitHeight += (delta - touchSlop);
                    } else {
                        splitHeight += (delta + touchSlop);
                    }
                    // 最小高度
                    if (splitHeight < minTopHeight || splitHeight < handlerView.getHeight()) {
                        // The lower bound is the larger of minTopHeight and the handle height, so
                        // the handle cannot be pushed above the top edge.
                        splitHeight = Math.max(minTopHeight, handlerView.getHeight());
                    } else {
                        // 最大高度
                        if (splitHeight > getHeight() || splitHeight > getHeight() - bottomMargin) {
                            // The upper bound is checked only when the lower bound did not apply;
                            // e.g. a height of 1000 and bottomMargin 100 cap the split at 900.
                            splitHeight = Math.min(getHeight(), getHeight() - bottomMargin);
                        }
                    }
                    LogUtils.info(TAG, "mSplitHeight: " + splitHeight);
                    if (drawScrollListener != null) {
                        // The listener receives the clamped value before the new layout runs.
                        drawScrollListener.onScroll(splitHeight);
                    }

                    requestLayout();
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;

            case MotionEvent.ACTION_CANCEL:
                touchState = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

            case MotionEvent.ACTION_UP:
                // The click fires only when touchState is still 1 from the press, i.e. no move
                // event arrived in between.
                if (singleClickListener != null && touchState > 0) {
                    singleClickListener.onSingleClick();
                }
                touchState = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

            default:
                break;
        }
        // Release, cancel and other actions fall through to false after their handling.
        return false;
    }

    /**
     * 拖拽后的高度回调，回传顶部视图的高度
     */
    public interface OnDrawScrollListener {
        void onScroll(int topSpace);
    }

    /**
     * 拖拽条点击回调
     */
    public interface OnSingleClickListener {
        void onSingleClick();
    }

    public void setOnDrawScrollListener(OnDrawScrollListener listener) {
        this.drawScrollListener = listener;
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        this.singleClickListener = listener;
    }
}
