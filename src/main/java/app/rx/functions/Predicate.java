/*
 * test may throw a checked Exception, so callers must catch it or declare it.
 */
package app.rx.functions;

public interface Predicate<T> {
    boolean test(T t) throws Exception;
}
