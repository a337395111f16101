/*
 * Builds a t_2 from a Context and eight collaborators. Five of them (fifth, second, fourth, sixth,
 * ninth) are created through their factories in create. The other three (third, seventh, eighth)
 * are wrapped with Lazies.lazy and passed on as Lazy values rather than created here. The second
 * constructor stores views in the same nine fields instead, and create works only on instances
 * built with the first constructor.
 */
package app.oblanex.providers;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.play.core.assetpacks.g0_2;
import com.google.android.play.core.assetpacks.h2_2;
import com.google.android.play.core.assetpacks.o0_2;
import com.google.android.play.core.assetpacks.o1_2;
import com.google.android.play.core.assetpacks.r0_2;
import com.google.android.play.core.assetpacks.t_2;
import com.google.android.play.core.assetpacks.y0_2;

import app.oblanex.di.DelegateFactory;
import app.oblanex.di.Factory;
import app.oblanex.di.Lazies;
import app.oblanex.di.Lazy;

/**
 * Creates a {@link t_2} from its factories; the same fields can also hold a set of views.
 */
public final class AssetPackServiceProvider implements Factory {

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public final Object sixth;

    public final Object seventh;

    public final Object eighth;

    public final Object ninth;

    /**
     * Parameter order differs from field order: the second argument fills fifth and the third
     * fills second. Callers must follow this signature, not the field numbering.
     */
    public AssetPackServiceProvider(h2_2 first, Factory fifth, Factory second, DelegateFactory third, Factory fourth, Factory sixth, Factory seventh, Factory eighth, Factory ninth) {
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
    }

    @Override
    public final Object create() {
        final Context l0 = ((h2_2)(this.first)).b();
        // Factories run in the order fifth, second, fourth, sixth, ninth, which matches the order
        // of their t_2 arguments.
        final Object l1 = ((Factory)this.fifth).create();
        final Object l2 = ((Factory)this.second).create();
        final Lazy l3 =  Lazies.lazy((Factory)this.third);
        final Object l4 = ((Factory)this.fourth).create();
        final Object l5 = ((Factory)this.sixth).create();
        final Lazy l6 =  Lazies.lazy((Factory)this.seventh);
        final Lazy l7 =  Lazies.lazy((Factory)this.eighth);
        final Object l8 = ((Factory)this.ninth).create();

        // Argument positions are: Context, fifth's y0_2, second's o0_2, the Lazy of third,
        // fourth's r0_2, sixth's g0_2, the Lazies of seventh and eighth, then ninth's o1_2. A
        // factory whose output has the wrong type fails the cast here.
        return new t_2(l0, (y0_2 ) l1, (o0_2 ) l2, l3,(r0_2 ) l4, (g0_2 ) l5,
                l6, l7, (o1_2 ) l8);
    }

    /**
     * Views fill the fields in declared order. Calling create on such an instance throws
     * ClassCastException, because a SwipeRefreshLayout is not an h2_2.
     */
    public AssetPackServiceProvider(SwipeRefreshLayout first, Button second, Button third, EditText fourth, SwipeRefreshLayout fifth, TextView sixth, TextView seventh, TextView eighth, TextView ninth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
    }
}
