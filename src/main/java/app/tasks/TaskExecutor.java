/*
 * execute returns at once. The command runs later on the main thread, in posting order, through a
 * main-looper Handler.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs task callbacks on the main thread.
 */
public final class TaskExecutor implements Executor {

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
