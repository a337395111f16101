/*
 * Robolectric tests for the black and white list: the add screen's number check and stored rows,
 * and the ask screen's block button. Rows are read straight from the bwlist table, so each test
 * sees the phone and type pairs the screens wrote.
 */
package callfilter.app

import android.content.Context
import android.content.Intent
import android.view.View
import bwlist.BwListRepository
import callfilter.app.ui.bwlist.addBWActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BwListTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Reads every row as phone to type until moveToNext returns false; use closes the cursor even
     * if a read fails.
     */
    private fun stored() = BwListRepository(context).readableDatabase.rawQuery("SELECT phone, type FROM bwlist", null).use {
        generateSequence { if (it.moveToNext()) it.getString(0) to it.getInt(1) else null }.toList()
    }

    /**
     * Opens the add screen with an optional preset phone and type 1.
     */
    private fun addScreen(phone: String?) = Robolectric.buildActivity(
        addBWActivity::class.java, Intent(context, addBWActivity::class.java).putExtra("phone", phone).putExtra("type", 1)
    ).setup().get()

    @Test
    fun theNumberRulesEnableTheAddButton() {
        val b = addScreen(null).b
        // A plus sign, digits and a trailing star are accepted.
        b.editTextPhone.setText("+7912*")
        assertTrue(b.buttonAdd.isEnabled)
        // Too short: the button turns off but no error is shown.
        b.editTextPhone.setText("1")
        assertFalse(b.buttonAdd.isEnabled)
        assertNull(b.editTextPhone.error)
        // A star followed by more digits is rejected and shows the number error text.
        b.editTextPhone.setText("12*3")
        assertFalse(b.buttonAdd.isEnabled)
        assertEquals(context.getString(R.string.sBwNumberError), b.editTextPhone.error.toString())
    }

    @Test
    fun addStoresTheNumberWithItsType() {
        val activity = addScreen("+7912")
        activity.b.buttonAdd.performClick()
        // Clicking add stores the preset number with type 1, then the screen closes.
        assertEquals(listOf("+7912" to 1), stored())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun askAddsTheCallerToTheBlackList() {
        val intent = Intent(context, AskActivity::class.java).putExtra("phone", "+7913")
        val activity = Robolectric.buildActivity(AskActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.askBlockButton)!!.performClick()
        // The ask screen's block button stores type 2, unlike the add screen's type 1.
        assertEquals(listOf("+7913" to 2), stored())
        assertEquals("The number is blocked", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun askWithoutANumberAddsAnEmptyOne() {
        Robolectric.buildActivity(AskActivity::class.java).setup().get().findViewById<View>(R.id.askBlockButton)!!.performClick()
        // Without a phone extra the stored phone is an empty string, not null.
        assertEquals(listOf("" to 2), stored())
    }
}
