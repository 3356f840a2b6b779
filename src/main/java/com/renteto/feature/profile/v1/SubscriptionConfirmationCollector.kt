/*
 * On a true signal, shows the subscription confirmation dialog in the profile fragment's child
 * fragment manager and tells the subscription view model it was shown; false does nothing.
 */
package com.renteto.feature.profile.v1

import com.renteto.feature.subscription.ui.subscribeconfirm.SubscriptionConfirmationDialogFragment
import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionConfirmationCollector(
    private val fragment: UnifiedProfileFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            return
        }

        val companion = SubscriptionConfirmationDialogFragment.newInstance()
        // The dialog gets the same view model instance before it is shown.
        companion.subscriptionViewModel = fragment.subscriptionViewModel
        companion.show(
            fragment.childFragmentManager,
            "SubscriptionConfirmationDialogFragment"
        )
        fragment.subscriptionViewModel.subscriptionConfirmationDialogShown()
    }
}
