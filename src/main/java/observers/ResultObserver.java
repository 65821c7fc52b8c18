package observers;

import io.reactivex.observers.DisposableObserver;

/**
 * Receives a stream's results (onNext, then onComplete or onError) and can be disposed to stop
 * receiving them.
 */
public abstract class ResultObserver<T> extends DisposableObserver<T> {

    /**
     * Completion needs no handling unless a caller overrides it.
     */
    @Override
    public void onComplete() {
    }
}
