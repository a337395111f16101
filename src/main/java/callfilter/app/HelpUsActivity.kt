/*
 * Shows its layout and wires three buttons, to DispatchClickListener case 5, RouteClickListener
 * case 3 and ShareNavClickListener case 5, each given this activity.
 */
package callfilter.app

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.clicks.DispatchClickListener
import app.clicks.RouteClickListener
import app.clicks.ShareNavClickListener

class HelpUsActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_us)
        findViewById<View>(R.id.moreAppsButton)!!.setOnClickListener(DispatchClickListener(5, this))
        findViewById<View>(R.id.rateButton)!!.setOnClickListener(RouteClickListener(3, this))
        findViewById<View>(R.id.shareButton)!!.setOnClickListener(ShareNavClickListener(5, this))
    }
}
