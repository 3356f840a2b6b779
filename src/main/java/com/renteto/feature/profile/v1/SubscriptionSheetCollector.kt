/*
 * Handles the show-subscription signal. Free media is subscribed directly with no sheet, and any
 * other type gets the full-screen subscription sheet, which is then reported as shown.
 */
package com.renteto.feature.profile.v1

import com.renteto.feature.subscription.data.SubscriptionType
import com.renteto.feature.subscription.ui.subscribe.FullScreenSubscriptionBottomSheetDialogFragment
import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionSheetCollector(
    private val fragment: UnifiedProfileFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            return
        }

        // The free path returns before subscriptionBottomSheetShown, so that call is made only
        // when a sheet is actually displayed.
        if (fragment.subscriptionViewModel.mediaSubscriptionType == SubscriptionType.FREE) {
            fragment.subscriptionViewModel.freeSubscribe(fragment.subscriptionViewModel.mediaId)
            return
        }

        val subscriptionDialog = FullScreenSubscriptionBottomSheetDialogFragment.newInstance(
            fragment.subscriptionViewModel.mediaId
        )
        // The sheet reuses the profile's view model instance.
        subscriptionDialog.subscriptionViewModel = fragment.subscriptionViewModel
        subscriptionDialog.show(
            fragment.childFragmentManager,
            "FullScreenSubscriptionBottomSheetDialogFragment"
        )
        fragment.subscriptionViewModel.subscriptionBottomSheetShown()
    }
}
