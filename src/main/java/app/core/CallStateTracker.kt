package app.core

import android.telecom.Call
import v6.a_2

/**
 * One shared callback is attached to at most one call at a time, so callStates only receives
 * states from currentCall.
 */
object CallStateTracker {
    var currentCall: Call? = null
    val callStates = a_2<Int>()
    val callback = object : Call.Callback() {
        override fun onStateChanged(call: Call, state: Int) {
            callStates.l(state)
        }
    }

    fun setActiveCall(call: Call?) {
        // Удаляем колбэк с предыдущего текущего вызова, если он был
        currentCall?.unregisterCallback(callback)

        // Устанавливаем колбэк на новый текущий вызов
        call?.registerCallback(callback)

        // Немедленно отправляем текущее состояние вызова (если оно не null)
        call?.let { callStates.l(it.state) }

        // Устанавливаем текущий вызов
        currentCall = call
    }
}
