/*
 * Shows its help layout. The agree button goes to DispatchClickListener case 4 and the privacy
 * button to ShareNavClickListener case 3, each given this activity.
 */
package callfilter.app

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.clicks.DispatchClickListener
import app.clicks.ShareNavClickListener

/**
 * Explains the default call screening app (Android 10 and later) and asks for the agreement.
 */
class HelpDefaultApp10 : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_default_app10)
        findViewById<View>(R.id.agreeButton)!!.setOnClickListener(DispatchClickListener(4, this))
        findViewById<View>(R.id.privacyButton)!!.setOnClickListener(ShareNavClickListener(3, this))
    }
}
