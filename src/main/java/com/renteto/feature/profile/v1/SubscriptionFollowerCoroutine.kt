/*
 * Subscribes the profile fragment to four event flows of the subscription view model, each in its
 * own child coroutine of the given scope, so collecting one flow never holds up the others.
 */
package com.renteto.feature.profile.v1

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubscriptionFollowerCoroutine(
    private val fragment: UnifiedProfileFragment
) {
    // Starts one collector per subscription view model event flow.
    suspend fun run(scope: CoroutineScope) {
        // Each launch returns at once, so run finishes right away while the collectors keep
        // running until the scope is cancelled or the flows complete.
        scope.launch {
            fragment.subscriptionViewModel.needToRefreshProfile
                .collect(SubscriptionRefreshCollector(fragment))
        }
        scope.launch {
            fragment.subscriptionViewModel.needToShowSubscriptionBottomSheet
                .collect(SubscriptionSheetCollector(fragment))
        }
        scope.launch {
            fragment.subscriptionViewModel.needToShowEmailConfirmSheet
                .collect(EmailConfirmCollector(fragment))
        }
        scope.launch {
            fragment.subscriptionViewModel.needToShowSubscriptionConfirmationDialog
                .collect(SubscriptionConfirmationCollector(fragment))
        }
    }
}
