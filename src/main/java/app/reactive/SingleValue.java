/*
 * A single-value Observable: on each subscription, prepare runs first with the observer, then one
 * value from computeValue is emitted. No completion signal is sent here.
 */
package app.reactive;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class SingleValue<T> extends Observable<T> {
    protected abstract T computeValue();

    protected abstract void prepare(Observer<? super T> observer);

    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        // Must run before the value is emitted, so the observer is set up before onNext.
        prepare(observer);
        observer.onNext(computeValue());
    }
}
