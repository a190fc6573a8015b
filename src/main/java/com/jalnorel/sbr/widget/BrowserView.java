/*
 * Wraps WebView with JavaScript, DOM storage and fit-to-width settings, and sends every loadUrl
 * through HttpUrl.onServer. It ties pause, resume and destroy to a LifecycleOwner once
 * setLifecycleOwner is called. BrowserViewClient keeps http and https navigation inside the view
 * and hands other schemes to the system. BrowserChromeClient binds to one BrowserView.
 */
package com.jalnorel.sbr.widget;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jalnorel.base.BaseDialog;
import com.jalnorel.sbr.http.server.HttpUrl;

/**
 * desc   : 基于原生 WebView 的浏览器视图，跟随生命周期暂停、恢复和销毁
 */
public final class BrowserView extends WebView implements LifecycleEventObserver {

    public BrowserView(@NonNull Context context) {
        this(context, null);
    }

    public BrowserView(@NonNull Context context, AttributeSet attrs) {
        // Passing webViewStyle keeps the platform's default WebView styling when the view is
        // inflated from XML.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BrowserView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebSettings settings = getSettings();
        // 允许执行 JS，页面通过 JS 调用 Android
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode makes pages load zoomed out to fit the view width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 允许 https 页面加载 http 资源
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    /**
     * 跟随 owner 的生命周期
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        // Call once per owner; after ON_DESTROY the view is destroyed and cannot be reused.
        owner.getLifecycle().addObserver(this);
    }

    /**
     * 以 HttpUrl.ROOT 开头的页面从接口所用的服务器加载
     */
    @Override
    public void loadUrl(@NonNull String url) {
        super.loadUrl(HttpUrl.onServer(url));
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                onResume();
                // pauseTimers and resumeTimers act on every WebView in the process, not only this
                // one.
                resumeTimers();
                break;
            case ON_PAUSE:
                onPause();
                pauseTimers();
                break;
            case ON_DESTROY:
                // The observer is removed before destroy, so no later event reaches the destroyed
                // view.
                source.getLifecycle().removeObserver(this);
                stopLoading();
                destroy();
                break;
            default:
                break;
        }
    }

    /**
     * Loads http(s) links in the view itself; other schemes (tel:, mailto:, market:...) go to the
     * app that handles them.
     */
    public static class BrowserViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String scheme = Uri.parse(url).getScheme();
            // Both branches return true, so the WebView never loads a url by itself; for a
            // BrowserView, view.loadUrl goes through the onServer rewrite.
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                view.loadUrl(url);
                return true;
            }
            // A url with no scheme, such as a relative one, also lands here.
            openLink(view.getContext(), url);
            return true;
        }

        /**
         * 用户在对话框中确认打开外部链接
         */
        public static void onLinkDialogConfirm(String url, Context context, BaseDialog dialog) {
            if (dialog != null) {
                // The dialog is closed before the link is handed to another app.
                dialog.dismiss();
            }
            openLink(context, url);
        }

        private static void openLink(Context context, String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof android.app.Activity)) {
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // or startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // With no app for the scheme, the tap only logs and the page stays where it is.
                e.printStackTrace();
            }
        }
    }

    /**
     * 浏览器辅助类，持有所属的浏览器视图
     */
    public static class BrowserChromeClient extends WebChromeClient {

        private final BrowserView webView;

        public BrowserChromeClient(BrowserView view) {
            // A null view is rejected at construction with IllegalArgumentException.
            if (view == null) {
                throw new IllegalArgumentException("are you ok?");
            }
            webView = view;
        }
    }
}
