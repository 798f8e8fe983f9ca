/*
 * Stand-in for OkGo 3.x's Converter (com.lzy.okgo.convert), which no registry serves.
 */
package com.lzy.okgo.convert;

import okhttp3.Response;

/**
 * Turns an OkHttp response into the value a request hands on.
 */
public interface Converter<T> {

    T convertResponse(Response response) throws Throwable;
}
