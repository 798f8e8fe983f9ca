/*
 * Stand-in for okrx2's ObservableBody (com.lzy.okrx2.adapter, OkGo's RxJava 2 adapter), which no
 * registry serves.
 */
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;

import io.reactivex.Observable;

/**
 * Adapts a request to an Observable of its converted body: each subscription runs the request
 * on the subscribing thread (the caller picks it with subscribeOn) and emits the body once.
 */
public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {

    @Override
    public Observable<T> adapt(final Call<T> call) {
        // Disposing cannot stop a request that is already running here, whereas okrx2 cancels the
        // underlying call on dispose.
        return Observable.create(emitter -> {
            T body;
            try {
                body = call.execute();
            } catch (Throwable t) {
                if (!emitter.isDisposed()) {
                    emitter.onError(t);
                }
                return;
            }
            if (!emitter.isDisposed()) {
                emitter.onNext(body);
                emitter.onComplete();
            }
        });
    }
}
