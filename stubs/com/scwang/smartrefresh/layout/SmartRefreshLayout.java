// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): a layout around one content view that
// refreshes when pulled down at the top and loads more when pulled up at the bottom.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    /**
     * The library's default rebound duration is 300 ms.
     */
    private static final int SPINNER_DURATION = 250;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private View contentView;
    private RefreshState state = RefreshState.None;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private final int touchSlop;
    private int spinner;
    private ValueAnimator spinnerAnimator;
    private float downY;
    private float dragStartY;
    private boolean dragging;
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---------------------------------------------------------------- listeners and switches

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Refresh and load-more listener in one; load-more is switched on unless it was set by hand. */
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    /** While set, load-more cannot start and the footer says so. */
    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (refreshFooter != null) refreshFooter.setNoMoreData(noMoreData);
        return this;
    }

    // ---------------------------------------------------------------- refresh and load-more

    public boolean autoRefresh() {
        // The drag states are passed through in one call with no delay, and the listener runs
        // before this method returns; the library first animates the header open and may delay the
        // start.
        if (state != RefreshState.None) return false;
        setState(RefreshState.PullDownToRefresh);
        setState(RefreshState.ReleaseToRefresh);
        startRefresh();
        return true;
    }

    public boolean autoLoadMore() {
        if (state != RefreshState.None || !canLoadMore()) return false;
        setState(RefreshState.PullUpToLoad);
        setState(RefreshState.ReleaseToLoad);
        startLoadMore();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing || state == RefreshState.RefreshReleased) {
            // RefreshFinish gives way to None in the same call, so the header's finish text is
            // replaced at once; the library holds the finish state for the header's finish
            // duration before it closes.
            setState(RefreshState.RefreshFinish);
            setState(RefreshState.None);
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading || state == RefreshState.LoadReleased) {
            setState(RefreshState.LoadFinish);
            setState(RefreshState.None);
            animateSpinner(0);
        }
        return this;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData;
    }

    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        animateSpinner(getHeaderHeight());
        setState(RefreshState.Refreshing);
        // onRefresh runs here at once, while the spinner is still animating open; the library
        // calls it only when its open animation ends.
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(RefreshState.LoadReleased);
        animateSpinner(-getFooterHeight());
        setState(RefreshState.Loading);
        // As with refresh, onLoadMore is called before the footer has finished opening, unlike the
        // library, which waits for its animation to end.
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) return;
        state = newState;
        if (refreshHeader != null) refreshHeader.onStateChanged(this, oldState, newState);
        if (refreshFooter != null) refreshFooter.onStateChanged(this, oldState, newState);
    }

    // ---------------------------------------------------------------- header, content, footer

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children beyond one header, one footer and one content view are measured but never
        // placed here; the library throws when the layout holds more than three children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && refreshHeader == null) {
                refreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && refreshFooter == null) {
                refreshFooter = (RefreshFooter) child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
        ensureHeaderAndFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderAndFooter();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (contentView == null && !(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)
                && (refreshHeader == null || child != refreshHeader.getView())
                && (refreshFooter == null || child != refreshFooter.getView())) {
            contentView = child;
        }
    }

    private void ensureHeaderAndFooter() {
        if (refreshHeader == null) {
            // Without a creator this stub falls back to ClassicsHeader and ClassicsFooter, where
            // the library falls back to BezierRadarHeader and BallPulseFooter.
            refreshHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
            addView(refreshHeader.getView(), 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (refreshFooter == null) {
            refreshFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            addView(refreshFooter.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            refreshFooter.setNoMoreData(noMoreData);
        }
    }

    private int getHeaderHeight() {
        View view = refreshHeader == null ? null : refreshHeader.getView();
        return view != null && view.getMeasuredHeight() > 0 ? view.getMeasuredHeight() : dp(60);
    }

    private int getFooterHeight() {
        View view = refreshFooter == null ? null : refreshFooter.getView();
        return view != null && view.getMeasuredHeight() > 0 ? view.getMeasuredHeight() : dp(60);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int marginH = lp.leftMargin + lp.rightMargin;
            int marginV = lp.topMargin + lp.bottomMargin;
            if (child == contentView) {
                child.measure(getChildMeasureSpec(widthMeasureSpec, paddingH + marginH, lp.width),
                        getChildMeasureSpec(heightMeasureSpec, paddingV + marginV, lp.height));
                width = Math.max(width, child.getMeasuredWidth() + marginH);
                height = Math.max(height, child.getMeasuredHeight() + marginV);
            } else {
                child.measure(getChildMeasureSpec(widthMeasureSpec, paddingH + marginH, LayoutParams.MATCH_PARENT),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(resolveSize(width + paddingH, widthMeasureSpec), resolveSize(height + paddingV, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            if (child == contentView) {
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            } else if (refreshHeader != null && child == refreshHeader.getView()) {
                // The header waits just above the content, the footer just below it.
                child.layout(childLeft, top - child.getMeasuredHeight(), childLeft + child.getMeasuredWidth(), top);
            } else if (refreshFooter != null && child == refreshFooter.getView()) {
                child.layout(childLeft, bottom, childLeft + child.getMeasuredWidth(), bottom + child.getMeasuredHeight());
            }
        }
        moveSpinner(spinner);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---------------------------------------------------------------- the pull gesture

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                if (dragging) {
                    float distance = Math.max(0f, (ev.getY() - dragStartY) * dragDirection);
                    onDrag((int) (distance * DRAG_RATE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private void startDragIfPulled(float y) {
        if (dragging || state != RefreshState.None || contentView == null) return;
        float dy = y - downY;
        View target = findScrollingView(contentView);
        if (dy > touchSlop && !target.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && canLoadMore() && !target.canScrollVertically(1)) {
            dragDirection = -1;
        } else {
            return;
        }
        dragging = true;
        dragStartY = downY + touchSlop * dragDirection;
        if (spinnerAnimator != null) spinnerAnimator.cancel();
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void onDrag(int offset) {
        if (dragDirection > 0) {
            int threshold = getHeaderHeight();
            // The pull grows linearly up to three header heights here; the library damps the pull
            // so it slows as it nears its default limit of 2.5 header heights.
            offset = Math.min(offset, threshold * 3);
            setState(offset >= threshold ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            moveSpinner(offset);
        } else {
            int threshold = getFooterHeight();
            offset = Math.min(offset, threshold * 3);
            setState(offset >= threshold ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            moveSpinner(-offset);
        }
    }

    private void onRelease() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }

    /** The view inside the content that scrolls: the content itself, or the first scrolling view below it. */
    private static View findScrollingView(View content) {
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view.getVisibility() == VISIBLE && (view instanceof ScrollingView || view instanceof AbsListView
                    || view instanceof ScrollView || view instanceof WebView)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) queue.add(group.getChildAt(i));
            }
        }
        return content;
    }

    // ---------------------------------------------------------------- spinner (how far the content is pulled)

    private void moveSpinner(int value) {
        spinner = value;
        if (contentView != null) contentView.setTranslationY(value);
        if (refreshHeader != null) refreshHeader.getView().setTranslationY(Math.max(value, 0));
        if (refreshFooter != null) refreshFooter.getView().setTranslationY(Math.min(value, 0));
    }

    private void animateSpinner(int target) {
        if (spinnerAnimator != null) spinnerAnimator.cancel();
        if (spinner == target) return;
        spinnerAnimator = ValueAnimator.ofInt(spinner, target);
        spinnerAnimator.setDuration(SPINNER_DURATION);
        spinnerAnimator.addUpdateListener(animation -> moveSpinner((Integer) animation.getAnimatedValue()));
        spinnerAnimator.start();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
