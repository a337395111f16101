package app.oblanex.providers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.play.core.assetpacks.h2_2;
import com.google.android.play.core.assetpacks.j2_2;
import com.google.android.play.core.assetpacks.t0;

import app.oblanex.di.Factory;
import app.oblanex.di.Lazies;
import app.oblanex.di.Lazy;
import app.inject.Dependency;
import app.transport.backend.CreationContextFactory;
import app.transport.time.Clock;
import app.util.holder.Provider;

/**
 * Picks one of two {@link j2_2} implementations depending on whether the app's meta-data has a
 * {@code local_testing_dir} entry; also creates a {@link CreationContextFactory} from injected values.
 */
public final class LocalTestingProvider implements Provider, Factory {

    public final int discriminator;

    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * create reads first as an h2_2 and the others as Factories, get reads all three as
     * Dependencies, and getLayout reads first as a layout; each use needs matching types.
     */
    public LocalTestingProvider(Object first, Object second, Object third, int discriminator) {
        this.discriminator = discriminator;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object create() {
        final Context context = ((h2_2 ) first).b();
        // Only the Lazy chosen below has get() called on it.
        final Lazy l1 = Lazies.lazy((Factory ) second);
        final Lazy l2 = Lazies.lazy((Factory ) third );

        /* Read the `local_testing_dir` entry from the application's meta-data. */
        String localTestingDir = null;
        // An app with no meta-data, without this key, or whose package is not found uses the first
        // implementation.
        try {
            final ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (applicationInfo.metaData != null) {
                localTestingDir = applicationInfo.metaData.getString("local_testing_dir");
            }
        }

        catch (PackageManager.NameNotFoundException e) {
            // treated as having no local testing directory
        }

        /* Without a local testing directory the first implementation is used, otherwise the second. */
        final j2_2 localTesting = localTestingDir == null ? (j2_2) l1.get() : (j2_2) l2.get();

        // The call runs on the chosen instance before it is returned.
        t0.b0(localTesting);

        return localTesting;
    }

    /**
     * @return the first value as the root layout.
     */
    public final CoordinatorLayout getLayout() {
        CoordinatorLayout outLayout = null;
        switch (discriminator) {
            case 0: {
                // Every case casts first the same way, so the discriminator does not affect the
                // result.
                outLayout = (CoordinatorLayout )first;
                break;
            } case 1: {
                outLayout = (CoordinatorLayout )first;
                break;
            } default: {
                outLayout = (CoordinatorLayout )first;
                break;
            }
        }
        return outLayout;
    }

    @Override
    public final Object get() {
        // Each get() asks the dependencies anew; second and third must both yield a Clock.
        final Context l0 = (Context) ((Dependency)this.first).get();
        final Clock l1 = (Clock) ((Dependency)this.second).get();
        final Clock l2 = (Clock) ((Dependency)this.third).get();

        return new CreationContextFactory(l0, l1, l2);
    }
}
