/*
 * Posts a purchase token, order id and stored app key to a licence endpoint on a background
 * coroutine, then writes the outcome into the Settings preferences. The HTTP status decides it:
 * 202 means subscribed and 204 means not subscribed. Any other status, or a thrown exception,
 * leaves the result unknown, and nothing is written. Only mode 2 lets a positive answer set
 * isSubscribed.
 */
package app.core

import android.content.Context
import android.util.Log
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URL

class LicenceHelper (val context: Context) {

     fun launchServerCheck(mode: Int, purchaseToken: String, orderId: String) {
        GlobalScope.launch {
            val url = URL("https://api.service.example:61980/secureReceiver3v1.php")
            // GET THE APP KEY FOR CHEKING
            var sp = context.getSharedPreferences("Security", Context.MODE_PRIVATE)
            // A missing key is sent as an empty app_id.
            var key = sp?.getString("key","")
            // PREPARE DATA PACKAGE
            val body_request = FormBody.Builder()
                    .add("app_id", key ?: "")
                    .add("purchase_token", purchaseToken)
                    .add("order_id", orderId)
                    .build()
            // PREPARE THE REQUEST
            val requestBuilder = Request.Builder()
            requestBuilder.method("POST", body_request)
            requestBuilder.url(url) // url instead of url.toString()
            val request = requestBuilder.build()
            // SEND THE REQUEST
            val okhttpClient = OkHttpClient()
                // Stays null unless the call returns 202 or 204, so both write branches below are
                // skipped.
                var isSub: Boolean? = null
            try {
                val originalResponse = okhttpClient.newCall(request)
                val result = originalResponse.execute()
                var r = result.code
                Log.d("Callfilter", "HTTP client: $r, ${result.body}")
                // CHECK THE RESULT
                when (r) {
                    202 -> isSub = true
                    204 -> isSub = false
                }
            }
            catch (e: Exception){Log.d("CallFilter", "not OK! ")}
            // A negative answer clears isSubscribed and stores this token and order id with it.
            if (isSub == false) {
                    val settings = context.getSharedPreferences("Settings", Context.MODE_PRIVATE)
                    val editor = settings?.edit()
                    editor?.putBoolean("isSubscribed", false)

                    // FREEZE TOKEN
                    editor?.putString("token", purchaseToken)
                    editor?.putString("order", orderId)

                    // RESET UPDATE CYCLE
                    val t = settings?.getInt("updateTime", 24)
                // An update interval below 24 hours, for example 6, is raised to 24; a stored 24
                // or more is kept.
                if ((t ?: 24) < 24){
                    if (editor != null) {
                        editor.putInt("updateTime", 24)
                    }
                }
                editor?.apply()
            }
            // With any other mode, a 202 changes nothing stored.
            if (isSub == true && mode == 2) {
                val settings = context.getSharedPreferences("Settings", Context.MODE_PRIVATE)
                val editor = settings?.edit()
                editor?.putBoolean("isSubscribed", true)
                editor?.apply()
            }
        }
    }

}
