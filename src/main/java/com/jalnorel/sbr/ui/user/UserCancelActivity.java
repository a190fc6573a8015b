/*
 * Screen for cancelling the user's account. One button opens a page in BrowserActivity, and the
 * other sends the cancel request. On success it posts UserCancelEvent, logs out and closes the
 * screen.
 */
package com.jalnorel.sbr.ui.user;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.hjq.http.listener.HttpCallback;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.BaseMvpActivity;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.http.server.HttpUrl;
import com.jalnorel.sbr.model.event.UserCancelEvent;
import com.jalnorel.sbr.ui.mine.BrowserActivity;

import org.greenrobot.eventbus.EventBus;

public class UserCancelActivity extends BaseMvpActivity {

    /**
     * Needs only a context. No extras are passed.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UserCancelActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_cancel;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.tv_html)
    public void html() {
        // Formats HttpUrl.prvHtml with the fixed argument "8" and opens the result in
        // BrowserActivity.
        BrowserActivity.start(this, String.format(HttpUrl.prvHtml, "8"));
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {

        HttpSend.userCancel(this, new HttpCallback<HttpData<Void>>(this, true) {
            @Override
            public void onSucceed(HttpData<Void> result) {
                super.onSucceed(result);
                // A failed result leaves the user logged in with the screen still open.
                if (result.isSuccess()) {
                    EventBus.getDefault().post(new UserCancelEvent());
                    logout();
                    finish();
                }
                // The server's message is toasted in both cases, after finish() on success.
                toast(result.getMessage());
            }
        });
    }
}
