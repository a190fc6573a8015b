// Stand-in for EasyHttp (com.hjq.http, not served by any registry): the request's api path.
package com.hjq.http.config;

/**
 * A request class: getApi() is appended to host + path; its non-static fields that are not null
 * are the request's parameters, named as the fields.
 */
public interface IRequestApi {

    String getApi();
}
