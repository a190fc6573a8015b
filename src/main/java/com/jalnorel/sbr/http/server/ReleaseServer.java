/*
 * Supplies the HTTP library's request host by always returning HttpUrl.ROOT.
 */
package com.jalnorel.sbr.http.server;

import com.hjq.http.config.IRequestServer;

public class ReleaseServer implements IRequestServer {

    @Override
    public String getHost() {
        return HttpUrl.ROOT;
    }
}
