/*
 * Bottom sheet offering WeChat, QQ, copy link and cancel. The URL is fixed in the constructor: a
 * null or empty content uses the app page, otherwise content is formatted into the paper page
 * pattern, and either result goes through HttpUrl.onServer. WeChat and QQ shares go through
 * UmengClient with this popup as the listener, and its callbacks toast the outcome.
 */
package com.jalnorel.sbr.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.server.HttpUrl;
import com.jalnorel.sbr.utils.Constants;
import com.jalnorel.sbr.utils.PhotoSelectUtils;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.umeng.Platform;
import com.jalnorel.umeng.UmengClient;
import com.jalnorel.umeng.UmengShare;

/**
 * Share sheet. With a paper id it shares that paper's page, without one the app's page.
 */
public class SharePopup extends BottomPopupView implements View.OnClickListener, UmengShare.OnShareListener {

    public String shareUrl;

    public SharePopup(@NonNull Context context) {
        this(context, null);
    }

    public SharePopup(@NonNull Context context, String content) {
        super(context);
        // For example, content "42" is formatted into PAPER_HTML_URL_FORMAT before onServer, while
        // null or "" skips formatting.
        shareUrl = HttpUrl.onServer(TextUtils.isEmpty(content) ? Constants.HTML_APP_URL : String.format(Constants.PAPER_HTML_URL_FORMAT, content));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.share_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_share_popup_wechat).setOnClickListener(this);
        findViewById(R.id.tv_share_popup_qq).setOnClickListener(this);
        findViewById(R.id.tv_share_popup_copy).setOnClickListener(this);
        findViewById(R.id.tv_share_popup_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Built on every click: the share message fills the URL into share_popup_text, while
        // copying takes the bare URL.
        String text = getContext().getString(R.string.share_popup_text, shareUrl);
        Activity activity = PhotoSelectUtils.findActivity(getContext());
        // Sharing needs an activity; when findActivity returns null, WeChat and QQ only close the
        // sheet.
        if (id == R.id.tv_share_popup_wechat && activity != null) {
            UmengClient.share(activity, Platform.WECHAT, text, this);
        } else if (id == R.id.tv_share_popup_qq && activity != null) {
            UmengClient.share(activity, Platform.QQ, text, this);
        } else if (id == R.id.tv_share_popup_copy) {
            StringUtils.copyText(shareUrl, getContext());
        }
        // Every option closes the sheet; the share result arrives later.
        dismiss();
    }

    @Override
    public void onSucceed(Platform platform) {
        ToastUtils.show(getContext().getString(R.string.share_popup_succeed));
    }

    @Override
    public void onError(Platform platform, Throwable throwable) {
        ToastUtils.show(getContext().getString(R.string.share_popup_failed));
    }
}
