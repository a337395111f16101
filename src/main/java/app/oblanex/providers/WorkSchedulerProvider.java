/*
 * Keeps four Object fields whose meaning depends on the constructor: views, an update registry
 * with its receiver, intent and context, or four Dependency values. postUpdate expects the
 * registry form and get expects the Dependency form. Both cast fields where they use them, so
 * calling either on the wrong form throws ClassCastException.
 */
package app.oblanex.providers;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import app.oblanex.updates.UpdateListener;
import app.oblanex.updates.UpdateReceiver;
import app.oblanex.updates.UpdateRegistry;
import app.oblanex.updates.UpdateRunnable;
import app.inject.Dependency;
import app.transport.persistence.EventDatabase;
import app.transport.scheduling.JobInfoScheduler;
import app.transport.time.Clock;
import app.util.holder.Provider;

/**
 * Holds four values that serve as views, as injected values for a {@link JobInfoScheduler},
 * or as an update registry with its listener.
 */
public final class WorkSchedulerProvider implements Provider {

    public final Object store;

    public final Object context;

    public final Object dependency;

    public final Object config;

    public WorkSchedulerProvider(ViewGroup group, Button button, TextView view, TextView view1) {
        this.store = group;
        this.context = button;
        this.dependency = view;
        this.config = view1;
    }

    /**
     * The registry goes into dependency and the receiver into store, which is where postUpdate
     * reads them back. The receiver must also be an UpdateListener for postUpdate to work.
     */
    public WorkSchedulerProvider(UpdateRegistry registry, UpdateReceiver receiver, Intent intent, Context context) {
        this.dependency = registry;
        this.store = receiver;
        this.context = intent;
        this.config = context;
    }

    /**
     * Posts an update with the given value to the registry's handler.
     */
    public final void postUpdate(int value) {
        UpdateRegistry registry = (UpdateRegistry )this.dependency;
        UpdateListener listener = (UpdateListener )this.store;
        // The work is posted to the registry's handler rather than run here, so the listener is
        // reached when that handler processes it, not within this call. The 6 and the value are
        // passed to UpdateRunnable unchanged.
        registry.handler.post(new UpdateRunnable(registry, listener, 6, value));
    }

    @Override
    public final Object get() {
        // With the four-argument Object constructor, store, context and config are its first,
        // second and third arguments. They are read here as Context, EventDatabase and
        // SchedulerConfig.
        final Context l0 = (Context) ((Dependency)this.store).get();
        final EventDatabase l1 = (EventDatabase) ((Dependency)this.context).get();
        final SchedulerConfig l2 = (SchedulerConfig) ((Dependency)this.config).get();
        final Clock l3 = (Clock) ((Dependency)this.dependency).get();

        return new JobInfoScheduler(l0, l1, l2);
    }

    /**
     * third goes into config and fourth into dependency, the reverse of the field declaration
     * order.
     */
    public WorkSchedulerProvider(Object first, Object second, Object third, Object fourth) {
        this.store = first;
        this.context = second;
        this.config = third;
        this.dependency = fourth;
    }
}
