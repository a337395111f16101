package app.clicks;

import app.rx.functions.Predicate;

/**
 * The predicate a caller hands in to filter click events.
 */
public interface ClickPredicate extends Predicate<Object> {
}
