/*
 * Reports failure to every listener registered for the draft's id, doing exactly what
 * notifyCommunityFailure does.
 */
package com.renteto.feature.videocreator.uploading

import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft

internal suspend fun notifyCommunityFailureRetry(draft: UgcCommunityPostDraft) {
    UgcUploadManager.observerMap[draft.draftId]?.forEach { listener ->
        listener.onFailure()
    }
}
