/*
 * A bottom sheet that renders a markdown disclaimer. newInstance stores the text in the fragment
 * arguments. The binding is inflated lazily and returned as the view, and onViewCreated renders
 * the text with the shared Markwon instance. Tapping the image closes the sheet.
 */
package com.renteto.feature.ugc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.ui.UgcCardFormatter
import com.renteto.R
import databinding.ImageTextConstraintBottomsheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.noties.markwon.Markwon

class UGCDisclaimerBottomSheetFragment: BottomSheetDialogFragment() {
    companion object {
        private const val CONTENT = "content"

        /**
         * Creating the fragment through this factory puts the text into arguments, which the
         * framework restores when it recreates the fragment.
         */
        fun newInstance(content: String): UGCDisclaimerBottomSheetFragment {
            return UGCDisclaimerBottomSheetFragment().apply {
                arguments = Bundle().apply { putString(CONTENT, content) }
            }
        }
    }

    val binding by lazy { ImageTextConstraintBottomsheetBinding.inflate(layoutInflater) }
    /**
     * Missing arguments or a missing key yield an empty string.
     */
    val content by lazy { arguments?.getString(CONTENT)?:"" }

    override fun getTheme(): Int {
        return R.style.ImageTextConstrainBottomsheetTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the shared formatter to be a Markwon; any other type throws
        // ClassCastException here.
        val formatter = UgcCardFormatter.sharedLazy.value as Markwon
        // The disclaimer text is markdown.
        formatter.setMarkdown(binding.content, content)
        // The image works as the close control.
        binding.image.setOnClickListener {
            dismiss()
        }
    }
}
