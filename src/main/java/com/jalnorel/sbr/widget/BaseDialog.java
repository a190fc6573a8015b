/*
 * Shows a dialog-like overlay inside an Activity's content view instead of a separate window. The
 * Builder collects gravity, margins, background colour, click and cancel settings, and build()
 * hands it to BaseDialog. initFromBuilder finds android.R.id.content and wraps the custom view in
 * a full-size WindowInsetsFrameLayout. Through setUpLayout it wires focus, key and
 * background-click handling and picks enter and exit animations from the effective gravity. show()
 * and the showBelow variants attach that root layout to the content view; dismiss() plays the exit
 * animation and then removes it, and the dismissing flag blocks repeat calls in between. Being
 * shown means only that the root layout has a parent, and the optional dismiss listener hears
 * onShow after attach and onDismiss after removal.
 */
package com.jalnorel.sbr.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.jalnorel.sbr.R;
import com.jalnorel.sbr.utils.DisplayUtils;
import com.jalnorel.sbr.utils.InputMethodUtils;

public class BaseDialog {
    /**
     * The Activity's android.R.id.content view; the root layout is added to it and removed from
     * it.
     */
    public ViewGroup contentView;
    /**
     * The dialog's own content view, placed inside rootLayout; animations, focus and item clicks
     * all act on it.
     */
    public View dialogView;
    public Context context;
    public boolean dimOutside;
    public boolean cancelOnBack;
    /**
     * Copied from the builder in setUpLayout; only the background click listener reads it, so it
     * governs taps outside the dialog view.
     */
    public boolean cancelable;
    public OnClickListener clickListener;
    /**
     * Full-size container added to contentView on show; its parent is the only showing state this
     * class checks.
     */
    public WindowInsetsFrameLayout rootLayout;
    public Builder builder;

    public Animation enterAnimation, exitAnimation;
    /**
     * True from the start of an exit animation until the posted removal runs; dismiss() and
     * toggle() return early while it is set.
     */
    public boolean dismissing;
    public OnDialogDismissListener dismissListener;

    public BaseDialog(Context context) {
        this.context = context;
    }

    /**
     * Everything is wired here, so a dialog from the Builder is ready to show, subject to the
     * title-view wait in initFromBuilder.
     */
    public BaseDialog(Builder builder) {
        this.builder = builder;
        context = builder.getContext();
        initFromBuilder();
    }

    public interface OnDialogDismissListener {
        void onShow();

        void onDismiss();
    }

