/*
 * A generic supplier of one value per get. Nothing here says whether the value is cached.
 */
package app.util.holder;

public interface Provider<T> {
    T get();
}
