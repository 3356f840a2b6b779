/*
 * Finishes a video upload by publishing its post and notifying the listeners keyed by the upload
 * id. A draft that is not a video draft, null included, counts as failed. Otherwise the video's
 * details are posted, and listeners hear the outcome on the main dispatcher. On success the post
 * id is saved into the stored draft. The id then leaves the upload list, flagged by whether
 * posting succeeded.
 */
package com.renteto.feature.videocreator.uploading

import dispatchers.AppDispatchers
import com.renteto.feature.videocreator.draft.UgcDraftManager
import com.renteto.feature.videocreator.draft.UgcVideoDraft
import kotlinx.coroutines.withContext
import net.gotev.uploadservice.data.UploadInfo

internal suspend fun onSuccessUpload(uploadInfo: UploadInfo) {
    val draft = UgcDraftManager.readDraft(uploadInfo.uploadId)
    if (draft !is UgcVideoDraft) {
        uploadInfo.uploadId
        UgcUploadManager.observerMap[uploadInfo.uploadId]?.forEach { listener ->
            listener.onFailure()
        }
        UgcUploadManager.removeDraftIdFromList(uploadInfo.uploadId, true)
    } else {
        // postId is null when the response carries no data, which is handled as a failed post.
        val postId = UgcUploadManager.videoRetrofit.postVideo(
            draft.email,
            draft.vuid,
            draft.caption,
            draft.location,
            draft.promptId,
            draft.thumbnailUrl
        ).data?.postId
        // null when the post failed and nobody was observing the upload
        val result = withContext(AppDispatchers.main) {
            if (postId == null) {
                UgcUploadManager.observerMap[uploadInfo.uploadId]?.forEach { listener ->
                    listener.onFailure()
                }
            } else {
                UgcUploadManager.observerMap[uploadInfo.uploadId]?.forEach { listener ->
                    listener.onSuccess()
                }
                // The post id is set before writing so the saved draft carries it.
                draft.postId = postId
                val draftId = draft.draftId
                // 将草稿数据写入到本地
                UgcDraftManager.writeDraft(draftId, draft)
                // 将草稿数据标记为已上传
                UgcDraftManager.markAsUploaded(postId, draftId)
                Unit
            }
        }
        // Whenever listeners exist, postId alone picks the removal flag, so a failed post also
        // gets false here.
        if (result != null) {
            UgcUploadManager.removeDraftIdFromList(uploadInfo.uploadId, postId != null)
            return
        }
        uploadInfo.uploadId
        // 视频上传失败，通知监听器
        UgcUploadManager.observerMap[uploadInfo.uploadId]?.forEach { listener ->
            listener.onFailure()
        }
        UgcUploadManager.removeDraftIdFromList(uploadInfo.uploadId, false)
    }
}
