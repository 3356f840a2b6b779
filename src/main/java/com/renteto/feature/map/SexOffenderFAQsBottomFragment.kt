/*
 * Shows a bottom sheet built from layout_relative_recycler that opens fully expanded, lists the
 * rows from FAQsListAdapter vertically, and closes when its icon is tapped. show() always creates
 * a new instance and adds it under TAG. onCreateDialog assigns the lateinit dialog before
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.R
import app.ui.binding.LayoutRelativeRecyclerBinding

class SexOffenderFAQsBottomFragment : BottomSheetDialogFragment() {
    companion object {
        const val TAG = "SexOffenderDisclaimerBottomFragment"

        fun show(manager: FragmentManager) {
            val fragment: BottomSheetDialogFragment =
                SexOffenderFAQsBottomFragment()
            fragment.show(manager, TAG)
        }
    }

    private lateinit var dialog: BottomSheetDialog
    private lateinit var bindingBottom: LayoutRelativeRecyclerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set before onCreateDialog runs, so the dialog is built with this theme.
        setStyle(STYLE_NORMAL, R.style.SexOffenderBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setFullScreen()
        return dialog
    }

    private fun setFullScreen() {
        // Opening expanded avoids the collapsed peek height, which would cut the list short.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingBottom.iconView.setOnClickListener {
            dismiss()
        }
        bindingBottom.recyclerView.apply {
            // A LinearLayoutManager stacks the adapter's rows vertically, one per item.
            layoutManager = LinearLayoutManager(context)
            adapter = FAQsListAdapter(context)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without a parent, so the layout params of the root in the XML are
        // not applied here.
        val view = inflater.inflate(R.layout.layout_relative_recycler, null, false)
        bindingBottom = LayoutRelativeRecyclerBinding.bind(view)
        return view
    }
}
