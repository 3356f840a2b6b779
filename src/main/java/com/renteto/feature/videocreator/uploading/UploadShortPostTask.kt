/*
 * Uploads a short post's images in parallel while reporting percentage progress to the draft's
 * observers, then creates the post with whatever images came back. On success it saves the
 * returned post id into the draft, marks the draft uploaded and posts a success notice on the main
 * thread; otherwise it posts a failure notice. Either way the draft id is then removed from the
 * upload manager's list.
 */
package com.renteto.feature.videocreator.uploading

import android.content.Context
import com.renteto.feature.videocreator.draft.UgcDraftManager
import com.renteto.feature.videocreator.draft.UgcShortPostDraft
import com.renteto.feature.videocreator.post.api.UGCPostBody
import dispatchers.AppDispatchers
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal suspend fun uploadShortPostTask(draft: UgcShortPostDraft, context: Context) {
    // one step per image plus one for the post itself
    val maxProgress = draft.imageUrls?.size?.plus(1) ?: 1
    UgcUploadManager.observerMap[draft.draftId]?.forEach { observer ->
        observer.onStart()
    }

    // All image jobs share this counter, so each completion gets its own count.
    val progress = AtomicInteger(0)
    withContext(AppDispatchers.io) {
        // awaitAll keeps the order of imageUrls; null results are dropped rather than failing the
        // post, and null imageUrls sends null images.
        val images: List<UGCPostBody.Image>? = draft.imageUrls?.run {
            map { path ->
                async {
                    val image = UgcUploadManager.uploadImage(context, path)
                    withContext(AppDispatchers.main) {
                        // Integer division rounds down, for example 2 * 100 / 3 gives 66.
                        progress.incrementAndGet().let { count ->
                            UgcUploadManager.observerMap[draft.draftId]?.forEach { observer ->
                                observer.onProgressUpdate(count * 100 / maxProgress)
                            }
                        }
                    }
                    image
                }
            }.awaitAll()
        }?.run {
            // preserve the order
            filterNotNull()
        }

        // Null if the response, its data or its postId is null; that null selects the failure
        // branch below.
        val uploadResponse = UgcUploadManager.shortPostRetrofit.createPost(
            draftId = draft.draftId,
            title = draft.title,
            content = draft.content,
            mediaId = draft.mediaId,
            email = draft.email,
            cType = draft.type.type,
            location = draft.location,
            images = images,
            promptId = draft.promptId,
            externalLink = draft.externalLink,
            repostInternalDocid = draft.repostInternalDocId,
            topic_id = draft.topic_id
        )?.data?.postId?.also {
            // The post id is stored in the draft before it is marked uploaded.
            UgcDraftManager.writeDraft(
                draftId = draft.draftId,
                draft = draft.apply {
                    postId = it
                }
            )
            UgcDraftManager.markAsUploaded(it, draft.draftId)
            withContext(AppDispatchers.main) {
                notifyShortPostUploadSuccess(draft)
            }
        }

        if (uploadResponse == null) {
            withContext(AppDispatchers.main) {
                notifyShortPostUploadFailure(draft)
            }
        }
        // Runs after both outcomes, passing whether a post id came back.
        UgcUploadManager.removeDraftIdFromList(draft.draftId, uploadSuccess = uploadResponse != null)
    }
}
