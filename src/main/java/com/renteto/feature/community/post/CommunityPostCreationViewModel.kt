/*
 * Holds the state of a community-post composer: title, body, placeholders, fetched post
 * configuration and hashtag suggestions, and it sends the finished post. Hashtag suggestions flow
 * from a network fetch into `_suggestionHashtag`. A local text filter in `_hashtagFilter` is then
 * applied, and both sources feed one `MediatorLiveData` that the screen observes. `postTitle` and
 * `postBody` should be set before `fetchHashtagSuggestions`, because each request reads them when
 * it starts. `uploadOrEdit` checks connectivity, builds a `UgcCommunityPostDraft` under the shared
 * `draftId`, and passes it to `PostCreationRepository`.
 */
package com.renteto.feature.community.post

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.coroutine.launchWithErrorHandler
import app.util.NetworkUtil

import com.renteto.api.ApiResponse
import com.renteto.data.GlobalDataCache
import com.renteto.data.community.CommunityService
import com.renteto.data.video.ImageInfo
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft
import com.renteto.feature.videocreator.location.data.VideoLocation
import com.renteto.feature.videocreator.post.api.UGCPostBody.CommunityHashtag
import com.renteto.feature.videocreator.post.api.UGCPostRetrofit
import com.renteto.feature.videocreator.tracker.VideoTracker
import com.renteto.feature.videocreator.videomanagement.VideoMgrTracker
import com.renteto.feature.videocreator.videomanagement.repository.PostCreationRepository

import contents.v1.HashtagSuggestions.Hashtag
import contents.v1.HashtagSuggestions.HashtagSuggestionsResp
import contents.v1.PostConfigOuterClass.PostConfig
import contents.v1.PostConfigOuterClass.PostConfigResp

import java.util.LinkedHashSet

class CommunityPostCreationViewModel : ViewModel() {

    @JvmField var titlePlaceholder: String? = null
    @JvmField var contentPlaceholder: String? = null
    /**
     * Read by `fetchHashtagSuggestions` when a request is made, so an edit made after the call
     * does not affect that request.
     */
    @JvmField var postTitle = ""
    @JvmField var postBody = ""
    private val retrofit = UGCPostRetrofit()
    private val postCreationRepository = PostCreationRepository(retrofit)
    /**
     * Although it is lazy, the `init` block reads it, so the ID is created when the view model is
     * built and stays fixed for tracking and every upload attempt.
     */
    val draftId: String by lazy { VideoUtils.genVideoDraftId() }
    private val _suggestionHashtag = MutableLiveData<List<Hashtag>>()
    private val _hashtagFilter = MutableLiveData("")
    @JvmField val postConfig = MutableLiveData<PostConfig>()
    /**
     * Recomputed whenever either the raw suggestions or the filter changes, so a new filter
     * applies to the last fetched list without another request.
     */
    @JvmField val suggestionHashtag: LiveData<List<Hashtag>> = MediatorLiveData<List<Hashtag>>().apply {
        addSource(_suggestionHashtag) { updateSuggestionHashtag(this) }
        addSource(_hashtagFilter) { updateSuggestionHashtag(this) }
    }

    init {
        VideoMgrTracker.reportUgcCreatePost(draftId)
    }

    //region Tags
    private var currentSearchHashtag: String? = null

    /**
     * Only the most recent query's results are kept: each call overwrites `currentSearchHashtag`,
     * and a response is dropped if its own query no longer matches. For example, if "ca" is
     * requested and then "cat", a late "ca" response is ignored. If the latest call passed null,
     * any response is accepted.
     */
    fun fetchHashtagSuggestions(query: String?) {
        currentSearchHashtag = query
        launchWithErrorHandler(
            viewModelScope,
            handler = { onHashtagSuggestionsError(it) }
        ) {
            CommunityService.protobufService.getSuggestionHashtag(query, postTitle, postBody).collect { response ->
                (response as? ApiResponse.Success<*>)?.let { apiResponse ->
                    (apiResponse.data as? HashtagSuggestionsResp)?.let { result ->
                        // Ignore results of an outdated query
                        if (currentSearchHashtag == null || currentSearchHashtag.equals(query, ignoreCase = false)) {
                            _suggestionHashtag.value = result.hashtagListList
                        }
                    }
                }
            }
        }
    }

    private fun onHashtagSuggestionsError(e: Exception) {
        e.printStackTrace()
    }

