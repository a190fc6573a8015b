// Stand-in for EasyHttp (com.hjq.http, not served by any registry): sends a request through the
// configured OkHttpClient and hands the answer to the listener on the main thread.
package com.hjq.http.request;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyUtils;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Parameters are the api object's non-static fields that are not null, named as the fields. The
 * url is host + path + api, from the api itself when it is an IRequestServer, else from the
 * configured server. Callbacks run on the main thread in the order onStart(call, false), then
 * onSucceed or onFail, then onEnd(call); none runs once the owner is destroyed, and the call is cancelled.
 */
public abstract class BaseRequest<R extends BaseRequest<?>> {

    static final Gson GSON = new Gson();

    private final LifecycleOwner mOwner;
    private IRequestApi mApi;

    BaseRequest(LifecycleOwner owner) {
        mOwner = owner;
    }

    @SuppressWarnings("unchecked")
    public R api(IRequestApi api) {
        mApi = api;
        return (R) this;
    }

    /**
     * The result is made by the config's IRequestHandler for the listener's type argument.
     */
    public void request(OnHttpListener<?> listener) {
        if (mApi == null) {
            throw new IllegalStateException("api(IRequestApi) was not called");
        }
        EasyConfig config = EasyConfig.getInstance();
        if (config.getHandler() == null) {
            throw new IllegalStateException("EasyConfig has no IRequestHandler");
        }
        IRequestApi api = mApi;
        // Read now, so later changes to the api object do not alter this request.
        Map<String, Object> params = getParams(api);
        EasyUtils.post(() -> start(config, api, params, listener));
    }

