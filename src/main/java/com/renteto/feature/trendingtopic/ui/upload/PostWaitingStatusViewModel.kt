package com.renteto.feature.trendingtopic.ui.upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.launchWithErrorHandler
import com.renteto.api.NBService
import kotlinx.coroutines.delay

/**
 * Waits for a short post just sent to become a document: it looks for the post among the user's
 * own short posts (ugcvideo/get-my-ugc-video-list) until one with its post id carries a doc id.
 */
class PostWaitingStatusViewModel : ViewModel() {

    enum class State { UPLOADING, COMPLETED, ERROR }

    private val state = MutableLiveData<State>()
    private var postId: String? = null
    var docId: String? = null
        private set

    fun getState(): LiveData<State> = state

    /** Post ids are integers on the server; any other id is refused. */
    fun initWithPostId(postId: String): Boolean {
        if (postId.toIntOrNull() == null) {
            return false
        }
        this.postId = postId
        docId = null
        retryGetPostDocId()
        return true
    }

    fun retryGetPostDocId() {
        val id = postId ?: return
        state.value = State.UPLOADING
        viewModelScope.launchWithErrorHandler({ state.value = State.ERROR }) {
            repeat(MAX_TRIES) {
                val posts = NBService.service.getUgcVideoList(0, PAGE_SIZE, "", "short_post").ugcVideoFeed
                val post = posts?.documents?.firstOrNull { it.post_id == id && !it.docid.isNullOrEmpty() }
                if (post != null) {
                    docId = post.docid
                    state.value = State.COMPLETED
                    return@launchWithErrorHandler
                }
                delay(RETRY_DELAY_MS)
            }
            state.value = State.ERROR
        }
    }

    companion object {
        private const val MAX_TRIES = 5
        private const val PAGE_SIZE = 10
        private const val RETRY_DELAY_MS = 2000L
    }
}
