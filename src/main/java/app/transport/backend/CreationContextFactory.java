/*
 * Holds an Android Context with a wall clock and a monotonic clock, all fixed at construction. It
 * does no work of its own.
 */
package app.transport.backend;

import android.content.Context;

import app.transport.time.Clock;

public final class CreationContextFactory {

    public final Context context;
    public final Clock wallClock;
    public final Clock monotonicClock;

    public CreationContextFactory(Context context, Clock wallClock, Clock monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
