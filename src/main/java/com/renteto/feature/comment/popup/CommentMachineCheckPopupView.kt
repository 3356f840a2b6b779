package com.renteto.feature.comment.popup

import android.app.Activity
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.renteto.R

/**
 * Shown when the automatic check flags a comment before it is sent: the reader edits it, reads the
 * rules, or posts it anyway.
 */
object CommentMachineCheckPopupView {

    @JvmStatic
    fun showPopup(activity: Activity?, errorMessage: String?, listener: MachineCheckPopupListener?) {
        if (activity == null || activity.isFinishing) {
            return
        }
        val message = if (TextUtils.isEmpty(errorMessage)) activity.getString(R.string.add_comment_wrong_content) else errorMessage
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.comment_machine_check_edit) { _, _ -> listener?.onClickReturnAndEdit() }
            .setNeutralButton(R.string.comment_machine_check_rules) { _, _ -> listener?.onClickViewRules() }
            .setNegativeButton(R.string.comment_machine_check_post) { _, _ -> listener?.onClickKeepPostingBtn() }
            .show()
    }
}
