/*
 * Shows the update settings layout and wires two buttons, one to DispatchClickListener case 2 and
 * one to ShareNavClickListener case 1, each given this activity.
 */
package callfilter.app

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.clicks.DispatchClickListener
import app.clicks.ShareNavClickListener

class DbUpdateSetActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_db_update_set)
        findViewById<View>(R.id.dbCoinButton)!!.setOnClickListener(DispatchClickListener(2, this))
        findViewById<View>(R.id.dbHelpButton)!!.setOnClickListener(ShareNavClickListener(1, this))
    }
}
