/*
 * Captures one update at construction, so it can be posted now and run later, possibly on another
 * thread.
 */
package app.oblanex.updates;

/**
 * Delivers one (status, value) update to a listener.
 */
public final class UpdateRunnable implements Runnable {

    public final UpdateRegistry registry;
    public final UpdateListener listener;
    public final int status;
    public final int value;

    public UpdateRunnable(UpdateRegistry registry, UpdateListener listener, int status, int value) {
        this.registry = registry;
        this.listener = listener;
        this.status = status;
        this.value = value;
    }

    @Override
    public void run() {
        // Calls the listener directly, on whichever thread runs this runnable, with the pair
        // captured at construction.
        listener.onUpdate(status, value);
    }
}
