/*
 * Keeps a paged, in-memory list of news items for one feed and drives fetching, merging and
 * listener notification. fetchNewsList or fetchNextPage records the paging state, sets the loading
 * flag and calls the subclass's fetchNewsListFromServer. The result comes back through
 * mApiListener into handleApiResult, which routes it to handleQuerySuccess or handleQueryFailed
 * and then clears the loading flag. On success the server items are merged into mNewsList,
 * replacing it for a first page and appending otherwise. The paging cursors are updated and
 * in-feed ads may be prefetched, while some subclasses also get placeholder cards for failure or
 * empty results; every registered OnFetchCompleteListener hears each outcome.
 */
package com.renteto.feature.newslist.dataSource

import app.ads.AdManager
import app.ads.AdUtils
import android.text.TextUtils
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.api.newslist.NewsListApi
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.NewsTag
import com.renteto.data.PushData
import com.renteto.data.card.AdListCard
import com.renteto.feature.newslist.util.InFeedAdUtils
import app.work3.MainThreadHandler
import java.util.LinkedList
import kotlin.math.min

abstract class NewsBaseDataSource {

    /**
     * NEWS_FETCH_COUNT is the page size fetchNextPage asks for, while mFetchCount only records the
     * count passed to the latest fetchNewsList call.
     */
    @JvmField
    var NEWS_FETCH_COUNT: Int = 10
    @JvmField
    protected var mFetchCount: Int = 10

    protected var mbNoMoreRecords: Boolean = false
    protected var mAdsFromServerEnabled: Boolean = false

    /**
     * Start offset of the request in flight. A value of 0 makes handleQuerySuccess replace the
     * list rather than append, and it makes placeholder cards go first rather than last. Volatile
     * so a write on one thread is seen by reads on another.
     */
    @Volatile
    @JvmField
    protected var mStart: Int = 0
    /**
     * Offset that the next page should start from, counting only news items.
     */
    @JvmField
    protected var mEndPos: Int = 0
    /**
     * Item count reported to listeners for the latest page.
     */
    @JvmField
    protected var mUpdatedCount: Int = 0
    open fun supportDeleteOperation(): Boolean = true
    /**
     * Running total of api.nonNewsCount since the last first-page fetch; it is subtracted from the
     * list size so paging offsets skip non-news items.
     */
    private var mNonNewsCount: Int = 0
    /**
     * Server-supplied last index, or -1 after a first-page reset; fetchNextPage prefers it when it
     * exceeds the computed news count.
     */
    private var mLastIndex: Int = -1
    /**
     * Incremented on every first-page fetch unless keepEpoch is set.
     */
    @JvmField
    protected var mEpoch: Int = 0
    /**
     * Set when a fetch starts; handleQuerySuccess uses it to measure how long the load took.
     */
    private var mLoadStartTime: Long = 0
    @JvmField
    protected var mUseUnread: Boolean = true
    /**
     * Index of the first EMPTY_CARD as found by updateEmptyIndex, or -1 when there is none.
     */
    protected var mEmptyCardIndex: Int = -1
    /**
     * Nullable until the newsList getter or handleQuerySuccess creates it.
     */
    @JvmField
    protected var mNewsList: LinkedList<News>? = null
    /**
     * One-shot flag set by setPreload; the next fetchNewsList clears it and forces that request to
     * be a preload.
     */
    @JvmField
    protected var isPreload: Boolean = false

    // drops items without a doc id from successful results
    @JvmField
    protected var mParentPostProcessHook: NewsListApi.PostProcessHook? =
        NewsListApi.PostProcessHook { api -> removeInvalidNews(api) }

    /**
     * Guards against overlapping fetches: set by fetchNewsList and cleared by handleApiResult or
     * notifyFetchCompleteAndStop.
     */
    @JvmField
    protected var mbLoading: Boolean = false
    @JvmField
    protected var mApiListener: BaseAPIListener? = BaseAPIListener { api -> handleApiResult(api) }
    /**
     * Reset at the start of every fetch and set only once a result passes the isSuccessful check
     * in handleQuerySuccess.
     */
    @JvmField
    protected var mbLastQuerySuccess: Boolean = false
    /**
     * May hold null entries, which notifyListener skips.
     */
    protected var mFetchListenerList: LinkedList<OnFetchCompleteListener?> = LinkedList()
    @JvmField
    protected var mPushData: PushData? = null

    /**
     * fetchNewsList passes its keepEpoch argument as the third parameter.
     */
    abstract fun fetchNewsListFromServer(start: Int, updateCount: Int, fromNotification: Boolean, isPreload: Boolean)

