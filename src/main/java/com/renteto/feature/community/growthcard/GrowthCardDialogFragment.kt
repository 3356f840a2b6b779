/*
 * Shows a growth card in a dialog. newInstance stores the card as a Serializable in the fragment
 * arguments. onCreateDialog reads the card back inside a ComposeView and renders
 * GrowthCardDialogContent, whose close button dismisses the fragment. The AlertDialog window gets
 * a transparent background and no animations, and it is sized to 292×400 dp to match the
 * composable.
 */
package com.renteto.feature.community.growthcard

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.work3.DisplayUtils

class GrowthCardDialogFragment : DialogFragment() {

    companion object {
        /**
         * The card is read only from the arguments under "cardData", so the fragment should be
         * created here rather than through the bare constructor.
         */
        fun newInstance(data: GrowthCardClient): GrowthCardDialogFragment {
            val fragment = GrowthCardDialogFragment()
            val args = Bundle().apply {
                putSerializable("cardData", data)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                // If the arguments are missing or the key holds another type, the safe cast yields
                // null and nothing is composed, which leaves an empty transparent dialog.
                val data = arguments?.getSerializable("cardData") as? GrowthCardClient
                data?.let {
                    GrowthCardDialogContent(
                        data = it,
                        onDismiss = { dismiss() }
                    )
                }
            }
        }
        return AlertDialog.Builder(requireContext())
            .setView(composeView)
            .create().apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.setWindowAnimations(0)
                // The window size is applied each time the dialog is shown, converting the
                // composable's 292×400 dp to pixels.
                setOnShowListener {
                    window?.setLayout(
                        DisplayUtils.dpToPx(292), DisplayUtils.dpToPx(400)
                    )
                }
            }
    }
}
