/*
 * Dialog fragment that lets the user pick one of an event's time periods. show() creates the
 * fragment, stores the event and a callback on it, then shows it. onViewCreated renders
 * VariousTimeDialogContent in Compose, and when a period is picked it passes the index to the
 * callback and dismisses. The event and callback live only in plain fields set by show(), so a
 * fragment recreated by the system finds a null event and dismisses itself.
 */
package com.renteto.feature.content.localevents

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.ComposeBinding2
import com.renteto.feature.content.localevents.compose.VariousTimeDialogContent
import events.v1.Events

class LocalEventVariousTimeFragment : AppCompatDialogFragment() {

    private lateinit var dialog: AppCompatDialog
    private lateinit var bindingBottom: ComposeBinding2
    private var localEvents: Events.Event? = null
    private var onDismissListener: ((Int) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Drops the title bar and makes the window background transparent, so only the Compose
     * content's own shape shows.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as AppCompatDialog
        this.dialog = dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // cancelling needs no extra handling
        dialog.setOnCancelListener { }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingBottom = ComposeBinding2.inflate(inflater)
        return bindingBottom.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val localEvents = localEvents
        if (localEvents == null) {
            dismiss()
            return
        }
        // Clears the binding root's background, leaving the Compose content as the only drawn
        // surface.
        bindingBottom.root.background = null
        bindingBottom.rootView.setContent {
            VariousTimeDialogContent(localEvents) { index ->
                onDismissListener?.invoke(index)
                dismiss()
            }
        }
    }

    companion object {
        const val TAG = "LocalEventVariousTimeFragment"

        /**
         * The fields are set before show() so they are in place by the time onViewCreated reads
         * them.
         */
        fun show(manager: FragmentManager, localEvents: Events.Event, onDismissListener: (Int) -> Unit) {
            LocalEventVariousTimeFragment().also {
                it.onDismissListener = onDismissListener
                it.localEvents = localEvents
                it.show(manager, TAG)
            }
        }
    }


}
