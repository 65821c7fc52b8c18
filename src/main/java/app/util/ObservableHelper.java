/*
 * Turns each change in the latest values of two observables into an inner observable and merges
 * the emissions of every inner observable, without cancelling earlier ones.
 */
package app.util;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

public class ObservableHelper {

    public static <T1, T2, R> Observable<R> flattenCombinedLatest(
            Observable<? extends T1> item1,
            Observable<? extends T2> item2,
            BiFunction<? super T1, ? super T2, Observable<? extends R>> combineFunction
    ) {
        return Observable.merge(Observable.combineLatest(item1, item2, combineFunction));
    }
}
