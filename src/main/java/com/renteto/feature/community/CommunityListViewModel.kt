/*
 * Backs a paged community feed list: the base list class calls fetchData for each page, then
 * appendData turns the returned documents into FeedItems and drops any whose docId is already in
 * existingIds. On the very first load, a first page cached on disk is shown before the network
 * result arrives, and cacheFirstPageData later rewrites that file on a background executor. Posts
 * created through the uploader are fetched one by one and put into headerItems, with
 * shouldScrollToHeader asking the UI to scroll to them. Impression stay times are collected per
 * News in a map until fireImpression hands them to EventTracker. Guest sessions listen once for an
 * account change and report it through accountChange.
 */
package com.renteto.feature.community

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import flags.AdFeatureFlag
import config.RemoteConfig
import app.coroutine.launchWithErrorHandler
import concurrent.BackgroundExecutor2
import app.jsbridge.FileCacheAndLocationHandler
import app.util.PreferenceStore
import app.common.ui.StoragePaths
import tracking.EventTracker
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.channel.Channel
import com.renteto.data.community.CommunityData
import com.renteto.data.community.CommunityList
import com.renteto.data.community.CommunityRepository
import com.renteto.data.location.LocationMgr
import com.renteto.feature.comment.emoji.EmojiManager
import com.renteto.feature.community.item.FeedItem
import com.renteto.feature.guide.login.account.AccountListener
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.videocreator.uploading.UploadingViewModel
import com.renteto.feature.community.item.CommunityCardItem
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow

open class CommunityListViewModel: BaseListViewModel<CommunityList, FeedItem>() {

    companion object {
        const val COMMUNITY_LIST_CACHE_FILE = "community_list_cache"

        const val SOURCE_ORIGINAL = "original_traffic"
        const val SOURCE_REDIRECT_CARD = "redirect_card"
        const val SOURCE_RETURN_ACCESS = "return_access"

        const val COMMUNITY_TAB_SOURCE_BANNER = "detail_banner"
    }

    var source: String = SOURCE_ORIGINAL
    val accountChange = MutableStateFlow(false)
    val communityRepository: CommunityRepository = CommunityRepository()

    /**
     * Read once when the view model is built, so later location changes do not affect feed
     * requests; a fixed postal code is used when there is no current location.
     */
    private val zip = LocationMgr.getInstance().currentLocation?.postalCode ?: "94040"
    val existingIds: FIFOSet = FIFOSet(100)

    /**
     * Unregisters itself on the first account change, so accountChange flips to true at most once
     * per listener registration.
     */
    private val accountListener = object : AccountListener {
        override fun onAccountChanged(account: ParticleAccount) {
            ParticleAccount.removeListener(this)
            accountChange.value = true
        }
    }

    /**
     * Only guest accounts register; a signed-in account never gets accountChange set by this view
     * model.
     */
    init {
        if (GlobalDataCache.getInstance().activeAccount.isGuestAccount) {
            ParticleAccount.registerListener(accountListener)
        }
    }

    private var firstLoad: Boolean = true
    var isBottom = false
    private val cachePath = "${StoragePaths.getFilesPath()}/$COMMUNITY_LIST_CACHE_FILE"
    val shouldScrollToHeader = MutableStateFlow(false)

    override fun updateStartIndex(data: CommunityList): Int {
        return data.cstart
    }

    private fun restoreFirstPageData(): CommunityList? {
        return FileCacheAndLocationHandler.readFromFile(cachePath) as CommunityList?
    }

    override suspend fun fetchData(start: Int, pageSize: Int, referDocId: String?, forceDocId: String?): CommunityList? {
        // The timestamp is written on every page request, not only on refreshes from the top.
        PreferenceStore.putLong(System.currentTimeMillis(), "community_list_last_refresh_time")
        // For example, the first call with start 0 shows the cached page, clears existingIds and
        // then returns the network page; later calls with start 0 skip the cache and only clear
        // existingIds.
        if (start == 0) {
            //for first load return data which is saved to file.
            if (firstLoad) {
                firstLoad = false
                try {
                    restoreFirstPageData()?.let {
                        appendData(it)
                    }
                } catch (e: Exception) {
                    // a missing or unreadable cache is ignored
                }
            }
            // A fresh first page resets deduplication, so items from the previous list (the
            // restored cache included) cannot block the new ones.
            existingIds.clear()
        }
        return communityRepository.getCommunityFeed(zip, referDocId, forceDocId, start, pageSize, source)
    }

