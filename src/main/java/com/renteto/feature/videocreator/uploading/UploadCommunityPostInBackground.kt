/*
 * Uploads a community post draft end to end. It supplies a template image when the draft has none,
 * uploads all images concurrently, creates the post, then polls for the post's URL. Each outcome
 * notifies observers on the main dispatcher, reports timings through reportCommunityPostResult and
 * removes the draft id from the upload list. The draft itself is shared state that is mutated
 * along the way: imageUrls, generatedImage and postId are rewritten before the draft is persisted.
 */
package com.renteto.feature.videocreator.uploading

import dispatchers.AppDispatchers
import android.content.Context
import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft
import com.renteto.feature.videocreator.draft.UgcDraftManager
import com.renteto.feature.videocreator.post.api.UGCPostBody
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import uploadapi.UploadRequest
import java.util.concurrent.atomic.AtomicInteger

suspend fun uploadCommunityPostInBackground(
    draft: UgcCommunityPostDraft, context: Context, start: Long
) {
    // Counts one step per image plus one for creating the post. For example, three images give 4
    // steps, and a null list counts as one image (the template), giving 2.
    val totalSteps = (draft.imageUrls?.size ?: 1) + 1
    // Observers are told about the start on the caller's dispatcher, before the work moves to the
    // IO dispatcher.
    UgcUploadManager.observerMap[draft.draftId]?.forEach { it.onStart() }
    // The concurrent image uploads all share this counter, so it is atomic.
    val progressCounter = AtomicInteger(0)

    withContext(AppDispatchers.io) {
        // A post without images gets a generated template image
        if (draft.imageUrls.isNullOrEmpty()) {
            val file = UgcUploadManager.generateImageTemplate(context, draft)
            val filePath = file?.absolutePath.orEmpty()
            draft.imageUrls = arrayListOf(filePath)
            draft.generatedImage = true
        }
        // Each image uploads in its own async child of this scope. awaitAll keeps the results in
        // input order, and if any upload throws, the siblings are cancelled and the exception
        // propagates.
        val images = draft.imageUrls?.map { imagePath ->
            async {
                val url = uploadCommunityImage(imagePath, context, progressCounter, draft, totalSteps)
                url
            }
        }?.awaitAll()
        // Null results are dropped here, so only an image whose url is empty takes the failure
        // path below.
        val imageViewObject: List<UGCPostBody.Image>? = images?.filterNotNull()
        imageViewObject?.let { images ->
            images.forEach{
                if (it.url.isEmpty()) {
                    val failedUrl = it.url
                    withContext(AppDispatchers.main) { notifyCommunityFailure(draft) }
                    UgcUploadManager.reportCommunityPostResult(
                        postId = "",
                        draftId = draft.draftId,
                        result = "fail",
                        docId = "",
                        imageCount = images.size.toString(),
                        imageUploadTime = "",
                        postIdTime = "",
                        docIdTime = "",
                        totalTime = (System.currentTimeMillis() - start).toString(),
                        source = draft.source.orEmpty(),
                        rewrite = draft.rewrite
                    )
                    withContext(AppDispatchers.main) { UgcUploadManager.removeDraftIdFromList(draft.draftId) }
                    // This is a non-local return out of the inline forEach, so it ends the whole
                    // upload after the first empty url and the failure is reported only once.
                    return@withContext
                }
            }
        }
        // Measured from the caller-supplied start, so this time includes everything done before
        // the images finished.
        val imageUploadTimeCost = System.currentTimeMillis() - start
        val postApiStart = System.currentTimeMillis()
        var postId: Int? = null
        val postResponse = UgcUploadManager.shortPostRetrofit.createPost(
            draftId = draft.draftId,
            title = draft.title,
            content = draft.content,
            mediaId = draft.mediaId,
            email = draft.email,
            cType = draft.type.type,
            location = draft.location,
            images = imageViewObject,
            promptId = draft.promptId,
            externalLink = draft.externalLink,
            repostInternalDocid = draft.repostInternalDocId,
            hashtagList = draft.hashtagList,
            source = draft.source.orEmpty(),
            generatedImage = draft.generatedImage
        )
        // postId stays null when either the response or its data is null, and that case is handled
        // by the else branch.
        postId = postResponse?.data?.postId
        // The draft keeps the uploaded image urls rather than the local paths, and it is persisted
        // just below.
        draft.imageUrls = imageViewObject?.map { it.url }
        val postTimeCost = System.currentTimeMillis() - postApiStart
        val checkUrlStart = System.currentTimeMillis()
        if (postId != null) {
            draft.postId = postId
            // The draft is written with its new postId before being marked as uploaded.
            UgcDraftManager.writeDraft(draft.draftId, draft)
            UgcDraftManager.markAsUploaded(postId, draft.draftId)
            // Ask for the post's URL up to 6 times, 2 seconds apart
            var retryCount = 0
            while (true) {
                // The delay comes before each attempt, so the first check happens at about 2
                // seconds and six misses take at least 12 seconds.
                delay(2000)
                val request = UploadRequest(postId.toString(), UploadRequestCallback())
                request.dispatch()
                val url = request.responseUrl
                // This is true only when the url is non-null and non-empty.
                if (url?.isEmpty() == false) {
                    withContext(AppDispatchers.main) { notifyCommunityDocSuccess(draft, request) }
                    val docIdTime = System.currentTimeMillis() - checkUrlStart
                    val totalTime = System.currentTimeMillis() - start
                    UgcUploadManager.reportCommunityPostResult(
                        postId = postId.toString(),
                        draftId = draft.draftId,
                        result = "success",
                        docId = request.docId.orEmpty(),
                        imageCount = imageViewObject?.size.toString(),
                        imageUploadTime = imageUploadTimeCost.toString(),
                        postIdTime = postTimeCost.toString(),
                        docIdTime = docIdTime.toString(),
                        totalTime = totalTime.toString(),
                        source = draft.source.orEmpty(),
                        rewrite = draft.rewrite
                    )
                    withContext(AppDispatchers.main) { UgcUploadManager.removeDraftIdFromList(draft.draftId, uploadSuccess = true) }
                    UgcUploadManager.handlePostCommunitySuccess(draft)
                    return@withContext
                }
                retryCount++
                if (retryCount >= 6) {
                    // Once the retries are used up, the post still counts as created, so it is
                    // reported as a success with an empty docId, and notifyCommunitySuccess is
                    // used instead of the doc variant.
                    withContext(AppDispatchers.main) { notifyCommunitySuccess(draft) }
                    UgcUploadManager.reportCommunityPostResult(
                        postId = postId.toString(),
                        draftId = draft.draftId,
                        result = "success",
                        docId = "",
                        imageCount = imageViewObject?.size.toString(),
                        imageUploadTime = imageUploadTimeCost.toString(),
                        postIdTime = postTimeCost.toString(),
                        docIdTime = (System.currentTimeMillis() - checkUrlStart).toString(),
                        totalTime = (System.currentTimeMillis() - start).toString(),
                        source = draft.source.orEmpty(),
                        rewrite = draft.rewrite
                    )
                    UgcUploadManager.handlePostCommunitySuccess(draft)
                    withContext(AppDispatchers.main) { UgcUploadManager.removeDraftIdFromList(draft.draftId, uploadSuccess = true) }
                    return@withContext
                }
            }
        } else {
            // Post creation returned no id, so the draft gets a failure-with-retry notification.
            withContext(AppDispatchers.main) { notifyCommunityFailureRetry(draft) }
            UgcUploadManager.reportCommunityPostResult(
                postId = "",
                draftId = draft.draftId,
                result = "fail",
                docId = "",
                imageCount = imageViewObject?.size.toString(),
                imageUploadTime = imageUploadTimeCost.toString(),
                postIdTime = postTimeCost.toString(),
                docIdTime = "",
                totalTime = (System.currentTimeMillis() - start).toString(),
                source = draft.source.orEmpty(),
                rewrite = draft.rewrite
            )
            // Removal here reports the post as failed, as on the image-failure path.
            withContext(AppDispatchers.main) { UgcUploadManager.removeDraftIdFromList(draft.draftId, uploadSuccess = false) }
        }
    }
}
