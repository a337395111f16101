/*
 * Resolves every OkHttp hostname lookup, whatever name is asked for, to one address: a stored IP
 * from the Settings preferences while its expiry lies ahead, otherwise a fresh lookup of a fixed
 * host whose address is then stored with a new expiry.
 */
package app.core

import android.content.Context
import android.util.Log
import okhttp3.Dns
import java.net.InetAddress

class CachedDns(val context: Context) : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        val sp1 = context.getSharedPreferences("Settings", Context.MODE_PRIVATE)
        val nsDate = sp1?.getLong("nsDate", 0L) ?: 0L
        val ip = sp1?.getString("nsIp", "0") ?: "0"
        val host: InetAddress

        // Сохранённый IP используется, пока не истёк срок nsDate
        if (System.currentTimeMillis() < nsDate && ip != "0") {
            host = InetAddress.getByName(ip)
            Log.d("CallFilter", "DNSc")
        }
        else {

            host = InetAddress.getByName("service.example")
            val sp = context.getSharedPreferences("Settings", Context.MODE_PRIVATE)
            val editor = sp?.edit()
            // Expiry is one week ahead: 7*24*60*60*1000 = 604,800,000 ms, which still fits in an
            // Int.
            editor?.putLong("nsDate", System.currentTimeMillis() + (7 * 24 * 60 * 60 * 1000))
            editor?.putString("nsIp", host.hostAddress)
            editor?.apply()
            Log.d("CallFilter", "DNSr")
        }
        return listOf(host)
    }
}
