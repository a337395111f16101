// Stand-in for AndroidX's SwipeRefreshLayout: a FrameLayout.
package androidx.swiperefreshlayout.widget

import android.content.Context
import android.widget.FrameLayout

/**
 * No pull gesture or refresh indicator, unlike AndroidX's SwipeRefreshLayout.
 */
class SwipeRefreshLayout(context: Context) : FrameLayout(context)
