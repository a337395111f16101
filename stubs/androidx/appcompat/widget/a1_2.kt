// Stand-in for AppCompat's shrunk Runnable that shows a search view's keyboard.
package androidx.appcompat.widget

import com.google.android.material.search.SearchView

class a1_2(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {
    override fun run() = (target as SearchView).d()
}