    /**
     * The meaning of count depends on the case: the page size on success; a message id, 0 or -1 on
     * failure; and -1 together with stopFetching true from notifyFetchCompleteAndStop.
     */
    interface OnFetchCompleteListener {
        fun onFetchComplete(
            start: Int,
            success: Boolean,
            count: Int,
            stopFetching: Boolean,
        )
    }

    /**
     * Removes from localList every item whose docid also appears in serverList, so the server copy
     * wins. For example, local [a, b, c] and server [b] leave local as [a, c]. Null local items
     * are kept.
     */
    private fun removeLocalDupInServerList(localList: MutableList<News>?, serverList: List<News>?) {
        if (serverList.isNullOrEmpty() || localList.isNullOrEmpty()) {
            return
        }
        val dupMap =
            serverList.mapTo(HashSet(localList.size)) { news -> news.docid }

        var i = 0
        while (i < localList.size) {
            val news = localList[i]
            if (news != null && dupMap.contains(news.docid)) {
                localList.removeAt(i)
                // Stepping back offsets the i++ below, so the item that shifted into slot i is
                // still checked.
                --i
            }
            i++
        }
    }

    private fun handleServerList(newsList: MutableList<News>?, api: NewsListApi) {
        // A page made up only of non-news items with up2DateCount 0 is treated as empty. For
        // example, 3 items with nonNewsCount 3 are cleared, and handleQuerySuccess then takes the
        // empty-list path.
        if (newsList != null && newsList.size == api.nonNewsCount && newsList.size > 0 && api.up2DateCount == 0) {
            newsList.clear()
        }
    }

    private fun notifyListenerOnQuerySuccess() {
        notifyListener(mStart, true, mUpdatedCount, false)
    }

    private fun handleApiResult(api: BaseAPI) {
        if (api.isSuccessful) {
            handleQuerySuccess(api)
        } else {
            // On failure, msg is passed to listeners as count: it is 0 unless the error code
            // matches the one tested here.
            val msg =
                if (api.apiResult.errorCode == 100004) 2132018863 else 0
            // For this error code the failure handling is skipped and a stop notification is
            // posted. mbLoading stays true until that posted runnable runs, because the return
            // bypasses the reset below.
            if (api.apiResult.errorCode == 33) {
                notifyFetchComplete()
                return
            }
            handleQueryFailed(api)
            notifyListener(mStart, false, msg, false)
        }
        // Cleared after both success and ordinary failure, so the next fetch can start.
        mbLoading = false
    }

    /**
     * Returns false when a fetch is already running or when asked to page past the end; returns
     * true once the request has been dispatched.
     */
    fun fetchNewsList(
        start: Int,
        fetchCount: Int,
        keepEpoch: Boolean,
        isPreload: Boolean,
    ): Boolean {
        if (mbLoading) {
            return false
        }
        // Past the end of the stream no request is made. PopularNewsDataSource may get an empty
        // card, and listeners are notified again in that case.
        if (start != 0 && mbNoMoreRecords) {
            val newsList = mNewsList
            if (newsList != null && newsList.size > 0) {
                if (addEmptyCard()) {
                    notifyListener(mStart, true, mUpdatedCount, false)
                }
            }
            return false
        }
        // A first-page fetch resets the counters and cursors, so offsets from earlier pages don't
        // leak into the new stream.
        if (start == 0) {
            mUpdatedCount = 0
            mbNoMoreRecords = false
            mNonNewsCount = 0
            mLastIndex = -1
            if (!keepEpoch) {
                mEpoch++
            }
        }
        mStart = start
        mFetchCount = fetchCount
        mbLastQuerySuccess = false
        mLoadStartTime = System.currentTimeMillis()
        mbLoading = true
        var isForPreload = isPreload
        // The one-shot isPreload flag overrides the argument and is consumed here.
        if (this.isPreload) {
            this.isPreload = false
            isForPreload = true
        }
        fetchNewsListFromServer(start, fetchCount, keepEpoch, isForPreload)
        return true
    }

    fun fetchNextPage(): Boolean {
        if (mbNoMoreRecords || mbLoading) {
            return false
        }
        // Example: with 25 items, 5 of them non-news, diff is 20. mLastIndex 18 gives an offset of
        // 20, while mLastIndex 30 gives 30.
        mEndPos = if (mNewsList != null) {
            val diff = mNewsList!!.size - mNonNewsCount
            if (mLastIndex > diff) mLastIndex else diff
        } else {
            0
        }
        return fetchNewsList(mEndPos, NEWS_FETCH_COUNT, false, false)
    }

