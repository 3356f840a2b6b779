/*
 * Backs the short-post editor: it extracts link previews, streams a text summary and submits the
 * post. Submission builds a UgcShortPostDraft from the arguments and the card's source link or
 * repost info, then hands it to PostCreationRepository. When needWaitForResult is set, a
 * successful submit also registers an UgcUploadManager observer for the same draftId and starts
 * the upload, so the caller's success waits for the upload's result. The draftId, card, topic_id
 * and post_id are shared state read by every submission.
 */
package com.renteto.feature.videocreator.article

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.launchWithErrorHandler
import app.util.NetworkUtil
import com.renteto.api.doc.LinkSharingSummaryApi
import com.renteto.data.GlobalDataCache
import com.renteto.data.card.UGCShortPostCard
import com.renteto.data.video.ImageInfo
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.data.VideoPrompt
import com.renteto.feature.videocreator.draft.UgcDraftManager
import com.renteto.feature.videocreator.draft.UgcShortPostDraft
import com.renteto.feature.videocreator.location.data.VideoLocation
import com.renteto.feature.videocreator.post.api.UGCLinkExtractResult
import com.renteto.feature.videocreator.post.api.UGCPostRetrofit
import com.renteto.feature.videocreator.tracker.VideoTracker
import com.renteto.feature.videocreator.uploading.UgcUploadManager
import com.renteto.feature.videocreator.videomanagement.VideoMgrTracker
import com.renteto.feature.videocreator.videomanagement.repository.PostCreationRepository
import dispatchers.AppDispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

class ShortPostCreationViewModel : ViewModel() {
    private val retrofit: UGCPostRetrofit = UGCPostRetrofit()

    private val postCreationRepository = PostCreationRepository(retrofit)

    /**
     * Set from the saved draft's postId when an observed upload succeeds; the repository's success
     * callback in uploadOrEdit does nothing once this is non-null.
     */
    var post_id: String? = null
    private var uploadObserver: UgcUploadManager.UploadObserver? = null
    var card: UGCShortPostCard = UGCShortPostCard()
    /**
     * Although lazy, the init block reads it, so the id is generated at construction and then
     * reused for tracking, the draft, and observer registration and removal.
     */
    val draftId by lazy { createDraftId() }
    var topic_id: String? = null
    var contentForSummary: String? = null
    /**
     * Chooses whether uploadOrEdit reports success right after submission or only after
     * UgcUploadManager finishes the upload.
     */
    var needWaitForResult = false

    init {
        VideoMgrTracker.reportUgcCreatePost(draftId)
    }

    private fun waitAndObserverUploadingResult(
        draftId: String,
        callback: (isSuccess: Boolean) -> Unit
    ) {
        // Each call replaces the stored observer, so removeUploadObserver can only detach the most
        // recent one; only onSuccess and onFailure reach the callback.
        uploadObserver = object : UgcUploadManager.UploadObserver {
            override fun onStart() {

            }

            override fun onProgressUpdate(newProgress: Int) {

            }

            override fun onSuccess() {
                // The draft is read back after success because that is where the uploaded post's
                // id is found; with no draft, post_id stays unchanged but the callback still
                // reports success.
                val draft: UgcShortPostDraft? =
                    UgcDraftManager.readDraft(draftId) as UgcShortPostDraft?
                if (draft != null) {
                    post_id = draft.postId.toString()
                }
                callback.invoke(true)
            }

            override fun onFailure() {
                callback.invoke(false)
            }

            override fun onSuccessAndCompleted() {

            }
        }
        uploadObserver?.let { UgcUploadManager.addObserver(draftId, it) }
    }

    /**
     * A no-op until an observer has been registered; it uses the same draftId the observer was
     * added under.
     */
    fun removeUploadObserver() {
        if (uploadObserver != null) {
            UgcUploadManager.removeObserver(draftId, uploadObserver!!)
        }
    }

    fun extractLink(
        context: Context,
        url: String, onFail: (msg: String) -> Unit,
        onSuccess: (result: UGCLinkExtractResult) -> Unit
    ) {


        viewModelScope.launchWithErrorHandler(
            handler = { extractLinkFailed(context, onFail, it) }
        ) {
            // The request runs on the io dispatcher and the callback on main; a null result makes
            // the !! throw inside the launched block instead of reaching onSuccess.
            withContext(AppDispatchers.io) {

                val result = retrofit.extractLinkPost(url)

                withContext(AppDispatchers.main) {
                    onSuccess(result!!)
                }
            }
        }
    }


