/*
 * Stand-in for OkGo 3.x's PutRequest (com.lzy.okgo.request), which no registry serves.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/**
 * A PUT with a JSON body (upJson) or, without one, the parameters as a form body.
 */
public class PutRequest<T> extends BodyRequest<T, PutRequest<T>> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest() {
        return new okhttp3.Request.Builder().url(url).headers(buildHeaders()).put(buildBody()).build();
    }
}
