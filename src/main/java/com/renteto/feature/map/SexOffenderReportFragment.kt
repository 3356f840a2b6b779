/*
 * Shows a bottom sheet that loads contact details for one SexOffenderPoint and renders them with
 * Compose. The point is handed over by show() as a plain field rather than fragment arguments, so
 * a request runs only on an instance created through show(). onCreateDialog expands the sheet and
 * locks it. onViewCreated then asks the activity-scoped SafetyMapViewModel for the contact, and
 * the page is set only when the callback delivers non-null data.
 */
package com.renteto.feature.map

import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.R
import com.renteto.feature.map.compose.SexOffenderReportPage
import app.ui.binding.ComposeBinding

class SexOffenderReportFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "SexOffenderReportFragment"
        fun show(manager: FragmentManager, sexOffenderPoint: SexOffenderPoint) {
            SexOffenderReportFragment().apply {
                this.sexOffenderPoint = sexOffenderPoint
            }.show(manager, TAG)
        }
    }

    private var sexOffenderPoint: SexOffenderPoint? = null
    private lateinit var bindingBottom: ComposeBinding
    private lateinit var dialog: BottomSheetDialog
    /**
     * Scoped to the host activity, so the sheet shares the map screen's view model instance.
     */
    private val viewModel by activityViewModels<SafetyMapViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Map_SexOffense_BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog field must be assigned here before setFullScreen reads it.
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        setFullScreen()

        return dialog
    }

    private fun setFullScreen() {
        // Starting expanded with dragging off keeps the sheet fully open, so the user cannot swipe
        // it down.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.isDraggable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingBottom = ComposeBinding.inflate(inflater)
        return bindingBottom.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no point, no request is made and the sheet stays empty; a null data result also
        // leaves it empty.
        sexOffenderPoint?.let { point ->
            viewModel.requestSexOffenderContact(point) { _, data ->
                data?.let {
                    bindingBottom.rootView.setContent {
                        // The page's close action dismisses this sheet.
                        SexOffenderReportPage(it) { dismiss() }
                    }
                }
            }
        }
    }
}
