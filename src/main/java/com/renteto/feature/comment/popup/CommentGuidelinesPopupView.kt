package com.renteto.feature.comment.popup

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.util.PreferenceStore
import com.renteto.R

/**
 * The community guidelines, shown before a reader's first comment and from the guidelines link.
 * Accepting them is remembered, so the check before sending passes afterwards.
 */
object CommentGuidelinesPopupView {

    /** The key the send check reads; a new guidelines version uses a new key. */
    private const val READ_GUIDELINES_KEY = "read_comment_guidelines_version_25420017"

    @JvmStatic
    fun showPopup(activity: Activity?, listener: GuidelinesPopupListener?) {
        if (activity == null || activity.isFinishing) {
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.guidelines_policy_tips_1_2)
            .setMessage(R.string.community_guidelines_violations_content_4)
            .setPositiveButton(R.string.comment_guidelines_agree) { dialog, _ ->
                PreferenceStore.putBoolean(READ_GUIDELINES_KEY, true)
                dialog.dismiss()
                listener?.onGuidelinesAccepted()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
