/*
 * Only isCanceled is part of this interface. ResultTask adds the result and exception fields.
 */
package app.tasks;

/**
 * A unit of work that finishes with a result, an exception, or by being canceled.
 */
public interface Task<TResult> {
    boolean isCanceled();
}
