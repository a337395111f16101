/*
 * Casts its owner according to kind and runs on whatever thread the executor uses. Any kind other
 * than 3 or 4 does nothing.
 */
package app.dispatch;

import app.tasks.ExecutorContinuation;
import app.tasks.GuardedCallbackRunner;
import app.tasks.Task;

/**
 * The work a task listener posts to its executor, chosen by kind: 3 runs an {@link ExecutorContinuation}'s
 * continuation into its result task, 4 calls a {@link GuardedCallbackRunner}'s cancel listener.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Must be an ExecutorContinuation for kind 3 and a GuardedCallbackRunner for kind 4, or the
     * cast in run throws ClassCastException.
     */
    public final Object owner;

    public final int kind;

    public final Task task;

    public DispatchRunnable(Object owner, int kind, Task task) {
        this.owner = owner;
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        if (kind == 3) {
            final ExecutorContinuation continuation = (ExecutorContinuation) owner;
            try {
                // A thrown Exception is stored as the result task's exception and leaves result
                // unset. Throwables that are not Exceptions escape run.
                continuation.resultTask.result = continuation.continuation.continueWith(task);
            } catch (Exception e) {
                continuation.resultTask.exception = e;
            }
        } else if (kind == 4) {
            final GuardedCallbackRunner runner = (GuardedCallbackRunner) owner;
            // The null check and the call both happen under runner.lock, so other code holding
            // that lock cannot run between them.
            synchronized (runner.lock) {
                if (runner.listener != null) {
                    runner.listener.onCanceled();
                }
            }
        }
    }
}
