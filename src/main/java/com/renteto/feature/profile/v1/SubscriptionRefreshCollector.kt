/*
 * On a true signal, reloads the profile and feed from the current profile result and tells the
 * subscription view model that the profile was refreshed.
 */
package com.renteto.feature.profile.v1

import com.renteto.feature.profile.UnifiedProfileResult
import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionRefreshCollector(
    private val fragment: UnifiedProfileFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            return
        }

        // If no result is loaded yet, the profile and its media id are both passed as null.
        val profileInfo =
            (fragment.viewModel.liveUnifiedProfileResult.value as UnifiedProfileResult?)?.profile
        fragment.viewModel.initProfileAndFeedList(profileInfo, profileInfo?.mediaId, null)
        fragment.subscriptionViewModel.profileRefreshed()
    }
}
