// Stand-in for AndroidX's CoordinatorLayout: a FrameLayout.
package androidx.coordinatorlayout.widget

import android.content.Context
import android.widget.FrameLayout

/**
 * No child behaviors are dispatched, unlike AndroidX's CoordinatorLayout.
 */
class CoordinatorLayout(context: Context) : FrameLayout(context)
