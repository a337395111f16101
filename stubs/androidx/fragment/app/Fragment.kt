// Stand-in for AndroidX's Fragment: hands on to the framework's android.app.Fragment.
@file:Suppress("DEPRECATION")

package androidx.fragment.app

import android.content.Context

open class Fragment : android.app.Fragment() {
    fun requireContext(): Context = context ?: throw IllegalStateException("Fragment $this not attached to a context.")
}
