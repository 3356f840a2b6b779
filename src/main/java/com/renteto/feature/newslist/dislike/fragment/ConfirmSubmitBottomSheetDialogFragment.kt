package com.renteto.feature.newslist.dislike.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.R

/**
 * Shown once a content report was sent: thanks the user; the button closes the sheet.
 */
class ConfirmSubmitBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_confirm_submit_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_confirm_submit).setOnClickListener { onSubmitClick(this, it) }
    }

    companion object {
        @JvmStatic
        fun onSubmitClick(fragment: ConfirmSubmitBottomSheetDialogFragment, view: View?) {
            fragment.dismiss()
        }
    }
}
