/*
 * Moves a stream's subscription and disposal onto the io scheduler and all downstream callbacks
 * onto the main thread.
 */
package app.net.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on RxJava's io scheduler and delivers its results on the main thread.
 * Tests can make the io part synchronous with {@code RxJavaPlugins.setIoSchedulerHandler}.
 */
public class SchedulerTransformer<T> implements ObservableTransformer<T, T> {

    /**
     * Callers name any type argument here (also one unlike the stream's), so the transformer is
     * handed out raw and keeps whatever type flows through it.
     */
    @SuppressWarnings("rawtypes")
    public static <T> ObservableTransformer applySchedulers() {
        // Returned raw so compose accepts it on an Observable of any element type; the unchecked
        // conversion at the call site is where the type argument stops mattering.
        return new SchedulerTransformer<T>();
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // subscribeOn starts the request on io, and unsubscribeOn keeps disposal, which can cancel
        // the call, off the main thread. observeOn makes everything after it run on the main
        // thread, including later compose steps.
        return upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
