/*
 * Only shows its layout. It wires no buttons and keeps no state.
 */
package callfilter.app

import android.app.Activity
import android.os.Bundle

/**
 * Explains the default app setting for Android 7 to 9.
 */
class HelpDefaultApp79 : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_default_app79)
    }
}
