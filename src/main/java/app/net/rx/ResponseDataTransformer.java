/*
 * Turns each ResponseData envelope into exactly one item or one error.
 * LowerLevelProfitStatsPresenter composes it after SchedulerTransformer, so this flatMap runs
 * there on the main thread.
 */
package app.net.rx;

import com.obvetor.zhongfu.wst.model.ResponseData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Unwraps {@link ResponseData}: code 0 hands on its data, any other code fails with the
 * server's message (which reaches {@link BaseSubscriber#onFailure}). RxJava carries no null,
 * so empty data travels as {@link #NULL_DATA} and BaseSubscriber hands it to onResult as null.
 */
public class ResponseDataTransformer<T> implements ObservableTransformer<ResponseData<T>, T> {

    /** Stands for a null {@code data} on its way to {@link BaseSubscriber#onResult}. */
    static final Object NULL_DATA = new Object();

    public static <T> ResponseDataTransformer<T> handleResponseData() {
        return new ResponseDataTransformer<>();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ObservableSource<T> apply(Observable<ResponseData<T>> upstream) {
        return upstream.flatMap(response -> {
            // A reply with code 1 and msg "x" becomes ServerException(1, "x"), which
            // BaseSubscriber hands to onFailure as "x".
            if (response.getCode() != 0) {
                return Observable.error(new ServerException(response.getCode(), response.getMsg()));
            }
            T data = response.getData();
            // The unchecked cast only passes the marker through because generics are erased.
            // BaseSubscriber swaps it for null before any T-typed code sees it, and any other
            // observer would receive the bare Object.
            return Observable.just(data != null ? data : (T) NULL_DATA);
        });
    }

    /** A reply whose code is not 0; its message is the server's. */
    public static class ServerException extends RuntimeException {

        /**
         * The reply's code, kept for code that catches ServerException; onFailure receives only
         * the message.
         */
        private final int code;

        public ServerException(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
