// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    /**
     * Only two platforms, unlike the real enum, which lists many more.
     */
    WEIXIN
}
