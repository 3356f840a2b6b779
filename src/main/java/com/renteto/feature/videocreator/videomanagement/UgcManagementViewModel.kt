/*
 * Loads and pages the creator's content feeds, one per category type, and publishes each feed
 * through LiveData kept in a companion map. initCategory must run first: it builds the category
 * list from upload permissions, makes sure a LiveData exists for each of the three types, and
 * seeds an empty profile feed per category. fetchAll then requests every category's first page,
 * and fetchMore appends later pages. Because the map lives in the companion object, every instance
 * of this view model shares the same feeds.
 */
package com.renteto.feature.videocreator.videomanagement

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.coroutine.launchWithErrorHandler
import app.util.PreferenceStore
import com.renteto.R
import com.renteto.api.NBService
import com.renteto.data.News
import com.renteto.feature.profile.ProfileTypedFeed
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.videomanagement.list.UgcCategoryItem
import com.renteto.feature.videocreator.videomanagement.list.VideoManagementFeed
import com.renteto.feature.videocreator.videomanagement.list.VideoManagementMoreToken

class UgcManagementViewModel : ManagementBaseViewModel() {
    val liveCategoryItem = MutableLiveData<Pair<Int, UgcCategoryItem>>()
    val categoryList = ArrayList<UgcCategoryItem>()
    val liveInited = MutableLiveData<Boolean>()
    val profileFeedList = ArrayList<ProfileTypedFeed>()

    companion object {
        const val INSIGHTS_PARAM_DOC_ID = "doc_id"
        const val INSIGHTS_PARAM_MEDIA_ID = "media_id"
        const val INSIGHTS_PARAM_START_TIME = "start"
        const val INSIGHTS_PARAM_END_TIME = "end"

        // Keyed by content type. Entries are created only in initCategory, so fetchInit drops a
        // result for a type that has no entry, and fetchMore ignores that type.
        val liveFeedMap = HashMap<String, MutableLiveData<VideoManagementFeed>>()
        val liveFeedForVideo get() = liveFeedMap["native_video"]
        val liveFeedForPost get() = liveFeedMap["short_post"]

        val liveFeedForCommunity get() = liveFeedMap["com_post"]
        var forceRefreshCommunity: MutableLiveData<Boolean> = MutableLiveData(false)
    }

    /**
     * Only the last category gets isEnd set to true. liveInited therefore turns true when that
     * request returns, and the other requests, which run concurrently, may still be pending.
     */
    fun fetchAll() {
        categoryList.forEachIndexed { index, ugcCategoryItem ->
            fetchInit(ugcCategoryItem.ctype, index == categoryList.lastIndex)
        }
    }

    override fun fetchInit(cType: String, isEnd: Boolean) {
        viewModelScope.launchWithErrorHandler {
            // The first page starts at offset 0, holds ten items and has no previous document id.
            val ugcFeed = NBService.service.getUgcVideoList(0, 10, "", cType).ugcVideoFeed

            if (isEnd) {
                liveInited.value = true
            }

            ugcFeed?.also {
                it.isInitFetch = true
                liveFeedMap[cType]?.value = it
                if (cType == "com_post") {
                    // Records whether the community first page had any documents.
                    PreferenceStore.putBoolean("community_request_growth_card_enabled", it.documents.isNotEmpty())
                }
            }
        }
    }

    override fun fetchMore(token: VideoManagementMoreToken, cType: String) {
        // Returns without a request if the type has no LiveData or no first page is loaded yet,
        // because new pages are appended to the existing feed.
        val liveFeed = liveFeedMap[cType] ?: return
        val oldFeed = liveFeed.value ?: return
        viewModelScope.launchWithErrorHandler {
            val ugcFeed = NBService.service.getUgcVideoList(token.offset, token.size, token.last_docid, cType).ugcVideoFeed
            ugcFeed?.also {
                // Mutates the feed object the LiveData already holds, then assigns it again so
                // observers are notified. isInitFetch set to false marks this update as an
                // appended page.
                oldFeed.documents = oldFeed.documents + it.documents
                oldFeed.moreToken = it.moreToken
                oldFeed.isInitFetch = false
                liveFeedMap[cType]?.value = oldFeed
            }
        }
    }

    /**
     * Returns the categoryList index of the first category whose loaded feed has documents. It
     * returns -1 when none has documents, including when no feed is loaded yet.
     */
    fun findFirstNonEmptyListIndex(): Int {
        categoryList.forEachIndexed { index, ugcCategoryItem ->
            val list = liveFeedMap[ugcCategoryItem.ctype]?.value?.documents
            if (list != null && list.isNotEmpty()) {
                return index
            }
        }

        return -1
    }

    fun initCategory(context: Context) {
        categoryList.clear()

        if (VideoCreatorUtils.canUploadVideo()) {
            val videoText = context.getString(R.string.management_tab_title_news)
            categoryList.add(UgcCategoryItem(videoText, "native_video", 2))
        }

        if (VideoCreatorUtils.canUploadShortPost()) {
            val shortPostText = context.getString(R.string.management_tab_title_text)
            categoryList.add(UgcCategoryItem(shortPostText, "short_post", 1))
            val communityText = context.getString(R.string.community)
            categoryList.add(UgcCategoryItem(communityText, "com_post", 1))
        }

        if (!liveFeedMap.containsKey("native_video")) {
            liveFeedMap["native_video"] = MutableLiveData()
        }
        if (!liveFeedMap.containsKey("short_post")) {
            liveFeedMap["short_post"] = MutableLiveData()
        }
        if (!liveFeedMap.containsKey("com_post")) {
            liveFeedMap["com_post"] = MutableLiveData()
        }

        profileFeedList.clear()

        categoryList.forEach { item ->
            val feed = ProfileTypedFeed(item.ctype, item.title, ArrayList<News>(), null)
            profileFeedList.add(feed)
        }
    }

    fun setCurrentItem(type: String?) {
        // Publishes the index and item of the first category with the given type. A null or
        // unknown type gives index -1, so nothing is published.
        val index = categoryList.indexOfFirst {
            it.ctype == type
        }

        if (index >= 0 && index < categoryList.size) {
            liveCategoryItem.value = Pair(index, categoryList[index])
        }
    }
}
