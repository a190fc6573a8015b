/*
 * Shows the agreement layout as an XPopup popup rather than an activity. onCreate finds the views
 * and turns two phrases into links that open agreement pages, and the next and cancel buttons
 * notify the optional OnPopupClickListener before dismissing. Unlike ArgentActivity, acceptance is
 * not stored here; the caller decides what to do in onConfirm.
 */
package com.jalnorel.sbr.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.BasePopupView;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.http.server.HttpUrl;
import com.jalnorel.sbr.ui.mine.BrowserActivity;
import com.jalnorel.sbr.widget.TextSpanBuilder.SpanTextView;

public class ArgentDialog extends BasePopupView {

    public Context context;

    public SpanTextView contentView;

    public String userAgreementText = "用户协议和法律协议";

    public String privacyPolicyText = "隐私协议";
    public OnPopupClickListener clickListener;

    public ArgentDialog(@NonNull Context context, OnPopupClickListener clickListener) {
        super(context);
        this.context = context;
        this.clickListener=clickListener;
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_argent;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the addLink calls because it assigns contentView.
        initViews();
        contentView.addLink(userAgreementText, "0", false, ContextCompat.getColor(context, R.color.color_2E65F6));
        contentView.addLink(privacyPolicyText, "1", false, ContextCompat.getColor(context, R.color.color_2E65F6));
        // Tag "0" opens the page formatted with "1" and tag "1" the one formatted with "2", the
        // same mapping ArgentActivity uses.
        contentView.setOnTextLinkClickListener((view, text, position, tag) -> {
            switch (tag) {
                case "0":
                    BrowserActivity.start(context, String.format(HttpUrl.prvHtml,"1"));
                    break;
                case "1":
                    BrowserActivity.start(context, String.format(HttpUrl.prvHtml,"2"));
                    break;
            }
        });
    }
    private void initViews(){
        contentView=findViewById(R.id.tv_content);
        //下一步
        findViewById(R.id.tv_next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the popup still dismisses.
                if (clickListener!=null){
                    clickListener.onConfirm();
                }
                dismiss();
            }
        });
        //取消
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.onCancel();
                }
                dismiss();
            }
        });
    }


    /**
     * One of these methods is called for each button tap, just before the popup dismisses: tv_next
     * calls onConfirm and tv_cancel calls onCancel.
     */
    public interface OnPopupClickListener {
        void onConfirm();
        void onCancel();
    }
}
