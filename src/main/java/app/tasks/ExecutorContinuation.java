package app.tasks;

import java.util.concurrent.Executor;

import app.dispatch.DispatchRunnable;

/**
 * A {@link TaskListener} that, once a task completes, posts the work of its {@link Continuation}
 * to the given executor.
 */
public final class ExecutorContinuation implements TaskListener {

    /**
     * The {@link Continuation} to run for the completed task.
     */
    public final Continuation continuation;

    /**
     * The {@link Executor} the continuation work is posted to.
     */
    public final Executor executor;

    /**
     * The task associated with this continuation.
     */
    public final ResultTask resultTask;

    /**
     * @param executor the {@link Executor} the continuation work is posted to
     * @param continuation the {@link Continuation} to run
     * @param resultTask the task associated with this continuation
     */
    public ExecutorContinuation(Executor executor,
            Continuation continuation,
            ResultTask resultTask) {
        // Fields are stored as given without null checks; a null executor only fails once
        // onComplete calls it.
        this.executor = executor;
        this.continuation = continuation;
        this.resultTask = resultTask;
    }

    /**
     * Posts the continuation work for the completed task to {@link #executor}.
     *
     * @param task the task that has finished
     */
    @Override
    public final void onComplete(final Task task) {
        // Nothing runs inline here: the work is handed to the executor, so its thread and timing
        // depend on that executor.
        executor.execute(new DispatchRunnable(this, 3, task));
    }
}
