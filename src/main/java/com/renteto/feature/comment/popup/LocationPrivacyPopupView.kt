package com.renteto.feature.comment.popup

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.renteto.R

/**
 * Tells the reader, once, that their comments show the city they comment from.
 */
object LocationPrivacyPopupView {

    @JvmStatic
    fun showPopup(activity: Activity?, onDismiss: Runnable?) {
        if (activity == null || activity.isFinishing) {
            return
        }
        AlertDialog.Builder(activity)
            .setMessage(R.string.comment_location_privacy_tip)
            .setPositiveButton(R.string.done, null)
            .setOnDismissListener { onDismiss?.run() }
            .show()
    }
}
