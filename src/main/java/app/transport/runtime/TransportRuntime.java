/*
 * Groups two clocks, a scheduler, an uploader and a work initializer into one object, all set at
 * construction. The fields are final, so every holder sees the same parts for the object's
 * lifetime. Nothing here calls them.
 */
package app.transport.runtime;

import app.transport.execution.Scheduler;
import app.transport.scheduling.Uploader;
import app.transport.scheduling.WorkInitializer;
import app.transport.time.Clock;

public final class TransportRuntime {

    public final Clock eventClock;
    public final Clock uptimeClock;
    public final Scheduler scheduler;
    public final Uploader uploader;
    public final WorkInitializer initializer;

    public TransportRuntime(Clock eventClock, Clock uptimeClock, Scheduler scheduler, Uploader uploader,
            WorkInitializer initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