    fun fetchSummary(content: String?, onSuccess: (s: String) -> Unit) {
        // Null, empty or whitespace-only content returns without any callback.
        if (content.isNullOrEmpty() || content.isBlank()) {
            return
        }
        viewModelScope.launchWithErrorHandler(handler = null) {
            withContext(AppDispatchers.io) {
                // Chunks accumulate, and onSuccess receives the whole text so far each time:
                // chunks "A" then "B" give "A", then "AB".
                val sb = StringBuffer()
                LinkSharingSummaryApi().extractSummary(content).collect {
                    sb.append(it)
                    withContext(AppDispatchers.main) {
                        onSuccess(sb.toString())
                    }
                }
            }

        }
    }

    fun uploadOrEdit(
        context: Context,
        title: String,
        content: String,
        imagePaths: LinkedHashSet<ImageInfo>?,
        location: VideoLocation?,
        prompt: VideoPrompt?,
        onFail: (msg: String) -> Unit,
        onSuccess: () -> Unit
    ) {
        if (!NetworkUtil.isConnected()) {
            onFail.invoke(context.getString(R.string.gc_videorecording_upload_nonetwork))
            return
        }
        // Post type label: a non-blank sourceUrl gives "share_link", else a non-blank repost docid
        // gives "repost", else "post"; a card with both is reported as "share_link".
        VideoTracker.reportUgcSubmitPost(
            draftId, location?.id, title, "written",
            if (!card.sourceUrl.isNullOrEmpty() && !card.sourceUrl.isNullOrBlank()) "share_link"
            else if (!card.repostInfo?.docid.isNullOrEmpty() && !card.repostInfo?.docid.isNullOrBlank()) "repost"
            else "post"
        )
        // Missing media id or account email become empty strings; only each image's path goes into
        // the draft.
        val draft = UgcShortPostDraft(
            draftId,
            title,
            content,
            GlobalDataCache.getInstance().mediaInfo?.mediaId ?: "",
            GlobalDataCache.getInstance().activeAccount?.email ?: "",
            location,
            imagePaths?.map {
                it.path
            },
            prompt?.promptId,
            null,
            null,
            externalLink = card.sourceUrl,
            repostInternalDocId = card.repostInfo?.docid,
            topic_id = topic_id
        )
        // Both exceptions and the repository's own failure callback surface as the same
        // error_short_post message.
        viewModelScope.launchWithErrorHandler(
            handler = { uploadOrEditFailed(context, onFail, it) }
        ) {
            postCreationRepository.uploadOrEditShortPost(
                viewModelScope,
                context,
                draftId,
                title,
                content,
                imagePaths,
                location,
                topic_id,
                card.docid,
                card.postId,
                draft,
                onFail = {
                    onFail(
                        context.getString(R.string.error_short_post)
                    )
                },
                onSuccess = {
                    if (post_id == null) {
                        // The observer is registered before uploadShortPost starts, so a fast
                        // result is not missed; MainScope is not tied to this ViewModel, so the
                        // upload is not cancelled when viewModelScope is.
                        if (needWaitForResult) {
                            //wait result
                            waitAndObserverUploadingResult(draftId) {
                                if (it) {
                                    onSuccess()
                                } else {
                                    onFail("Upload post failed!")
                                }
                            }
                            UgcUploadManager.uploadShortPost(MainScope(), context, draft)
                        } else {
                            //Submit successfully is success
                            onSuccess()
                        }
                    }
                }
            )
        }
    }


    /**
     * The failure helpers ignore the exception and pass only a fixed string resource to onFail.
     */
    companion object {
        private fun createDraftId(): String {
            return VideoUtils.genVideoDraftId()
        }

        private fun uploadOrEditFailed(
            context: Context,
            onFail: (msg: String) -> Unit,
            e: Exception
        ) {
            onFail.invoke(context.getString(R.string.error_short_post))
        }

        private fun extractLinkFailed(
            context: Context,
            onFail: (msg: String) -> Unit,
            e: Exception
        ) {
            onFail.invoke(context.getString(R.string.error_extract_link))
        }
    }



}
