// Stand-in for SmartSwipe (com.billy.android.swipe, by billy.qi), a plain one: activitySlidingBack registers
// activity callbacks, and in every activity the filter allows, a drag from the left edge to a third of the
// screen width finishes the activity. There is no sliding animation of the page.
package com.billy.android.swipe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.WindowCallbackWrapper;

public class SmartSwipeBack {

    private SmartSwipeBack() {
    }

    /** Swipe-back for the activities the filter accepts (all when it is null). */
    public static void activitySlidingBack(Application application, @Nullable ActivitySwipeBackFilter filter) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Installed late, so a callback set by the activity itself during onCreate stays inside ours.
                Window window = activity.getWindow();
                if (window != null && window.getCallback() != null && !(window.getCallback() instanceof EdgeSwipeCallback)) {
                    window.setCallback(new EdgeSwipeCallback(window.getCallback(), activity, filter));
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    public interface ActivitySwipeBackFilter {

        /** Whether the activity may be closed by swiping. */
        boolean onFilter(Activity activity);
    }

    private static class EdgeSwipeCallback extends WindowCallbackWrapper {

        private final Activity activity;
        private final ActivitySwipeBackFilter filter;
        private final float edgeSize;
        private boolean tracking;
        private boolean swiped;
        private float downX;
        private float downY;

        EdgeSwipeCallback(Window.Callback wrapped, Activity activity, ActivitySwipeBackFilter filter) {
            super(wrapped);
            this.activity = activity;
            this.filter = filter;
            this.edgeSize = 24 * activity.getResources().getDisplayMetrics().density;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    swiped = false;
                    downX = event.getX();
                    downY = event.getY();
                    tracking = downX <= edgeSize && (filter == null || filter.onFilter(activity));
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (swiped) {
                        return true;
                    }
                    float dx = event.getX() - downX;
                    float dy = Math.abs(event.getY() - downY);
                    int width = activity.getWindow().getDecorView().getWidth();
                    if (tracking && dx > width / 3f && dx > dy * 2) {
                        swiped = true;
                        tracking = false;
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        // In this stub the activity finishes at once when the drag passes a third
                        // of the window width, and the page never moves with the finger.
                        // SmartSwipe's sliding back, by contrast, drags the page along.
                        activity.finish();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    if (swiped) {
                        return true;
                    }
                    break;
                default:
                    if (swiped) {
                        return true;
                    }
                    break;
            }
            return super.dispatchTouchEvent(event);
        }
    }
}
