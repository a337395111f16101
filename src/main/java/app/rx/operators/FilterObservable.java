/*
 * Wraps an upstream source so that each subscriber gets a FilterObserver, which forwards only the
 * elements for which the predicate returns true. When fusion has been granted by the upstream
 * queue, onNext passes no element and signals the downstream with null. Otherwise the predicate
 * runs on each element. If the predicate throws, the upstream is disposed and the stream ends with
 * onError.
 */
package app.rx.operators;

import app.clicks.ClickPredicate;
import app.rx.core.Observer;
import app.rx.exceptions.Exceptions;
import app.rx.functions.Predicate;
import app.rx.fuseable.QueueDisposable;
import app.rx.observers.BasicFuseableObserver;
import app.rx.source.ObservableSource;

/**
 * Passes on only those elements of the upstream source that satisfy the predicate.
 *
 * @param <T> the element type
 */
public final class FilterObservable<T> extends UpstreamObservable<T, T> {

    public final Predicate<? super T> predicate;

    public FilterObservable(ObservableSource source, ClickPredicate predicate) {
        super(source);
        this.predicate = predicate;
    }

    public static final class FilterObserver<T> extends BasicFuseableObserver<T, T> {

        public final Predicate<? super T> predicate;

        public FilterObserver(Observer<? super T> actual, Predicate<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        /**
         * Delegates fusion to the upstream queue and stores any nonzero mode granted in
         * sourceMode, which onNext checks. With no queue, fusion is refused by returning 0.
         */
        @Override public final int requestFusion() {
            QueueDisposable qs = this.queue;
            int mode;
            if (qs != null) {
                    mode = qs.requestFusion();
                    if (mode != 0) {
                        this.sourceMode = mode;
                    }
            } else {
                 mode = 0;
            }
            return mode;
        }

        @Override public final void onNext(T t) {
            int sourceMode = this.sourceMode;
            final Observer<? super T> actual = this.downstream;

            if (sourceMode == 0) {
                boolean ok;
                try {
                    ok = this.predicate.test(t);
                } catch (Throwable e) {
                        Exceptions.throwIfFatal(e);
                        // The upstream is disposed before onError so that no further elements
                        // arrive after the error.
                        upstream.dispose();
                        onError(e);
                        return;
                }
                if (ok) {
                    actual.onNext(t);
                }
            } else {
                // In a fused mode the predicate is not applied here, and the downstream receives
                // null instead of an element.
                actual.onNext(null);
            }
        }
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        // Each subscription gets its own FilterObserver, and all of them share this predicate.
        FilterObserver subscriber = new FilterObserver<>(observer, this.predicate);
        source.subscribe(subscriber);
    }
}