    /**
     * Creates the list lazily so callers never get null, and returns the live backing list itself.
     */
    val newsList: List<News>
        get() {
            if (mNewsList == null) {
                mNewsList = LinkedList()
            }
            return mNewsList!!
        }

    val isNoMoreRecords: Boolean
        get() = mbNoMoreRecords

    open val isAdsFromServerEnabled: Boolean
        get() = mAdsFromServerEnabled

    /**
     * Linear scan returning the index of the first matching docid, or -1 when there is none.
     */
    fun getPositionByDocid(docid: String?): Int {
        if (mNewsList != null) {
            for (i in mNewsList!!.indices) {
                if (docid == mNewsList!![i].docid) {
                    return i
                }
            }
        }
        return -1
    }

    abstract val sourceType: Int

    open val updatedCount: Int
        get() = mUpdatedCount

    fun handleCommentResult(docid: String?, count: Int) {
        if (mNewsList == null) {
            return
        }
        for (i in mNewsList!!.indices) {
            // The scan stops at the first null item or at the first docid match.
            val news = mNewsList!![i] ?: break
            if (TextUtils.equals(news.docid, docid)) {
                news.commentCount = count
                break
            }
        }
    }

    /**
     * Removes only the first item of type NEWS, FEED_SURVEY or a module type whose docid matches.
     * Every path returns 0.
     */
    fun handleDeleteDoc(docId: String?): Int {
        if (!supportDeleteOperation()) {
            return 0
        }
        if (mNewsList == null) {
            return 0
        }
        for (i in mNewsList!!.indices) {
            val item = mNewsList!![i]
            val type = item.contentType
            if (type == News.ContentType.NEWS || type == News.ContentType.FEED_SURVEY || type.isModule) {
                if (TextUtils.equals(item.docid, docId)) {
                    mNewsList!!.removeAt(i)
                    break
                }
            }
        }
        return 0
    }

    @Deprecated("Use handleDeleteDoc(List) instead")
    open fun handleDeleteDoc(tag: NewsTag?): Int {
        if (!supportDeleteOperation()) {
            return 0
        }
        if (mNewsList == null || tag == null || TextUtils.isEmpty(tag.id)) {
            return 0
        }
        var removeCount = 0
        var i = 0
        // Removes every item carrying a negative tag with the given id and returns how many were
        // removed; --i keeps the index on the item that shifted into place.
        while (i < mNewsList!!.size) {
            val item = mNewsList!![i]
            val negativeTags = item.negativeTags
            for (nTag in negativeTags) {
                if (tag.id == nTag.id) {
                    mNewsList!!.removeAt(i)
                    removeCount++
                    --i
                    break
                }
            }
            i++
        }
        return removeCount
    }


    open fun handleDeleteDoc(tags: List<NewsTag?>?): Int {
        if (!supportDeleteOperation()) {
            return 0
        }
        if (mNewsList == null || CollectionUtils.isEmpty(tags)) {
            return 0
        }
        var removeCount = 0
        // Walks backwards so removeAt never shifts an item not yet visited. The labelled break
        // stops at the first match, so each item is removed and counted at most once, and tags
        // with an empty id never match.
        for (i in mNewsList!!.indices.reversed()) {
            val item = mNewsList!![i]
            val negativeTags = item.negativeTags
            tagLoop@ for (newsTag in negativeTags) {
                for (niTag in tags!!) {
                    if (!TextUtils.isEmpty(niTag!!.id) && niTag.id == newsTag.id) {
                        mNewsList!!.removeAt(i)
                        removeCount++
                        break@tagLoop
                    }
                }
            }
        }
        return removeCount
    }

    open fun handleQueryFailed(api: BaseAPI?) {
        // Only ChannelNewsDataSource and PopularNewsDataSource with a non-empty list get a failure
        // card, which goes at the top for a first page and at the bottom otherwise, and is not
        // added twice at the same end.
        if (this !is ChannelNewsDataSource && this !is PopularNewsDataSource || mNewsList == null || mNewsList!!.size <= 0) {
            return
        }
        if (mStart == 0) {
            if (mNewsList!!.first.contentType != News.ContentType.NETWORK_FAILED) {
                val news = News()
                news.contentType = News.ContentType.NETWORK_FAILED
                mNewsList!!.addFirst(news)
            }
        } else {
            if (mNewsList!!.last.contentType != News.ContentType.NETWORK_FAILED) {
                val news = News()
                news.contentType = News.ContentType.NETWORK_FAILED
                mNewsList!!.addLast(news)
            }
        }
        // Failure ends paging, and listeners get the posted stop notification.
        mbNoMoreRecords = true
        notifyFetchComplete()
    }

