/*
 * Stand-in for OkGo 3.x's PostRequest (com.lzy.okgo.request), which no registry serves.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/**
 * A POST with a JSON body (upJson) or, without one, the parameters as a form body.
 */
public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest() {
        return new okhttp3.Request.Builder().url(url).headers(buildHeaders()).post(buildBody()).build();
    }
}
