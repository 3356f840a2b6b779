package com.renteto.feature.videocreator.utils

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.renteto.feature.videocreator.databinding.UgcLayoutSnackBarBinding

/**
 * Short warnings of the creation screens, shown in the ugc snack bar layout below the anchor's
 * screen content.
 */
object UgcSnackBarHelper {
    fun showWarningToast(anchor: View, message: String) {
        val snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_SHORT)
        val snackbarLayout = snackbar.view as ViewGroup
        val binding = UgcLayoutSnackBarBinding.inflate(LayoutInflater.from(anchor.context), snackbarLayout, false)
        binding.customSnackBarMessage.text = message
        // A warning has no action; the close button ends it early.
        binding.customSnackBarTextBtn.visibility = View.GONE
        binding.customSnackBarActionLayout.visibility = View.GONE
        binding.customSnackBarClose.setOnClickListener { snackbar.dismiss() }
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.removeAllViews()
        snackbarLayout.addView(binding.root)
        snackbar.show()
    }
}
