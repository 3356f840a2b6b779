/*
 * Loads a drama's videos, sending an empty postal code when no location is known, and hands
 * handleDramaContent an empty list when the response or its videos are null.
 */
package com.renteto.feature.video.stream

import com.renteto.data.GlobalDataCache
import com.renteto.data.location.LocationMgr
import com.renteto.feature.video.api.VideoService

internal suspend fun VideoStreamFragment.fetchDramaRichContent(dramaId: String) {
    val location = LocationMgr.getInstance().currentLocation
    val response = VideoService.service.getDramaVideoList(
        dramaId,
        0,
        0,
        location?.postalCode.orEmpty(),
        GlobalDataCache.getInstance().videoFullyViewedListStr
    )
    handleDramaContent(response?.videos.orEmpty())
}
