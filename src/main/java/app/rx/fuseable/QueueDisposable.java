/*
 * BasicFuseableObserver implements this and passes itself downstream as one.
 */
package app.rx.fuseable;

/**
 * An upstream that can be disposed and asked for a fusion mode (0 for none).
 */
public interface QueueDisposable {
    int requestFusion();

    void dispose();
}
