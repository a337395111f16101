// Stand-in for Material's SearchView (shrunk names): a toolbar, a search field and a clear button in their own root
// view, opened from the SearchBar it is set up with.
package com.google.android.material.search

import android.content.Context
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.clicks.DispatchClickListener
import app.clicks.ShareNavClickListener

class SearchView(context: Context) : FrameLayout(context) {
    enum class TransitionState { HIDDEN, SHOWING, SHOWN }

    @JvmField val x_2 = EditText(context)
    @JvmField var M = TransitionState.HIDDEN
    @JvmField var I = true
    @JvmField var autoShowKeyboard = true
    @JvmField val clearButton = Button(context).apply { text = "Clear" }
    @JvmField val C: n_2

    init {
        val toolbar = Toolbar(context)
        val root = LinearLayout(context)
        root.addView(toolbar)
        root.addView(x_2)
        root.addView(clearButton)
        addView(root)
        C = n_2(this, root, toolbar, x_2)
        clearButton.setOnClickListener(DispatchClickListener(10, this))
    }

    fun setupWithSearchBar(searchBar: SearchBar) {
        C.m = searchBar
        searchBar.setOnClickListener(ShareNavClickListener(10, this))
    }

    /** Whether the keyboard opens by itself when the view shows. */
    fun c() = autoShowKeyboard

    fun d() {
        x_2.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(x_2, 0)
    }

    /**
     * Only assigns the state; Material's SearchView also notifies its transition listeners.
     */
    fun setTransitionState(state: TransitionState) {
        M = state
    }

    /**
     * Only direct siblings change, and leaving modal sets them to AUTO; Material restores each
     * view's earlier value.
     */
    fun setModalForAccessibility(modal: Boolean) {
        val parent = parent as? ViewGroup ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child !== this) {
                child.importantForAccessibility =
                    if (modal) IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else IMPORTANT_FOR_ACCESSIBILITY_AUTO
            }
        }
    }
}
