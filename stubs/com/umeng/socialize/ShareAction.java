// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): sharing goes
// to the system share sheet, since the platform SDKs are not rebuilt.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private String mText;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * onResult once the text is handed to the share sheet, onError when nothing can take it.
     */
    public void share() {
        if (mListener != null) {
            mListener.onStart(mPlatform);
        }
        // Ignores the platform; the real SDK shares through that platform's app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, mText == null ? "" : mText);
        try {
            mActivity.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
            if (mListener != null) {
                mListener.onError(mPlatform, e);
            }
            return;
        }
        // Fires when the chooser opens; the real SDK reports after the share finishes.
        if (mListener != null) {
            mListener.onResult(mPlatform);
        }
    }
}
