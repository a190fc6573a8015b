/*
 * Supplies the request host from the user manager's stored root URL, falling back to HttpUrl.ROOT
 * when that URL is null or empty.
 */
package com.jalnorel.sbr.http.server;

import android.text.TextUtils;

import com.jalnorel.sbr.base.UserManager;

public class TestServer extends ReleaseServer {

    @Override
    public String getHost() {
        String rootUrl = UserManager.getInstance().getRootUrl();
        return TextUtils.isEmpty(rootUrl) ? HttpUrl.ROOT : rootUrl;
    }
}
