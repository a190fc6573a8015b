// Stand-in for EasyHttp (com.hjq.http, not served by any registry): a GET request.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.model.BodyType;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * The parameters go in the query, whatever the body type.
 */
public final class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    Request createRequest(HttpUrl url, Headers headers, Map<String, Object> params, BodyType type) {
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), toText(param.getValue()));
        }
        return new Request.Builder().url(builder.build()).headers(headers).get().build();
    }
}
