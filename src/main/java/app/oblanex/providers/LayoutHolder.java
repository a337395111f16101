/*
 * Pairs a CoordinatorLayout with an arbitrary payload object. The kind argument is not stored.
 */
package app.oblanex.providers;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class LayoutHolder {

    public final CoordinatorLayout layout;

    public final Object payload;

    public LayoutHolder(final CoordinatorLayout layout, final Object object, final int kind) {
        this.layout = layout;
        this.payload = object;
    }

}
