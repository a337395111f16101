/*
 * Shows the coin layout and gives its one button DispatchClickListener case 1 with this activity.
 */
package callfilter.app

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.clicks.DispatchClickListener

class CoinActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coin)
        findViewById<View>(R.id.coinAppsButton)!!.setOnClickListener(DispatchClickListener(1, this))
    }
}
