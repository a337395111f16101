/*
 * Each call overwrites both fields. Because they are volatile, each write is visible to readers on
 * other threads.
 */
package app.oblanex.updates;

/**
 * An {@link UpdateListener} that keeps the latest update it received.
 */
public final class UpdateReceiver implements UpdateListener {

    public volatile int status;

    public volatile int value;

    @Override
    public void onUpdate(int status, int value) {
        this.status = status;
        this.value = value;
    }
}
