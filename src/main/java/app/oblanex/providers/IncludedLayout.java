package app.oblanex.providers;

/**
 * A type the layout holders only pass on.
 */
public class IncludedLayout {
}