    /**
     * Runs on the main thread.
     */
    @SuppressWarnings("unchecked")
    private void start(EasyConfig config, IRequestApi api, Map<String, Object> params, OnHttpListener<?> listener) {
        if (!isActive()) {
            return;
        }
        OnHttpListener<Object> callback = (OnHttpListener<Object>) listener;
        IRequestHandler handler = config.getHandler();
        Type type = getResultType(listener);

        Request request;
        try {
            request = createRequest(getUrl(config, api), getHeaders(config), params, getBodyType(config, api));
        } catch (Exception e) {
            // A bad host or parameter: there is no call to start, so the listener gets a null call.
            Log.w(config.getLogTag(), "request not sent: " + e);
            if (callback != null) {
                Exception error = handler.requestFail(api, e);
                callback.onStart(null, false);
                callback.onFail(error != null ? error : e);
                callback.onEnd(null);
            }
            return;
        }
        Log.d(config.getLogTag(), request.method() + " " + request.url());

        Call call = config.getClient().newCall(request);
        LifecycleEventObserver observer = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    call.cancel();
                    source.getLifecycle().removeObserver(this);
                }
            }
        };
        mOwner.getLifecycle().addObserver(observer);

        if (callback != null) {
            callback.onStart(call, false);
        }
        call.enqueue(new Callback() {

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Object result;
                try {
                    result = handler.requestSucceed(api, response, type);
                } catch (Exception e) {
                    response.close();
                    fail(call, e);
                    return;
                }
                // A handler may hand the response itself to the listener, which then closes it.
                if (result != response) {
                    response.close();
                }
                EasyUtils.post(() -> {
                    mOwner.getLifecycle().removeObserver(observer);
                    if (!isActive() || callback == null) {
                        return;
                    }
                    callback.onSucceed(result);
                    callback.onEnd(call);
                });
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                fail(call, e);
            }

            private void fail(Call call, Exception e) {
                Log.w(config.getLogTag(), request.method() + " " + request.url() + " failed: " + e);
                Exception error = call.isCanceled() ? e : handler.requestFail(api, e);
                Exception result = error != null ? error : e;
                EasyUtils.post(() -> {
                    mOwner.getLifecycle().removeObserver(observer);
                    if (!isActive() || callback == null) {
                        return;
                    }
                    callback.onFail(result);
                    callback.onEnd(call);
                });
            }
        });
    }

    /**
     * GET puts params in the query, POST in the body.
     */
    abstract Request createRequest(HttpUrl url, Headers headers, Map<String, Object> params, BodyType type);

    private boolean isActive() {
        return mOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    private static HttpUrl getUrl(EasyConfig config, IRequestApi api) {
        IRequestServer server = api instanceof IRequestServer ? (IRequestServer) api : config.getServer();
        if (server == null) {
            throw new IllegalStateException("no IRequestServer for " + api.getClass().getName());
        }
        String path = server.getPath();
        String url = server.getHost() + (path == null ? "" : path) + api.getApi();
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        return httpUrl;
    }

    private static Headers getHeaders(EasyConfig config) {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
            builder.set(header.getKey(), header.getValue());
        }
        return builder.build();
    }

    private static BodyType getBodyType(EasyConfig config, IRequestApi api) {
        BodyType type = null;
        if (api instanceof IRequestType) {
            type = ((IRequestType) api).getType();
        } else if (config.getServer() != null) {
            type = config.getServer().getType();
        }
        return type != null ? type : BodyType.FORM;
    }

    private static Map<String, Object> getParams(IRequestApi api) {
        // Every non-static field that is not null becomes a parameter under its own field name in
        // this stub, whereas EasyHttp also honours its field annotations such as @HttpIgnore and
        // @HttpRename, which are not read here.
        Map<String, Object> params = new LinkedHashMap<>();
        for (Class<?> c = api.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || params.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(api);
                    if (value != null) {
                        params.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }

    /**
     * A parameter as text: plain values as they print, anything else as JSON.
     */
    static String toText(Object value) {
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character || value instanceof Enum) {
            return String.valueOf(value);
        }
        return GSON.toJson(value);
    }

    /**
     * The type argument the listener's class gives OnHttpListener or HttpCallback, found by walking
     * its superclasses; Object when it is raw or left open.
     */
    static Type getResultType(Object listener) {
        if (listener == null) {
            return Object.class;
        }
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type face : c.getGenericInterfaces()) {
                Type found = findListenerType(face, bound);
                if (found != null) {
                    return found;
                }
            }
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) superType;
                Class<?> raw = (Class<?>) parameterized.getRawType();
                TypeVariable<?>[] variables = raw.getTypeParameters();
                Type[] arguments = parameterized.getActualTypeArguments();
                for (int i = 0; i < variables.length; i++) {
                    bound.put(variables[i], resolve(arguments[i], bound));
                }
                if (raw == HttpCallback.class) {
                    return finish(bound.get(variables[0]));
                }
            }
        }
        return Object.class;
    }

    private static Type findListenerType(Type face, Map<TypeVariable<?>, Type> bound) {
        Class<?> raw = face instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) face).getRawType()
                : face instanceof Class ? (Class<?>) face : null;
        if (raw == null || !OnHttpListener.class.isAssignableFrom(raw)) {
            return null;
        }
        if (raw == OnHttpListener.class) {
            return face instanceof ParameterizedType
                    ? finish(resolve(((ParameterizedType) face).getActualTypeArguments()[0], bound)) : Object.class;
        }
        if (face instanceof ParameterizedType) {
            TypeVariable<?>[] variables = raw.getTypeParameters();
            Type[] arguments = ((ParameterizedType) face).getActualTypeArguments();
            for (int i = 0; i < variables.length; i++) {
                bound.put(variables[i], resolve(arguments[i], bound));
            }
        }
        for (Type parent : raw.getGenericInterfaces()) {
            Type found = findListenerType(parent, bound);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Type resolve(Type type, Map<TypeVariable<?>, Type> bound) {
        Type seen = type;
        while (seen instanceof TypeVariable && bound.containsKey(seen)) {
            seen = bound.get(seen);
        }
        if (seen instanceof ParameterizedType) {
            // Box<Q> with Q bound further down becomes Box<String>.
            ParameterizedType parameterized = (ParameterizedType) seen;
            Type[] arguments = parameterized.getActualTypeArguments().clone();
            boolean changed = false;
            for (int i = 0; i < arguments.length; i++) {
                Type argument = resolve(arguments[i], bound);
                changed |= argument != arguments[i];
                arguments[i] = argument;
            }
            if (changed) {
                return TypeToken.getParameterized(parameterized.getRawType(), arguments).getType();
            }
        }
        return seen;
    }

    private static Type finish(Type type) {
        return type == null || type instanceof TypeVariable ? Object.class : type;
    }
}
