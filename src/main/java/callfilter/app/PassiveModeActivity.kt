/*
 * Wires two buttons to shared listeners. Each time the screen comes to the foreground, it reads
 * both permissions again and writes their state into one text line.
 */
package callfilter.app

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.clicks.DispatchClickListener
import app.clicks.ShareNavClickListener

/**
 * Passive mode shows a caller's info over the phone app: it needs the overlay and phone state permissions.
 */
class PassiveModeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_passive_mode)
        findViewById<View>(R.id.grantButton)!!.setOnClickListener(DispatchClickListener(6, this))
        findViewById<View>(R.id.passiveHelpButton)!!.setOnClickListener(ShareNavClickListener(6, this))
    }

    /**
     * Refreshing here, not in onCreate, picks up permissions granted in system settings while this
     * screen was in the background.
     */
    override fun onResume() {
        super.onResume()
        refreshState()
    }

    /** Shows whether the overlay and phone state permissions are granted now. */
    fun refreshState() {
        val overlay = Settings.canDrawOverlays(this)
        val phoneState = checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        // sPassiveState takes two arguments, overlay first and phone state second. Each is filled
        // with sGranted or sNotGranted.
        findViewById<TextView>(R.id.permissionState)!!.text =
            getString(R.string.sPassiveState, getString(granted(overlay)), getString(granted(phoneState)))
    }

    private fun granted(granted: Boolean) = if (granted) R.string.sGranted else R.string.sNotGranted
}
