// Stand-in for EasyHttp (com.hjq.http, not served by any registry): host, path and body type.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

/**
 * The url of a request is getHost() + getPath() + IRequestApi.getApi().
 */
public interface IRequestServer extends IRequestType {

    String getHost();

    /**
     * The path between the host and the api.
     */
    default String getPath() {
        return "";
    }

    @Override
    default BodyType getType() {
        return BodyType.FORM;
    }
}
