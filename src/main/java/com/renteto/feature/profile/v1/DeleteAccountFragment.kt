/*
 * Bottom sheet that leads to the account-deletion confirmation. Tapping its button closes the
 * sheet, then shows an AlertDialog inflated from DeleteAccountDialogBinding and logs that it was
 * shown. Only the dialog's confirm button calls UnifiedProfileFragment.deleteAccount2.
 */
package com.renteto.feature.profile.v1

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.R
import viewholder.DeleteAccountDialogBinding

class DeleteAccountFragment : BottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Always uses the light sheet theme, with no night-mode check.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme_Light)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_delete_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.button).setOnClickListener { onDeleteAccountClicked() }
    }

    private fun onDeleteAccountClicked() {
        dismiss()

        // The context is read into a local, so the confirm listener later uses this same reference
        // after the sheet is gone.
        val context = this.context
        // Cancelable, so back or an outside tap closes the dialog without deleting anything.
        val builder = AlertDialog.Builder(context).setCancelable(true)
        val dialogBinding = DeleteAccountDialogBinding.FACTORY.inflate(LayoutInflater.from(context), null)
        builder.setView(dialogBinding.itemView)

        val alertDialog = builder.show()

        dialogBinding.confirmButton.setOnClickListener {
            alertDialog.dismiss()

            UnifiedProfileFragment.deleteAccount2(context)
        }
        dialogBinding.cancelButton.setOnClickListener { alertDialog.dismiss() }

        // Logged each time the confirmation is shown, before the user chooses anything.
        EventRouter.logEvent(TrackingEvent2.SHOW_DELETE_ACCOUNT, null)
    }
}
