// Stand-in for EasyHttp (com.hjq.http, not served by any registry): the body type of a request.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

public interface IRequestType {

    BodyType getType();
}
