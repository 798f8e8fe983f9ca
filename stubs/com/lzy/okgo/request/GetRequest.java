/*
 * Stand-in for OkGo 3.x's GetRequest (com.lzy.okgo.request), which no registry serves.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/**
 * A GET: the parameters go into the query string.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest() {
        return new okhttp3.Request.Builder().url(urlWithParams()).headers(buildHeaders()).get().build();
    }
}
