/*
 * Wires three buttons to shared click listener classes, each given a case number and this
 * activity. openReview uses only the class of the screen it is given, starts a new activity of
 * that class, and passes the "phone" extra on, null if it was missing.
 */
package callfilter.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.clicks.DispatchClickListener
import app.clicks.RouteClickListener
import app.clicks.ShareNavClickListener

/**
 * Asks what to do with the number of the "phone" extra: add it to a list, block it or review it.
 */
class AskActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ask)
        // findViewById with !! throws if the layout lacks a button, so these ids must exist in
        // activity_ask.
        findViewById<View>(R.id.askAddButton)!!.setOnClickListener(DispatchClickListener(0, this))
        findViewById<View>(R.id.askBlockButton)!!.setOnClickListener(RouteClickListener(0, this))
        findViewById<View>(R.id.askReviewButton)!!.setOnClickListener(ShareNavClickListener(0, this))
    }

    /** Opens that review screen for the same number. */
    fun openReview(screen: Activity) =
        startActivity(Intent(this, screen.javaClass).putExtra("phone", intent.getStringExtra("phone")))
}
