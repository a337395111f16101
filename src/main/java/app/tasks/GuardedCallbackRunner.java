package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import app.dispatch.DispatchRunnable;

/**
 * A {@link TaskListener} that, for a canceled task, posts a call to its {@link CancelListener}
 * to the given executor.
 */
public final class GuardedCallbackRunner implements TaskListener {

    /**
     * Lock guarding {@link #listener}.
     */
    public final Object lock = new Object();

    /**
     * The {@link Executor} the callback is posted to.
     */
    public final Executor executor;

    /**
     * The listener to notify; nothing is posted while it is {@code null}.
     */
    @Nullable
    @GuardedBy("lock")
    public final CancelListener listener;

    /**
     * @param executor the executor the callback is posted to
     * @param listener the listener to notify
     */
    public GuardedCallbackRunner(TaskExecutor executor, CancelListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        // Tasks that finish without being canceled post nothing.
        if (task.isCanceled()) {
            // Only the null check runs under the lock; the post below happens after the lock is
            // released.
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }

            // The callback runs later on the executor, not on the thread that completed the task.
            executor.execute(new DispatchRunnable(this, 4, task));
        }
    }
}
