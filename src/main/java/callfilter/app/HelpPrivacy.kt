/*
 * Shows the privacy help layout. The rules button uses RouteClickListener case 2, and the default
 * app button uses ShareNavClickListener case 4.
 */
package callfilter.app

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.clicks.RouteClickListener
import app.clicks.ShareNavClickListener

class HelpPrivacy : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_privacy)
        findViewById<View>(R.id.rulesButton)!!.setOnClickListener(RouteClickListener(2, this))
        findViewById<View>(R.id.defaultAppButton)!!.setOnClickListener(ShareNavClickListener(4, this))
    }
}
