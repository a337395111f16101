/*
 * Keeps the upstream source for subclasses. subscribe is final and passes each observer unchanged
 * to subscribeActual, so subclasses change only that step.
 */
package app.rx.operators;

import app.rx.core.Observer;
import app.rx.source.ObservableSource;

/**
 * An observable that wraps an upstream source; each subscription goes to {@link #subscribeActual}.
 */
public abstract class UpstreamObservable<T, U> implements ObservableSource<U> {

    public final ObservableSource<T> source;

    public UpstreamObservable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribe(Observer<? super U> observer) {
        subscribeActual(observer);
    }

    public abstract void subscribeActual(Observer<? super U> observer);
}
