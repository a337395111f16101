/*
 * Supplies one value through get, typed only as Object, so callers must cast.
 */
package app.inject;

/**
 * An injected value.
 */
public interface Dependency {
    Object get();
}
