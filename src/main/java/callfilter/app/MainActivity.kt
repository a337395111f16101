/*
 * On first creation, adds the status fragment as the whole content. On every creation, rotation
 * included, asks UpdateScheduler to schedule updates.
 */
@file:Suppress("DEPRECATION")

package callfilter.app

import android.app.Activity
import android.os.Bundle
import app.core.UpdateScheduler
import callfilter.app.ui.status.StatusFragment

/**
 * The launcher: shows the status screen and makes sure the periodic update is scheduled.
 */
class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the framework restores the fragment, so adding it again would stack a
        // second copy.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().replace(android.R.id.content, StatusFragment()).commit()
        }
        UpdateScheduler(this).scheduleUpdates()
    }
}
