/*
 * Anything an Observer can subscribe to. UpstreamObservable implements it.
 */
package app.rx.source;

import app.rx.core.Observer;

public interface ObservableSource<T> {
    void subscribe(Observer<? super T> observer);
}
