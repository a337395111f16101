/*
 * Offers two builders over the same five Object fields. create treats them as factories and builds
 * a k0_2, wrapping the second and third with Lazies.lazy instead of creating them. get treats them
 * as Dependency values and builds a TransportRuntime. Each method casts the fields where it uses
 * them, so only the one matching what the constructor received can be called without a
 * ClassCastException.
 */
package app.oblanex.providers;

import com.google.android.play.core.assetpacks.k0_2;
import com.google.android.play.core.assetpacks.o1_2;
import com.google.android.play.core.assetpacks.r0_2;
import com.google.android.play.core.assetpacks.v;

import app.oblanex.di.Factory;
import app.oblanex.di.Lazies;
import app.oblanex.di.Lazy;
import app.inject.Dependency;
import app.transport.execution.Scheduler;
import app.transport.runtime.TransportRuntime;
import app.transport.scheduling.Uploader;
import app.transport.scheduling.WorkInitializer;
import app.transport.time.Clock;
import app.util.holder.Provider;

/**
 * Creates a {@link k0_2} from its factories, or a {@link TransportRuntime} from injected values.
 */
public final class BundleProvider implements Provider, Factory {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public BundleProvider(Object first, Object second, Object third, Object fourth, Object fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object create() {
        // first must produce a v, fourth an r0_2 and fifth an o1_2. These three are created afresh
        // on every call to create.
        final Object l0 = ((Factory)this.first).create();
        final Lazy l1 =  Lazies.lazy((Factory)this.second);
        final Lazy l2 =  Lazies.lazy((Factory)this.third);
        final Object l3 = ((Factory)this.fourth).create();
        final Object l4 = ((Factory)this.fifth).create();

        return new k0_2((v)l0, l1, l2, (r0_2 )l3, (o1_2 )l4);

    }

    @Override
    public final Object get() {
        // first and second are both read as Clock and passed to TransportRuntime in that order, so
        // swapping the constructor arguments swaps the two clocks.
        final Clock l0 = (Clock) ((Dependency)this.first).get();
        final Clock l1 = (Clock) ((Dependency)this.second).get();
        final Scheduler l2 = (Scheduler) ((Dependency)this.third).get();
        final Uploader l3 = (Uploader) ((Dependency)this.fourth).get();
        final WorkInitializer l4 = (WorkInitializer) ((Dependency)this.fifth).get();

        return new TransportRuntime(l0, l1, l2, l3, l4);
    }
}
