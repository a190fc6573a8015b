// Stand-in for EasyHttp (com.hjq.http, not served by any registry): a POST request.
package com.hjq.http.request;

import android.webkit.MimeTypeMap;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.model.BodyType;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The body is multipart/form-data when a parameter is a File, else JSON for BodyType.JSON, else a
 * url-encoded form.
 */
public final class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    public PostRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    Request createRequest(HttpUrl url, Headers headers, Map<String, Object> params, BodyType type) {
        return new Request.Builder().url(url).headers(headers).post(createBody(params, type)).build();
    }

    private static RequestBody createBody(Map<String, Object> params, BodyType type) {
        boolean hasFile = false;
        for (Object value : params.values()) {
            hasFile |= value instanceof File;
        }
        if (hasFile) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() instanceof File) {
                    File file = (File) param.getValue();
                    builder.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(getMediaType(file), file));
                } else {
                    builder.addFormDataPart(param.getKey(), toText(param.getValue()));
                }
            }
            return builder.build();
        }
        if (type == BodyType.JSON) {
            return RequestBody.create(JSON, GSON.toJson(params));
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            builder.add(param.getKey(), toText(param.getValue()));
        }
        return builder.build();
    }

    private static MediaType getMediaType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String mime = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        MediaType mediaType = mime != null ? MediaType.parse(mime) : null;
        return mediaType != null ? mediaType : STREAM;
    }
}
