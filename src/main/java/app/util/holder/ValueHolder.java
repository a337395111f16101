package app.util.holder;

import app.inject.Dependency;

/**
 * A {@link Provider} that always returns the same value.
 */
public final class ValueHolder<T> implements Provider<T>, Dependency {

    /**
     * The value to provide.
     */
    public final T value;

    /**
     * Creates a {@code Provider} that just holds the given value.
     *
     * @param value the value returned by {@link #get()}
     */
    public ValueHolder(final T value) {
        // The value is stored as given, so null is allowed and get() then returns null.
        this.value = value;
    }

    /**
     * @return The value wrapped by the holder.
     */
    @Override
    public final T get() {
        return value;
    }
}
