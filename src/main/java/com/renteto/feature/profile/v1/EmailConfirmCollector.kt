/*
 * When the subscription view model signals true, opens the email confirmation bottom sheet and
 * reports the sheet as shown; false values are ignored.
 */
package com.renteto.feature.profile.v1

import com.renteto.feature.profile.SelfProfileManager
import com.renteto.feature.subscription.ui.confirmemail.ConfirmSubscriptionEmailBottomSheetDialogFragment
import kotlinx.coroutines.flow.FlowCollector

internal class EmailConfirmCollector(
    private val fragment: UnifiedProfileFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            return
        }

        // The prefill prefers a non-empty user email, then the view model's initial subscription
        // email, then an empty string.
        val confirmDialog = ConfirmSubscriptionEmailBottomSheetDialogFragment.newInstance(
            SelfProfileManager.getUserEmail().takeUnless { it.isNullOrEmpty() }
                ?: fragment.subscriptionViewModel.initSubscriptionEmail.orEmpty()
        )
        confirmDialog.show(
            fragment.childFragmentManager,
            "ConfirmSubscriptionEmailBottomSheetDialogFragment"
        )
        // The profile fragment becomes the listener for the confirmed email.
        confirmDialog.onEmailConfirmedListener = fragment
        fragment.subscriptionViewModel.emailConfirmBottomSheetShown()
    }
}
