/*
 * create forwards to delegate. The delegate must be assigned before the first call, or a
 * NullPointerException follows.
 */
package app.oblanex.di;

/**
 * A {@link Factory} whose delegate is set after construction, so that factories can refer to each other.
 */
public final class DelegateFactory implements Factory {

    public Factory delegate;

    @Override
    public Object create() {
        return delegate.create();
    }
}