    open fun handleQuerySuccess(newsApi: BaseAPI?) {
        val api = newsApi as NewsListApi
        // Cleared on every result that reaches this method.
        GlobalDataCache.getInstance().lastDowngradeCut = ""
        if (!api.isSuccessful) {
            val errorCode = api.apiResult.errorCode
            // Error codes 44 and 234 map to specific message resources; any other code is reported
            // as -1.
            notifyListener(
                mStart,
                false,
                when (errorCode) {
                    44 -> R.string.news_list_error_44
                    234 -> R.string.news_list_error_234
                    else -> -1
                },
                false
            )
            return
        }
        mbLastQuerySuccess = true
        val newsList: MutableList<News>? = api.resultList

        // Deduplication runs before the all-non-news check and before merging, so local copies of
        // returned items are dropped first.
        removeLocalDupInServerList(mNewsList, newsList)

        handleServerList(newsList, api)

        val channelId = api.channelId
        if (newsList != null) {
            //prefetch ads after server news list is available
            val json = AdUtils.getChannelAdListJson(channelId)
            val card = AdListCard.fromJSON(json)
            // Ads are prefetched only for a card that exists, is not already marked prefetch and
            // has entries.
            if (card != null && !card.prefetch && card.size() > 0) {
                if (this is ChannelNewsDataSource) {
                    card.addChannelToCustomTargetingParams(channelId, getChannel().name)
                }
                card.addPositionToCustomTargetingParams(channelId)
                if (card.useMspSdk) {
                    InFeedAdUtils.loadAd(card, null)
                } else {
                    AdManager.getInstance().loadAdListCardByBidding(
                        ParticleApplication.instance,
                        card,
                        null
                    )
                }
            }
        }

        var hasEmptyCard = false
        if (mStart == 0) {
            if (mNewsList == null) {
                mNewsList = LinkedList()
            } else {
                // For a first page the local contents are replaced only when the server returned a
                // list.
                if (newsList != null && mNewsList!!.size > 0) {
                    //replace the local items with the fetched ones
                    mNewsList!!.clear()
                    mbNoMoreRecords = false
                }
            }

            newsList?.let { mNewsList!!.addAll(it) }
            // Example: refreshCount 8, with 12 items of which 2 are non-news, gives min(8, 10) =
            // 8.
            mUpdatedCount =
                min(
                    api.refreshCount,
                    if (newsList == null) 0 else newsList.size - api.nonNewsCount
                )
            hasEmptyCard =
                if (mNewsList != null && (CollectionUtils.isEmpty(newsList) || mUpdatedCount == 0)) addEmptyCard() else false
        } else {
            // A later page is appended, and an empty page means no more records.
            newsList?.let {
                mUpdatedCount = it.size
                mNewsList!!.addAll(it)
                mbNoMoreRecords = it.size == 0
            }
            hasEmptyCard =
                if (mbNoMoreRecords && mNewsList != null && (CollectionUtils.isEmpty(newsList) || mUpdatedCount == 0)) addEmptyCard() else false
        }

        if (!CollectionUtils.isEmpty(newsList)) {
            // A non-empty page removes stale empty cards and adopts the server's cursors. For
            // example, 30 items with 4 non-news give mEndPos 26.
            resetEmptyCard()

            mLastIndex = api.lastIndex
            mNonNewsCount += api.nonNewsCount
            mbNoMoreRecords = api.streamEnd
            mAdsFromServerEnabled = api.isAdsFromServerEnabled

            mEndPos = mNewsList!!.size - mNonNewsCount
        } else {
            mbNoMoreRecords = true
        }

        insertHeader(api)

        // A later page that added nothing and no empty card is reported as a failure with count
        // -1.
        if (mUpdatedCount < 1 && mStart != 0 && !hasEmptyCard) {
            notifyListener(mStart, false, -1, false)
        } else {
            //notify ui to show news for at least 1500 mills
            val loadTime = (System.currentTimeMillis() - mLoadStartTime).toInt()
            // Keeps the loading state visible for at least MIN_LOADING_TIME: a 400 ms load is
            // announced after another 1100 ms. A loadTime of 0 or of 1500 ms or more notifies at
            // once.
            if (loadTime in 1..MIN_LOADING_TIME - 1) {
                // The delayed notification uses mStart and mUpdatedCount as they were when it was
                // posted.
                val start = mStart
                val count = mUpdatedCount
                MainThreadHandler.postDelayed((MIN_LOADING_TIME - loadTime).toLong(), Runnable { notifyListener(start, true, count, false) })
            } else {
                notifyListener(mStart, true, mUpdatedCount, false)
            }
        }
    }

