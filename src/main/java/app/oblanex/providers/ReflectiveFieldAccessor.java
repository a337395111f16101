package app.oblanex.providers;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.play.core.assetpacks.o1_2;
import com.google.android.play.core.assetpacks.p1_2;
import com.google.android.play.core.assetpacks.v;
import com.google.android.play.core.internal.zzbx;

import java.lang.reflect.Field;

import app.oblanex.di.Factory;
import app.oblanex.support.PackSettings;
import app.inject.Dependency;
import app.transport.persistence.DatabaseHelper;
import app.util.holder.Provider;

/**
 * Reads and writes a reflected field on a target object; the same three values also serve as
 * factories for an {@link o1_2} and as injected values for a {@link DatabaseHelper}.
 */
public class ReflectiveFieldAccessor implements Provider, Factory {

    public final int discriminator;

    public final Object target;

    public final Object field;

    public final Object type;

    /**
     * The values are cast per use: getFieldValue needs a Field and a Class, create needs
     * Factories, get needs Dependencies, and getLayout a CoordinatorLayout.
     */
    public ReflectiveFieldAccessor(Object target, Object field, Object type, int discriminator) {
        this.discriminator = discriminator;
        this.target = target;
        this.field = field;
        this.type = type;
    }

    /**
     * @return the target as the root layout.
     */
    public final CoordinatorLayout getLayout() {
        final CoordinatorLayout out;
        switch (discriminator) {
            case 0: {
                out = (CoordinatorLayout )target;
                break;
            } case 1: {
                out = (CoordinatorLayout )target;
                break;
            } case 2: { out = (CoordinatorLayout )target;
                break;
            } default: {
                out = (CoordinatorLayout )target;
                break;
            }
        }
        return out;
    }

    @Override
    public final Object create() {
        // Factories are called in order target, field, type; the third result must be a
        // PackSettings.
        final Object l0 = ((Factory) target).create();
        final Object l1 = ((Factory) field).create();
        final PackSettings l2 = ((PackSettings ) ((Factory) type).create());


        return new o1_2((v) l0, (p1_2) l1, l2);
    }

    /**
     * Reads the field from the target object and casts the value to the held class.
     *
     * @return the value of the field
     */
    public final Object getFieldValue() {
        try {
            // Class.cast lets null through and throws ClassCastException for a value of another
            // type; that failure is wrapped like any access error.
            return ((Class )type).cast(((Field )field).get(target));
        } catch (Exception e) {
            throw new zzbx(String.format("Failed to get value of field %s of type %s on object of type %s", ((Field )field).getName(), target.getClass().getName(), ((Class )type).getName()), e);
        }
    }

    /**
     * Sets the field on the target object.
     *
     * @param value value to use to set the field
     */
    public final void setFieldValue(Object value) {
        // Field.set fails for an inaccessible field or a value of the wrong type; either way zzbx
        // is thrown with the cause kept.
        try {
            ((Field )field).set(target, value);
        } catch (Exception e) {
            throw new zzbx(String.format("Failed to set value of field %s of type %s on object of type %s", ((Field )field).getName(), target.getClass().getName(), ((Class )this.type).getName()), e);
        }
    }

    @Override
    public final Object get() {
        final Context l0 = (Context) ((Dependency)this.target).get();
        final String l1 = (String) ((Dependency)this.field).get();
        // Unboxing throws NullPointerException if this dependency yields null.
        final int l2 = (Integer) ((Dependency)this.type).get();

        // The Integer comes first here, unlike the order the values were read.
        return new DatabaseHelper(l2, l0, l1);
    }
}
