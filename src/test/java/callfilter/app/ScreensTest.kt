/*
 * Robolectric tests for the app's smaller screens. Each test starts an activity with a phone
 * extra, taps one button and checks what followed: the intent started, the preference written, the
 * permission requested or the review sent. The helpers chain: start builds and sets up the
 * activity, tap clicks a view and returns the activity, and started or opened take the next intent
 * it started. The two status tests go through MainActivity, where the status screen's buttons are
 * found.
 */
package callfilter.app

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import callfilter.app.StandIn.waitFor
import callfilter.app.ui.bwlist.addBWActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Every screen gets a phone extra: +7912 unless a test passes another, and a null argument
     * stores a null phone.
     */
    private fun <T : Activity> start(screen: Class<T>, phone: String? = "+7912"): T =
        Robolectric.buildActivity(screen, Intent(context, screen).putExtra("phone", phone)).setup().get()

    /**
     * Returns the activity itself, so a tap can be followed by started or opened.
     */
    private fun Activity.tap(id: Int): Activity = apply { findViewById<View>(id)!!.performClick() }

    /**
     * Takes the next started intent off the shadow's queue, so each call returns a later one.
     */
    private fun Activity.started(): Intent = shadowOf(this).nextStartedActivity

    private fun Activity.opened(url: String) = assertEquals(url, started().dataString)

    /**
     * Compares the component's class name, then returns the intent so a test can read its extras.
     */
    private fun Activity.opened(screen: Class<*>): Intent = started().also { assertEquals(screen.name, it.component!!.className) }

    @Test
    fun askOpensTheListScreenWithTheNumber() {
        val intent = start(AskActivity::class.java).tap(R.id.askAddButton).opened(addBWActivity::class.java)
        assertEquals("+7912", intent.getStringExtra("phone"))
        // The list screen opens with the caller's number and type 1.
        assertEquals(1, intent.getIntExtra("type", 0))
    }

    @Test
    fun askOpensThePositiveReviewWithTheNumber() {
        val intent = start(AskActivity::class.java).tap(R.id.askReviewButton).opened(addReview_positive::class.java)
        assertEquals("+7912", intent.getStringExtra("phone"))
    }

    @Test
    fun coinOpensThePublisherInTheStore() =
        start(CoinActivity::class.java).tap(R.id.coinAppsButton).opened("market://search?q=pub:ExamplePublisher")

    @Test
    fun dbUpdateSetOpensCoins() {
        // The coin button opens CoinActivity, not a link.
        start(DbUpdateSetActivity::class.java).tap(R.id.dbCoinButton).opened(CoinActivity::class.java)
    }

    @Test
    fun dbUpdateSetOpensTheHelpLink() =
        start(DbUpdateSetActivity::class.java).tap(R.id.dbHelpButton).opened("https://service.example/help/database")

    @Test
    fun disableSecurityKeepsTheEndOfTheBreak() {
        // Each button gets a fresh activity; the shared preference is overwritten each time, so
        // only the current button's value is read.
        for ((button, hours) in listOf(R.id.break1hButton to 1, R.id.break3hButton to 3, R.id.break8hButton to 8)) {
            val activity = start(DisableSecurityActivity::class.java).tap(button)
            val end = context.getSharedPreferences("Settings", Context.MODE_PRIVATE).getLong("breakEnd", 0)
            // breakEnd must be now plus the hours in milliseconds, within 5 seconds for the tap
            // itself; e.g. 3 hours adds 10,800,000.
            assertEquals((System.currentTimeMillis() + hours * 3600000L).toDouble(), end.toDouble(), 5000.0)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun helpDefaultAppStoresTheAgreement() {
        // One tap stores isAgreed, returns RESULT_OK with result ok and finishes.
        val activity = start(HelpDefaultApp10::class.java).tap(R.id.agreeButton)
        assertTrue(context.getSharedPreferences("agreement", Context.MODE_PRIVATE).getBoolean("isAgreed", false))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("ok", shadowOf(activity).resultIntent.getStringExtra("result"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun helpDefaultAppOpensThePrivacyPolicy() =
        start(HelpDefaultApp10::class.java).tap(R.id.privacyButton).opened("https://service.example/privacy")

    @Test
    fun helpUsOpensThePublisherInTheStore() =
        start(HelpUsActivity::class.java).tap(R.id.moreAppsButton).opened("market://search?q=pub:ExamplePublisher")

    @Test
    fun helpUsOpensTheAppInTheStore() =
        start(HelpUsActivity::class.java).tap(R.id.rateButton).opened("market://details?id=callfilter.app")

    @Test
    fun helpUsSharesTheStoreLink() {
        // Sharing starts an ACTION_SEND intent whose text is the store page link.
        val intent = start(HelpUsActivity::class.java).tap(R.id.shareButton).started()
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=callfilter.app", intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun passiveModeAsksForMissingPermissions() {
        // With neither permission granted, the grant button asks for both.
        val activity = start(PassiveModeActivity::class.java).tap(R.id.grantButton)
        // Reads started-for-result intents until the overlay settings one; first throws if none
        // was started.
        val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .first { it.intent.action == "android.settings.action.MANAGE_OVERLAY_PERMISSION" }
        // The overlay request uses code 68 and the runtime phone state request uses 67.
        assertEquals(68, request.requestCode)
        assertEquals(67, shadowOf(activity).lastRequestedPermission.requestCode)
        // The status line reports each permission as not granted.
        assertEquals("Overlay: not granted. Phone state: not granted.", activity.findViewById<TextView>(R.id.permissionState)!!.text)
    }

    @Test
    fun passiveModeShowsGrantedPermissions() {
        // Both permissions are granted beforehand, so the grant button must request nothing.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val activity = start(PassiveModeActivity::class.java).tap(R.id.grantButton)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertEquals("Overlay: granted. Phone state: granted.", activity.findViewById<TextView>(R.id.permissionState)!!.text)
    }

    @Test
    fun passiveModeOpensTheHelpLink() =
        start(PassiveModeActivity::class.java).tap(R.id.passiveHelpButton).opened("https://service.example/help/database")

    private fun sendsReviews(screen: Class<out Activity>, ratings: Map<Int, Int>) {
        // The review sender reads key from the Security preferences and sends it as app_id.
        context.getSharedPreferences("Security", Context.MODE_PRIVATE).edit().putString("key", "k1").apply()
        val reviews = File(StandIn.folder, "reviews.txt")
        for ((button, rating) in ratings) {
            // Each rating uses its own number, e.g. rating 5 gives +79005.
            val activity = start(screen, "+7900$rating").tap(button)
            assertEquals("Thank you for your review", ShadowToast.getTextOfLatestToast())
            assertTrue(activity.isFinishing)
            // Sending is asynchronous, so this polls until reviews.txt holds the form line, with +
            // encoded as %2B, e.g. phone=%2B79005.
            waitFor { reviews.exists() && "app_id=k1&phone=%2B7900$rating&rating=$rating" in reviews.readLines() }
        }
    }

    @Test
    fun negativeReviewSendsItsRatings() = sendsReviews(
        addReview_negative::class.java, mapOf(R.id.rate5Button to 5, R.id.rate2Button to 2, R.id.rate1Button to 1)
    )

    @Test
    fun positiveReviewSendsItsRatings() = sendsReviews(
        addReview_positive::class.java, mapOf(R.id.rate3Button to 3, R.id.rate6Button to 6, R.id.rate7Button to 7)
    )

    @Test
    fun reviewQuestionOpensThePositiveReviewWithTheNumber() {
        // Answering yes opens the positive review and passes the number on.
        val intent = start(addReview_question::class.java).tap(R.id.reviewYesButton).opened(addReview_positive::class.java)
        assertEquals("+7912", intent.getStringExtra("phone"))
    }

    @Test
    fun helpPrivacyOpensTheRules() =
        start(HelpPrivacy::class.java).tap(R.id.rulesButton).opened("https://service.example/rules")

    @Test
    fun helpPrivacyOpensTheDefaultAppHelpAndCloses() {
        // Opens the default app help and closes the privacy screen.
        val activity = start(HelpPrivacy::class.java).tap(R.id.defaultAppButton)
        activity.opened(HelpDefaultApp10::class.java)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun statusExplainsTheDataSaver() {
        // Shows an alert dialog titled Data saver instead of starting a screen.
        Robolectric.buildActivity(MainActivity::class.java).setup().get().tap(R.id.dataSaverButton)
        assertEquals("Data saver", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    @Test
    fun statusOpensTheDefaultAppHelp() {
        // The status screen's default app button opens HelpDefaultApp10.
        Robolectric.buildActivity(MainActivity::class.java).setup().get().tap(R.id.defaultAppButton)
            .opened(HelpDefaultApp10::class.java)
    }
}
