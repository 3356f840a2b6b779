/*
 * Reports failure to each listener registered under the draft's id; nothing happens when none are
 * registered.
 */
package com.renteto.feature.videocreator.uploading

import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft

internal suspend fun notifyCommunityFailure(draft: UgcCommunityPostDraft) {
    UgcUploadManager.observerMap[draft.draftId]?.forEach { listener ->
        listener.onFailure()
    }
}
