/*
 * Shows the agreement screen. The text view gets two tappable phrases that open agreement pages in
 * BrowserActivity, the next button records acceptance in UserManager and opens MainActivity, and
 * the cancel button only closes the screen. Back presses are swallowed and the system bars are
 * hidden, so the two buttons are the only way out.
 */
package com.jalnorel.sbr.ui;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.MyActivity;
import com.jalnorel.sbr.base.UserManager;
import com.jalnorel.sbr.http.server.HttpUrl;
import com.jalnorel.sbr.ui.mine.BrowserActivity;
import com.jalnorel.sbr.widget.TextSpanBuilder.SpanTextView;

public class ArgentActivity extends MyActivity {

    /**
     * Looked up in initView and used in initData, so initData relies on initView having run first.
     */
    public SpanTextView contentView;

    @OnClick({R.id.tv_next})
    public void next() {
        // The flag is saved before MainActivity starts; cancel never sets it.
        UserManager.getInstance().setShowArgent(true);
        MainActivity.start(this);
        finish();
    }

    @OnClick({R.id.tv_cancel})
    public void cancel() {
        finish();
    }

    public String userAgreementText = "用户协议和法律协议";

    public String privacyPolicyText = "隐私协议";

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_argent;
    }

    @Override
    public void initView() {
        contentView = findViewById(R.id.tv_content);
    }

    @Override
    public void initData() {
        // Tags "0" and "1" are the values the click listener switches on below, so they must stay
        // matched to those cases.
        contentView.addLink(userAgreementText, "0", false, ContextCompat.getColor(this, R.color.color_2E65F6));
        contentView.addLink(privacyPolicyText, "1", false, ContextCompat.getColor(this, R.color.color_2E65F6));
        contentView.setOnTextLinkClickListener((view, text, position, tag) -> {
             switch (tag) {
                 case "0":
                     BrowserActivity.start(getContext(), String.format(HttpUrl.prvHtml,"1"));
                    break;
                 case "1":
                     BrowserActivity.start(getContext(), String.format(HttpUrl.prvHtml,"2"));
                    break;
            }
        });
    }

    @Override
    public void onBackPressed() {}

    @Override
    @NonNull
    public ImmersionBar getImmersionBar() {
        return super.getImmersionBar().hideBar(BarHide.FLAG_HIDE_BAR);
    }
}
