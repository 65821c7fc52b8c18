package reactive;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.schedulers.Schedulers;

/**
 * How a network request is run: the standard policy makes the request on the io scheduler, off
 * the thread that subscribes.
 */
public final class NetworkPolicy<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T> {

    private NetworkPolicy() {
    }

    public static <T> NetworkPolicy<T> standard() {
        return new NetworkPolicy<>();
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io());
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.subscribeOn(Schedulers.io());
    }
}
