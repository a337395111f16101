/*
 * Enables the add button only for phone text of at least two characters made of an optional plus,
 * digits and optional trailing asterisks. A mismatch also shows an error on the field. Because of
 * the cast in afterTextChanged, the watcher works only as an addBWActivity.AddBwWatcher.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import callfilter.app.R
import callfilter.app.ui.bwlist.addBWActivity

abstract class PhoneNumberWatcher(val textView: TextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Кнопка доступна, только если номер не короче двух символов и соответствует шаблону
        if ((this as addBWActivity.AddBwWatcher).activity.b.editTextPhone.length() < 2){activity.b.buttonAdd.isEnabled = false}
        else {
            // Matches the whole text: "+7912**" passes, while "12*3" and "+" fail.
            val regex = Regex("\\+?[0-9]+\\**")
            if (regex.matches(activity.b.editTextPhone.text)) {
                // Если совпадает, разрешаем кнопку
                activity.b.buttonAdd.isEnabled = true
            } else {
                // Если не совпадает, запрещаем кнопку
                activity.b.buttonAdd.isEnabled = false
                activity.b.editTextPhone.error = activity.getString(
                    R.string.sBwNumberError
                )
            }
        }
    }
}
