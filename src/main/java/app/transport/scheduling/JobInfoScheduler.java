/*
 * Holds a Context, the event database and a SchedulerConfig, all public and fixed at construction.
 * The class schedules nothing by itself.
 */
package app.transport.scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import app.transport.persistence.EventDatabase;

public final class JobInfoScheduler {

    public final Context context;
    public final EventDatabase eventStore;
    public final SchedulerConfig config;

    public JobInfoScheduler(Context context, EventDatabase eventStore, SchedulerConfig config) {
        this.context = context;
        this.eventStore = eventStore;
        this.config = config;
    }
}
