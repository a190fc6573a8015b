/*
 * Maps each supported login and share platform to the share SDK's SHARE_MEDIA value; getMedia is
 * package-private, for the client classes here.
 */
package com.jalnorel.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * desc   : 第三方平台
 */
public enum Platform {

    /** QQ */
    QQ(SHARE_MEDIA.QQ),
    /** 微信 */
    WECHAT(SHARE_MEDIA.WEIXIN);

    private final SHARE_MEDIA media;

    Platform(SHARE_MEDIA media) {
        this.media = media;
    }

    SHARE_MEDIA getMedia() {
        return media;
    }
}
