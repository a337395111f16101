/*
 * Starts the data server, builds MainActivity under Robolectric, lets its queued main-looper work
 * run, and prints the text of the status line and three buttons. It asserts nothing, and a missing
 * view fails through the !! after findViewById.
 */
package callfilter.app

import android.os.Looper
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The README's start: the stand-in server, then MainActivity in Robolectric, printing the status screen. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // Reading folder is what starts the server and waits until it answers.
        println("Stand-in server serving " + StandIn.folder)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        for (id in listOf(R.id.statusText, R.id.updateButton, R.id.dataSaverButton, R.id.defaultAppButton)) {
            println("Status screen: " + activity.findViewById<TextView>(id)!!.text)
        }
    }
}
