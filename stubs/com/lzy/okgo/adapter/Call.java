/*
 * Stand-in for OkGo 3.x's Call (com.lzy.okgo.adapter), which no registry serves.
 */
package com.lzy.okgo.adapter;

/**
 * One request, ready to run on the calling thread.
 */
public interface Call<T> {

    /** Runs the request and returns the converted body; throws on a network or HTTP error. */
    T execute() throws Throwable;
}
