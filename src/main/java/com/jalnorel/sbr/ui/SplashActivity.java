/*
 * Shows a full-screen splash that disables back and swipe-back and, until UserManager records that
 * the agreement was accepted, first shows an agreement popup. Accepting (or having accepted
 * earlier) initialises the Umeng client and the X5 web core, then starts a countdown. The
 * countdown pauses and resumes with the activity and is released on destroy. When it finishes,
 * MainActivity opens and the splash closes. Cancelling the agreement finishes the activity without
 * initialising either SDK.
 */
package com.jalnorel.sbr.ui;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.tencent.smtt.sdk.QbSdk;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.other.AppConfig;
import com.jalnorel.sbr.utils.CountDownUtils;
import com.jalnorel.sbr.utils.LogUtils;
import com.jalnorel.sbr.widget.dialog.PopupCallBack;
import com.jalnorel.umeng.UmengClient;

/**
 * Acts as its own countdown listener, so onTick and onFinish below are driven by countDownUtils.
 */
public class SplashActivity  extends MyActivity implements CountDownUtils.OnCountDownListener{
    public LottieAnimationView lottieView ;

    public ImageView debugImage;

    /**
     * Created in initView. The lifecycle hooks null-check it so a pause, resume or destroy before
     * initView does not throw.
     */
    public CountDownUtils countDownUtils ;
    /**
     * 初始化SDK 并开启倒计时
     */
    private void initSdkAndStartCountDown(){
        // SDK setup sits here, not in initView, so it runs only on the accepted-agreement path.
        // Both SDKs get the Application rather than this activity.
        UmengClient.init(getApplication());
        initX5Environment(getApplication());
        // Started after both init calls are issued, so onFinish can only navigate after SDK setup
        // has at least begun.
        countDownUtils.start();
    }


    /**
     * True while UserManager reports the agreement as not yet shown/accepted. initView uses it to
     * pick the dialog path or the direct path.
     */
    private boolean shouldShowAgreement() {
        return !UserManager.getInstance().isShowArgent();
    }
    /**
     * True when the stored first-run version name differs from the current one, e.g. current "1.2"
     * against stored "1.1". The comparison is exact string equality.
     */
    private boolean isVersionChanged() {
        return !AppConfig.getVersionName().equals(UserManager.getInstance().getCurrentVersionFirst());
    }

    private void showAgreementDialog() {
        // Confirm starts the SDKs and countdown, then persists acceptance so later launches skip
        // the dialog. Cancel closes the splash.
        ArgentDialog dialog = new ArgentDialog(this, new ArgentDialog.OnPopupClickListener() {
            @Override
            public void onConfirm() {
                proceed(SplashActivity.this);
                UserManager.getInstance().setShowArgent(true);
            }

            @Override
            public void onCancel() {
                SplashActivity.this.finish();
            }
        });

        // Back press and outside touches cannot dismiss the popup, so confirm or cancel in
        // ArgentDialog are the only ways out. The popup is destroyed once dismissed.
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .isDestroyOnDismiss(true)
                .setPopupCallback(new PopupCallBack() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);

                    }

                    @Override
                    public void onCreated(BasePopupView popupView) {

                    }

                    @Override
                    public void onShow(BasePopupView popupView) {

                    }
                })
                .asCustom(dialog)
                .show();
    }

    @Override
    public void hideDebugImage() {
        // Overrides a MyActivity hook and removes the debug marker from layout entirely (GONE, not
        // INVISIBLE).
        debugImage.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // Views must be bound here before onDestroy, which calls lottieView without a null check.
        lottieView = findViewById(R.id.iv_splash_lottie);
        debugImage = findViewById(R.id.iv_splash_debug);
        // 设置倒计时时间
        countDownUtils = new CountDownUtils(3L);
        // 添加监听
        countDownUtils.setListener(this);
        // Exactly one path runs: the dialog defers the countdown until confirm, and the else
        // branch starts it at once.
        if (shouldShowAgreement()) {
            showAgreementDialog();
        } else {
            initSdkAndStartCountDown();
        }
    }

    @NonNull
    @Override
    public ImmersionBar getImmersionBar() {
        // Extends the base bar setup by hiding both the status bar and the navigation bar for the
        // splash.
        return super.getImmersionBar()
                .hideBar(BarHide.FLAG_HIDE_BAR);
    }

    @Override
    public boolean isSwipeEnable() {
        // Swipe-back is turned off so the splash cannot be dismissed by gesture.
        return false;
    }

    /**
     * Left empty so Back is swallowed during the countdown and the agreement dialog.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键的功能
    }

    @Override
    public void onDestroy() {
        // Stops the Lottie animation before the view is torn down.
        lottieView.cancelAnimation();
        if (countDownUtils != null) {
            // 释放倒计时
            countDownUtils.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countDownUtils != null) {
            countDownUtils.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (countDownUtils != null) {
            countDownUtils.resume();
        }
    }
    /**
     * Static, so it needs only an Application. The callback only logs whether the X5 core was
     * loaded; nothing waits on it.
     */
    public static void initX5Environment(Application application) {
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                LogUtils.error(" x5内核加载 is " + isX5Core);
            }
        });
    }
    @Override
    public void onTick(long millisUntilFinished) {
        LogUtils.info("倒计时: " + millisUntilFinished);
    }

    @Override
    public void onFinish() {
        // Finishing after starting MainActivity keeps the splash off the back stack.
        startActivity(MainActivity.class);
        SplashActivity.this.finish();
    }



    /**
     * Static entry used by the dialog's confirm callback to reach the private init method on the
     * given instance.
     */
    public static void proceed(SplashActivity splashActivity){
        splashActivity.initSdkAndStartCountDown();
    }

}
