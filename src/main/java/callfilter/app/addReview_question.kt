/*
 * Shows the question layout and wires its yes button to RouteClickListener case 6 with this
 * activity. It reads no extras itself.
 */
package callfilter.app

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.clicks.RouteClickListener

/**
 * Asks whether to review the number of the "phone" extra.
 */
class addReview_question : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review_question)
        findViewById<View>(R.id.reviewYesButton)!!.setOnClickListener(RouteClickListener(6, this))
    }
}
