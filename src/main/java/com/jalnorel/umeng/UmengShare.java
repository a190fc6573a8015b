/*
 * Adapts the share SDK's callback to the app's own result listener. A wrapper holds a platform and
 * a listener, and reports the first success or error once, with that platform. It ignores the
 * start event and any callback that comes after the first report.
 */
package com.jalnorel.umeng;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * desc   : 友盟第三方分享
 */
public final class UmengShare {

    /**
     * 分享结果监听
     */
    public interface OnShareListener {

        void onSucceed(Platform platform);

        void onError(Platform platform, Throwable throwable);
    }

    /**
     * 把友盟的分享回调转给 {@link OnShareListener}
     */
    static final class ShareListenerWrapper implements UMShareListener {

        private final Platform platform;
        /**
         * Not final because the first report clears it, and after that every later onResult or
         * onError returns at once.
         */
        private OnShareListener listener;

        ShareListenerWrapper(Platform platform, OnShareListener listener) {
            this.platform = platform;
            this.listener = listener;
        }

        @Override
        public void onStart(SHARE_MEDIA media) {}

        @Override
        public void onResult(SHARE_MEDIA media) {
            if (listener == null) {
                return;
            }
            listener.onSucceed(platform);
            listener = null;
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            if (listener == null) {
                return;
            }
            listener.onError(platform, throwable);
            listener = null;
        }
    }
}
