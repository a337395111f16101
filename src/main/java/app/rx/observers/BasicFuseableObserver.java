/*
 * Sits between two observers. Subscribing stores the upstream and passes this object downstream,
 * so a downstream dispose reaches the upstream through it.
 */
package app.rx.observers;

import app.rx.core.Observer;
import app.rx.fuseable.QueueDisposable;

/**
 * An observer between an upstream and a downstream; it hands itself downstream as the disposable.
 */
public abstract class BasicFuseableObserver<T, R> implements Observer<T>, QueueDisposable {

    public final Observer<? super R> downstream;

    public QueueDisposable upstream;

    public QueueDisposable queue;

    public int sourceMode;

    public BasicFuseableObserver(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(QueueDisposable upstream) {
        // Both fields are set before downstream is called, so a dispose made inside downstream's
        // onSubscribe already finds the upstream.
        this.upstream = upstream;
        this.queue = upstream;
        downstream.onSubscribe(this);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }
}
