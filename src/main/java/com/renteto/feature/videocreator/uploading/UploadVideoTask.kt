/*
 * Starts a video upload: it notifies the draft's observers, asks the video API for upload
 * parameters, and saves the returned vuid and thumbnail URL into the draft. It then hands the
 * video file to a background PUT upload keyed by the draft id. Last, it uploads the cover image
 * when the draft asks for it and the response has thumbnail parameters.
 */
package com.renteto.feature.videocreator.uploading

import android.content.Context
import com.renteto.feature.videocreator.draft.UgcDraftManager
import com.renteto.feature.videocreator.draft.UgcVideoDraft
import dispatchers.AppDispatchers
import kotlinx.coroutines.withContext
import net.gotev.uploadservice.protocols.binary.BinaryUploadRequest

internal suspend fun uploadVideoTask(draft: UgcVideoDraft, context: Context) {
    UgcUploadManager.observerMap[draft.draftId]?.forEach { observer ->
        observer.onStart()
    }

    withContext(AppDispatchers.io) {
        val response = UgcUploadManager.videoRetrofit.initUpload(
            filePath = draft.videoFilePath,
            coverPath = draft.thumbnailFilePath.takeIf { draft.shouldUploadThumbnail },
            zip = draft.zip
        )
        draft.vuid = response.vuid
        draft.thumbnailUrl = response.thumbnailUploadParams?.thumbnailUrl

        // The draft is saved with its vuid before the file transfer starts.
        UgcDraftManager.writeDraft(
            draftId = draft.draftId,
            draft = draft
        )

        // The upload ID is the draft id, so the upload service's events can be matched back to
        // this draft.
        BinaryUploadRequest(context.applicationContext, response.url)
            .setMethod("PUT")
            .setUploadID(draft.draftId)
            .addHeader("Content-Type", response.contentType)
            .setFileToUpload(draft.videoFilePath)
            .startUpload()

        // The cover upload also needs a non-null thumbnail file path; otherwise it is skipped.
        if (draft.shouldUploadThumbnail && response.thumbnailUploadParams != null) {
            draft.thumbnailFilePath?.let { filePath ->
                UgcUploadManager.videoRetrofit.uploadCoverImage(
                    url = response.thumbnailUploadParams.presignedUrl,
                    contentType = response.thumbnailUploadParams.contentType,
                    path = filePath
                )
            }
        }
    }
}