    /**
     * dialog setOnDismissListener 监听
     *
     * @param listener
     * @return
     */
    public BaseDialog setOnDismissListener(OnDialogDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    /**
     * 设置dialog内容view布局
     *
     * @param layoutRes
     */
    public void setContentLayout(@LayoutRes int layoutRes) {
        // Only replaces the field; nothing adds the inflated view to rootLayout here.
        dialogView = View.inflate(context, layoutRes, null);
    }

    /**
     * dialog构建器
     */
    public static class Builder {

        public Context context;
        public int gravity = Gravity.CENTER;
        public boolean cancelable = true;
        public View customView;
        /**
         * Resolved to a colour only when setUpLayout calls getBackgroundColor, so a change after
         * build() has no effect.
         */
        public int backgroundColorRes = R.color.color_black_60;
        /**
         * 动画
         */
        public int animationGravity;
        /**
         * 默认内层留白像素，四个边，依次为left,top,right,bottom
         */
        public final int[] margins = new int[4];
        /**
         * Layout params of the dialog view itself inside rootLayout; their gravity is captured
         * here as CENTER, so setGravity must update both fields.
         */
        public FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
        public OnClickListener clickListener;
        /**
         * When true, views that are already clickable also get the item click listener; when false
         * they keep their own handling.
         */
        public boolean outsideCancelable;
        public boolean keepTitle;
        public boolean dimOutside = true;
        public boolean cancelOnBack = true;

        /**
         * Delegates to the Context constructor; initFromBuilder later casts the context to
         * Activity, so an Activity is needed either way.
         */
        public Builder(Activity context) {
            this((Context) context);
        }

        /**
         * 设置返回可否关闭dialog
         *
         * @param cancel
         * @return
         */
        public Builder setCancelOnBack(boolean cancel) {
            cancelOnBack = cancel;
            return this;
        }

        /**
         * 设置四个边像素，依次为left,top,right,bottom
         *
         * @param left
         * @param top
         * @param right
         * @param bottom
         * @return
         */
        public Builder setMarginsPx(int left, int top, int right, int bottom) {
            // These are margins of the dialog view; setInnerMargins instead sets the root layout's
            // margins.
            layoutParams.setMargins(left, top, right, bottom);
            return this;
        }

        /**
         * 设置可否点击空白处隐藏
         *
         * @param cancelable
         * @return
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置dialog展示位置
         *
         * @param gravity
         * @return
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            // Kept in step with the gravity field because the layout params were created with the
            // default value.
            layoutParams.gravity = gravity;
            return this;
        }

        /**
         * 设置dialog高度
         *
         * @param height
         * @return
         */
        public Builder setHeight(int height) {
            layoutParams.height = height;
            return this;
        }

        public Context getContext() {
            return context;
        }

        public int getGravity() {
            return gravity;
        }

        public OnClickListener getClickListener() {
            return clickListener;
        }

        /**
         * 创建dialog放置的布局
         *
         * @return
         */
        public FrameLayout.LayoutParams createLayoutParams() {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The margins array becomes the root layout's margins, so a top value such as a title
            // view's bottom of 120 makes the dim area start 120 px down.
            params.setMargins(margins[0], margins[1], margins[2], margins[3]);

            return params;
        }

        /**
         * dialog是否可通过返回键关闭
         *
         * @return
         */
        public boolean isCancelOnBack() {
            return cancelOnBack;
        }

        public boolean isOutsideCancelable() {
            return outsideCancelable;
        }

        public boolean isKeepTitle() {
            return keepTitle;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public boolean isDimOutside() {
            return dimOutside;
        }

        /**
         * 设置是否填充满屏幕高度
         *
         * @return
         */
        public Builder setMatchParentHeight() {
            // Has the same effect as fillParentHeight.
            this.layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * 管理填充满屏幕高度
         *
         * @return
         */
        public Builder fillParentHeight() {
            this.layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder setLayoutParams(FrameLayout.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * 设置黑色透明背景的颜色
         * 默认 R.color.color_black_60
         *
         * @param colorRes
         * @return
         */
        public Builder setBackgroundColorRes(@ColorRes int colorRes) {
            this.backgroundColorRes = colorRes;
            return this;
        }

        /**
         * 设置dialog内层留空区域
         *
         * @param left
         * @param top
         * @param right
         * @param bottom
         * @return
         */
        public Builder setInnerMargins(int left, int top, int right, int bottom) {
            margins[0] = left;
            margins[1] = top;
            margins[2] = right;
            margins[3] = bottom;
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public Builder setTopInset(int topInset) {
            // Called by initFromBuilder with the title view's bottom so the overlay starts under
            // the title.
            this.margins[1] = topInset;
            return this;
        }

        /**
         * 填充自定义View
         *
         * @param view
         * @return
         */
        public Builder setCustomView(View view) {
            customView = view;
            return this;
        }

        /**
         * 获取动画
         *
         * @return
         */
        public int getEffectiveGravity() {
            // A value of -1 falls back to the dialog gravity; any other value, including the unset
            // default 0, is used as is. setUpLayout compares the result only for exact equality
            // with BOTTOM, TOP or CENTER.
            return animationGravity == -1 ? getGravity() : animationGravity;
        }

        public FrameLayout.LayoutParams getLayoutParams() {
            return layoutParams;
        }

        /**
         * 设置dialog需要放置的边界
         *
         * @param left
         * @param top
         * @param right
         * @param bottom
         * @return
         */
        public Builder setMarginsDp(int left, int top, int right, int bottom) {
            // Each side is converted from dp to px before being applied, so setMarginsDp(16, 0,
            // 16, 0) sets left and right to whatever dpToPx(16) returns.
            left = DisplayUtils.dpToPx(left);
            top = DisplayUtils.dpToPx(top);
            right = DisplayUtils.dpToPx(right);
            bottom = DisplayUtils.dpToPx(bottom);
            layoutParams.setMargins(left, top, right, bottom);
            return this;
        }

        public Builder setKeepTitle(boolean keepTitle) {
            this.keepTitle = keepTitle;
            if (this.keepTitle) {
                // With the title kept, the top inset is reset so the overlay is not pushed below
                // it.
                margins[1] = 0;
            }
            return this;
        }

        public Builder setDimOutside(boolean dimOutside) {
            this.dimOutside = dimOutside;
            return this;
        }

        public Builder setCustomLayout(@LayoutRes int layoutRes) {
            customView = View.inflate(getContext(), layoutRes, null);
            return this;
        }

        /**
         * 设置布局中所有文字的对齐方式，须在设置布局之后调用
         *
         * @param gravity
         * @return
         */
        public Builder setTextGravity(int gravity) {
            // Acts on the current customView; a layout set later is not affected, and with no
            // custom view nothing happens.
            setTextGravity(customView, gravity);
            return this;
        }

        /**
         * Walks the tree depth first and sets gravity on every TextView, which also covers
         * subclasses such as Button and EditText.
         */
        private void setTextGravity(View view, int gravity) {
            if (view instanceof TextView) {
                ((TextView) view).setGravity(gravity);
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    setTextGravity(((ViewGroup) view).getChildAt(i), gravity);
                }
            }
        }

        /**
         * 获取设置的背景颜色
         *
         * @return
         */
        public int getBackgroundColor() {
            return ContextCompat.getColor(getContext(), backgroundColorRes);
        }

        public Builder setClickListener(OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * 设置点击监听，并指定已可点击的view是否也使用此监听
         *
         * @param listener          点击dialog响应的监听
         * @param outsideCancelable 已可点击的view是否也设置此监听
         * @return
         */
        public Builder setClickListenerOutsideCancelable(OnClickListener listener, boolean outsideCancelable) {
            // Sets both values at once; outsideCancelable is read in bindItemClick on every show.
            this.clickListener = listener;
            this.outsideCancelable = outsideCancelable;
            return this;
        }

        /**
         * 构建dialog
         *
         * @return
         */
        public BaseDialog build() {
            return new BaseDialog(this);
        }


        /**
         * 设置dialog弹出方向
         *
         * @param gravity
         * @return
         */
        public Builder setAnimationGravity(int gravity) {
            this.animationGravity = gravity;
            return this;
        }
    }

    /**
     * 点击监听器
     */
    public interface OnClickListener {

        /**
         * Receives the dialog and the clicked view, which is either the dialog view or a
         * descendant that has an id.
         */
        void onItemClick(BaseDialog dialog, View item);
    }

    //默认给主要view加空白处点击时dismiss，给全部view加点击回调平均
    //防止Adapter内中加点击监听

    public View.OnClickListener backgroundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads cancelable at click time, so a later change of the field takes effect without
            // rebinding.
            if (cancelable) {
                dismiss();
            }
        }
    };

    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Acting only on ACTION_UP keeps the matching ACTION_DOWN from triggering a second
            // dismiss.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                // Back closes the dialog only when cancelOnBack allows it; cancelable governs
                // taps outside.
                if (cancelOnBack) {
                    dismiss();
                    return true;
                }
            }
            return false;
        }
    };

    private void setUpLayout() {
        //设置容器布局
        rootLayout.setLayoutParams(builder.createLayoutParams());
        rootLayout.setBackgroundColor(builder.getBackgroundColor());
        rootLayout.setId(R.id.dialog_root);
        //构建dialog内容区域
        dialogView.setFocusable(true);
        dialogView.setFocusableInTouchMode(true);
        cancelable = builder.isCancelable();
        dialogView.setOnKeyListener(keyListener);
        // The background listener is attached only if dimOutside is true at this point.
        // setOutsideCancelable sets or clears it afterwards.
        if (dimOutside)
            rootLayout.setOnClickListener(backgroundClickListener);
        // The dialog view sits inside rootLayout with the builder's gravity, width and height,
        // while rootLayout fills the content view minus the inner margins.
        dialogView.setLayoutParams(builder.getLayoutParams());
        rootLayout.addView(dialogView);
        dialogView.requestFocus();
        // Set after the background listener so taps on the dialog body are consumed and do not
        // reach the dismissing background.
        dialogView.setClickable(true);

        // If no branch matches, both animations stay null, show attaches without animation and
        // dismiss removes at once.
        if (Gravity.BOTTOM == builder.getEffectiveGravity()) {
            enterAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_in);
            exitAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_out);
        } else if (Gravity.TOP == builder.getEffectiveGravity()) {
            enterAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_top_in);
            exitAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_top_out);
        } else if (Gravity.CENTER == builder.getEffectiveGravity()) {
            enterAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_center_in);
            exitAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_center_out);
        }
    }

    /**
     * 展示dialog
     */
    public void show() {
        if (isShowing())
            return;
        // Hides any open soft keyboard before the overlay appears; with a non-Activity context
        // this step is skipped.
        if (context instanceof Activity)
            InputMethodUtils.hideSoftInput(((Activity) context));
        attachView(rootLayout);
    }

    /**
     * 隐藏dialog 展示dialog
     */
    public void toggle() {
        // Ignored during an exit animation so a fast second tap does not reattach a dialog that is
        // about to be removed.
        if (dismissing)
            return;
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    public void initFromBuilder() {
        // The builder context must be an Activity or this cast throws ClassCastException.
        Activity activity = (Activity) (builder.getContext());
        clickListener = builder.getClickListener();
        dimOutside = builder.isDimOutside();
        cancelOnBack = builder.isCancelOnBack();
        contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        dialogView = builder.getCustomView();
        rootLayout = new WindowInsetsFrameLayout(context);

        // Looks for a view with id title_view in the Activity's content; if it is found and not
        // kept, the overlay starts below it.
        final View titleView = contentView.findViewById(R.id.title_view);
        if (titleView != null && !builder.isKeepTitle()) {
            // A bottom of 0 means the title has not been laid out yet, so the inset is read after
            // the next layout pass; until then rootLayout has no child and no animations.
            if (titleView.getBottom() == 0) {
                titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so the setup runs once, not on every later layout pass.
                        titleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        builder.setTopInset(titleView.getBottom());
                        setUpLayout();
                    }
                });
            } else {
                builder.setTopInset(titleView.getBottom());
                setUpLayout();
            }
        } else {
            setUpLayout();
        }
    }

    /**
     * 设置点击空白处是否关闭，否则消耗点击事件
     *
     * @param cancelable
     */
    public void setOutsideCancelable(boolean cancelable) {
        dimOutside = cancelable;
        // rootLayout is never null after the Builder constructor, but it is null after the
        // Context-only constructor.
        // Without the listener the root stays clickable, so it still consumes the taps.
        if (rootLayout != null)
            rootLayout.setOnClickListener(cancelable ? backgroundClickListener : null);
    }

    /**
     * Acts as a toggle: if the dialog is already showing, the call only dismisses it.
     */
    public void showBelow(View anchor) {
        if (isShowing()) {
            dismiss();
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        // Places the root below the anchor: an anchor at screen y=200 with height 48 gives a top
        // margin of 248, replacing the top inner margin.
        params.topMargin = location[1] + anchor.getHeight();
        rootLayout.setLayoutParams(params);
        show();
    }

    /**
     * 在contentView的消息队列中移除dialog
     */
    public void postDismiss() {
        // Removes without an exit animation and without setting dismissing first; the removal and
        // onDismiss run on a later pass of the view's message queue.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                contentView.removeView(rootLayout);
                dismissing = false;
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * 展示在控件的一侧
     *
     * @param anchor 参照布局
     * @param offset 相对的边距
     */
    public void showBelowWithOffset(View anchor, int offset) {
        // Same toggle behaviour as showBelow.
        if (isShowing()) {
            dismiss();
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        // Same as showBelow, minus dpToPx(offset). If that returns 16, an anchor at y=200 with
        // height 48 gives 232.
        params.topMargin = (location[1] + anchor.getHeight()) - DisplayUtils.dpToPx(offset);
        rootLayout.setLayoutParams(params);
        show();
    }

    /**
     * 是否已经展示
     *
     * @return
     */
    public boolean isShowing() {
        // Both show() and dismiss() rely on this, so attaching rootLayout anywhere else also
        // counts as showing.
        return rootLayout.getParent() != null;
    }

    /**
     * 隐藏展示的dialog
     */
    public void dismiss() {
        if (dismissing)
            return;
        if (!isShowing())
            return;
        if (exitAnimation != null) {
            // Stops any running enter animation so the exit animation starts from the current
            // frame.
            dialogView.clearAnimation();
            exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal is posted rather than done inside the animation callback, so it runs
                    // after the callback returns; dismissing stays true until then.
                    contentView.post(() -> {
                        contentView.removeView(rootLayout);
                        dismissing = false;
                        if (dismissListener != null) {
                            dismissListener.onDismiss();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // Set before starting the animation so calls made while it runs are ignored.
            dismissing = true;
            dialogView.startAnimation(exitAnimation);
        } else {
            contentView.removeView(rootLayout);
            // With no exit animation the removal is immediate and onDismiss is called
            // synchronously.
            dismissing = false;
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    public void attachView(View view) {
        // Adds the root layout with the params set in setUpLayout or by showBelow; adding a view
        // that already has a parent throws, which show() prevents through isShowing().
        contentView.addView(view);
        if (enterAnimation != null) {
            dialogView.startAnimation(enterAnimation);
        }
        // Listeners are bound on every show, so views added to the layout since the last show are
        // included.
        bindClickRecursive(dialogView);
        dialogView.requestFocus();
        if (dismissListener != null) {
            dismissListener.onShow();
        }
    }

    /**
     * Children are visited last to first before the view itself; with no click listener nothing is
     * bound at all.
     */
    private void bindClickRecursive(View view) {
        if (clickListener == null || view == null)
            return;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                bindClickRecursive(group.getChildAt(i));
            }
        }

        bindItemClick(view);
    }

    private void bindItemClick(final View view) {
        // Only the dialog view itself and views with an id get the item listener; other
        // descendants are passed over, though their children are still visited.
        if (view != dialogView && view.getId() == View.NO_ID)
            return;
        // AdapterView throws on setOnClickListener, so it is skipped; its children were already
        // visited by bindClickRecursive.
        if (view instanceof AdapterView) {
            return;
        }
        // A view that is already clickable, such as the dialog view after setUpLayout, keeps its
        // listener unless outsideCancelable is set; setOnClickListener also makes the view
        // clickable.
        if (this.builder.isOutsideCancelable() || !view.isClickable()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickListener is read at click time, so it may change after binding.
                    if (clickListener == null)
                        return;
                    clickListener.onItemClick(BaseDialog.this, view);
                }
            });
        }
    }

    /**
     * 设置自定义的view内容
     *
     * @param customView
     */
    public void setContentView(View customView) {
        dialogView = customView;
        // Uses the builder's layout params, so builder must be set, as it is only after the
        // Builder constructor.
        dialogView.setLayoutParams(builder.getLayoutParams());
    }

    public Context getContext() {
        return context;
    }
}
