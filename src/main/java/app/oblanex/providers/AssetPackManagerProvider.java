/*
 * Builds a p_2 from a Context taken from the first value and from two objects made by the second
 * and third values, which must each be a Factory. The same fields serve a second use, in which
 * getLayout returns the first value as a CoordinatorLayout. Every field is typed Object and cast
 * where it is used, so what the caller stored decides which use works.
 */
package app.oblanex.providers;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.play.core.assetpacks.h2_2;
import com.google.android.play.core.assetpacks.o1_2;
import com.google.android.play.core.assetpacks.p_2;
import com.google.android.play.core.assetpacks.r0_2;

import app.oblanex.di.Factory;

/**
 * Creates a {@link p_2} from its factories; the first value can also serve as a root layout.
 */
public final class AssetPackManagerProvider implements Factory {

    public final int discriminator;

    public final Object first;
    public final Object second;
    public final Object third;

    public AssetPackManagerProvider(final Object first, final Object second, final Object third, int discriminator) {
        this.discriminator = discriminator;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object create() {
        // The first value must be an h2_2. A wrong type fails here with ClassCastException before
        // either factory runs.
        final Context l0 = ((h2_2 )(this.first)).b();
        final Object l1 = ((Factory) this.second).create();
        final Object l2 = ((Factory) this.third).create();

        // The second factory must yield an r0_2 and the third an o1_2, or the cast fails here.
        return new p_2(l0, (r0_2 ) l1, (o1_2 ) l2);
    }

    /**
     * @return the first value as the root layout.
     */
    public final CoordinatorLayout getLayout() {
        CoordinatorLayout outLayout = null;
        // Every branch casts first, so any discriminator, including values outside 0 to 2, gives
        // the same layout. A first that is not a CoordinatorLayout throws ClassCastException.
        switch (discriminator) {
            case 0: {
                outLayout = (CoordinatorLayout )first;
                break;
            } case 1: {
                outLayout = (CoordinatorLayout )first;
                break;
            } case 2: {
                outLayout = (CoordinatorLayout )first;
                break;
            } default: {
                outLayout = (CoordinatorLayout )first;
                break;
            }
        }
        return outLayout;
    }
}
