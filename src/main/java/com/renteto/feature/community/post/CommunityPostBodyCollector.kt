/*
 * Forwards each string a flow emits to the view model as the new post body, in emission order.
 */
package com.renteto.feature.community.post

import kotlinx.coroutines.flow.FlowCollector

class CommunityPostBodyCollector(
    private val communityPostViewModel: CommunityPostCreationViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        communityPostViewModel.setPostBody(value)
    }
}
