/*
 * Reports success, without completion, to each listener registered under the draft's id; an
 * unregistered draft is ignored.
 */
package com.renteto.feature.videocreator.uploading

import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft

internal suspend fun notifyCommunitySuccess(draft: UgcCommunityPostDraft) {
    UgcUploadManager.observerMap[draft.draftId]?.forEach { listener ->
        listener.onSuccess()
    }
}
