/*
 * Drives the update paths against the local data server: a tap on the status screen's update
 * button, the scheduled job, the cached name lookup and the licence check. Archives of random
 * bytes are zipped into the served folder under the names the app requests. Results are checked
 * through files in the app's storage, the status texts and the Settings preferences.
 * SharedState.isUpdating is the flag shared by the screen, the job and these tests: tapUpdate
 * waits for it to clear, and reset clears it after each test so a forced or failed test cannot
 * block later ones.
 */
package callfilter.app

import android.app.AlarmManager
import android.app.job.JobScheduler
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.core.CachedDns
import app.core.LicenceHelper
import app.core.UpdateScheduler
import app.core.nsLookup
import callfilter.app.StandIn.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scheduling.UpdateJobService
import shared.SharedState
import java.io.File
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val settings = context.getSharedPreferences("Settings", Context.MODE_PRIVATE)
    /**
     * One week in milliseconds, used to check that a looked-up address is stored as valid for at
     * least a week, less a minute of slack.
     */
    private val week = 7 * 24 * 3600 * 1000L

    @After
    fun reset() {
        SharedState.isUpdating = false
    }

    /**
     * 3000 random bytes barely compress, so each archive is about 3 kB, the size the loading text
     * is expected to show.
     */
    private fun archive(name: String, entry: String) =
        StandIn.zip(File(StandIn.folder, name), mapOf(entry to Random.nextBytes(3000)))

    /**
     * setup runs the activity's full start, so each call gives a fresh, resumed status screen.
     */
    private fun statusScreen(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.view(id: Int) = findViewById<TextView>(id)!!

    /**
     * Records every status text set from the tap onward. It checks that the button is disabled
     * during the update and enabled again once the shared flag clears, and returns the texts in
     * the order they were shown.
     */
    private fun MainActivity.tapUpdate(): List<String> {
        val shown = mutableListOf<String>()
        // The watcher is added before the click, so no text set by the click itself is missed.
        view(R.id.statusText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                shown += s.toString()
            }
        })
        view(R.id.updateButton).performClick()
        assertFalse(view(R.id.updateButton).isEnabled)
        // Waits until the update clears the shared flag; waitFor idles the looper meanwhile, so UI
        // changes posted back to the main thread are applied.
        waitFor { !SharedState.isUpdating }
        assertTrue(view(R.id.updateButton).isEnabled)
        return shown
    }

    @Test
    fun updateInstallsTheFullDatabaseThenTheDelta() {
        // The full archive and the delta are served under the names the app fetches; their entries
        // are expected to land in zzdata and dddata.
        archive("iidata6.zip", "full.db")
        archive("dddata.zip", "delta.db")
        val activity = statusScreen()
        val shown = activity.tapUpdate()
        assertEquals("Connecting…", shown.first())
        // The list of shown texts is the failure message, so a miss prints every recorded text.
        assertTrue(shown.toString(), shown.any { Regex("Loading \\d+ of 3 kbytes").matches(it) })
        assertEquals("The database is up to date", shown.last())
        assertTrue(File(context.filesDir, "zzdata/full.db").isFile)
        // Temporary downloads in the cache are expected to be removed once the database is
        // installed.
        assertTrue(context.cacheDir.list()!!.none { it.startsWith("tempData") })

        // A second tap is expected to fetch the delta, now that the full database is in place.
        activity.tapUpdate()
        assertTrue(File(context.filesDir, "dddata/delta.db").isFile)
    }

    @Test
    fun tapWhileUpdatingOnlySaysSo() {
        // With the flag already set, a tap is expected only to report the running update, and the
        // button stays enabled because no new update starts.
        SharedState.isUpdating = true
        val activity = statusScreen()
        activity.view(R.id.updateButton).performClick()
        assertEquals("The database is already being updated", activity.view(R.id.statusText).text.toString())
        assertTrue(activity.view(R.id.updateButton).isEnabled)
    }

    @Test
    fun missingArchiveShowsTheFailure() {
        // Deleting the archive makes the server answer 404 for it, and also removes what earlier
        // tests left in the shared folder.
        File(StandIn.folder, "iidata6.zip").delete()
        val shown = statusScreen().tapUpdate()
        assertEquals("The update failed", shown.last())
        // A failed download must leave no partial zzdata folder behind.
        assertFalse(File(context.filesDir, "zzdata").exists())
    }

    @Test
    fun startSchedulesTheJobAndTheAlarm() {
        statusScreen()
        val scheduler = context.getSystemService(JobScheduler::class.java)!!
        // With default settings the job with id 89 repeats every 8 hours: 8 × 3600000 = 28800000
        // ms.
        assertEquals(8 * 3600000L, scheduler.getPendingJob(89)!!.intervalMillis)
        assertTrue(shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.isNotEmpty())

        // For a subscriber the interval comes from updateTime in hours, so 12 gives 43200000 ms.
        // Pending jobs are cancelled first, so the check sees the newly scheduled job.
        settings.edit().putBoolean("isSubscribed", true).putInt("updateTime", 12).apply()
        scheduler.cancelAll()
        UpdateScheduler(context).scheduleUpdates()
        assertEquals(12 * 3600000L, scheduler.getPendingJob(89)!!.intervalMillis)
    }

    @Test
    fun jobRunsTheSameUpdate() {
        archive("iidata6.zip", "job.db")
        // The service is only created, not bound; onStartJob is called directly with null
        // parameters, and the test then waits for the service to report the job finished.
        val service = Robolectric.buildService(UpdateJobService::class.java).create().get()
        service.onStartJob(null)
        waitFor { shadowOf(service).isJobFinished }
        assertTrue(File(context.filesDir, "zzdata/job.db").isFile)
    }

    @Test
    fun lookupsStoreTheAddressForAWeekAndReuseIt() {
        settings.edit().putBoolean("isSubscribed", true).apply()
        // nsLookup suspends, so runBlocking waits for it; the server's loopback address is
        // expected to be stored along with an expiry time.
        runBlocking { nsLookup(UpdateScheduler(context)) }
        assertEquals("127.0.0.1", settings.getString("nsIp", null))
        // nsDate is an expiry time: it must lie at least a week ahead, allowing a minute for the
        // time the lookup took.
        assertTrue(settings.getLong("nsDate", 0) > System.currentTimeMillis() + week - 60_000)

        // While the expiry lies in the future, a changed cached address is returned as it stands,
        // which shows that the cache is read before any network lookup.
        settings.edit().putString("nsIp", "127.0.0.2").apply()
        assertEquals("127.0.0.2", CachedDns(context).lookup("api.dataserver.example").single().hostAddress)
        // With the expiry set to 0 the cached entry is stale, so the lookup runs again and returns
        // the loopback address.
        settings.edit().putLong("nsDate", 0).apply()
        assertEquals("127.0.0.1", CachedDns(context).lookup("api.dataserver.example").single().hostAddress)
    }

    @Test
    fun refusedLicenceClearsTheSubscription() {
        // Reading folder only starts the server, which the licence check needs.
        StandIn.folder
        settings.edit().putBoolean("isSubscribed", true).putInt("updateTime", 6).apply()
        // The server refuses every licence check with 204. The subscription is then expected to be
        // cleared, the update time to fall back to 24 hours, and the token to be kept.
        LicenceHelper(context).launchServerCheck(1, "token", "order")
        waitFor { !settings.getBoolean("isSubscribed", true) }
        assertEquals(24, settings.getInt("updateTime", 0))
        assertEquals("token", settings.getString("token", null))
    }
}
