/*
 * Shows the local-event filter as a bottom sheet that opens fully expanded and cannot be dragged.
 * Its body is the EventFilterDialogPage composable, which gets the activity-scoped view model, so
 * filter state is shared with the host, and whose close callback dismisses the sheet. Callers open
 * it through show, which stores a dismiss listener that onDismiss calls after the default
 * handling.
 */
package com.renteto.feature.content.localevents

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.R
import com.renteto.feature.content.localevents.compose.EventFilterDialogPage
import app.ui.binding.ComposeViewBinding

class LocalEventFilterBottomFragment: BottomSheetDialogFragment() {

    private val viewModel: LocalEventsViewModel by activityViewModels()
    /**
     * Set in onCreateDialog before setFullScreen reads it.
     */
    private lateinit var dialog: BottomSheetDialog
    /**
     * Only show sets this; a fragment created another way leaves it null, and onDismiss then
     * forwards nothing.
     */
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private lateinit var bindingBottom: ComposeViewBinding

    private fun setFullScreen() {
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.isDraggable = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment builds a BottomSheetDialog, which makes this cast hold; the
        // title feature is removed before any content is set.
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setFullScreen()
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingBottom = ComposeViewBinding.inflate(inflater)
        return bindingBottom.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The composable's close lambda calls dismiss, which leads to onDismiss and the stored
        // listener.
        bindingBottom.rootView.setContent {
            EventFilterDialogPage(viewModel) {
                dismiss()
            }
        }
    }

    companion object {
        const val TAG = "LocalEventFilterBottomFragment"
        fun show(
            manager: FragmentManager,
            onDismissListener: DialogInterface.OnDismissListener
        ) {
            val fragment = LocalEventFilterBottomFragment()
            fragment.onDismissListener = onDismissListener
            fragment.show(manager, TAG)
        }
    }
}
