/*
 * Stand-in for OkGo 3.x's Request (com.lzy.okgo.request.base), which no registry serves: the
 * request builder with only the members the app uses; OkHttp does the HTTP work.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * Collects url, parameters, headers and the converter; {@link #adapt} hands a {@link Call}
 * that runs it synchronously to the adapter. As in OkGo, a 404 or 5xx answer is an error and
 * any other answer goes to the converter.
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        // A null value overwrites an earlier one here, and buildHeaders then drops the header;
        // OkGo's headers ignores a null value and keeps the earlier one.
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(new Call<T>() {
            @Override
            public T execute() throws Throwable {
                return Request.this.execute();
            }
        });
    }

    /** Builds the OkHttp request for this method. */
    protected abstract okhttp3.Request buildRequest();

    protected String urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }

    protected Headers buildHeaders() {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                builder.add(e.getKey(), e.getValue());
            }
        }
        return builder.build();
    }

    /**
     * Package-private in this stub and returns the converted body; OkGo's public execute returns
     * the raw OkHttp Response.
     */
    T execute() throws Throwable {
        Response response = OkGo.getInstance().getOkHttpClient().newCall(buildRequest()).execute();
        try {
            int code = response.code();
            if (code == 404 || code >= 500) {
                throw new IOException("HTTP " + code + " " + response.message());
            }
            return converter.convertResponse(response);
        } finally {
            response.close();
        }
    }
}
