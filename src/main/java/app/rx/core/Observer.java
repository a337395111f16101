/*
 * The disposable passed to onSubscribe is how the observer stops the upstream or asks it for
 * fusion.
 */
package app.rx.core;

import app.rx.fuseable.QueueDisposable;

/**
 * Receives the upstream's disposable first, then its items or an error.
 */
public interface Observer<T> {
    void onSubscribe(QueueDisposable upstream);

    void onNext(T t);

    void onError(Throwable e);
}
