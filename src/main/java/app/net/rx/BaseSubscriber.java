/*
 * Adapts RxJava's Observer to four simpler hooks. RxJava ends a stream with either onError or
 * onComplete, never both, so onFinished runs once per request, after onResult or onFailure.
 */
package app.net.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The Observer the presenters subscribe: {@link #bindSubscription} when the request starts,
 * then {@link #onResult} with the data or {@link #onFailure} with a message, and
 * {@link #onFinished} after either.
 */
public abstract class BaseSubscriber<T> implements Observer<T> {

    public abstract void bindSubscription(Disposable disposable);

    public abstract void onResult(T data);

    public abstract void onFailure(String msg);

    public abstract void onFinished();

    @Override
    public void onSubscribe(Disposable d) {
        bindSubscription(d);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(T t) {
        // An identity check against ResponseDataTransformer's marker turns it back into null,
        // since RxJava itself refuses null items.
        onResult(t == ResponseDataTransformer.NULL_DATA ? null : t);
    }

    /** A server error gives its message; a network error gives its own, or a plain text. */
    @Override
    public void onError(Throwable e) {
        String msg = e.getMessage();
        // A server error keeps its message even when empty. Only other errors with a null or empty
        // message get the fixed network text.
        if (!(e instanceof ResponseDataTransformer.ServerException) && (msg == null || msg.isEmpty())) {
            msg = "网络异常，请稍后重试";
        }
        onFailure(msg);
        // onFailure runs before onFinished, so a view can show the message and then drop its
        // loading state.
        onFinished();
    }

    @Override
    public void onComplete() {
        onFinished();
    }
}