    override fun hasMoreData(data: CommunityList): Boolean {
        return data.has_more
    }

    /**
     * The write runs on a background executor and is not awaited, so a read soon after may still
     * see the older cache.
     */
    override fun cacheFirstPageData(data: CommunityList) {
        BackgroundExecutor2.executor.execute {
            FileCacheAndLocationHandler.writeToFile(data, cachePath)
        }
    }

    override fun appendData(newData: CommunityList) {
        val documents = newData.documents
        if (documents != null) {
            val items = ArrayList<FeedItem>()
            for (news in documents) {
                val item = FeedItem.fromCommunityData(news, this)
                if (item != null) {
                    items.add(item)
                }
            }
            // The filter checks only ids from earlier pages; a docId repeated inside this page
            // still passes here.
            val filterList: MutableList<FeedItem> = ArrayList()
            for (item in items) {
                if (!existingIds.contains(item.docId)) {
                    filterList.add(item)
                }
            }

            filterList.forEach {
                // The item is appended only when existingIds.add returns true, so a docId that
                // appears twice in the same page is added once.
                if (existingIds.add(it.docId)) {
                    _items.add(it)
                }
            }
        }
    }

    /**
     * A null news gets a new News, and a passed-in news has its docid and up overwritten before
     * the like update. The callback's liked flag is true when EmojiManager has a selected emoji
     * for the id.
     */
    fun clickLike(docId: String, likecCount: Int, news: News?, updateLikeStatus: (Boolean, Int) -> Unit) {
        val feedNews = news ?: News()
        feedNews.docid = docId
        feedNews.up = likecCount
        CommunityUtils.updateLikeStatus(docId, feedNews,
            {
                id, _, count, _ ->
            updateLikeStatus(EmojiManager.getSelectedEmoji(id) != null, count)

            },
        )
    }

    private val checkedViewEvents = HashMap<News, Long>()

    open fun getImpressionChannel(): Channel {
        // The channel's second value follows isBottom, so impressions from the bottom and top
        // placements are reported under different names.
        return Channel("k122728", if (isBottom) "zest_bottom" else "zest_top", "")
    }

    fun logImpressionNews(news: News, stayTime: Long) {
        checkedViewEvents[news] = stayTime
    }

    /**
     * Sends every stay time logged so far; the send empties the map. Logging the same News again
     * before a send overwrites its earlier time.
     */
    fun fireImpression() {
        for (news in checkedViewEvents.keys) {
            checkedViewEvents[news].toString()
        }
        EventTracker.track(checkedViewEvents, getImpressionChannel(), true, 4)
    }

    open fun communityCardStyle(): String {
        // Falls back to "v3" when the remote config key has no value.
        return RemoteConfig.PopupConfigStore.getString(AdFeatureFlag.ZEST_TAB_STYLE.key, "v3")
    }

    fun observeUploaderViewModel(viewModel: UploadingViewModel, lifecycle: LifecycleOwner) {
        // Empty docIds are ignored; each non-empty id starts its own coroutine.
        viewModel.generatedDocId.observe(lifecycle, Observer { docId ->
            if (docId.isNotEmpty()) {
                viewModelScope.launchWithErrorHandler({
                }) {
                    // The id is added to existingIds before the detail fetch, so a repeated
                    // emission of the same id is skipped even if the fetch returns null.
                    if (existingIds.contains(docId)) return@launchWithErrorHandler
                    existingIds.add(docId)
                    val data: CommunityData? = communityRepository.getCommunityDetailData(docId)
                    if (data != null) {
                        val postItem: FeedItem =
                            CommunityCardItem().transformFromNews(data, this@CommunityListViewModel)

                        // The log_meta value carries the current time, so each header post gets a
                        // distinct value.
                        postItem.news?.log_meta = "new_created_post_meta_${System.currentTimeMillis()}"
                        headerItems.add(postItem)
                        shouldScrollToHeader.value = true

                        // Cleared only after the post has been added to the header.
                        UploadingDialogFragment.shouldShowUploadingDialogFragmentInHomeActivity = false
                    }
                }
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        ParticleAccount.removeListener(accountListener)
    }

}
