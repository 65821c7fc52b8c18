package app.util;

import functional.Combiner;
import reactive.Source;

public class ObservableHelper {

    public static <T1, T2, R> Source<R> flattenCombinedLatest(
            Source<? extends T1> item1,
            Source<? extends T2> item2,
            Combiner<? super T1, ? super T2, Source<? extends R>> combineFunction
    ) {
        // Each latest pair of values yields an inner Source, and flatten joins these inner sources
        // into one output Source.
        return Source.flatten(Source.combine(item1, item2, combineFunction));
    }
}
