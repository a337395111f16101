/*
 * The outcome is written into volatile fields, so writes from an executor thread are seen by
 * readers on other threads. isCanceled reads only canceled.
 */
package app.tasks;

/**
 * A {@link Task} whose outcome is set from outside, such as by a continuation.
 */
public final class ResultTask<TResult> implements Task<TResult> {

    public volatile TResult result;

    public volatile Exception exception;

    public volatile boolean canceled;

    @Override
    public boolean isCanceled() {
        return canceled;
    }
}
