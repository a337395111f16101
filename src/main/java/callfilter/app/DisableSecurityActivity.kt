/*
 * Wires three buttons to shared click listeners by case number. startBreak records when the pause
 * ends and closes the screen.
 */
package callfilter.app

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.clicks.DispatchClickListener
import app.clicks.RouteClickListener
import app.clicks.ShareNavClickListener

/**
 * Pauses call filtering for a while.
 */
class DisableSecurityActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disable_security)
        findViewById<View>(R.id.break8hButton)!!.setOnClickListener(DispatchClickListener(3, this))
        findViewById<View>(R.id.break1hButton)!!.setOnClickListener(RouteClickListener(1, this))
        findViewById<View>(R.id.break3hButton)!!.setOnClickListener(ShareNavClickListener(2, this))
    }

    /** Keeps the end of the break, now + ms, as "breakEnd" in "Settings" and closes the screen. */
    fun startBreak(ms: Long) {
        // For example, a call at 1,000,000 ms with 3,600,000 stores breakEnd 4,600,000. apply
        // saves asynchronously, and a later call overwrites the earlier end.
        getSharedPreferences("Settings", MODE_PRIVATE).edit().putLong("breakEnd", System.currentTimeMillis() + ms).apply()
        finish()
    }
}
