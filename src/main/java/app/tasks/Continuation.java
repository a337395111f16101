package app.tasks;

/**
 * A function that runs once a {@link Task} has finished and produces a result from it.
 *
 * @param <TResult> the result type of the finished task
 * @param <TContinuationResult> the type produced by this continuation
 */
public interface Continuation<TResult, TContinuationResult> {
    /**
     * Declared to throw any Exception, so whoever runs a continuation must handle it.
     */
    TContinuationResult continueWith(final Task<TResult> task) throws Exception;
}
