// Stand-in for AppCompat's Toolbar (shrunk names): hands on to android.widget.Toolbar.
package androidx.appcompat.widget

import android.content.Context

/**
 * AppCompat's Toolbar extends ViewGroup, not the framework Toolbar as here.
 */
open class Toolbar(context: Context) : android.widget.Toolbar(context) {
    fun l(resId: Int) = inflateMenu(resId)
}
