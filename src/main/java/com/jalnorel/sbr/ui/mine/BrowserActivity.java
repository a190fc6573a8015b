/*
 * Shows either a web page or an HTML string in a BrowserView inside a pull-to-refresh layout, with
 * a progress bar and a hint layout for load errors. The static starters put either a "url" extra
 * or the "intent_data" and "intent_TITLE" extras into the intent. initView binds the views, and
 * initData reads those extras, installs the two inner clients and loads the content. The inner
 * clients drive the shared progressBar, refreshLayout and hint layout from page callbacks. The
 * title comes from the extra when one was passed, and otherwise from the page.
 */
package com.jalnorel.sbr.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.action.StatusAction;
import com.jalnorel.sbr.aop.CheckNet;
import com.jalnorel.sbr.aop.DebugLog;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.other.AndroidToJs;
import com.jalnorel.sbr.utils.LogUtils;
import com.jalnorel.sbr.widget.BrowserView;
import com.jalnorel.sbr.widget.HintLayout;

/**
 *    desc   : 作用是浏览器
 */
public final class BrowserActivity extends MyActivity implements StatusAction, OnRefreshListener {

    @CheckNet
    @DebugLog
    public static void start(Context context, String url) {
        // An empty or null URL starts nothing, so this path never opens the activity without
        // content.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startWithData(Context context, String title, String data) {
        // Only the HTML body is required; a null or empty title just means the page's own title is
        // used later.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("intent_data", data);
        intent.putExtra("intent_TITLE", title);
        context.startActivity(intent);
    }

    /**
     * These are kept as fields so that MyBrowserChromeClient can check intentTitle when the page
     * reports its title.
     */
    public String intentTitle;
    public String intentData;
    /**
     * 进度条对象
     */
    public ProgressBar progressBar;
    /**
     * 刷新布局
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * 浏览器视图
     */
    public BrowserView browserView;
    /**
     * 提示布局
     */
    public HintLayout hintLayout;
    @Override
    public int getLayoutId() {
        return R.layout.browser_activity;
    }

    @Override
    public void initView() {
        hintLayout = findViewById(R.id.hl_browser_hint);
        progressBar = findViewById(R.id.pb_browser_progress);
        refreshLayout = findViewById(R.id.sl_browser_refresh);
        browserView = findViewById(R.id.wv_browser_view);
        // Pull-to-refresh calls onRefresh on this activity, and the spinner is stopped later in
        // onPageFinished.
        refreshLayout.setOnRefreshListener(this);
        //添加生命周期监听
        browserView.setLifecycleOwner(this);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads directly, without the network check that reloadPage carries.
        browserView.reload();
    }

    /**
     * 使用 {@link CheckNet} 注解来检查有无网络
     */
    @CheckNet
    private void reloadPage() {
        browserView.reload();
    }

    @Override
    public void initData() {
        hideStatus();
        // 允许 H5 通过 JS 调用 Android 代码
        browserView.addJavascriptInterface(new AndroidToJs(), "app");

        // 设置浏览器视图客户端
        browserView.setWebViewClient(new MyBrowserViewClient());
        // 设置浏览器视图辅助类
        browserView.setWebChromeClient(new MyBrowserChromeClient(browserView));

        String url = getString("url");
        intentData = getString("intent_data");
        intentTitle = getString("intent_TITLE");
        // A URL takes precedence; otherwise the inline HTML is loaded as UTF-8 with no base URL,
        // so relative links in it have nothing to resolve against.
        if (!TextUtils.isEmpty(url)) {
            // 加载网页
            LogUtils.info("URL: " + url);
            browserView.loadUrl(url);
        } else {
            browserView.loadDataWithBaseURL(null, intentData, "text/html; charset=utf-8", "utf-8", null);
        }
        // A title passed in is set once here, and from then on it stops onReceivedTitle from
        // overwriting it.
        if (!TextUtils.isEmpty(intentTitle)) {
            setTitle(intentTitle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web view's history; the activity handles the key normally
        // only when there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && browserView.canGoBack()) {
            browserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    public class MyBrowserViewClient extends BrowserView.BrowserViewClient {

        private MyBrowserViewClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.info("onPageFinished: " + url);
            // Every finished load hides the progress bar, ends any pull-to-refresh in progress and
            // calls hideStatus.
            progressBar.setVisibility(View.GONE);
            refreshLayout.finishRefresh();
            hideStatus();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // 加载错误的时候会回调，在这里面可以进行个性化的界面处理

            // 显示加载错误的界面
            post(() -> showRetryLayout(v -> reloadPage()));
        }
    }


    public class MyBrowserChromeClient extends BrowserView.BrowserChromeClient {
        private MyBrowserChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // Skips null titles, and skips every title when the caller supplied one through
            // startWithData.
            if (title == null || !TextUtils.isEmpty(intentTitle)) {
                return;
            }
            setTitle(title);
        }
    }

}
