/*
 * Lazies.lazy builds the implementation shown, and that implementation locks on itself.
 */
package app.oblanex.di;

/**
 * A value that is created on the first {@link #get()} and returned again afterwards.
 */
public interface Lazy {
    Object get();
}