    fun fetchPostConfig() {
        launchWithErrorHandler(viewModelScope, handler = { onPostConfigFetchError(it) }) {
            // Only a successful response whose data is a `PostConfigResp` updates `postConfig`;
            // any other response leaves the previous value in place.
            CommunityService.protobufService.getCommunityPostConfig().collect { response ->
                (response as? ApiResponse.Success<*>)?.let { apiResponse ->
                    (apiResponse.data as? PostConfigResp)?.let { result ->
                        postConfig.value = result.postConfig
                    }
                }
            }
        }
    }

    private fun onPostConfigFetchError(e: Exception) {
        e.printStackTrace()
    }

    fun filterHashtagSuggestions(filter: String) {
        _hashtagFilter.value = filter
    }

    /**
     * A blank filter passes the whole list through, and no fetch yet gives an empty list. Matching
     * is a case-insensitive substring test, so the filter "Trav" keeps "travel" and "Travel".
     */
    private fun updateSuggestionHashtag(mediator: MediatorLiveData<List<Hashtag>>) {
        val filter = _hashtagFilter.value.orEmpty().lowercase()
        var suggestion = _suggestionHashtag.value ?: emptyList()
        if (!filter.isBlank()) {
            suggestion = suggestion.filter {
                it.name.contains(filter, true)
            }
        }
        mediator.value = suggestion
    }
    //endregion

    //region Upload content
    fun uploadOrEdit(
        context: Context,
        postId: Int?,
        docId: String?,
        title: String,
        content: String,
        imagePaths: LinkedHashSet<ImageInfo>?,
        location: VideoLocation?,
        hashtagList: List<CommunityHashtag>?,
        source: String?,
        rewrite: Boolean,
        onFail: (String) -> Unit,
        onSuccess: () -> Unit
    ) {
        // When offline, the method returns before any tracking, draft building or request.
        if (!NetworkUtil.isConnected()) {
            onFail(context.getString(R.string.network_un_available_gbk))
            return
        }

        VideoTracker.reportUgcSubmitPost(
            draftId = draftId,
            placeId = location?.id,
            title = title,
            postType = "com_post",
        )
        // Account email and media ID become empty strings when the global cache has none, and
        // image paths keep the order of the `LinkedHashSet`.
        val draft = UgcCommunityPostDraft(
            draftId = draftId,
            title = title,
            content = content,
            mediaId = GlobalDataCache.getInstance().mediaInfo?.mediaId.orEmpty(),
            email = GlobalDataCache.getInstance().activeAccount?.email.orEmpty(),
            location = location,
            imageUrls = imagePaths?.map { it.path },
            promptId = null,
            docId = docId,
            postId = postId,
            externalLink = null,
            repostInternalDocId = null,
            hashtagList = hashtagList,
            source = source,
            rewrite = rewrite
        )
        // Posts started from the "hashtag" or "immerse" sources are sent with the view button
        // hidden.
        if (source == "hashtag" || source == "immerse") {
            draft.showViewButton = false
        }
        launchWithErrorHandler(
            viewModelScope,
            handler = { onUploadOrEditError(context, onFail, it) }
        ) {
            // A failure reported by the repository and an exception caught by the error handler
            // both produce the same short error message through `onFail`.
            postCreationRepository.createOrEditCommunityPost(context, draft, {
                onFail(context.getString(R.string.error_short_post))
            }, onSuccess)
        }
    }

    private fun onUploadOrEditError(
        context: Context,
        onFail: (String) -> Unit,
        e: Exception,
    ) {
        onFail(context.getString(R.string.error_short_post))
    }
    //endregion

    //region Getters and Setters
    fun getSuggestionHashtag(): LiveData<List<Hashtag>> = suggestionHashtag

    /**
     * Exposes the mutable source. Writing to it still triggers the mediator, but it bypasses
     * `filterHashtagSuggestions`.
     */
    fun get_hashtagFilter(): MutableLiveData<String> = _hashtagFilter

    /**
     * Writing to this directly skips the stale-query check in `fetchHashtagSuggestions`, though
     * the mediator still refilters the new list.
     */
    fun get_suggestionHashtag(): MutableLiveData<List<Hashtag>> = _suggestionHashtag

    fun getPostTitle(): String = postTitle

    fun setPostTitle(postTitle: String) {
        this.postTitle = postTitle
    }

    fun getPostBody(): String = postBody

    fun setPostBody(postBody: String) {
        this.postBody = postBody
    }

    fun getTitlePlaceholder(): String? = titlePlaceholder

    fun setTitlePlaceholder(titlePlaceholder: String?) {
        this.titlePlaceholder = titlePlaceholder
    }

    fun getContentPlaceholder(): String? = contentPlaceholder

    fun setContentPlaceholder(contentPlaceholder: String?) {
        this.contentPlaceholder = contentPlaceholder
    }

    fun getPostConfig(): MutableLiveData<PostConfig> = postConfig
    //endregion
}
