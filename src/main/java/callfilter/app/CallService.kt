/*
 * The system calls these hooks for each call. Removal clears the tracker only when the removed
 * call is the one it holds, so ending a second call keeps the first.
 */
package callfilter.app

import android.telecom.Call
import android.telecom.InCallService
import app.core.CallStateTracker

/**
 * Hands each call the telephony host adds to CallStateTracker, and clears it when that call is removed.
 */
class CallService : InCallService() {
    override fun onCallAdded(call: Call) = CallStateTracker.setActiveCall(call)

    override fun onCallRemoved(call: Call) {
        if (CallStateTracker.currentCall == call) CallStateTracker.setActiveCall(null)
    }
}