    /**
     * Acts only for PopularNewsDataSource and only when no EMPTY_CARD exists. The card goes at the
     * top for a first page and at the bottom otherwise, and the method returns true only when it
     * adds one.
     */
    private fun addEmptyCard(): Boolean {
        val needAdd = this is PopularNewsDataSource
        if (needAdd) {
            val emptyNews: News = News()
            emptyNews.contentType = News.ContentType.EMPTY_CARD
            updateEmptyIndex()

            if (mStart == 0) {
                if (mEmptyCardIndex == -1) {
                    mNewsList!!.addFirst(emptyNews)
                    return true
                }
            } else {
                if (mEmptyCardIndex == -1) {
                    mNewsList!!.addLast(emptyNews)
                    return true
                }
            }
        }
        return false
    }

    open fun insertHeader(api: NewsListApi) {}

    fun notifyFetchComplete() {
        // Posts the stop notification to the main thread instead of calling listeners inline.
        MainThreadHandler.post(
            Runnable {
                notifyFetchCompleteAndStop()
            }
        )
    }

    private fun notifyFetchCompleteAndStop() {
        // Reports start 0, count -1 and stopFetching true, then allows the next fetch.
        notifyListener(0, true, -1, true)
        mbLoading = false
    }

    fun notifyListener(start: Int, success: Boolean, count: Int, stopFetching: Boolean) {
        // Calls the listeners synchronously on the calling thread, in registration order.
        for (listener in mFetchListenerList) {
            listener?.onFetchComplete(start, success, count, stopFetching)
        }
    }

    abstract fun init(listener: OnFetchCompleteListener?, list: LinkedList<News?>?)

    abstract fun initNewsListFromCache()

    open fun saveNewsListToCache() {}

    fun removeFetchListener(listener: OnFetchCompleteListener?) {
        mFetchListenerList.remove(listener)
    }

    fun setFetchListener(listener: OnFetchCompleteListener?) {
        mFetchListenerList.add(listener)
    }

    fun setPreload(preload: Boolean) {
        isPreload = preload
    }

    fun resetEmptyCard() {
        // Requires a non-null list without null items, because of the !! operators. It removes
        // every EMPTY_CARD and resets the index.
        if (this is PopularNewsDataSource) {
            mEmptyCardIndex = -1
            val iterator: MutableIterator<News?> = mNewsList!!.iterator()
            while (iterator.hasNext()) {
                if (iterator.next()!!.contentType.equals(News.ContentType.EMPTY_CARD)) {
                    iterator.remove()
                }
            }
        }
    }

    fun updateEmptyIndex() {
        mEmptyCardIndex = -1
        // Records the index of the first EMPTY_CARD, or leaves -1 when there is none.
        for ((index, value) in mNewsList!!.withIndex()) {
            if (value.contentType.equals(News.ContentType.EMPTY_CARD)) {
                mEmptyCardIndex = index
                return
            }
        }
    }

    fun setUseUnread(useUnread: Boolean) {
        mUseUnread = useUnread
    }

    fun setPushData(pushData: PushData?) {
        mPushData = pushData
    }

    companion object {

        /**
         * Lives in the companion object, so a single map is shared by every data source instance.
         */
        @JvmField
        protected val mChannelImpCache: MutableMap<String, String> = HashMap()

        /**
         * Minimum time, in milliseconds, that a successful load is shown before listeners are
         * notified.
         */
        protected const val MIN_LOADING_TIME
                : Int = 1500

        protected const val LOG_TAG: String = "NewsBaseDataSource"

        /**
         * Works on api.resultList in place, and unsuccessful or empty results are left untouched.
         * Null items are dropped as well, and the index steps back after each removal so no item
         * is skipped.
         */
        private fun removeInvalidNews(api: NewsListApi) {
            if (!api.isSuccessful) {
                return
            }
            val newsList = api.resultList ?: return
            if (newsList.size < 1) {
                return;
            }
            var i = 0
            while (i < newsList.size) {
                val news = newsList[i]
                if (news == null || news.docid == null) {
                    newsList.removeAt(i)
                    --i
                }
                i++
            }
        }
    }
}
