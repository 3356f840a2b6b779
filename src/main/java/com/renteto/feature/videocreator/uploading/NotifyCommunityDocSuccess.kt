/*
 * Copies the upload's doc id onto the draft, then reports success and completion to any listeners
 * registered under its draft id.
 */
package com.renteto.feature.videocreator.uploading

import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft
import uploadapi.UploadRequest

internal suspend fun notifyCommunityDocSuccess(draft: UgcCommunityPostDraft, api: UploadRequest) {
    draft.docId = api.docId
    UgcUploadManager.observerMap[draft.draftId]?.forEach { listener ->
        listener.onSuccessAndCompleted()
    }
}
