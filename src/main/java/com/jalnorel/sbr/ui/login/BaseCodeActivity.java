/*
 * Shared base for phone-and-verification-code screens. It links the input fields to a submit view,
 * turns two phrases of an agreement text into links that open policy pages, and tracks whether the
 * agreement box is ticked. Subclasses supply the views by overriding the four getters, which
 * return null by default. The agreement links and the tick toggle are skipped when their view is
 * null. sendCode checks the phone number locally before asking the server for a code.
 */
package com.jalnorel.sbr.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.hjq.http.listener.HttpCallback;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.helper.InputTextHelper;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.http.server.HttpUrl;
import com.jalnorel.sbr.ui.mine.BrowserActivity;
import com.jalnorel.sbr.utils.LogUtils;
import com.jalnorel.sbr.utils.StringUtils;
import com.jalnorel.sbr.widget.TextSpanBuilder.SpanTextView;
import com.jalnorel.widget.view.CountdownView;

public abstract class BaseCodeActivity extends MyActivity {
    public String agreementText = "用户协议和法律协议";
    public String privacyText = "隐私政策";

    /**
     * Starts false and changes only in agree(); subclasses read it before submitting.
     */
    public boolean agreed;


    @Override
    public void initView() {
        InputTextHelper.with(this).addViews(getInputViews()).setMain(getSubmitView()).build();
        if (getAgreementTextView() != null) {
            // Link id "0" marks the agreement phrase and "1" the privacy phrase. The click switch
            // below turns them into the page arguments "1" and "2" for HttpUrl.prvHtml.
            getAgreementTextView().addLink(agreementText, "0", false,
                    ContextCompat.getColor(this, R.color.color_2E65F6));
            getAgreementTextView().addLink(privacyText, "1", false,
                    ContextCompat.getColor(this, R.color.color_2E65F6));
            getAgreementTextView().setOnTextLinkClickListener((view, text, position, linkId) -> {
                switch (linkId) {
                    case "0":
                        BrowserActivity.start(this,
                                String.format(HttpUrl.prvHtml, "1"));
                        break;
                    case "1":
                        BrowserActivity.start(this,
                                String.format(HttpUrl.prvHtml, "2"));
                        break;
                }
            });
        }
    }

    /**
     * Hook for subclasses; the default null is passed straight to InputTextHelper in initView.
     */
    public TextView[] getInputViews() {
        return null;
    }

    public View getSubmitView() {
        return null;
    }

    public SpanTextView getAgreementTextView() {
        return null;
    }

    public ImageView getAgreeView() {
        return null;
    }

    @OnClick({R.id.iv_agree})
    public void agree() {
        if (getAgreeView() != null) {
            LogUtils.debug("勾选协议");
            // Flips the flag and swaps the icon together, so the image always shows the current
            // value of agreed.
            agreed = !agreed;
            getAgreeView().setImageResource(agreed ? R.drawable.xy_g : R.drawable.xy_wgx);
        }
    }

    public void sendCode(String phone, CountdownView countdownView) {
        // An empty number and a badly formed number get different messages, and neither reaches
        // the server.
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            toast("手机号格式不正确");
            return;
        }
        HttpSend.sendCode(this, phone, new HttpCallback<HttpData<Void>>(this, true) {
            @Override
            public void onSucceed(HttpData<Void> data) {
                super.onSucceed(data);
                // A reply that reports no success leaves the countdown idle, so the user can
                // request a code again at once.
                if (data.isSuccess()) {
                    countdownView.start();
                }
            }
        });
    }
}
