// Stand-in for the crash reporter (shrunk names): logs messages and records exceptions to Logcat.
package f5

import android.util.Log

class f_2 {
    fun b(message: String) {
        Log.i("CallFilter", message)
    }

    fun c(throwable: Throwable) {
        Log.e("CallFilter", "recorded exception", throwable)
    }

    companion object {
        private val instance = f_2()

        @JvmStatic
        fun a() = instance
    }
}
