/*
 * Static helper that wraps a Factory in a cached, synchronized Lazy.
 */
package app.oblanex.di;

public final class Lazies {

    private Lazies() {
    }

    /**
     * @return a {@link Lazy} that calls the factory once, on its first get.
     */
    public static Lazy lazy(final Factory factory) {
        return new Lazy() {
            private Object value;
            // A separate flag, rather than a null check, keeps a null result cached. If create
            // throws, created stays false and the next get retries.
            private boolean created;

            @Override
            public synchronized Object get() {
                if (!created) {
                    value = factory.create();
                    created = true;
                }
                return value;
            }
        };
    }
}
