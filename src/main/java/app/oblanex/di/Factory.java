/*
 * Makes an object on each create call. Lazies.lazy wraps a factory so the object is made only
 * once.
 */
package app.oblanex.di;

public interface Factory {
    Object create();
}
