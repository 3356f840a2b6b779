/*
 * Saves a community or short post as a local draft, or, once the post has a server id, uploads its
 * images and sends an edit request. Both methods branch on a null post id. A null id writes the
 * draft through UgcDraftManager and reports success at once. Otherwise images upload in parallel,
 * failed uploads are dropped, and response code 0 calls onSuccess, while a null response or any
 * other code calls onFail.
 */
package com.renteto.feature.videocreator.videomanagement.repository

import android.content.Context
import android.net.Uri
import com.renteto.data.video.ImageInfo
import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft
import com.renteto.feature.videocreator.draft.UgcDraft
import com.renteto.feature.videocreator.draft.UgcDraftManager
import com.renteto.feature.videocreator.location.data.VideoLocation
import com.renteto.feature.videocreator.post.api.UGCPostRetrofit
import com.renteto.feature.videocreator.uploading.UgcUploadManager
import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class PostCreationRepository(
    val retrofit: UGCPostRetrofit,
) {

    suspend fun createOrEditCommunityPost(
        context: Context,
        draft: UgcCommunityPostDraft,
        onFail: () -> Unit,
        onSuccess: () -> Unit,
    ) {
        // A post with no server id is only stored locally, with no network call.
        if (draft.postId == null) {
            UgcDraftManager.writeDraft(draft.draftId, draft)
            onSuccess()
        } else {
            // With no images, a template image is generated so the edit carries one, and the draft
            // is flagged as generated. If generation returns null, the list holds an empty string
            // through orEmpty.
            if (draft.imageUrls == null || draft.imageUrls.isNullOrEmpty()) {
                val file = UgcUploadManager.generateImageTemplate(context, draft)
                draft.imageUrls = listOf(file?.absolutePath.orEmpty())
                draft.generatedImage = true
            }
            withContext(Dispatchers.IO) {
                val uploadImages =
                    draft.imageUrls?.map {
                        // Each image uploads in its own async job. awaitAll keeps input order, and
                        // filterNotNull removes null results, so three paths with one failed
                        // upload yield two URLs.
                        async {
                            // Local GIFs are uploaded from their content URI, everything else as a plain image
                            if (!it.startsWith("http:", true) && !it.startsWith("https:", true) &&
                                it.endsWith(".gif")
                            ) {
                                UgcUploadManager.uploadGifFromContent(context, Uri.parse(it))
                            } else {
                                UgcUploadManager.uploadImage(context, it)
                            }
                        }
                    }?.awaitAll()?.filterNotNull()
                // This replaces local paths with server URLs on the caller's draft object itself.
                draft.imageUrls = uploadImages?.map { it.url }
                val response = retrofit.editCommunityPost(draft)
                // The callbacks run on the main dispatcher here.
                withContext(Dispatchers.Main) {
                    if (response?.code == 0) {
                        onSuccess()
                    } else {
                        onFail()
                    }
                }
            }
        }
    }

    suspend fun uploadOrEditShortPost(
        coroutineScope: CoroutineScope,
        context: Context,
        draftId: String,
        title: String,
        content: String,
        imagePaths: LinkedHashSet<ImageInfo>?,
        location: VideoLocation?,
        topicId: String?,
        docId: String?,
        postId: Int?,
        draft: UgcDraft?,
        onFail: () -> Unit,
        onSuccess: () -> Unit,
    ) {
        if (postId == null) {
            draft?.let { UgcDraftManager.writeDraft(draftId, it) }
            onSuccess()
        } else {
            val imageUrls =
                imagePaths?.map {
                    // Uploads run in the caller-supplied scope on IO, in the set's insertion
                    // order.
                    coroutineScope.async(Dispatchers.IO) {
                        val image = UgcUploadManager.uploadImage(context, it.path)
                        image?.url
                    }
                }?.awaitAll()?.filterNotNull()

            // Only community drafts carry hashtags and the generated flag; other drafts send null
            // and false.
            val hashtags = if (draft is UgcCommunityPostDraft) draft.hashtagList else null
            val generatedImage = if (draft is UgcCommunityPostDraft) draft.generatedImage else false
            val response =
                retrofit.editShortPost(
                    docId,
                    postId,
                    title,
                    content,
                    location,
                    imageUrls,
                    topicId,
                    hashtags,
                    generatedImage,
                )

            // These callbacks run in the caller's coroutine context, not explicitly on the main
            // dispatcher.
            if (response?.code == 0) {
                onSuccess()
            } else {
                onFail()
            }
        }
    }
}
