/*
 * Shows a bottom sheet built from layout_relative_icon that opens fully expanded and closes when
 * its icon is tapped. show() always creates a new instance and adds it under TAG. The lifecycle
 * order matters: onCreate sets the theme, onCreateDialog assigns the lateinit dialog before
 * setFullScreen reads it, and onCreateView assigns bindingBottom before onViewCreated uses it.
 */
package com.renteto.feature.map

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.R
import app.ui.binding.LayoutRelativeIconBinding

class SexOffenderDisclaimerBottomFragment : BottomSheetDialogFragment() {
    companion object {
        const val TAG = "SexOffenderDisclaimerBottomFragment"

        fun show(manager: FragmentManager) {
            val fragment: BottomSheetDialogFragment =
                SexOffenderDisclaimerBottomFragment()
            fragment.show(manager, TAG)
        }
    }

    var showFull = false
    private lateinit var dialog: BottomSheetDialog
    private lateinit var bindingBottom: LayoutRelativeIconBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, or the theme is not
        // applied.
        setStyle(STYLE_NORMAL, R.style.SexOffenderBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Expanding right away keeps the sheet from first appearing collapsed at its peek height.
        setFullScreen()
        return dialog
    }

    private fun setFullScreen() {
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingBottom.iconView.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_relative_icon, null, false)
        bindingBottom = LayoutRelativeIconBinding.bind(view)
        return view
    }
}
