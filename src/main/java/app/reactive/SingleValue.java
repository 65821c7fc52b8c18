package app.reactive;

import ba.j_2;
import ba.l_2;

public abstract class SingleValue<T> extends j_2<T> {
    protected abstract T computeValue();

    protected abstract void prepare(l_2<? super T> observer);

    @Override
    protected final void c0(l_2<? super T> observer) {
        prepare(observer);
        observer.b(computeValue());
    }
}
