/*
 * A process-wide singleton that, once init registers it for lifecycle callbacks, tracks every live
 * activity. It adds each activity when created, moves it to the end when resumed and removes it
 * when destroyed, so the last entry is the one most recently in front. finishAllActivities walks
 * the list from that end. Activities created before init are never tracked.
 */
package com.jalnorel.sbr.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : Activity 栈管理，按创建顺序保存未销毁的 Activity
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Volatile together with the double-checked lock in getInstance, so other threads see a fully
     * built instance.
     */
    private static volatile ActivityStackManager sInstance;

    /** 未销毁的 Activity，最后一个在栈顶 */
    private final List<Activity> activities = new ArrayList<>();

    private Application application;

    private ActivityStackManager() {}

    public static ActivityStackManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityStackManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityStackManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Registers once per application; a second call with the same application does nothing.
     */
    public void init(Application application) {
        // A different application is unregistered first, so the callbacks are never registered
        // twice.
        if (this.application == application) {
            return;
        }
        if (this.application != null) {
            this.application.unregisterActivityLifecycleCallbacks(this);
        }
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Finishes every activity still open, the top one first.
     */
    public void finishAllActivities() {
        // finish does not trigger onActivityDestroyed during this loop, so the list and its
        // indexes stay stable while it runs.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            // Activities already finishing are skipped.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Removing before adding keeps each activity in the list at most once.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {}

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // 回到前台的 Activity 移到栈顶
        if (activities.remove(activity)) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The list holds strong references, and this is the only place an activity leaves it.
        activities.remove(activity);
    }
}
