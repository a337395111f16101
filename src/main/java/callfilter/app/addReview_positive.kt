/*
 * Same flow as the negative screen, with other buttons. Three rating buttons use shared listeners,
 * and submitRating sends the rating through sendReview, which thanks the user and finishes the
 * screen.
 */
package callfilter.app

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.clicks.DispatchClickListener
import app.clicks.RouteClickListener
import app.clicks.ShareNavClickListener

/**
 * A positive review of the number of the "phone" extra.
 */
class addReview_positive : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review_positive)
        findViewById<View>(R.id.rate3Button)!!.setOnClickListener(DispatchClickListener(8, this))
        findViewById<View>(R.id.rate6Button)!!.setOnClickListener(RouteClickListener(5, this))
        findViewById<View>(R.id.rate7Button)!!.setOnClickListener(ShareNavClickListener(8, this))
    }

    fun submitRating(rating: Int) = sendReview(this, rating)
}
