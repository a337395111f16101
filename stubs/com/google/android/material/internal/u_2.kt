// Stand-in for Material's shrunk toolbar utility: finds a toolbar's ActionMenuView.
package com.google.android.material.internal

import android.view.ViewGroup
import android.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar

object u_2 {
    @JvmStatic
    fun a(toolbar: Toolbar): ViewGroup? {
        for (i in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(i)
            if (child is ActionMenuView) return child
        }
        return null
    }
}
