package com.renteto.feature.minidrama.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that promotes the mini drama tab with a few drama covers; Explore Now runs the
 * host's click action and closes the sheet.
 */
class ComposeMiniDramaSheetFragment : BottomSheetDialogFragment() {

    private val covers: List<String> by lazy { readCovers(this) }
    private var onSheetClick: (() -> Unit)? = null

    fun setOnSheetClickListener(listener: () -> Unit) {
        onSheetClick = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(MiniDramaSheetOnShowListener())
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MiniDramaPromoContent(
                    covers = covers,
                    onClose = { dismissAllowingStateLoss() },
                    onExplore = {
                        onSheetClick?.invoke()
                        dismissAllowingStateLoss()
                    },
                )
            }
        }
    }

    companion object {
        private const val ARG_COVERS = "covers"

        @JvmStatic
        fun newInstance(covers: ArrayList<String>): ComposeMiniDramaSheetFragment {
            return ComposeMiniDramaSheetFragment().apply {
                arguments = bundleOf(ARG_COVERS to covers)
            }
        }

        @JvmStatic
        fun readCovers(fragment: ComposeMiniDramaSheetFragment): List<String> {
            return fragment.arguments?.getStringArrayList(ARG_COVERS) ?: emptyList()
        }

        /**
         * The sheet's own rounded background is drawn by the content, so the container stays clear.
         */
        @JvmStatic
        fun makeSheetBackgroundTransparent(dialogInterface: DialogInterface) {
            (dialogInterface as? BottomSheetDialog)
                ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
