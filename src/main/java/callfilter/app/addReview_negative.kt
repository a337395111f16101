/*
 * Wires three rating buttons to shared click listeners. submitRating passes the rating to
 * sendReview, which the positive review screen also uses.
 */
package callfilter.app

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import app.clicks.DispatchClickListener
import app.clicks.RouteClickListener
import app.clicks.ShareNavClickListener
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * A negative review of the number of the "phone" extra.
 */
class addReview_negative : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review_negative)
        findViewById<View>(R.id.rate5Button)!!.setOnClickListener(DispatchClickListener(7, this))
        findViewById<View>(R.id.rate2Button)!!.setOnClickListener(RouteClickListener(4, this))
        findViewById<View>(R.id.rate1Button)!!.setOnClickListener(ShareNavClickListener(7, this))
    }

    fun submitRating(rating: Int) = sendReview(this, rating)
}

/**
 * Sends app_id, phone and rating to the service's review path in the background, as LicenceHelper posts, then thanks
 * and closes the screen.
 */
@OptIn(DelicateCoroutinesApi::class)
fun sendReview(activity: Activity, rating: Int) {
    // A missing key is sent as an empty app_id instead of stopping the review.
    val key = activity.getSharedPreferences("Security", Context.MODE_PRIVATE).getString("key", "")
    val body = FormBody.Builder()
        .add("app_id", key ?: "")
        .add("phone", activity.intent.getStringExtra("phone") ?: "")
        .add("rating", rating.toString())
        .build()
    val request = Request.Builder().url("https://api.service.example:61980/addReview.php").post(body).build()
    // The request runs in a coroutine outside this activity's lifecycle, so it continues after
    // finish. The response is closed without being read.
    GlobalScope.launch {
        try {
            OkHttpClient().newCall(request).execute().close()
        } catch (e: Exception) {
            // A failure is only logged, and the user is not told.
            Log.d("CallFilter", "review not sent")
        }
    }
    // These run at once, before the request completes, so the thanks appears whether or not the
    // review arrives.
    Toast.makeText(activity, R.string.sReviewThanks, Toast.LENGTH_SHORT).show()
    activity.finish()
}
