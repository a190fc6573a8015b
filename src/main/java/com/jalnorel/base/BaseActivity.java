/*
 * Base for the app's activities. onCreate registers the activity in a static list and runs
 * initLayout, initView and initData in that order; onDestroy drops its pending handler tasks and
 * unregisters it. The list lets finishActivityClass close activities of a given class anywhere in
 * the stack. Random request codes tie each startActivityForResult call to its own callback, which
 * onActivityResult uses once. The Bundle getters read the launching intent's extras with defaults,
 * and the handler methods post onto the shared HANDLER, tagged with this activity.
 */
package com.jalnorel.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalnorel.base.action.ActivityAction;
import com.jalnorel.base.action.BundleAction;
import com.jalnorel.base.action.ClickAction;
import com.jalnorel.base.action.HandlerAction;
import com.jalnorel.base.action.ResourcesAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends AppCompatActivity
        implements ActivityAction, BundleAction, ClickAction, HandlerAction, ResourcesAction {

    /**
     * Activities created and not yet destroyed, oldest first.
     */
    private static final List<BaseActivity> ACTIVITIES = new ArrayList<>();

    /**
     * Callbacks of startActivityForResult, by request code.
     */
    private SparseArray<OnActivityCallback> activityCallbacks;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and before the init steps, so init code already finds
        // this activity in the list.
        ACTIVITIES.add(this);
        initActivity();
    }

    /**
     * 初始化：布局、控件、数据，依次执行
     */
    public void initActivity() {
        initLayout();
        initView();
        initData();
    }

    /**
     * 获取布局 ID，0 表示不设置布局
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化布局
     */
    protected void initLayout() {
        // Zero or a negative id skips setContentView, leaving the subclass to set its own content.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    /**
     * 初始化控件
     */
    protected void initView() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        removeCallbacksAndMessages();
        ACTIVITIES.remove(this);
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    // ActivityAction

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    public void startActivityClass(Class<? extends Activity> clz) {
        startActivity(clz);
    }

    @Override
    public void startActivityForResult(Intent intent) {
        // The cast selects the callback overload; a null callback leaves the result to
        // super.onActivityResult.
        startActivityForResult(intent, (OnActivityCallback) null);
    }

    /**
     * 启动 Activity，结果交给 callback；请求码随机生成
     */
    public void startActivityForResult(Intent intent, @Nullable OnActivityCallback callback) {
        // Created on first use; each activity keeps its own map.
        if (activityCallbacks == null) {
            activityCallbacks = new SparseArray<>(1);
        }
        // 请求码必须在 2 的 16 次方以内
        int requestCode = new Random().nextInt((int) Math.pow(2, 16));
        // A null callback is stored as well; in onActivityResult its lookup gives null, so the
        // result goes to super.
        activityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        OnActivityCallback callback;
        if (activityCallbacks != null && (callback = activityCallbacks.get(requestCode)) != null) {
            // Removed before the call so each callback runs at most once and its entry does not
            // outlive the result.
            activityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finishActivityClass(Class<? extends Activity> clz) {
        // Walks from newest to oldest; isInstance also matches subclasses. finish only schedules
        // destruction and the list shrinks later in onDestroy, so the indexes stay valid during
        // the loop, and isFinishing skips activities that are already closing.
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            BaseActivity activity = ACTIVITIES.get(i);
            if (clz.isInstance(activity) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    // BundleAction

    @Override
    public boolean containsKey(String key) {
        Bundle bundle = getExtras();
        return bundle != null && bundle.containsKey(key);
    }

    @Nullable
    @Override
    public Bundle getExtras() {
        // Every Bundle getter below reads these extras; when the intent has none they return the
        // default, which is 0 or false, or null for strings, lists and objects.
        return getIntent().getExtras();
    }

    @Override
    public double getDoubleOrDefault(String key, int defaultValue) {
        Bundle bundle = getExtras();
        return bundle == null ? defaultValue : bundle.getDouble(key, defaultValue);
    }

    @Override
    public double getDouble(String key) {
        return getDoubleOrDefault(key, 0);
    }

    @Override
    public float getFloatOrDefault(String key, int defaultValue) {
        Bundle bundle = getExtras();
        return bundle == null ? defaultValue : bundle.getFloat(key, defaultValue);
    }

    @Override
    public float getFloat(String key) {
        return getFloatOrDefault(key, 0);
    }

    @Override
    public long getLongOrDefault(String key, int defaultValue) {
        Bundle bundle = getExtras();
        return bundle == null ? defaultValue : bundle.getLong(key, defaultValue);
    }

    @Override
    public long getLong(String key) {
        return getLongOrDefault(key, 0);
    }

    @Override
    public String getString(String key) {
        Bundle bundle = getExtras();
        return bundle == null ? null : bundle.getString(key);
    }

    @Override
    public int getInt(String key) {
        return getInt(key, 0);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        Bundle bundle = getExtras();
        return bundle == null ? defaultValue : bundle.getInt(key, defaultValue);
    }

    @Override
    public ArrayList<String> getStringList(String key) {
        Bundle bundle = getExtras();
        return bundle == null ? null : bundle.getStringArrayList(key);
    }

    @Override
    public ArrayList<Integer> getIntegerList(String key) {
        Bundle bundle = getExtras();
        return bundle == null ? null : bundle.getIntegerArrayList(key);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        Bundle bundle = getExtras();
        return bundle == null ? defaultValue : bundle.getBoolean(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <S extends Serializable> S getSerializable(String key) {
        Bundle bundle = getExtras();
        // The cast is unchecked, so asking for the wrong S only fails with a ClassCastException
        // where the caller assigns the result.
        return bundle == null ? null : (S) bundle.getSerializable(key);
    }

    @Override
    public <P extends Parcelable> P getParcelable(String key) {
        Bundle bundle = getExtras();
        return bundle == null ? null : bundle.getParcelable(key);
    }

    // ClickAction

    @Override
    public void setOnClickListenerByIds(@IdRes int... ids) {
        for (int id : ids) {
            // Each id must exist in the current layout; a null from findViewById throws here.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void setOnClickListenerByViews(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public void setOnClickListener(View... views) {
        setOnClickListenerByViews(views);
    }

    @Override
    public void onClick(View view) {
        // 默认不处理
    }

    // HandlerAction

    @Override
    public Handler getHandler() {
        return HANDLER;
    }

    @Override
    public boolean post(Runnable r) {
        return postDelayed(r, 0);
    }

    @Override
    public boolean postDelayed(Runnable r, long delayMillis) {
        // Negative delays are clamped: at uptime 1000 ms, a delay of 500 posts at 1500, and a
        // delay of -5 posts at 1000.
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        return postAtTime(r, SystemClock.uptimeMillis() + delayMillis);
    }

    @Override
    public void removeCallbacks(Runnable r) {
        // Handler.removeCallbacks removes r whatever token it was posted with.
        HANDLER.removeCallbacks(r);
    }

    /**
     * The activity is the token, so removeCallbacksAndMessages clears only its own tasks.
     */
    @Override
    public boolean postAtTime(Runnable r, long uptimeMillis) {
        return HANDLER.postAtTime(r, this, uptimeMillis);
    }

    @Override
    public void removeCallbacksAndMessages() {
        // Runs from onDestroy, so tasks posted through these methods never run after the activity
        // is gone; other activities' tasks carry other tokens and stay.
        HANDLER.removeCallbacksAndMessages(this);
    }

    // ResourcesAction

    @Override
    public <S> S getService(@NonNull Class<S> service) {
        // Resolves a system service by its class through ContextCompat.
        return ContextCompat.getSystemService(this, service);
    }

    /**
     * Activity 回调接口
     */
    public interface OnActivityCallback {

        /**
         * 结果回调
         *
         * @param resultCode 结果码
         * @param data       数据
         */
        void onActivityResult(int resultCode, @Nullable Intent data);
    }
}
