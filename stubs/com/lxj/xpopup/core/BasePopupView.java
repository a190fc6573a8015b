// Stand-in for XPopup 2.x (com.lxj.xpopup): the popup base, shown as an overlay on the activity's content view.
package com.lxj.xpopup.core;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {

    private enum Status { Showing, Show, Dismissing, Dismiss }

    /** Set by XPopup.Builder.asCustom; defaults when the popup is shown without a Builder. */
    public PopupInfo popupInfo = new PopupInfo();

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ColorDrawable shadowBg = new ColorDrawable(Color.argb(0x7F, 0, 0, 0));
    private final int touchSlop;
    private Status status = Status.Dismiss;
    private boolean created;
    private boolean destroyed;
    private View contentView;
    private Runnable dismissWithRunnable;
    private OnBackPressedCallback backPressedCallback;
    private LifecycleOwner hostOwner;
    private float downX, downY;

    private final LifecycleEventObserver hostObserver = (source, event) -> {
        // The popup cannot outlive its activity.
        if (event == Lifecycle.Event.ON_DESTROY) {
            removeFromWindow();
            status = Status.Dismiss;
            destroy();
        }
    };

    private final Runnable afterShow = () -> {
        status = Status.Show;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
    };

    private final Runnable afterDismiss = this::doAfterDismiss;

    public BasePopupView(@NonNull Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
        setFocusableInTouchMode(true);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** The layout of a popup that extends BasePopupView directly, inflated into it. */
    protected int getInnerLayoutId() {
        return 0;
    }

    /** The layout the Center / Bottom / Position / BubbleAttach popups inflate into their container. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** A height cap for the popup content, 0 for none. */
    protected int getMaxHeight() {
        // Always 0 here, so only an override sets a cap. In XPopup, the default returns the
        // maxHeight set through the Builder.
        return 0;
    }

    /** A fixed width for the popup content, 0 to let the popup type decide. */
    protected int getPopupWidth() {
        // Always 0 here as well. In XPopup, the default returns the popupWidth set through the
        // Builder.
        return 0;
    }

    /** The view that holds the popup's own layout. */
    public View getPopupContentView() {
        return contentView;
    }

    /** Builds the content view and adds it to this popup. */
    View createContent() {
        int layoutId = getInnerLayoutId();
        if (layoutId == 0) return null;
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(view);
        return view;
    }

    /** Wraps the impl layout in a container that honours getPopupWidth() and getMaxHeight(). */
    View createImplContainer(int defaultWidth, int gravity) {
        SizeLimitLayout container = new SizeLimitLayout(getContext());
        container.maxHeight = getMaxHeight();
        if (getImplLayoutId() != 0) {
            View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
            container.addView(impl);
        }
        int width = getPopupWidth() > 0 ? getPopupWidth() : defaultWidth;
        addView(container, new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return container;
    }

    /** Places the content once it is in the window (BubbleAttachPopupView moves it to its anchor). */
    void placeContent(View content, Activity activity) {
    }

    /** The default enter animation: scale and fade in from the centre. */
    void animateIn(View content, int duration) {
        scaleAlphaIn(content, duration);
    }

    void animateOut(View content, int duration) {
        scaleAlphaOut(content, duration);
    }

    /** The views of the popup exist; runs once, before the first show. */
    protected void onCreate() {
    }

    /** The popup's lifecycle has ended (dismissed with isDestroyOnDismiss, or its activity destroyed). */
    protected void onDestroy() {
    }

    public BasePopupView show() {
        if (destroyed || status == Status.Showing || status == Status.Show) return this;
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) return this;
        ViewGroup host = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (host == null) return this;
        status = Status.Showing;
        if (getParent() == null) {
            host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!created) {
            created = true;
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            contentView = createContent();
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        if (activity instanceof LifecycleOwner && hostOwner == null) {
            hostOwner = (LifecycleOwner) activity;
            hostOwner.getLifecycle().addObserver(hostObserver);
        }
        if (contentView != null) placeContent(contentView, activity);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (activity instanceof ComponentActivity) {
            backPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackPressed();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backPressedCallback);
        }
        requestFocus();

        int duration = XPopup.getAnimationDuration();
        if (popupInfo.hasShadowBg) {
            setBackground(shadowBg);
            animateShadow(0, 255, duration);
        } else {
            setBackground(null);
        }
        if (contentView != null) {
            if (popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
                scaleAlphaIn(contentView, duration);
            } else {
                // Every PopupAnimation other than ScaleAlphaFromCenter goes to the popup type's
                // animateIn, which by default also scales and fades. XPopup gives each
                // PopupAnimation value its own animator, such as a slide for TranslateFromBottom.
                animateIn(contentView, duration);
            }
        }
        handler.removeCallbacks(afterDismiss);
        handler.postDelayed(afterShow, duration);
        return this;
    }

    public void dismiss() {
        if (status == Status.Dismiss || status == Status.Dismissing) return;
        status = Status.Dismissing;
        handler.removeCallbacks(afterShow);
        if (backPressedCallback != null) {
            backPressedCallback.remove();
            backPressedCallback = null;
        }
        clearFocus();
        int duration = XPopup.getAnimationDuration();
        if (popupInfo.hasShadowBg) animateShadow(255, 0, duration);
        if (contentView != null) {
            if (popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
                scaleAlphaOut(contentView, duration);
            } else {
                animateOut(contentView, duration);
            }
        }
        handler.postDelayed(afterDismiss, duration);
    }

    /** Dismisses, then runs the task once the popup is gone. */
    public void dismissWith(Runnable runnable) {
        if (status == Status.Dismiss || status == Status.Dismissing) return;
        dismissWithRunnable = runnable;
        dismiss();
    }

    private void doAfterDismiss() {
        removeFromWindow();
        status = Status.Dismiss;
        if (!destroyed) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (dismissWithRunnable != null) {
            Runnable runnable = dismissWithRunnable;
            dismissWithRunnable = null;
            runnable.run();
        }
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    private void removeFromWindow() {
        handler.removeCallbacks(afterShow);
        handler.removeCallbacks(afterDismiss);
        if (backPressedCallback != null) {
            backPressedCallback.remove();
            backPressedCallback = null;
        }
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    private void destroy() {
        if (destroyed || !created) return;
        destroyed = true;
        if (hostOwner != null) {
            hostOwner.getLifecycle().removeObserver(hostObserver);
            hostOwner = null;
        }
        onDestroy();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    private void onBackPressed() {
        if (popupInfo.dismissOnBackPressed) dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && status != Status.Dismiss) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) onBackPressed();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the popup itself never pass to the activity below it.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                boolean tap = Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop;
                if (tap && popupInfo.dismissOnTouchOutside && !isInContent(event.getX(), event.getY())) dismiss();
                break;
            default:
        }
        return true;
    }

    private boolean isInContent(float x, float y) {
        if (contentView == null) return false;
        Rect rect = new Rect();
        contentView.getHitRect(rect);
        return rect.contains((int) x, (int) y);
    }

    private static void scaleAlphaIn(View content, int duration) {
        content.setAlpha(0f);
        content.setScaleX(0.85f);
        content.setScaleY(0.85f);
        content.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(duration).start();
    }

    private static void scaleAlphaOut(View content, int duration) {
        content.animate().alpha(0f).scaleX(0.85f).scaleY(0.85f).setDuration(duration).start();
    }

    private void animateShadow(int from, int to, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> shadowBg.setAlpha((Integer) a.getAnimatedValue()));
        shadowBg.setAlpha(from);
        animator.start();
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A FrameLayout whose height is capped at maxHeight (0: no cap). */
    static class SizeLimitLayout extends FrameLayout {
        int maxHeight;

        SizeLimitLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (maxHeight > 0) {
                int mode = MeasureSpec.getMode(heightMeasureSpec);
                int size = MeasureSpec.getSize(heightMeasureSpec);
                if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
