package app.oblanex.support;

/**
 * A type the providers only pass on.
 */
public class PackSettings {
}
