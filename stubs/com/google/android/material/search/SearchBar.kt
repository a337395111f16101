// Stand-in for Material's SearchBar (shrunk names): a text that opens its SearchView when tapped.
package com.google.android.material.search

import android.content.Context
import android.widget.TextView

/**
 * A TextView here, while Material's SearchBar is a Toolbar.
 */
class SearchBar(context: Context) : TextView(context) {
    @JvmField var menuResId = -1

    fun getMenuResId() = menuResId
}
