package com.renteto.common.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.R

/** A bottom sheet showing the page of its "param" argument in a WebFragment. */
class WebBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_web_bottom_sheet, container, false)
        if (savedInstanceState == null) {
            val fragment = WebFragment()
            fragment.arguments = arguments
            childFragmentManager.beginTransaction()
                .add(R.id.web_container, fragment)
                .commit()
        }
        return root
    }
}
