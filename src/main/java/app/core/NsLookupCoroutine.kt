/*
 * Refreshes the stored address of a fixed host for subscribed users only. When the stored expiry
 * has passed or no address is stored, it resolves the host on the IO dispatcher and saves the
 * address with an expiry one week ahead. NsLookupCoroutine wraps the call as a suspend block that
 * takes a CoroutineScope.
 */
package app.core

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.InetAddress
import kotlin.coroutines.Continuation

suspend fun nsLookup(helper: UpdateScheduler) {
    if (helper.isSubscribed) {
        val context = helper.context
        val sp1 = context?.getSharedPreferences("Settings", Context.MODE_PRIVATE)
        var isTime2Call = false

        val nsDate = sp1?.getLong("nsDate", 0L)
        var ip = sp1?.getString("nsIp", "0") ?: "0"
        val t = System.currentTimeMillis()

        Log.d("Callfilter", "!! Start ns helper")
        if (t > nsDate!! || ip == "0") {isTime2Call = true}

        if (isTime2Call) {
            try {
                val host = withContext(Dispatchers.IO) {
                    InetAddress.getByName("service.example")
                }
                // Получаем IP-адрес из InetAddress объекта
                ip = host.hostAddress ?: "0"
            } catch (e: Exception) {
                // On failure, ip keeps the previously stored value, or "0", and the expiry below
                // is still moved a week forward. A stored "0" still makes the next run try again,
                // whatever the expiry.
                Log.d("Callfilter", "DNS lookup exception")
            }

            //get your sharedPreferences to be modified
            val settings = context?.getSharedPreferences("Settings", Context.MODE_PRIVATE)
            //make your change of the sharedPreferences value
            val editor = settings?.edit()
            editor?.putLong("nsDate", t + (7 * 24 * 60 * 60 * 1000))
            editor?.putString("nsIp", ip)
            editor?.apply()
        }
    }
}

/**
 * The suspend block that runs nsLookup, for launching from Java.
 */
class NsLookupCoroutine(val helper: UpdateScheduler, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = nsLookup(helper)
}
