/*
 * Groups a CoordinatorLayout with its IncludedLayout and Toolbar as three final references set
 * once. The constructor's handler argument is kept in the listener field.
 */
package app.oblanex.providers;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ToolbarLayoutHolder {

    public final CoordinatorLayout layout;

    public final IncludedLayout listener;

    public final Toolbar toolbar;

    public ToolbarLayoutHolder(final CoordinatorLayout layout, final IncludedLayout handler, final Toolbar toolbar) {
        this.layout = layout;
        this.listener = handler;
        this.toolbar = toolbar;
    }

}
