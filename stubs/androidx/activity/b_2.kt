// Stand-in for AndroidX's shrunk Runnable that finishes showing a search view: root visible, state SHOWN.
package androidx.activity

import android.view.View
import com.google.android.material.search.SearchView
import com.google.android.material.search.n_2

open class b_2(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {
    override fun run() {
        val helper = target as n_2
        helper.c.visibility = View.VISIBLE
        helper.a.setTransitionState(SearchView.TransitionState.SHOWN)
    }
}
