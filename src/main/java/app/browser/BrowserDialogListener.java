/*
 * Adapts message-dialog callbacks for a web link: cancel goes to MessageDialogHelper, whose
 * dispatch method is empty, while confirm hands the stored URL, context and dialog to the
 * BrowserView client handler.
 */
package app.browser;

import android.content.Context;

import app.dialog.MessageDialogHelper;

import com.jalnorel.base.BaseDialog;
import com.jalnorel.sbr.widget.BrowserView;
import com.jalnorel.sbr.widget.dialog.MessageDialog;

/**
 *    desc   : 网页对话框监听实现类
 */
public final class BrowserDialogListener implements MessageDialog.OnListener {

    private final String mUrl;
    private final Context mContext;

    /**
     * Both values are kept as given and used only when confirm fires.
     */
    public BrowserDialogListener(String url, Context context) {
        mUrl = url;
        mContext = context;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        MessageDialogHelper.dispatchMessageDialog(this, dialog);
    }

    @Override
    public final void onConfirm(BaseDialog dialog) {
        BrowserView.BrowserViewClient.onLinkDialogConfirm(mUrl, mContext, dialog);
    }
}
