// Stand-in for Material's shrunk SearchView helper: the views a SearchView opens with.
package com.google.android.material.search

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar

class n_2(@JvmField val a: SearchView, @JvmField val c: View, @JvmField val g: Toolbar, @JvmField val i: EditText) {
    @JvmField var m: SearchBar? = null
}
