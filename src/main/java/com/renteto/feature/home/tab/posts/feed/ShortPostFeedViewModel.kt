/*
 * Pages short posts from UGCPostRetrofit into a LiveData list, using the for-you or following
 * endpoint according to feedType, which must be set before any load. loadFront replaces the list
 * with the first page. loadMore appends the next page at curOffset and marks the end when a page
 * comes back short. refresh clears the state and then loads through loadMore.
 */
package com.renteto.feature.home.tab.posts.feed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renteto.feature.videocreator.post.api.UGCPostRetrofit
import com.renteto.feature.videocreator.post.api.UGCShortPost
import app.coroutine.CoroutineLauncher

class ShortPostFeedViewModel : ViewModel() {

    private val retrofit: UGCPostRetrofit by lazy { UGCPostRetrofit() }

    private val _postItems = MutableLiveData<List<UGCShortPost>>(listOf())

    val postItemsObservable: LiveData<List<UGCShortPost>>
        get() = _postItems

    /**
     * Offset for the next request; after loadMore it equals the size of the shown list, not the
     * number of posts fetched.
     */
    private var curOffset = 0

    private val curCount = 20

    private var isLastPage = false

    lateinit var feedType: PostFeedType

    /**
     * Replaces the list with the first page from offset 0 and resets isLastPage.
     */
    fun loadFront(context: Context) {
        CoroutineLauncher.launchWithErrorHandler(
            viewModelScope,
            // Load errors are ignored
            { _ -> },
        ) {
            val postData = when (feedType) {
                PostFeedType.FOR_YOU -> retrofit.getShortPostList(0, curCount)
                PostFeedType.FOLLOWING -> retrofit.getShortPostFollowing(0, curCount)
            }

            val posts = postData?.documents ?: listOf()
            _postItems.value = posts
            // Here the offset is the raw page size, with duplicate docids not removed.
            curOffset = posts.size
            isLastPage = false
        }
    }

    fun loadMore(context: Context) {
        if (isLastPage) return
        CoroutineLauncher.launchWithErrorHandler(
            viewModelScope,
            // Load errors are ignored
            { _ -> },
        ) {
            val postData = when (feedType) {
                PostFeedType.FOR_YOU -> retrofit.getShortPostList(curOffset, curCount)
                PostFeedType.FOLLOWING -> retrofit.getShortPostFollowing(curOffset, curCount)
            }
            // Duplicates inside the page are dropped before the size check, so a page of 20 with 3
            // repeated docids counts as 17 and ends paging.
            val cutSize = postData?.documents?.distinctBy { it.docid }.orEmpty()
            if (cutSize.size < curCount) {
                isLastPage = true
            }
            val oldPosts = _postItems.value ?: listOf()
            // Old posts come before new ones; on duplicate docids the first kept copy is the one
            // already shown.
            val newPosts = oldPosts.plus(cutSize).distinctBy { it.docid }
            _postItems.value = newPosts
            // For example, 20 shown posts plus a page of 20 that shares 2 docids with them gives
            // 38, so the next request starts at offset 38.
            curOffset = newPosts.size
        }
    }

    fun refresh(context: Context) {
        // The list is emptied at once, so observers see an empty feed until the first page
        // arrives.
        curOffset = 0
        isLastPage = false
        _postItems.value = listOf()
        loadMore(context)
    }
}
