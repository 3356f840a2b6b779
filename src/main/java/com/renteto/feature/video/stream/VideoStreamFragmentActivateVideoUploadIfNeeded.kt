/*
 * Asks the service for upload permission; a non-null media info is reported as a new creator and
 * cached globally, and postAction then runs on the main dispatcher either way.
 */
package com.renteto.feature.video.stream

import dispatchers.AppDispatchers
import com.renteto.api.NBService
import com.renteto.data.GlobalDataCache
import com.renteto.feature.video.trackevent.VideoTrackHelper
import kotlinx.coroutines.withContext

internal suspend fun activateVideoUploadIfNeeded(postAction: () -> Unit) {
    val mediaInfo = NBService.service.addUploadVideoPermission()
    if (mediaInfo != null) {
        VideoTrackHelper.reportNewCreator("video_chaining_camera_icon")
        GlobalDataCache.getInstance().mediaInfo = mediaInfo
    }

    withContext(AppDispatchers.Main) {
        postAction()
    }
}
