/*
 * Sets up the app's shared services once per process. onCreate stores the application context,
 * moves the lifecycle to CREATED, then runs init, which configures image loading, toasts, logging,
 * the title bar style, crash capture, the database, user storage, refresh and swipe-back defaults,
 * the activity stack and finally the HTTP client. The order inside init matters: UserManager.init
 * must run before initHttp, because initHttp reads the device id and token from the preferences
 * that call creates. The class also acts as a LifecycleOwner, and its own code only ever sends
 * ON_CREATE to the registry.
 */
package com.jalnorel.sbr.base;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.billy.android.swipe.SmartSwipeBack;
import com.hjq.bar.TitleBar;
import com.hjq.bar.style.TitleBarLightStyle;
import com.hjq.http.EasyConfig;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.action.SwipeAction;
import com.jalnorel.sbr.helper.ActivityStackManager;
import com.jalnorel.sbr.http.json.MyGsonSyntaxErrorListener;
import com.jalnorel.sbr.http.model.RequestHandler;
import com.jalnorel.sbr.http.server.ReleaseServer;
import com.jalnorel.sbr.http.server.TestServer;
import com.jalnorel.sbr.image.ImageLoader;
import com.jalnorel.sbr.model.database.GreenDaoHelper;
import com.jalnorel.sbr.other.AppConfig;
import com.jalnorel.sbr.other.CrashHandler;
import com.jalnorel.sbr.utils.LogUtils;
import com.jalnorel.sbr.utils.StringUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 自定义 Application
 */
public final class MyApplication extends Application implements LifecycleOwner {

    /**
     * Set in onCreate and cleared in onTerminate, so getAppContext returns null before creation
     * and after termination.
     */
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void init(Application app) {
        ImageLoader.init(app);
        ToastUtils.init(app);
        LogUtils.init(app);
        MyGsonSyntaxErrorListener.start();

        // 标题栏全局初始化
        initTitleBar(app);
        // 全局异常捕捉初始化
        if (!AppConfig.isDebug()) {
            // Installed only in release builds; debug builds skip it.
            CrashHandler.install(app);
        }
        // 初始化数据库
        GreenDaoHelper.getInstance().initDatabase(app);
        // Must run before initHttp below, which reads the device id and token through this
        // manager.
        UserManager.getInstance().init(app);
		//设置全局的Header构建器
		SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Turns off the last-refresh-time text on every default pull-to-refresh header.
            return new ClassicsHeader(context).setEnableLastTime(false);
        });
		//设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setDrawableSize(20.0F);
        });

        // 初始化滑动返回
        SmartSwipeBack.activitySlidingBack(app, activity -> {
            // An activity implementing SwipeAction decides for itself whether swipe-back is on;
            // every other activity gets swipe-back.
            if (activity instanceof SwipeAction) {
                return ((SwipeAction) activity).isSwipeEnable();
            } else {
                return true;
            }
        });
        // activity管理
        ActivityStackManager.getInstance().init(app);

        initHttp(app);
    }

    // 标题栏全局初始化
    public static void initTitleBar(Application app) {
        // Every TitleBar uses the light style, but with colorPrimary as its background and
        // arrows_left_ic as its back icon.
        TitleBar.initStyle(new TitleBarLightStyle(app) {
            @Override
            public Drawable getBackground() {
                return new ColorDrawable(ContextCompat.getColor(app, R.color.colorPrimary));
            }

            @Override
            public Drawable getBackIcon() {
                return getDrawable(R.drawable.arrows_left_ic);
            }
        });
    }

    /**
     * This class only sends ON_CREATE, so observers see the application reach CREATED and no later
     * state from here.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        // 初始化
        init(this);
        // XPopup统一初始化
        XPopup.setAnimationDuration(200);
    }

    @Override
    public void onTerminate() {
        // Cleared so the static field no longer refers to the context after termination.
        appContext = null;
        super.onTerminate();
    }

    // 网络请求框架初始化
    public static void initHttp(Application app) {
        ReleaseServer server;
        // TestServer is assigned to a ReleaseServer variable, so it is a subtype, and debug builds
        // use it in place of the release server.
        if (AppConfig.isDebug()) {
            server = new TestServer();
        } else {
            server = new ReleaseServer();
        }
        String uniqueId = UserManager.getInstance().getDeviceId();
        // On first launch, or when the stored id is empty, a random 64-character id is generated
        // and saved, so later launches send the same XX-Unique value.
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = StringUtils.getRandomString(64);
            UserManager.getInstance().setDeviceId(uniqueId);
        }
        // Read, write and connect timeouts are each 15000 ms, which is 15 s. Every header value is
        // captured once here, so a token saved later through setToken is not what this XX-Token
        // header carries.
        EasyConfig.with(new OkHttpClient.Builder()
				.readTimeout(15000, TimeUnit.MILLISECONDS)
				.writeTimeout(15000, TimeUnit.MILLISECONDS)
				.connectTimeout(15000, TimeUnit.MILLISECONDS)
                .build())
                .setLogTag("wow")
                // 设置服务器配置
                .setServer(server)
                // 设置请求处理策略
                .setHandler(new RequestHandler(app))
                // 设置全局请求头
                .addHeader("XX-Version", "1.0.0")
                .addHeader("XX-Unique", uniqueId)
                .addHeader("XX-Token", UserManager.getInstance().getToken())
                .addHeader("XX-Device-Type", "android")
                .addHeader("XX-brand", android.os.Build.BRAND + " " + android.os.Build.MODEL + " " + android.os.Build.VERSION.RELEASE)
                .into();
    }

}
