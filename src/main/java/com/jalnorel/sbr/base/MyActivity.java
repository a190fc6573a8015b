/*
 * Base activity that combines the toast, title-bar, swipe-back and HTTP-listener roles. initLayout
 * binds views, wires the title bar, sets up the immersive status bar and registers with the event
 * bus; onDestroy undoes the binding and the registration. Each HTTP request stores its showToast
 * flag in onStart, which also decides whether onSucceed and onFail toast; the loading dialog it
 * may show is hidden in onEnd. A LogoutEvent clears the stored user and the token header.
 */
package com.jalnorel.sbr.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyConfig;
import com.hjq.http.listener.OnHttpListener;
import com.jalnorel.base.BaseActivity;
import com.jalnorel.sbr.action.SwipeAction;
import com.jalnorel.sbr.action.TitleBarAction;
import com.jalnorel.sbr.action.ToastAction;
import com.jalnorel.sbr.helper.ActivityStackManager;
import com.jalnorel.sbr.helper.EventBusManager;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.image.ImageLoader;
import com.jalnorel.sbr.model.event.LogoutEvent;
import com.jalnorel.sbr.other.AppConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.Call;

/**
 * 项目中的 Activity 基类
 */
public abstract class MyActivity extends BaseActivity
        implements ToastAction, TitleBarAction, OnHttpListener, SwipeAction {

    /**
     * 标题栏对象
     */
    public TitleBar titleBar;

    /**
     * 状态栏沉浸
     */
    public ImmersionBar immersionBar;

    /**
     * Set only when the layout id is positive; otherwise it stays null, and onDestroy checks for
     * that.
     */
    public Unbinder unbinder;

    /**
     * 加载对话框
     */
    public Dialog loadingDialog;

    /**
     * Set by each request's start, as in MyFragment: results and errors are toasted only when it
     * is true.
     */
    public boolean showToast;

    @Override
    public void initActivity() {
        super.initActivity();
        // 正式环境不显示调试标识
        if (!AppConfig.isDebug()) {
            // hideDebugImage does nothing here, so subclasses override it to hide their own
            // marker.
            hideDebugImage();
        }
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // With no positive layout id there is nothing to bind, so ButterKnife is skipped.
        if (getLayoutId() > 0) {
            unbinder = ButterKnife.bind(this);
        }
        // getTitleBar caches only a bar it actually finds, so a bar located here is the one reused
        // later.
        initTitleBar();
        // 初始化沉浸式状态栏
        if (isStatusBarEnabled()) {
            getImmersionBar().init();
            if (getTitleBar() != null) {
                // Lets ImmersionBar fit the title bar below the immersive status bar.
                ImmersionBar.setTitleBar(this, getTitleBar());
            }
        }
        // 初始化事件总线
        EventBusManager.register(this);
    }

    /**
     * 初始化标题栏
     */
    public void initTitleBar() {
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
    }

    /**
     * 隐藏调试标识，正式环境下调用
     */
    public void hideDebugImage() {
    }

    /**
     * 是否使用沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 状态栏字体深色模式
     */
    public boolean isStatusBarDarkFont() {
        return true;
    }

    /**
     * 获取状态栏沉浸的配置对象
     */
    @NonNull
    public ImmersionBar getImmersionBar() {
        // Built once and cached, so an override of createImmersionBar only takes effect on the
        // first call.
        if (immersionBar == null) {
            immersionBar = createImmersionBar();
        }
        return immersionBar;
    }

    /**
     * 初始化沉浸式状态栏
     */
    @NonNull
    public ImmersionBar createImmersionBar() {
        return ImmersionBar.with(this)
                // 默认状态栏字体颜色为黑色
                .statusBarDarkFont(isStatusBarDarkFont())
                .keyboardEnable(true);
    }

    @Nullable
    @Override
    public TitleBar getTitleBar() {
        // Only a bar that is found gets cached; a null result is searched for again on the next
        // call, depth-first from the content view.
        if (titleBar == null) {
            titleBar = obtainTitleBar(findViewById(android.R.id.content));
        }
        return titleBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    @Override
    public void onLeftClick(View view) {
        // Goes through onBackPressed so that interceptBackPressed also applies to the title bar's
        // back button.
        onBackPressed();
    }

    /**
     * 拦截返回键，返回 true 表示已处理
     */
    public boolean interceptBackPressed() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Subclasses return true from interceptBackPressed to consume the back press themselves.
        if (!interceptBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * 当前加载对话框是否在显示中
     */
    public boolean isShowDialog() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * 显示加载对话框
     */
    public void showDialog() {
        // No window is shown for an activity that is finishing or destroyed, and a dialog already
        // showing is not shown twice.
        if (isFinishing() || isDestroyed() || isShowDialog()) {
            return;
        }
        // Built once and reused: a bare ProgressBar on a transparent, untitled dialog that a touch
        // outside cannot dismiss.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCanceledOnTouchOutside(false);
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        loadingDialog.show();
    }

    /**
     * 隐藏加载对话框
     */
    public void hideDialog() {
        if (isShowDialog()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 全屏查看图片，点击关闭
     */
    public void previewImage(String url) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A new full-screen dialog is built for every preview and is closed by tapping the image.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.load(imageView, url);
        dialog.show();
    }

    /**
     * 退出登录：清除本地用户信息和请求头中的 Token
     */
    public void logout() {
        UserManager.getInstance().clearUser();
        EasyConfig.getInstance().addHeader("XX-Token", "");
    }

    /**
     * 登录失效时由事件总线通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogOut(LogoutEvent event) {
        // Delivered on the main thread, and only between EventBusManager.register in initLayout
        // and unregister in onDestroy.
        logout();
    }

    /**
     * 退出应用：关闭所有界面
     */
    public void exitApp() {
        // Closes every activity the stack manager tracks, this one included.
        ActivityStackManager.getInstance().finishAllActivities();
    }

    /**
     * Called when a request starts. The flag stored here also decides whether onSucceed and
     * onFail toast; the dialog is shown only when it is true.
     */
    @Override
    public void onStart(Call call, boolean showToast) {
        // One flag is shared by all requests. If request A starts with true and request B with
        // false, A's success no longer toasts.
        this.showToast = showToast;
        if (showToast) {
            showDialog();
        }
    }

    @Override
    public void onSucceed(Object result) {
        // Only HttpData results carry a message to toast.
        if (result instanceof HttpData && showToast) {
            toast(((HttpData) result).getMessage());
        }
    }

    @Override
    public void onFail(Exception e) {
        if (showToast) {
            toast(e.getMessage());
        }
    }

    /**
     * The dialog is hidden at the end of every request.
     */
    @Override
    public void onEnd(Call call) {
        // Called whatever the flag was, so with overlapping requests the first one to end hides
        // the dialog for all of them.
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away, then the views are unbound and
        // the bus registration is removed.
        hideDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // 注销事件总线
        EventBusManager.unregister(this);
        super.onDestroy();
    }
}
