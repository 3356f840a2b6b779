/*
 * Shows a list of string options in a Material bottom sheet whose body is a ComposeView running
 * BottomSheetContent. The items and click callback come from the constructor and are passed
 * through unchanged, and the fragment's dismiss is used as the cancel action.
 */
package com.renteto.feature.nia.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ItemsBottomSheetDialog(
    private val items: List<String>,
    private val onItemClick: (String, Int) -> Unit
) : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BottomSheetContent(
                    items = items,
                    onItemClick = onItemClick,
                    onCancel = { dismiss() }
                )
            }
        }
    }

    /**
     * This runs after onCreateView, so the ComposeView is already attached and its parent is the
     * bottom sheet container.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Make the bottom sheet's parent container transparent
        (view.parent as? View)?.setBackgroundColor(resources.getColor(android.R.color.transparent))
    }
}
