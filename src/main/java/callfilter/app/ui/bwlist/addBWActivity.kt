/*
 * Prefills the phone field from the extra and lets PhoneNumberWatcher react to edits. On Add, it
 * stores the field's text as a new entry of the requested type.
 */
package callfilter.app.ui.bwlist

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import app.core.PhoneNumberWatcher
import bwlist.BwEntry
import bwlist.BwListRepository
import callfilter.app.R

/**
 * Adds the number of the "phone" extra, as edited, to the list of the "type" extra.
 */
class addBWActivity : Activity() {
    class Binding(activity: Activity) {
        @JvmField val editTextPhone: EditText = activity.findViewById<EditText>(R.id.editTextPhone)!!
        @JvmField val buttonAdd: Button = activity.findViewById<Button>(R.id.buttonAdd)!!
    }

    /**
     * The watcher reads activity.b when it is built, so b must be assigned before a watcher is
     * made.
     */
    class AddBwWatcher(@JvmField val activity: addBWActivity) : PhoneNumberWatcher(activity.b.editTextPhone)

    lateinit var b: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_bw)
        b = Binding(this)
        // The watcher is added before setText, so the prefilled number also passes through it.
        b.editTextPhone.addTextChangedListener(AddBwWatcher(this))
        b.editTextPhone.setText(intent.getStringExtra("phone"))
        b.buttonAdd.setOnClickListener {
            // A missing type extra gives 1. The name is empty and the id null, so the table
            // assigns the id.
            BwListRepository(this).add(BwEntry(b.editTextPhone.text.toString(), intent.getIntExtra("type", 1), "", null), this)
            finish()
        }
    }
}
