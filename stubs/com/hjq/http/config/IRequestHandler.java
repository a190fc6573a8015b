// Stand-in for EasyHttp (com.hjq.http, not served by any registry): turns a response into a result.
package com.hjq.http.config;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {

    /**
     * Runs on the network thread. type is the listener's generic type argument.
     */
    Object requestSucceed(IRequestApi api, Response response, Type type) throws Exception;

    Exception requestFail(IRequestApi api, Exception e);
}
