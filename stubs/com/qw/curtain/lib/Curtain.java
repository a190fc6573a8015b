// Stand-in for Curtain (com.qw.curtain.lib, a highlight guide library): a full-screen dialog that dims the
// activity, leaves the highlighted views visible through cut-outs and shows a guide layout on top.
package com.qw.curtain.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.qw.curtain.lib.shape.Shape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Curtain {

    private final Activity activity;
    private final List<View> highlights = new ArrayList<>();
    private final Map<View, Shape> shapes = new HashMap<>();
    private final Map<View, Padding> paddings = new HashMap<>();
    private final Map<Integer, OnViewInTopClickListener> topClickListeners = new HashMap<>();
    private int topLayoutId;
    private boolean cancelBackPressed = true;

    /** Any activity; callers pass a FragmentActivity or the Activity of their screen. */
    public Curtain(Activity activity) {
        this.activity = activity;
    }

    /** The views to highlight. */
    public Curtain with(View... views) {
        for (View view : views) {
            if (view != null && !highlights.contains(view)) {
                highlights.add(view);
            }
        }
        return this;
    }

    /** The shape of the cut-out around the view. */
    public Curtain withShape(View view, Shape shape) {
        with(view);
        shapes.put(view, shape);
        return this;
    }

    /** The space between the view and its cut-out. */
    public Curtain withPadding(View view, Padding padding) {
        with(view);
        paddings.put(view, padding);
        return this;
    }

    /** The guide layout shown over the dimmed screen. */
    public Curtain setTopView(@LayoutRes int layoutId) {
        this.topLayoutId = layoutId;
        return this;
    }

    /** Whether the back key closes the guide. */
    public Curtain setCancelBackPressed(boolean cancelBackPressed) {
        this.cancelBackPressed = cancelBackPressed;
        return this;
    }

    /** A click on a view of the guide layout. */
    public Curtain addOnTopViewClickListener(@IdRes int viewId, OnViewInTopClickListener listener) {
        topClickListeners.put(viewId, listener);
        return this;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The stub shows the guide in a plain Dialog on any Activity. The library's Curtain is
        // built on a FragmentActivity or Fragment and shows its guide through a DialogFragment.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        final IGuide guide = dialog::dismiss;
        GuideView guideView = new GuideView(activity);
        if (topLayoutId != 0) {
            View top = LayoutInflater.from(activity).inflate(topLayoutId, guideView, false);
            guideView.addView(top);
            for (Map.Entry<Integer, OnViewInTopClickListener> entry : topClickListeners.entrySet()) {
                View target = top.getId() == entry.getKey() ? top : top.findViewById(entry.getKey());
                if (target != null) {
                    final OnViewInTopClickListener listener = entry.getValue();
                    target.setOnClickListener(v -> listener.onClick(v, guide));
                }
            }
        }
        dialog.setContentView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(cancelBackPressed);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
    }

    public interface OnViewInTopClickListener {

        void onClick(View view, IGuide guide);
    }

    /** Dims everything but the highlighted views, found on screen at every draw. */
    private class GuideView extends FrameLayout {

        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF area = new RectF();
        private final int[] location = new int[2];
        private final int[] own = new int[2];

        GuideView(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(0xAA000000);
            getLocationOnScreen(own);
            for (View view : highlights) {
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    continue;
                }
                view.getLocationOnScreen(location);
                Padding padding = paddings.get(view);
                float left = location[0] - own[0];
                float top = location[1] - own[1];
                area.set(left, top, left + view.getWidth(), top + view.getHeight());
                if (padding != null) {
                    area.set(area.left - padding.left, area.top - padding.top, area.right + padding.right, area.bottom + padding.bottom);
                }
                Shape shape = shapes.get(view);
                if (shape != null) {
                    shape.drawShape(canvas, clearPaint, area);
                } else {
                    canvas.drawRect(area, clearPaint);
                }
            }
            canvas.restoreToCount(layer);
            super.onDraw(canvas);
        }
    }
}
