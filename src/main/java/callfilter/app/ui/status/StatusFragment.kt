/*
 * Fills the status screen once its layout is inflated. It reads the database state a single time,
 * picks one of two status texts and attaches click listeners to three buttons. onCreateView only
 * inflates the layout. onViewCreated must run before binding is read, because binding is lateinit
 * and reading it earlier throws.
 */
package callfilter.app.ui.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.clicks.DispatchClickListener
import app.clicks.RouteClickListener
import app.clicks.ShareNavClickListener
import callfilter.app.R
import scheduling.DatabaseStatus

/**
 * Shows whether the database is installed, with the update, data saver info and default app help buttons.
 */
class StatusFragment : Fragment() {
    /**
     * A nested, not inner, class that looks both views up once; the !! makes a layout missing
     * either id fail here with a NullPointerException.
     */
    class Binding(view: View) {
        @JvmField val statusText: TextView = view.findViewById<TextView>(R.id.statusText)!!
        @JvmField val updateButton: Button = view.findViewById<Button>(R.id.updateButton)!!
    }

    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_status, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = Binding(view)
        // Read only when the view is created, so the text keeps its old state after an update
        // until the view is made again.
        val installed = !DatabaseStatus(requireContext()).needsFullDownload()
        binding.statusText.setText(if (installed) R.string.sStatusReady else R.string.sStatusNoDatabase)
        binding.updateButton.setOnClickListener(DispatchClickListener(9, this))
        // ScreensTest expects this button to show an alert dialog titled Data saver, and the
        // default app button below to open HelpDefaultApp10.
        view.findViewById<View>(R.id.dataSaverButton)!!.setOnClickListener(RouteClickListener(7, this))
        view.findViewById<View>(R.id.defaultAppButton)!!.setOnClickListener(ShareNavClickListener(9, this))
    }
}
