/*
 * Checks how CallService hands calls to CallStateTracker. The most recently added call becomes
 * current and its state changes reach callStates. Removing calls falls back to the remaining one,
 * or to null when none is left. Calls are made without a constructor, so the helper fills in the
 * field that callback registration needs.
 */
package callfilter.app

import android.telecom.Call
import app.core.CallStateTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class CallTest {
    /**
     * Shadow.newInstanceOf skips the constructor and leaves mCallbackRecords null; an empty list
     * lets callbacks be registered, and setState sets the starting state.
     */
    private fun call(state: Int) = Shadow.newInstanceOf(Call::class.java).also {
        ReflectionHelpers.setField(it, "mCallbackRecords", CopyOnWriteArrayList<Any>())
        shadowOf(it).setState(state)
    }

    @Test
    fun theServiceHandsTheCurrentCallToTheTracker() {
        // the telephony host calls onCallAdded and onCallRemoved
        val service = Robolectric.buildService(CallService::class.java).create().get()
        val first = call(Call.STATE_RINGING)
        service.onCallAdded(first)
        assertSame(first, CallStateTracker.currentCall)
        assertEquals(Call.STATE_RINGING, CallStateTracker.callStates.value)
        // The change reaches the tracker through a callback on the current call.
        shadowOf(first).triggerStateChanged(Call.STATE_ACTIVE)
        assertEquals(Call.STATE_ACTIVE, CallStateTracker.callStates.value)

        val second = call(Call.STATE_DIALING)
        service.onCallAdded(second)
        // Once the second call is current, changes on the first no longer move callStates, which
        // stays at DIALING.
        shadowOf(first).triggerStateChanged(Call.STATE_DISCONNECTED)
        assertEquals(Call.STATE_DIALING, CallStateTracker.callStates.value)
        service.onCallRemoved(first)
        // Removing a call other than the last still leaves the second call current.
        assertSame(second, CallStateTracker.currentCall)
        service.onCallRemoved(second)
        assertNull(CallStateTracker.currentCall)
    }
}
