/*
 * Stand-in for OkGo 3.x's CallAdapter (com.lzy.okgo.adapter), which no registry serves.
 */
package com.lzy.okgo.adapter;

/**
 * Turns a {@link Call} into what {@code Request.adapt} returns (an Observable, for okrx2).
 */
public interface CallAdapter<T, R> {

    R adapt(Call<T> call);
}
