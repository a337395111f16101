// Stand-in for Material's shrunk clear-text end icon of a text field: tapping the icon empties the field.
package com.google.android.material.textfield

import android.view.View
import android.widget.EditText
import app.clicks.RouteClickListener

class l_2(@JvmField val editText: EditText, icon: View) {
    init {
        icon.setOnClickListener(RouteClickListener(8, this))
    }

    fun u() = editText.text.clear()
}
