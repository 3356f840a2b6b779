/*
 * Shows a feed of news cards in a RecyclerView and handles what the user does with them.
 * onViewCreated reads the channel settings from the fragment arguments. loadData builds the data
 * source, the layout manager, the adapter and the scroll listeners, and the source reports back
 * through onFetchComplete, which either appends the new tail or rebinds the whole list. The
 * adapter calls back into the fragment for clicks, paging, thumbs and dislike dialogs. Scroll,
 * resume and visibility events share a few fields (mLayoutManager, mIsVisible, listScrollState,
 * dy, the last-clicked positions) that decide when videos autoplay, ads load and the feed scrolls
 * to the next card. Most of these features run only when the layout manager is linear.
 */
package com.renteto.feature.newslist

import app.source.SourcePage
import flags.AdFeatureFlag
import ads.tracking.AdViewTracker
import app.ads.AdUtils
import app.ads.PendingImpressions
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Region
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.core.app.ActivityOptionsCompat
import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.JsonObject
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.data.Dislikeable
import com.renteto.data.GlobalDataCache
import com.renteto.data.ListViewItemData
import com.renteto.data.NBExtras
import com.renteto.data.News
import com.renteto.data.NewsTag
import com.renteto.data.card.AdListCard
import com.renteto.data.card.Card
import com.renteto.data.card.NiaTrendingCard
import com.renteto.data.card.VideoModuleHorizontalCard
import com.renteto.data.channel.Channel
import com.renteto.data.location.LocationMgr
import com.renteto.feature.comment.emoji.EmojiManager
import com.renteto.feature.comment.emoji.listener.OnEmojiChangedListener
import com.renteto.feature.content.ArticleActivityStackUtil
import com.renteto.feature.content.ArticleFeedbackHelper
import com.renteto.feature.content.social.FollowingSocialProfileManager
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.home.BaseHomeActivity
import com.renteto.feature.home.ChannelDataManager
import com.renteto.feature.home.TopicLandingActivity
import com.renteto.feature.home.instant.InstantFeedbackMgr
import com.renteto.feature.home.tab.channel.HomeChannelFragment
import com.renteto.feature.home.util.ChannelUtil
import com.renteto.feature.home.util.TabStayTracker
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import com.renteto.feature.newslist.cardWidgets.AdListCardView
import com.renteto.feature.newslist.cardWidgets.InfeedCardView
import com.renteto.feature.newslist.cardWidgets.InfeedCardView2
import com.renteto.feature.newslist.cardWidgets.NewsBaseCardView
import com.renteto.feature.newslist.cardWidgets.localnewsvideo.LocalNewsVideoModuleCardView
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.NewsModuleCardView
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.NewsModuleVerticalCardView
import com.renteto.feature.newslist.cardWidgets.videomodule.MutablePair
import com.renteto.feature.newslist.cardWidgets.videomodule.VerticalOffsetSmoothScroller
import com.renteto.feature.newslist.cardWidgets.videomodule.VideoModuleHorizontalCardView
import com.renteto.feature.newslist.dataSource.ChannelNewsDataSource
import com.renteto.feature.newslist.dataSource.NewsBaseDataSource
import com.renteto.feature.newslist.dataSource.NewsDataSourceFactory
import com.renteto.feature.newslist.dataSource.PopularNewsDataSource
import com.renteto.feature.newslist.dislike.DislikeBottomDialogFragment
import com.renteto.feature.newslist.dislike.DislikeReportApi
import com.renteto.feature.newslist.dislike.listener.DislikeDialogListener
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.newslist.util.NewsListUtil
import com.renteto.feature.newslist.util.PreferenceCardUtil
import com.renteto.feature.newslist.util.ViewInFeedShowCheckUtil
import com.renteto.feature.newslist.viewmodel.FollowSuggestionViewModel
import com.renteto.feature.profile.SelfProfileManager
import com.renteto.feature.push.PushUtil
import com.renteto.feature.search.location.NoLocationGuideVH
import com.renteto.feature.share.ShareAppActivity
import com.renteto.feature.subscription.data.SubscriptionType
import com.renteto.feature.subscription.ui.SubscriptionViewModel
import com.renteto.feature.subscription.ui.confirmemail.ConfirmSubscriptionEmailBottomSheetDialogFragment
import com.renteto.feature.subscription.ui.subscribe.FullScreenSubscriptionBottomSheetDialogFragment
import com.renteto.feature.subscription.ui.subscribeconfirm.SubscriptionConfirmationDialogFragment
import com.renteto.feature.ugc.ShortPostActivityResultCallback
import com.renteto.feature.ugc.ThumbsManager
import com.renteto.feature.ugc.UGCShortPostDetailActivity
import com.renteto.feature.video.VideoPlayUtils
import config.RemoteConfig
import app.callback.EventBus
import feed.FeedRefreshState
import app.weather.Location2
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import java.util.UUID
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import locale.LocaleConfig
import app.config2.LocaleManager
import app.news.routing.NewsIntents
import settings.FeedSettings
import debounce.ClickDebounce
import events.EventLogger
import app.analytics3.TrackingEvent2
import app.misc.StatusNotifier
import app.work3.MainThreadHandler
import ads.events.AdEventLogger
import tracking.EventTracker
import app.util.DevicePerformance
import ads.events.FeedEventLogger
import app.util.SpUtils
import app.util.PreferenceStore
import ad.snapshot.NativeAdReporter

/**
 * Acts as the listener for its own data source, adapter, dislike dialog, status notifier, channel
 * manager, emoji manager and email-confirm sheet. The registrations are made in onCreate and
 * onViewCreated and are undone in onDestroyView or onDestroy. The class is open, so subclasses
 * inherit all of this wiring.
 */
@java.lang.Deprecated
open class RecyclerListFragment : NewsListFragment<RecyclerView>(),
    NewsBaseDataSource.OnFetchCompleteListener, OnNewsActionListener, RecyclerAdapter.OnFooterListener,
    RecyclerAdapter.VisibilityDelegate, DislikeDialogListener, StatusNotifier.OnStatusRefreshListener,
    ChannelDataManager.ChannelListChangeListener, OnEmojiChangedListener,
    ConfirmSubscriptionEmailBottomSheetDialogFragment.OnEmailConfirmedListener {

    /**
     * Built in onViewCreated as a linear scroller that snaps its target to the top of the list,
     * with its speed set by MILLISECONDS_PER_INCH.
     */
    internal var smoothScroller: RecyclerView.SmoothScroller? = null

    /**
     * Null until loadData runs. While it is set, loadData returns at once, and refreshData fetches
     * from it instead of calling loadData again.
     */
    @JvmField
    var mDataSource: NewsBaseDataSource? = null

    /**
     * Created once in loadData. Some handlers check it for null, while others dereference it with
     * !! and so expect loadData to have run first.
     */
    private var mAdapter: RecyclerAdapter? = null
    /**
     * Exists only for channels that pass the check in onViewCreated. When present it sits in front
     * of mAdapter inside a ConcatAdapter, so list positions are offset by its item count.
     */
    private var mTabBannerAdapter: TabBannerAdapter? = null
    /**
     * Passed to the data source's init in loadData as the starting list.
     */
    private var mInitList: LinkedList<News?>? = null
    /**
     * Either a WrapContentLinearLayoutManager or, for more than one column, a
     * WrapStaggeredGridLayoutManager. Autoplay, scroll logging, auto-scroll and visible-position
     * queries all check for the linear type and do nothing otherwise.
     */
    private var mLayoutManager: RecyclerView.LayoutManager? = null

    /**
     * Holds the last RecyclerView scroll state. The delayed autoplay and preference checks run
     * only while it equals 0, which is SCROLL_STATE_IDLE.
     */
    var listScrollState: Int = 0

    /**
     * Holds the last vertical scroll delta, recorded only when no horizontal video module card is
     * on screen. Callers pass dy >= 0 as the scroll direction, so 0 counts as downward.
     */
    private var dy = 0

    /**
     * Holds the ad-free state seen in onCreate. When a later onResume finds the user newly
     * ad-free, the data is rebuilt once and this flag flips to true.
     */
    private var mWasAdFree: Boolean = false

    protected var mPageName: String? = null

    @JvmField
    internal var mSourceType: Int = -1

    /**
     * The arguments bundle. It is also passed to the data source factory and copied into news
     * detail intents under "params".
     */
    private var mParams: Bundle? = null

    /**
     * Read from the "action_source" argument. When it is VIDEO_STREAM, mCardActionSource switches
     * to VIDEO_STREAM as well; otherwise the card source keeps CARD_SHORT_VIDEO, which the
     * adapter, share and reason reports use.
     */
    var mActionSource: SourcePage? = null
    var mCardActionSource: SourcePage = SourcePage.CARD_SHORT_VIDEO

    /**
     * Read from the "enableRefresh" argument, default true. When false, refreshData returns at
     * once and the pull-to-refresh layout is disabled.
     */
    private var mEnableRefresh: Boolean = true

    private var mIsPaused: Boolean = false

    private var mbLoadContentWhenInit: Boolean = false

    protected var mChannelName: String? = null

    /**
     * Start of the current timing window, in epoch milliseconds. It is set on resume, when the
     * fragment becomes visible, and again after each pause.
     */
    private var mStartTime: Long = 0

    /**
     * Visible time accumulated in milliseconds. reportRecords reports it in whole seconds and
     * resets it to 0.
     */
    private var mDuration: Int = 0

    /**
     * Set to true the first time the fragment becomes visible to the user, and never cleared in
     * this class. setUserVisibleHint therefore loads ads only on that first transition, and
     * onFetchComplete loads ads only after it.
     */
    private var mIsVisible: Boolean = false

    /**
     * Removed from MainThreadHandler in onDestroyView so that a pending post does not run once the
     * view is gone.
     */
    private var redirectToNewsDetail: Runnable? = null

    /**
     * The card most recently thumbed up or down. The thumbs completion lambdas read this field
     * when they run, so they update whichever card was selected last.
     */
    private var mSelectCard: NewsBaseCardView? = null
    /**
     * The item the dislike dialog was opened for. The report, undo and after-report handlers all
     * read it.
     */
    private var dislikeable: Dislikeable? = null
    /**
     * Used to launch NewsDetailActivity. Its result can carry news tags or a doc id, which are
     * then removed from the feed.
     */
    private var startActivityLaunch: ActivityResultLauncher<Intent>? = null

    private var stubRootForCustomEmptyView: View? = null

    protected var mChannelLat: String? = null
    protected var mChannelLon: String? = null
    /**
     * Time of the last accepted news click; canClickNews measures its debounce interval from it.
     */
    private var mLastClickNewsTime: Long = 0L

    /**
     * Starts as true, so the first onResume never triggers a refresh. A refresh happens only when
     * the permission changes from absent to granted between two resumes.
     */
    private var hasPushPermission = true
    /**
     * Becomes true on the first onFetchComplete. Location updates are ignored until then, so a
     * location change cannot trigger a refresh before the first result is shown.
     */
    private var hasShowed = false
    /**
     * Position of the last clicked card, or -1 for none. autoScrollToNext uses it on resume, and
     * refreshData and the general auto-scroll path set it back to -1.
     */
    private var lastClickedNewsPosition = -1
    /**
     * Keys are ad impression ids already logged by logAdRevenue. The map is recreated in each
     * onViewCreated, so the deduplication lasts as long as the view does.
     */
    private var reportAdViewBooleanMap: HashMap<String, Boolean>? = null
    /**
     * first is the list position of the clicked horizontal video module card, and second is the
     * furthest video item clicked inside it. Both are -1 when no module click is tracked.
     */
    private val lastClickedVideoModuleItemMaxIndexPair = MutablePair(-1, -1)
    /**
     * Last item index auto-scrolled to inside the tracked video module. autoScrollToNext only
     * moves past it, so the module never scrolls backwards or repeats a scroll.
     */
    private var currentVideoModuleItemScrollToIndex = 0

    /**
     * True only for channel id "k122727". In that channel, scrolling changes the alpha of the
     * parent fragment's create button.
     */
    private var isReactionChannel = false
    /**
     * Last location seen; location updates trigger a refresh only when the postal code differs
     * from this one.
     */
    private var lastLocation: Location2? = null

    /**
     * Used to open the comment list for UGC short posts. resultCallback receives the result and
     * must have its cachedNews set before each launch.
     */
    private var startCommentListLauncher: ActivityResultLauncher<Intent>? = null
    private var resultCallback: ShortPostActivityResultCallback? = null
    private var showFollowingStatus = false

    /**
     * Doc id of the last clicked item. canClickNews uses it to apply a device-dependent interval
     * to repeated clicks on the same doc.
     */
    var lastClickedDocId: String? = null

    /**
     * First visible position at the last logged scroll change, used by logScroll to compute the
     * jump size.
     */
    private var lastFirstPosition = 0
    private var subscriptionViewModel: SubscriptionViewModel? = null

    companion object {
        /**
         * Passed as the channel name for every dislike, report and undo event in this class.
         */
        private const val CHANNEL_NAME = "feed_ellipsis"
        /**
         * With LinearSmoothScroller, the speed per pixel is this value divided by densityDpi; at
         * 420 dpi that is 50 / 420 ≈ 0.119 ms per pixel, so 1000 px take about 119 ms.
         */
        private const val MILLISECONDS_PER_INCH = 50.0f

        /**
         * Reads the column_count integer resource. loadData picks the staggered grid whenever this
         * value is above 1.
         */
        @JvmStatic
        fun columnCounts(context: Context): Int {
            return context.resources.getInteger(R.integer.column_count)
        }
    }

    /**
     * Called by the data source after each fetch. With replace and offset 0, the whole list is
     * rebound. With replace and a non-zero offset, only items after the adapter's last doc are
     * appended: if that doc sits at index 19 of 30, items 20 to 29 are added. If the doc is
     * missing or is the last item, the whole list is rebound. Without replace, the list is always
     * rebound. An empty result then shows the empty tip, using action as the string resource for
     * the message.
     */
    override fun onFetchComplete(
        offset: Int,
        replace: Boolean,
        action: Int,
        showEmptyTip: Boolean
    ) {
        // Drops the callback when loadData has not built the adapter yet, or when the host
        // activity is gone or destroyed.
        val adapter = mAdapter ?: return
        val activity = this.mActivity
        if (activity == null || activity.isDestroyed) {
            return
        }
        // Opens the gate for the location observer and makes the tab banner visible after the
        // first result.
        hasShowed = true
        mTabBannerAdapter?.visible = true
        if (replace) {
            setChannelSelectionView()
            if (mDataSource != null) {
                if (offset == 0) {
                    adapter.updateData()
                } else {
                    val dataList = mDataSource!!.newsList
                    val docId = adapter.getLastDocId()
                    val lastIndex = if (docId != null) mDataSource!!.getPositionByDocid(docId) else -1
                    // Appends only when the last shown doc is found and at least one item follows
                    // it; otherwise falls through to a full rebind.
                    if (dataList != null && lastIndex >= 0 && lastIndex < dataList.size - 1) {
                        // calculate changed sub data list
                        val diffList = dataList.subList(lastIndex + 1, dataList.size)
                        adapter.addData(diffList)
                    } else {
                        // can not find the doc, update the whole list
                        adapter.updateData()
                    }
                }
                // Feed ads load here only after the fragment has become visible; before that,
                // setUserVisibleHint loads them.
                if (mIsVisible) {
                    adapter.loadAds()
                }
            }
        } else {
            adapter.updateData()
        }
        // An empty or null list switches to the empty state. A non-empty list hides any custom
        // empty view inflated earlier.
        if (mDataSource != null) {
            val dataList: List<News>? = mDataSource!!.newsList
            if (dataList == null || dataList.size < 1) {
                onShowResult(true)
                updateEmptyTip(action)
            } else {
                this.stubRootForCustomEmptyView?.visibility = View.GONE
                onShowResult(false)
            }
        }
        // Posted to the main thread, so the loading animation is hidden after this callback
        // returns. Autoplay is checked 500 ms later against the children laid out at that time.
        MainThreadHandler.post { onFetchCompleteHideAnimation() }
        MainThreadHandler.postDelayed(500L) { checkAutoPlayVideoView() }
    }

    private fun onFetchCompleteHideAnimation() {
        onShowLoadingAnimation(false)
    }

    /**
     * Forwards the channel switch to the pager adapter's parent fragment, casting the map to
     * non-null keys and values. It does nothing when there is no pager adapter.
     */
    override fun goToChannel(channelId: String?, params: Map<String?, String?>?, insertItem: Boolean) {
        val mPagerAdapter = this.mPagerAdapter
        if (mPagerAdapter != null) {
            mPagerAdapter.parentFragment.goToChannel(channelId, params as Map<String, String>?, insertItem)
        }
    }

    /**
     * Launchers are registered here, during creation, because AndroidX requires
     * registerForActivityResult before the fragment moves past the created state. The ad-free
     * state and the channel and emoji listeners are also set up here, once per fragment instance.
     */
    @SuppressLint("InvalidFragmentVersionForActivityResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mWasAdFree = AdUtils.isAdFree()
        ChannelDataManager.getInstance().registerChannelListChangeListener(this)
        startActivityLaunch = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data
            if (data != null) {
                val removeNewsTags =
                    data.getSerializableExtra("remove_news_tags") as ArrayList<NewsTag>?
                val docId = data.getStringExtra("remove_doc_id")
                if (mAdapter != null) {
                    if (!CollectionUtils.isEmpty(removeNewsTags)) {
                        mAdapter!!.removeItemByTags(removeNewsTags)
                    }
                    if (!TextUtils.isEmpty(docId)) {
                        mAdapter!!.removeItemById(docId)
                    }
                }
            }
        }
        // Created with no news. onCommentClick sets cachedNews on it before each launch of
        // startCommentListLauncher.
        resultCallback =
            ShortPostActivityResultCallback(null)
        startCommentListLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            resultCallback!!
        )

        EmojiManager.addOnEmojiChangedListener(this)
    }

    /**
     * Detaches every callback the adapter holds, clears each attached ad card view, drops the
     * scroll listeners and stops receiving fetch results.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mAdapter != null) {
            mAdapter!!.clearActionListener()
            mAdapter!!.removeAdListeners()
            mAdapter!!.clearFooterListener()
            mAdapter!!.clearVisibilityDelegate()
            mAdapter!!.clearRecyclerView()
        }
        if (mListView != null) {
            // Only attached children are visited; recycled ad views that are not attached are not
            // cleared here.
            for (i in 0 until mListView.childCount) {
                val child = mListView.getChildAt(i)
                if (child is AdListCardView) {
                    child.clear()
                }
            }
            mListView.clearOnScrollListeners()
        }
        if (mDataSource != null) {
            mDataSource!!.removeFetchListener(this)
        }
    }

    /**
     * Reads the channel settings from the arguments, decides whether a banner adapter is needed,
     * may start loading data, and sets up the follow, location, status and event-bus observers.
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A scroller that snaps its target to the top. MILLISECONDS_PER_INCH divided by the screen
        // density sets its speed.
        smoothScroller = object : LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }

            override fun getVerticalSnapPreference() = SNAP_TO_START
        }
        mParams = arguments
        if (mParams != null) {
            // Bundle.getInt gives 0 when the key is absent, so mSourceType stays -1 only when
            // there are no arguments.
            mSourceType = mParams!!.getInt("source_type")

            mActionSource = mParams!!.getSerializable("action_source") as SourcePage?
            if (mActionSource === SourcePage.VIDEO_STREAM) {
                this.mCardActionSource = SourcePage.VIDEO_STREAM
            }
            currentChannelId = mParams!!.getString("channelid")
            mChannelName = mParams!!.getString("channelname")
            mChannelLat = mParams!!.getString("latitude")
            mChannelLon = mParams!!.getString("longitude")
            // For channel "-999" the channel id and name are saved through
            // AdUtils.saveChannelInfo.
            if ("-999" == currentChannelId) {
                AdUtils.saveChannelInfo(currentChannelId, mChannelName)
            }
            isReactionChannel = "k122727" == currentChannelId
            // A tab banner is created only for a non-empty channel id other than "-999" and
            // "k1174" whose banner is not disabled by AdUtils. Its ads load now only if the
            // fragment is already visible; otherwise setUserVisibleHint loads them.
            if (!TextUtils.isEmpty(currentChannelId) && "-999" != currentChannelId && "k1174" != currentChannelId && !AdUtils.isBannerDisabled(
                    currentChannelId
                )
            ) {
                mTabBannerAdapter = TabBannerAdapter(
                    activity, currentChannelId,
                    mChannelName, mActionSource
                )
                if (mIsVisible) {
                    mTabBannerAdapter?.loadBannerAds()
                }
            }
            mPageName = mParams!!.getString("page_name")
            mChannelType = mParams!!.getString("channel_type")
            mActionBarTitle = mParams!!.getString("actionBarTitle")
            // The three flags below default to true when the arguments leave them out.
            mbLoadContentWhenInit = mParams!!.getBoolean("load_content_when_init", true)
            mEnableRefresh = mParams!!.getBoolean("enableRefresh", true)
            showFollowingStatus = mParams!!.getBoolean("show_following_status", true)
            // Follow updates are observed only when both the "show_following_status" argument and
            // the locale's followEnabled are true; each update rebinds the visible cards that have
            // a follow button.
            if (showFollowingStatus) {
                if (LocaleConfig.current().followEnabled) {
                    FollowingSocialProfileManager.followUpdate
                        .observe(viewLifecycleOwner) { _ ->
                            onFollowUpdate()
                        }
                }
            }
            // Loads at once when "load_content_when_init" is true, unless the channel is local and
            // the remote config "android_local_preload" equals "remove". For example, a local
            // channel with that config set to "remove" waits for startShowContent, while a
            // non-local channel loads regardless of the config.
            if ((!NewsListUtil.isLocalChannel(currentChannelId) ||
                    RemoteConfig.getString("android_local_preload", "") != "remove") &&
                mbLoadContentWhenInit
            ) {
                loadData(true)
            }
            // For local channels and the ids "-999", "k122714" and "k122715", the current location
            // is remembered. Once the first fetch is shown, a new non-null location with a
            // different postal code triggers refreshData with source 3.
            if (NewsListUtil.isLocalChannel(currentChannelId) || "-999" == currentChannelId || "k122714" == currentChannelId || "k122715" == currentChannelId) {
                lastLocation = LocationMgr.getInstance().currentLocation
                LocationMgr.getInstance().liveCurrentLocation.observe(
                    viewLifecycleOwner
                ) { lastLocation ->
                    if (hasShowed && lastLocation != null) {
                        if (this.lastLocation == null || lastLocation.postalCode != this.lastLocation!!.postalCode) {
                            this.lastLocation = lastLocation
                            refreshData(true, false, 3)
                        }
                    }
                }
            }
        }
        // Registers with InstantFeedbackMgr only when the source type is 1 and the manager reports
        // this user is in its bucket.
        if (mSourceType == 1 && InstantFeedbackMgr.isInBucket()) {
            InstantFeedbackMgr.registerFragment(this)
        }
        // Posted to the refresh layout's queue, so mEnableRefresh takes effect after the work
        // already queued there.
        mRefreshLayout.post { mRefreshLayout.isEnabled = mEnableRefresh }

        // Added to the notifier's listener set, and removed again in onDestroyView.
        StatusNotifier.listenerSet.add(this)

        reportAdViewBooleanMap = HashMap<String, Boolean>()
        // A "remove_doc_in_feed" event removes that doc from the adapter for as long as the view
        // is alive.
        EventBus.observe<String?>(
            viewLifecycleOwner,
            "remove_doc_in_feed"
        ) { docId: String? -> this.onRemoveDocInFeed(docId) }
        // Shares the parent HomeChannelFragment's view pool, so this list and its sibling lists
        // can reuse each other's recycled card views.
        if (parentFragment is HomeChannelFragment) {
            mListView.setRecycledViewPool((parentFragment as HomeChannelFragment).recycledViewPool)
        }
    }

    // refresh the visible cards that show a follow button
    private fun onFollowUpdate() {
        // Runs only when more than one item is visible, and only for the linear layout manager.
        // The child index is the adapter position minus the first visible position: with items 5
        // to 8 visible, position 7 is child 2.
        if (isAdded) {
            if (mListView != null && mListView.adapter != null) {
                val layoutManager = mLayoutManager
                if (layoutManager is LinearLayoutManager) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition =
                        (mLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    if (lastVisibleItemPosition - firstVisibleItemPosition > 0 && firstVisibleItemPosition >= 0) {
                        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                            val child = mListView.getChildAt(position - firstVisibleItemPosition)
                            if (child is NewsBaseCardView && child.hasFollow()) {
                                mListView.adapter!!.notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Event-bus handler; a null docId is passed to the adapter as is.
     */
    private fun onRemoveDocInFeed(docId: String?) {
        mAdapter?.removeItemById(docId)
    }

    /**
     * Starts loading as a normal, non-preload load. If data is already loaded, loadData returns at
     * once.
     */
    override fun startShowContent() {
        loadData(false)
    }

    /**
     * Runs once per fragment; any later call returns because mDataSource is already set. In order,
     * it creates the source for mSourceType, chooses the layout manager, builds the adapter with
     * both view models, starts the source with this fragment as its listener, and sets the
     * adapter, possibly behind the banner. It then adds the touch, scroll and attach listeners and
     * checks autoplay once.
     */
    fun loadData(isPreload: Boolean) {
        if (mDataSource != null) {
            return
        }
        mDataSource =
            NewsDataSourceFactory.getDataSource(mSourceType, mParams)
        if (mDataSource != null) {
            // Gives the source any push data the home activity holds for this channel id; an
            // absent id is looked up as "".
            if (activity is BaseHomeActivity && arguments != null) {
                mDataSource!!.setPushData(
                    (activity as BaseHomeActivity)
                        .getmPushData(requireArguments().getString("channelid", ""))
                )
            }
        }
        if (mDataSource is ChannelNewsDataSource) {
            val dataSource = this.mDataSource as ChannelNewsDataSource
            dataSource.setPreload(isPreload)
        }
        mListView.setPadding(0, 0, 0, 0)
        if (columnCounts(requireContext()) > 1) {
            // Uses two spans for any column count above 1; orientation 1 is
            // StaggeredGridLayoutManager.VERTICAL. With GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS,
            // items may move between columns to close gaps.
            val staggeredGridLayoutManager: StaggeredGridLayoutManager = WrapStaggeredGridLayoutManager(2, 1)
            mLayoutManager = staggeredGridLayoutManager
            staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            // 5 dp converted to pixels and truncated; at density 2.625 that is 13.125, so 13 px.
            val space = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                resources.displayMetrics
            ).toInt()
            mListView.setPadding(0, 0, 0, 0)
            // Full-span items get no side insets. The left column gets 2×space on its outer side
            // and space on its inner side, and the right column mirrors that. With space = 13 px,
            // both outer margins are 26 px and the gap between the columns is 13 + 13 = 26 px.
            mListView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val rect = Rect()
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val params =
                        view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                    val spanIndex = params.spanIndex
                    if (params.isFullSpan) { //如果是全占
                        outRect.left = 0
                        outRect.right = 0
                    } else {
                        if (spanIndex == 0) {//左
                            outRect.left = 2 * space
                            outRect.right = space
                        } else {
                            outRect.left = space
                            outRect.right = 2 * space
                        }
                    }
                }

                // Clips each child's decorated bounds, less the same insets, out of the canvas,
                // then fills what is left with detail_background. Only the gaps between and around
                // the cards are painted, drawn on top of the children. The canvas is restored to
                // its saved state at the end.
                override fun onDrawOver(
                    canvas: Canvas,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.onDrawOver(canvas, parent, state)
                    val c = canvas.save()
                    val childCount = mListView.childCount
                    for (i in 0 until childCount) {
                        val child = mListView.getChildAt(i)
                        val layoutParams =
                            child.layoutParams as StaggeredGridLayoutManager.LayoutParams
                        mLayoutManager!!.getDecoratedBoundsWithMargins(child, rect)
                        if (!layoutParams.isFullSpan) { //如果不是全占
                            if (layoutParams.spanIndex == 0) {//左
                                rect.left += 2 * space
                                rect.right -= space
                            } else {
                                rect.left += space
                                rect.right -= 2 * space
                            }
                        }
                        canvas.clipRect(rect, Region.Op.DIFFERENCE)
                    }
                    canvas.drawColor(resources.getColor(R.color.detail_background))
                    canvas.restoreToCount(c)
                }
            })
        } else {
            // Uses the application context, so the layout manager holds no reference to the
            // activity.
            mLayoutManager = WrapContentLinearLayoutManager(requireContext().applicationContext)
        }
        mListView.setLayoutManager(mLayoutManager)

        // Child views are recycled when the RecyclerView detaches, so the shared view pool can
        // reuse them.
        if (mLayoutManager is LinearLayoutManager) {
            (mLayoutManager as LinearLayoutManager).setRecycleChildrenOnDetach(true)
        }

        // Both view models are scoped to this fragment and are handed to the adapter below.
        val vm = ViewModelProvider(this)[FollowSuggestionViewModel::class.java]

        if (subscriptionViewModel == null) {
            subscriptionViewModel = ViewModelProvider(this)[SubscriptionViewModel::class.java]
        }

        // The subscription flows are collected only when ClickDebounce is enabled. This needs
        // viewLifecycleOwner, so loadData must run while the view exists.
        if (ClickDebounce.isEnabled()) {
            setupSubscriptionViewModelFollower(subscriptionViewModel!!)
        }

        val adapter =
            RecyclerAdapter(
                requireActivity(), mDataSource!!, mCardActionSource,
                currentChannelId, mChannelName ?: "",
                mChannelType, mChannelLat, mChannelLon, mPageName ?: "",
                mSourceType, mActionSource, vm, subscriptionViewModel
            )
        mAdapter = adapter
        // The refresh animation is shown before the source starts, so the first fetch begins with
        // it visible.
        this.onShowRefreshAnimation(true)

        // Passes this fragment to the source; onDestroy later removes it with removeFetchListener.
        this.mDataSource!!.init(this, mInitList)
        adapter.setActionListener(this)
        adapter.setFooterListener(this)
        adapter.setVisibilityDelegate(this)
        adapter.setShowFollowingStatus(showFollowingStatus)
        // With a banner, the list is [banner, feed] inside a ConcatAdapter; without one, the feed
        // adapter is set directly. Because isolateViewTypes is false, both adapters share one
        // view-type space, so equal type ids are treated as the same layout.
        val adapterList: MutableList<RecyclerView.Adapter<out RecyclerView.ViewHolder>> = ArrayList()
        if (mTabBannerAdapter != null) {
            adapterList.add(mTabBannerAdapter!!)
        }
        if (!adapterList.isEmpty()) {
            adapterList.add(adapter)
        }
        mListView.setAdapter(
            if (adapterList.isEmpty()) adapter else ConcatAdapter(
                ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                adapterList
            )
        )
        if (RemoteConfig.isEnabled(
                AdFeatureFlag.ENABLE_VIDEO_TAB_REDIRECT.key(),
                AdFeatureFlag.ENABLE_VIDEO_TAB_REDIRECT.defaultValue
            )
        ) {
            // On the first touch in the "channel" tab, the stay is marked as effective. The
            // listener returns false, so the touch still reaches the RecyclerView.
            mListView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            val tracker = TabStayTracker
                            if ("channel" == tracker.currentTab && !tracker.isScrolled) {
                                tracker.isScrolled = true
                                tracker.saveEffectiveStay("channel")
                            }
                        }
                    }
                    return false
                }
            })
        }

        // When scrolling goes idle, the last completely visible position is passed to
        // reportHiFive. On every scroll, the last visible item is checked for an ad and its
        // revenue is logged.
        mListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mLayoutManager is LinearLayoutManager) {
                        val lastVisibleItemPosition =
                            (mLayoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                        reportHiFive(lastVisibleItemPosition)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (mLayoutManager is LinearLayoutManager) {
                    val lastVisibleItemPosition =
                        (mLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    var pos: Int
                    // Converts the list position to a feed-adapter position by subtracting the
                    // banner's item count: with a 1-item banner, list position 6 is feed item 5.
                    // Banner rows give a negative value and are skipped.
                    pos = if (mTabBannerAdapter != null) {
                        lastVisibleItemPosition - mTabBannerAdapter!!.itemCount
                    } else lastVisibleItemPosition
                    if (pos >= 0) {
                        val item = mAdapter!!.getItem(pos)
                        if (item != null && item.contentType == News.ContentType.AD_LIST) {
                            val lastView =
                                mLayoutManager!!.findViewByPosition(
                                    lastVisibleItemPosition
                                )
                            logAdRevenue(
                                item.card as AdListCard,
                                this@RecyclerListFragment.mChannelName,
                                this@RecyclerListFragment.currentChannelId,
                                lastView
                            )
                        }
                    }
                }
            }
        })

        // Records the scroll state, and when scrolling goes idle runs the scroll log, autoplay,
        // preference and in-feed view checks. While scrolling, it updates dy, the create-button
        // alpha and video release, but only when no horizontal video module card is on screen.
        mListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                listScrollState = newState
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    logScroll()
                    checkAutoPlayVideoView()
                    checkPreferenceView()
                    ViewInFeedShowCheckUtil.checkViewShow()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (mLayoutManager is LinearLayoutManager) {
                    val horizontalVideoModuleItemPosition =
                        getHorizontalVideoModuleItemPosition(mLayoutManager as LinearLayoutManager)
                    if (horizontalVideoModuleItemPosition < 0) {
                        this@RecyclerListFragment.dy = dy
                        if (isReactionChannel && parentFragment is HomeChannelFragment) {
                            // The button is 0.7 opaque while scrolling down or still, and fully
                            // opaque while scrolling up. It is written only when the alpha
                            // actually changes.
                            val nowAlpha = if (dy >= 0) 0.7f else 1.0f
                            val hcf: HomeChannelFragment = parentFragment as HomeChannelFragment
                            if (nowAlpha != hcf.createBtnBottom!!.alpha) {
                                hcf.createBtnBottom!!.alpha = nowAlpha
                            }
                        }
                        if (dy != 0) {
                            // Skipped for dy 0. Passes 0.5 and whether the scroll is downward to
                            // VideoPlayUtils.onScrollReleaseAllVideos.
                            VideoPlayUtils.onScrollReleaseAllVideos(0.5f, dy > 0)
                        }
                    }
                }
            }
        })
        // Starts the trending rotation when a module card is attached and stops it when the card
        // is detached. On detach, the view is also handed to the video and preference-card
        // helpers.
        mListView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                startModuleTrendingRotate(view)
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                VideoPlayUtils.onChildViewDetachedFromWindow(view)
                PreferenceCardUtil.onChildViewDetachedFromWindow(view)
                stopModuleTrendingRotate(view)
            }
        })
        // Runs one autoplay check right after setup, before any data is fetched.
        checkAutoPlayVideoView()
    }

    /**
     * Collects four flags from the view model in the view lifecycle scope. Each flag, once true,
     * shows its UI and then calls the model's matching acknowledgement method. A free media
     * subscription subscribes directly instead of showing the full-screen sheet. The email sheet
     * is pre-filled with the profile email, or with the model's initial email when the profile has
     * none.
     */
    private fun setupSubscriptionViewModelFollower(model: SubscriptionViewModel) {
        val viewLifecycleOwner = viewLifecycleOwner
        model.needToRefreshProfile.onEach { needRefresh ->
            if (needRefresh == true) {
                mAdapter!!.updateSubscriptionStatus()
                model.profileRefreshed()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        model.needToShowSubscriptionBottomSheet.onEach { needShow ->
            if (needShow == true) {
                if (model.mediaSubscriptionType == SubscriptionType.FREE) {
                    model.freeSubscribe(model.mediaId)
                } else {
                    val fragment =
                        FullScreenSubscriptionBottomSheetDialogFragment.newInstance(model.mediaId)
                    fragment.subscriptionViewModel = model
                    fragment.show(childFragmentManager, "FullScreenSubscriptionBottomSheetDialogFragment")
                    model.subscriptionBottomSheetShown()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        model.needToShowEmailConfirmSheet.onEach { needShow ->
            if (needShow == true) {
                var userEmail: String? = SelfProfileManager.getUserEmail()
                if (userEmail == null || userEmail.isEmpty()) {
                    userEmail = model.initSubscriptionEmail
                }
                ConfirmSubscriptionEmailBottomSheetDialogFragment.newInstance(userEmail ?: "")
                    .show(childFragmentManager, "ConfirmSubscriptionEmailBottomSheetDialogFragment")
                model.emailConfirmBottomSheetShown()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        model.needToShowSubscriptionConfirmationDialog.onEach { needShow ->
            if (needShow == true) {
                val fragment = SubscriptionConfirmationDialogFragment.newInstance()
                fragment.subscriptionViewModel = model
                fragment.show(childFragmentManager, "SubscriptionConfirmationDialogFragment")
                model.subscriptionConfirmationDialogShown()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Runs only when the int "launch_skip_device_id" in "app_setting_file" is at least 95; the
     * default is -1. Only upward jumps of more than two positions are logged: going from 10 to 6
     * gives a delta of -4 and is logged, while 10 to 8 gives -2 and is not. The new first position
     * is stored either way.
     */
    fun logScroll() {
        if (mLayoutManager !is LinearLayoutManager) {
            return
        }
        if (SpUtils.getInstanceWithAppContext("app_setting_file")
                .getInt(-1, "launch_skip_device_id") >= 95
        ) {
            val layoutManager = mLayoutManager as LinearLayoutManager
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            if (firstPosition == lastFirstPosition) {
                return
            }
            val delta = firstPosition - lastFirstPosition
            if (delta < -2) {
                val data = JsonObject()
                data.addProperty("channel_id", currentChannelId)
                data.addProperty("scroll_delta", delta)
                EventLogger.log(TrackingEvent2.SCROLL_CHANNEL, data)
            }
            lastFirstPosition = firstPosition
        }
    }

    /**
     * Logs the avatar click, then opens the unified media profile with the action source label,
     * which may be null.
     */
    private fun jumpToProfile(docId: String?, profile: SocialProfile) {
        EventTracker.reportMediaProfileClick("Media News Card Item", profile.name, docId)
        EventLogger.logMessage("Click Media Avatar : $docId")
        startActivity(IntentBuilder.buildUnifiedMediaProfile(profile, mActionSource?.label))
    }

    /**
     * 检查视频播放
     */
    fun checkAutoPlayVideoView() {
        // Returns unless the layout is linear and in-feed autoplay is on. It then starts the first
        // vertical news module, horizontal video module and local news video module it finds. 300
        // ms later, it runs the general autoplay check if the fragment and its top-level ancestor
        // are visible and scrolling is idle. The helpers return child indexes, which is what
        // getChildAt needs.
        if (mLayoutManager !is LinearLayoutManager) {
            return
        }
        if (!VideoPlayUtils.autoPlayVideoInFeed()) {
            return
        }

        // find first visible user video view
        val newsModuleVerticalPosition =
            getNewsModuleVerticalItemPosition(mLayoutManager as LinearLayoutManager)
        if (newsModuleVerticalPosition >= 0) {
            val newsModuleVerticalCardView =
                mListView.getChildAt(newsModuleVerticalPosition) as NewsModuleVerticalCardView
            newsModuleVerticalCardView.playVideo()
        }

        // find first visible video view
        val horizontalVideoModuleItemPosition =
            getHorizontalVideoModuleItemPosition(mLayoutManager as LinearLayoutManager)
        if (horizontalVideoModuleItemPosition >= 0) {
            val videoModuleHorizontalCardView =
                mListView.getChildAt(horizontalVideoModuleItemPosition) as VideoModuleHorizontalCardView
            videoModuleHorizontalCardView.autoPlayVideo()
        }

        // find first visible video view
        val localNewsVideoModulePosition =
            getLocalNewsVideoModuleItemPosition(mLayoutManager as LinearLayoutManager)
        if (localNewsVideoModulePosition >= 0) {
            val localNewsVideoModuleCardView =
                mListView.getChildAt(localNewsVideoModulePosition) as LocalNewsVideoModuleCardView
            localNewsVideoModuleCardView.playFirstVideo()
        }

        mListView.postDelayed({
            // Checked again after the delay, because the user may have scrolled, paused or
            // switched tabs in those 300 ms.
            if (isResumed && userVisibleHint && isVisible && isTopParentVisible(this) && listScrollState == 0) {
                val listView = mListView
                if (listView != null) {
                    VideoPlayUtils.checkViewForAutoPlay(
                        listView, mAdapter,
                        (mLayoutManager as LinearLayoutManager).findFirstVisibleItemPosition(),
                        (mLayoutManager as LinearLayoutManager).findLastVisibleItemPosition(), dy >= 0
                    )
                }
            }
        }, 300)
    }

    /**
     * Finds the visible in-feed cards, of either type, whose doc id equals the doc id of the last
     * content query in the global cache, and shows that query on them. Returns early when there is
     * no query.
     */
    fun checkSearchQueryNewsView() {
        if (mLayoutManager !is LinearLayoutManager) {
            return
        }
        val contentQuery = GlobalDataCache.getInstance().lastContentQuery ?: return
        val cardPositionList = getNeedQueryCardPositions(mLayoutManager as LinearLayoutManager)
        if (!CollectionUtils.isEmpty(cardPositionList)) {
            for (position in cardPositionList) {
                val child = mListView.getChildAt(position)
                if (child is InfeedCardView) {
                    val infeedCardView = child
                    if (!TextUtils.isEmpty(infeedCardView.docId) && infeedCardView.docId
                            .equals(contentQuery.docid)
                    ) {
                        infeedCardView.showSearchQuery(contentQuery, true)
                    }
                } else if (child is InfeedCardView2) {
                    val infeedCardView = child
                    if (!TextUtils.isEmpty(infeedCardView.docId) && infeedCardView.docId
                            .equals(contentQuery.docid)
                    ) {
                        infeedCardView.showSearchQuery(contentQuery, true)
                    }
                }
            }
        }
    }

    /**
     * After 300 ms, and only when the fragment is resumed, visible and idle, reports the visible
     * range and scroll direction to PreferenceCardUtil.
     */
    fun checkPreferenceView() {
        if (mLayoutManager !is LinearLayoutManager) {
            return
        }
        mListView.postDelayed({
            if (isResumed && userVisibleHint && isVisible && isTopParentVisible(this) && listScrollState == 0) {
                val listView = mListView
                if (listView != null) {
                    PreferenceCardUtil.reportCheckViewNew(
                        listView,
                        (mLayoutManager as LinearLayoutManager).findFirstVisibleItemPosition(),
                        (mLayoutManager as LinearLayoutManager).findLastVisibleItemPosition(), dy >= 0
                    )
                }
            }
        }, 300)
    }

    /**
     * Walks up to the outermost parent fragment and returns that fragment's isVisible and
     * userVisibleHint; the fragments in between are not checked. For a fragment with no parent,
     * its own state is returned.
     */
    private fun isTopParentVisible(fragment: Fragment): Boolean {
        val parentFragment = fragment.parentFragment
            ?: return fragment.isVisible && fragment.userVisibleHint
        return isTopParentVisible(parentFragment)
    }

    /**
     * Called on attach and detach so the trending rotation runs only while a module card is
     * attached.
     */
    private fun startModuleTrendingRotate(child: View?) {
        if (child is NewsModuleVerticalCardView) {
            val newsModuleVerticalCardView = child
            newsModuleVerticalCardView.startTrendingRotate()
        } else if (child is NewsModuleCardView) {
            val newsModuleCardView = child
            newsModuleCardView.startTrendingRotate()
        }
    }

    private fun stopModuleTrendingRotate(child: View?) {
        if (child is NewsModuleVerticalCardView) {
            child.stopTrendingRotate()
        } else if (child is NewsModuleCardView) {
            child.stopTrendingRotate()
        }
    }

    /**
     * Returns the index, among attached children, of the first NewsModuleVerticalCardView, or -1.
     * It checks last − first + 1 children. When nothing is visible both positions are -1, so only
     * child 0 is tried, and getChildAt returns null for it.
     */
    private fun getNewsModuleVerticalItemPosition(layoutManager: LinearLayoutManager): Int {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        for (i in 0..lastVisibleItemPosition - firstVisibleItemPosition) {
            val child = mListView.getChildAt(i)
            if (child is NewsModuleVerticalCardView) {
                return i
            }
        }
        return -1
    }

    /**
     * Same scan as above for VideoModuleHorizontalCardView. A non-negative result also stops
     * onScrolled from updating dy.
     */
    private fun getHorizontalVideoModuleItemPosition(layoutManager: LinearLayoutManager): Int {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        for (i in 0..lastVisibleItemPosition - firstVisibleItemPosition) {
            val child = mListView.getChildAt(i)
            if (child is VideoModuleHorizontalCardView) {
                return i
            }
        }
        return -1
    }

    /**
     * Same scan for LocalNewsVideoModuleCardView; the result is a child index, not an adapter
     * position.
     */
    private fun getLocalNewsVideoModuleItemPosition(layoutManager: LinearLayoutManager): Int {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        for (i in 0..lastVisibleItemPosition - firstVisibleItemPosition) {
            val child = mListView.getChildAt(i)
            if (child is LocalNewsVideoModuleCardView) {
                return i
            }
        }
        return -1
    }

    /**
     * Collects the child indexes of all visible InfeedCardView and InfeedCardView2 cards, in
     * layout order.
     */
    private fun getNeedQueryCardPositions(layoutManager: LinearLayoutManager): List<Int> {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val cardPositionList = ArrayList<Int>()
        for (i in 0..lastVisibleItemPosition - firstVisibleItemPosition) {
            val child = mListView.getChildAt(i)
            if (child is InfeedCardView || child is InfeedCardView2) {
                cardPositionList.add(i)
            }
        }
        return cardPositionList
    }

    /**
     * errorCode is a string resource id supplied by the data source. "Location servers not
     * supported" inflates the custom stub and returns before the standard empty views are checked.
     * The other branches need all three empty views and choose text, image, button and click
     * action: local-news errors depend on the country code, and "k122714" or "k122715" without a
     * location ask the user to follow a city.
     */
    private fun updateEmptyTip(errorCode: Int) {
        if (errorCode == R.string.location_servers_not_supported) {
            inflateCustomEmptyView(R.layout.cell_not_supported_city_guide_layout)
            val guideView: View? = rootView!!.findViewById(R.id.layout_root)
            if (guideView != null) {
                NoLocationGuideVH(guideView).onShow()
            }
            return
        }
        if (mTxtEmpty == null || mImgEmpty == null || mBtnEmpty == null) {
            return
        }
        if (errorCode == R.string.err_fetch_local_news_list) {
            if ("US".equals(LocaleManager.getInstance().getCountryCode(), ignoreCase = true)) {
                mTxtEmpty.setText(errorCode)
                mImgEmpty.setImageResource(R.drawable.empty_location)
            } else {
                mTxtEmpty.setText(R.string.local_news_not_support_msg)
                mImgEmpty.setImageResource(R.drawable.empty_location_non_us)
            }
            mBtnEmpty.setText(R.string.retry)
            // If the host is not a BaseHomeActivity, the cast throws, the Throwable is caught, and
            // the click does nothing.
            mEmptyTip.setOnClickListener {
                try {
                    (activity as BaseHomeActivity).onChangeLocation("EmptyView")
                } catch (e: Throwable) {
                }
            }
            setChannelSelectionView()
        } else if (errorCode == R.string.empty_content) {
            mTxtEmpty.setText(errorCode)
            mImgEmpty.setImageResource(R.drawable.empty_notification)
            mBtnEmpty.setText(R.string.empty_network_btn)
            mEmptyTip.setOnClickListener(emptyClickListener)
        } else if (("k122714" == currentChannelId
                    || "k122715" == currentChannelId) && LocationMgr.getInstance()
                .currentLocation == null
        ) {

            mImgEmpty.setImageResource(R.drawable.empty_suggestion)
            mTxtEmpty.setText(R.string.empty_city_follow)
            mBtnEmpty.setText(R.string.got_it)
            mEmptyTip.setOnClickListener {
                try {
                    (activity as BaseHomeActivity).onChangeLocation("EmptyView")
                } catch (e: Throwable) {
                }
            }
        } else {
            mTxtEmpty.setText(R.string.empty_network)
            mImgEmpty.setImageResource(R.drawable.empty_notification)
            mBtnEmpty.setText(R.string.empty_network_btn)
            mEmptyTip.setOnClickListener(emptyClickListener)
        }
    }

    /**
     * Copies the channel source's local channel into mLocalChannel, keeping the previous value
     * when the source returns null. onResume compares that channel's fromId with the current
     * postal code.
     */
    private fun setChannelSelectionView() {
        val mDataSource = this.mDataSource
        if (mDataSource is ChannelNewsDataSource) {
            val localChannel = mDataSource.localChannel
            if (localChannel != null) {
                mLocalChannel = localChannel
            }
        }
    }

    override fun setPageMovingStatus(status: Int) {}

    /**
     * Adds the time since mStartTime and restarts the window, then flushes it. For example,
     * resumed 45.5 s earlier: mDuration becomes 45500, reportRecords adds about 0 more and reports
     * 45 seconds with action "pause".
     */
    override fun onPause() {
        super.onPause()
        mIsPaused = true
        if (mStartTime > 0) {
            mDuration += (System.currentTimeMillis() - mStartTime).toInt()

            mStartTime = System.currentTimeMillis()
        }
        reportRecords(false, true, "pause")
    }

    /**
     * Once the adapter and layout exist, rebuilds the data if ads were just turned off, otherwise
     * rebinds every item, then restarts timing. It then refreshes on a location or push-permission
     * change, rebinds visible popular cards, checks autoplay and the query bar, and finally tries
     * the auto-scroll to the next card.
     */
    override fun onResume() {
        super.onResume()

        mIsPaused = false
        if (mAdapter != null && mLayoutManager != null) {
            if (!mWasAdFree && AdUtils.isAdFree()) {
                mAdapter!!.updateData()
                mWasAdFree = true
            } else {
                mAdapter!!.notifyDataSetChanged()
            }
            mStartTime = System.currentTimeMillis()
        }

        if (NewsListUtil.isLocalChannel(currentChannelId)) {
            // Checked only when "profile1_picked_Location" is 1, which is also the default. A
            // current postal code that differs from the local channel's fromId triggers
            // refreshData with source 3.
            val pickedLocation = PreferenceStore.getInt(1, "profile1_picked_Location")
            if (pickedLocation == 1) {
                val location = LocationMgr.getInstance().currentLocation
                val mLocalChannel = this.mLocalChannel
                if (location != null && mLocalChannel != null && location.postalCode != mLocalChannel.fromId) {
                    refreshData(true, false, 3)
                }
            }
        }

        val context = context
        if (context != null) {
            // Refreshes with source 22 only when permission is granted now but was not at the last
            // check, then stores the current state for the next resume.
            if (PushUtil.hasPushPermission(context) && !hasPushPermission) {
                refreshData(true, false, 22)
            }
            hasPushPermission = PushUtil.hasPushPermission(context)
        }

        refreshCardIfNeeded()

        checkAutoPlayVideoView()
        if (RemoteConfig.isEnabled(
                AdFeatureFlag.ENABLE_FEED_QUERY_BAR.key(),
                AdFeatureFlag.ENABLE_FEED_QUERY_BAR.defaultValue
            )
        ) {
            checkSearchQueryNewsView()
        }
        autoScrollToNext()
    }

    /**
     * For the popular feed only, rebinds every visible item. With positions 3 to 7 visible,
     * notifyItemRangeChanged(3, 5) is called. Nothing happens when either position is -1.
     */
    private fun refreshCardIfNeeded() {
        if (mDataSource is PopularNewsDataSource) {
            val mLayoutManager = this.mLayoutManager
            if (mLayoutManager is LinearLayoutManager && mAdapter != null) {
                val firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition()
                if (firstVisibleItemPosition > -1 && lastVisibleItemPosition > -1) {
                    mAdapter!!.notifyItemRangeChanged(
                        firstVisibleItemPosition,
                        lastVisibleItemPosition - firstVisibleItemPosition + 1
                    )
                }
            }
        }
    }

    /**
     * For the popular feed, stores the time in "last_hifive" once the last completely visible
     * index passes 4, and in "last_hiten" once it passes 9. Each key is rewritten at most once
     * every 600000 ms (10 minutes): a value stored 9 minutes earlier is left unchanged.
     */
    private fun reportHiFive(lastVisiblePosition: Int) {
        if (mDataSource is PopularNewsDataSource) {
            if (lastVisiblePosition > 4) {
                val lastHiFive = PreferenceStore.getLong(0L, "last_hifive")
                if (System.currentTimeMillis() - lastHiFive > 600000L) {
                    PreferenceStore.putLong(System.currentTimeMillis(), "last_hifive")
                }
            }
            if (lastVisiblePosition > 9) {
                val lastHiTen = PreferenceStore.getLong(0L, "last_hiten")
                if (System.currentTimeMillis() - lastHiTen > 600000L) {
                    PreferenceStore.putLong(System.currentTimeMillis(), "last_hiten")
                }
            }
        }
    }

    /**
     * With savePosition, adds the open window to mDuration, reports it in seconds and resets it to
     * 0; 2600 ms is reported as 2. Without it, -1 is reported as the duration.
     */
    override fun reportRecords(updateDuration: Boolean, savePosition: Boolean, action: String?) {
        if (savePosition) {
            mDuration += (System.currentTimeMillis() - mStartTime).toInt()
            reportRecords(mDuration / 1000, action)
            mDuration = 0
        } else {
            reportRecords(-1, action)
        }
    }

    /**
     * The adapter receives the duration and action, with a null action as ""; nothing is reported
     * before the adapter exists.
     */
    private fun reportRecords(duration: Int, action: String?) {
        if (mAdapter != null) {
            mAdapter!!.updateCheckedView(duration, action.orEmpty())
        }
    }
    // FooterListener

    override fun onFooterShown(itemCount: Int) {
        // Requests the next page only when the footer is not the only item, the source has not run
        // out of records, and it already holds at least one item, so paging never starts on an
        // empty or first-load list.
        if (itemCount > 1 && mDataSource!!.isNoMoreRecords == false && mDataSource!!.newsList != null && mDataSource!!.newsList.size > 0) {
            mDataSource!!.fetchNextPage()
        }
    }
    // OnNewsActionListener

    override fun removeReportedArticle(docid: String?) {
        // Called from outside the dislike flow; needs the adapter to exist.
        mAdapter!!.removeItemById(docid)
    }

    /**
     * First marks the tab stay and records the position for auto-scroll. MP_UGC items open their
     * URL before the debounce check, and generic topics open TopicLandingActivity after it.
     * Everything else opens through buildNewsIntent, followed by the in-app interstitial trigger.
     * A null news does nothing.
     */
    override fun onNewsClick(news: News?, newsVisibleIdx: Int) {
        if (news == null) {
            return
        }
        val tracker = TabStayTracker
        if ("channel" == tracker.currentTab && !tracker.isScrolled) {
            tracker.isScrolled = true
            tracker.saveEffectiveStay("channel")
        }
        lastClickedNewsPosition = newsVisibleIdx
        ArticleActivityStackUtil.clearAll()
        if (News.ContentType.MP_UGC == news.contentType) {
            startActivity(IntentBuilder.buildOpenUrl(news.url))
            return
        }
        if (!canClickNews(news)) {
            return
        }

        if (News.ContentType.GENERIC_TOPIC == news.contentType) {
            val intent = Intent(context, TopicLandingActivity::class.java)
            intent.putExtra("internalTag", news.internalTag)
            intent.putExtra("docId", news.docid)
            startActivity(intent)
            return
        }

        GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis()
        val intent = buildNewsIntent(news)
        if (mDataSource != null) {
            GlobalDataCache.getInstance().mTempDataSource = mDataSource
        }
        // Only NewsDetailActivity intents go through startActivityLaunch, so its result can remove
        // items from the feed; low-end devices skip the fade animation. Any other target starts
        // without a result. If the launcher is null, nothing opens.
        if (intent.component != null && NewsDetailActivity::class.java.name == intent.component!!.className) {
            if (startActivityLaunch != null) {
                if (DevicePerformance.lowEnd) {
                    startActivityLaunch!!.launch(
                        intent,
                        null
                    )
                } else {
                    startActivityLaunch!!.launch(
                        intent,
                        ActivityOptionsCompat.makeCustomAnimation(mActivity, R.anim.fade_in, 0)
                    )
                }
            }
        } else { //Take care of webview pages and none-android pages?
            startActivity(intent)
        }

        EventLogger.logMessage("Feed News Click : " + news.docid)
        val application = ParticleApplication.instance
        val inAppCard = application.interstitialAdCard
        // A positive display delay from the interstitial card queues a pending impression with
        // that delay; otherwise the interstitial is shown at once with "article_card_click".
        val inAppDisplayDelay = if (inAppCard != null) inAppCard.inAppDisplayDelay else 0
        if (inAppDisplayDelay > 0) {
            PendingImpressions.producePending(inAppDisplayDelay, "article_card_click")
        } else {
            ParticleApplication.showInAppInterstitial("article_card_click")
        }
    }

    // debounces repeated clicks; a repeated click on the same doc waits longer depending on the device level
    private fun canClickNews(news: News?): Boolean {
        var interval = 1000L
        if (news != null) {
            if (TextUtils.equals(news.docid, lastClickedDocId)) {
                // For a repeated click on the same doc, the interval depends on the device level
                // ordinal: 1 gives 3000 ms, 2 gives 1500, 3 keeps 1000, 4 gives 800, and any other
                // ordinal gives 1500. Example: the same doc clicked 2 s later at ordinal 1 is
                // rejected, because 2000 < 3000.
                when (DevicePerformance.getLevel(requireActivity().applicationContext).ordinal) {
                    1 -> interval = 3000L
                    2 -> interval = 1500L
                    3 -> {}
                    4 -> interval = 800L
                    else -> interval = 1500L
                }
            }
            // lastClickedDocId is updated even when the click is rejected. The time stamp moves
            // only when a click is accepted, so rejected clicks do not lengthen the wait.
            lastClickedDocId = news.docid
        } else {
            lastClickedDocId = null
        }
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - mLastClickNewsTime < interval) {
            return false
        }
        mLastClickNewsTime = currentTimeMillis
        return true
    }

    /**
     * Unwraps the item's news; an item without news does nothing. MP_UGC items are opened as URLs
     * here as well, before delegating to the News overload.
     */
    override fun onNewsClick(data: ListViewItemData, newsVisibleIdx: Int) {
        val news = data.getNews() ?: return
        if (News.ContentType.MP_UGC == news.contentType) {
            startActivity(IntentBuilder.buildOpenUrl(news.url))
            return
        }
        onNewsClick(news, newsVisibleIdx)
    }

    override fun onUGCShortPostClick(news: News?, isCreator: Boolean) {
        // Delegates with an empty intent action.
        onUGCShortPostClick(news, isCreator, "")
    }

    /**
     * Chooses the comment path by content type. Video and MP_UGC open the comment screen. Plain
     * news opens the detail page scrolled to the comments when LAUNCH_TO_DOC_COMMENT is on, and
     * the comment screen when it is off. UGC short posts open the comment list through the result
     * launcher. Other types do nothing. The source is the given actionSource, or else
     * mActionSource's value.
     */
    override fun onCommentClick(news: News?, newsVisibleIdx: Int, actionSource: SourcePage?) {
        if (news == null) {
            return
        }
        EventLogger.logMessage("Feed Comment Click : " + news.docid + " " + news.contentType)
        when (news.contentType) {
            News.ContentType.VIDEO, News.ContentType.MP_UGC -> startActivity(
                IntentBuilder.buildComment(
                    if (actionSource == null) getCommentSource(news.contentType) else actionSource.value,
                    news, false, null
                )
            )

            News.ContentType.NEWS -> {
                if (RemoteConfig.isEnabled(
                        AdFeatureFlag.LAUNCH_TO_DOC_COMMENT.key(),
                        AdFeatureFlag.LAUNCH_TO_DOC_COMMENT.defaultValue
                    )
                ) {
                    val intent = buildNewsIntent(news)
                    intent.putExtra("scroll_to_comment", true)
                    if (mDataSource != null) {
                        GlobalDataCache.getInstance().mTempDataSource = mDataSource
                    }
                    if (intent.component != null && NewsDetailActivity::class.java.name == intent.component!!.className) {
                        if (startActivityLaunch != null) {
                            if (DevicePerformance.lowEnd) {
                                startActivityLaunch!!.launch(
                                    intent,
                                    null
                                )
                            } else {
                                startActivityLaunch!!.launch(
                                    intent,
                                    ActivityOptionsCompat.makeCustomAnimation(mActivity, R.anim.fade_in, 0)
                                )
                            }
                        }
                    } else { //Take care of webview pages and none-android pages?
                        startActivity(intent)
                    }
                } else {
                    startActivity(
                        IntentBuilder.buildComment(
                            if (actionSource == null) getCommentSource(news.contentType) else actionSource.value,
                            news, false, null
                        )
                    )
                }
            }

            News.ContentType.UGC_SHORT_POST -> {
                // The callback holds this news so the comment-list result can be applied to it;
                // the short-post source falls back to "feed_comment_icon".
                resultCallback!!.cachedNews = news
                startCommentListLauncher!!.launch(
                    IntentBuilder.buildComment(
                        if (actionSource != null) actionSource.value else "feed_comment_icon", news, false, null
                    ), null
                )
            }

            else -> {}
        }
    }

    override fun onCommunityCardClick(news: News?, newsVisibleIdx: Int) {
        // Only records the position, for autoScrollToNext on the next resume.
        lastClickedNewsPosition = newsVisibleIdx
    }

    /**
     * Shows the item's current counts on the card at once, with the like source "feed". When
     * ThumbsManager reports back, the lambda updates mSelectCard with the returned up and down
     * values. mSelectCard is assigned right after the request is made.
     */
    override fun onUp(news: News, card: NewsBaseCardView) {
        val source = getSource(card)
        val nbExtra = NBExtras()
        nbExtra.setLikeSource("feed")
        ThumbsManager.doThumbsUp(news, source, nbExtra) { docId, _, up, down ->
            mSelectCard?.showThumb(up, down, docId)
        }
        mSelectCard = card
        card.showThumb(
            news.up, news.down, news.docid
        )
    }

    /**
     * Mirrors onUp for a thumbs-down, with the same card handling.
     */
    override fun onDown(news: News, card: NewsBaseCardView) {
        val source = getSource(card)
        val nbExtra = NBExtras()
        nbExtra.setLikeSource("feed")
        ThumbsManager.doThumbsDown(news, source, nbExtra) { docId, _, up, down ->
            mSelectCard?.showThumb(up, down, docId)
        }
        mSelectCard = card
        card.showThumb(
            news.up, news.down, news.docid
        )
    }

    /**
     * Opens the native video page with no debounce. "comment" asks it to open the comments, and
     * "ugc" marks the user's own video from post management. The drama id, action source and
     * current channel are added. The news is stored in the global jump map under its doc id before
     * the intent starts.
     */
    override fun onVideoNativeClick(
        news: News?,
        newsVisibleIdx: Int,
        from: String?,
        actionSource: SourcePage?
    ) {
        if (news == null) {
            return
        }
        lastClickedNewsPosition = newsVisibleIdx
        val params = Bundle()
        if ("comment" == from) {
            params.putBoolean("launch_comment", true)
        }
        if ("ugc" == from) {
            params.putBoolean("self_ugc_video", true)
            params.putString("ugc_video_source", "post_management")
        }
        if (news.dramaMetadata != null) {
            params.putSerializable("drama_id", news.dramaMetadata.dramaId)
        }
        params.putSerializable("action_source", mActionSource)
        params.putString("from", "native_video")

        val channel = Channel(this.currentChannelId, this.mChannelName, this.mChannelType)
        params.putSerializable("channel", channel)
        GlobalDataCache.sJumpNewsMap[news.docid] = news

        NewsIntents.startNewsIntent(mActivity, news, channel, params)

        EventLogger.logMessage("Feed Video Click : " + news.docid + " from : " + from)
    }

    override fun onVideoHorizontalModuleVideoItemClick(
        news: News?,
        newsVisibleIndex: Int,
        videoItemPosition: Int
    ) {
        // A click in a different module card resets tracking to this card and item. A click in the
        // same card keeps the largest item index. Example: item 2 of the card at position 4 gives
        // (4, 2); item 5 then gives (4, 5); item 3 keeps (4, 5).
        lastClickedNewsPosition = newsVisibleIndex
        if (lastClickedVideoModuleItemMaxIndexPair.first != newsVisibleIndex) {
            lastClickedVideoModuleItemMaxIndexPair.first = newsVisibleIndex
            lastClickedVideoModuleItemMaxIndexPair.second = videoItemPosition
            // reset current scrollToIndex
            currentVideoModuleItemScrollToIndex = 0
        } else {
            lastClickedVideoModuleItemMaxIndexPair.second =
                Math.max(lastClickedVideoModuleItemMaxIndexPair.second, videoItemPosition)
        }
    }

    /**
     * Prefers the unique journalist's profile, then the media info profile, and falls back to a
     * normal news click when neither exists.
     */
    override fun onMediaChannelClick(news: News?, visibleIdx: Int) {
        if (news != null) {
            val uniqueJournalist = news.uniqueJournalist
            if (uniqueJournalist != null) {
                jumpToProfile(news.docid, uniqueJournalist)
            } else {
                val mediaInfo = news.mediaInfo
                if (mediaInfo != null) {
                    jumpToProfile(news.docid, mediaInfo)
                } else {
                    onNewsClick(news, visibleIdx)
                }
            }
        }
    }

    /**
     * Debounced like other news clicks. Opens the detail page with fixed source 52,
     * LOCAL_TOP_PICKS and channel "k1174", then logs the city name, any zip code for the channel,
     * the doc id and the log meta.
     */
    override fun onLocalTopPicksClick(news: News) {
        if (!canClickNews(news)) {
            return
        }
        GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis()
        startActivity(
            IntentBuilder.buildNewsDetail(
                news,
                52,
                SourcePage.LOCAL_TOP_PICKS,
                "k1174",
                null
            )
        )
        val data = JsonObject()
        data.addProperty("cityname", mChannelName)
        val zipCode = ChannelUtil.getZipcodeForChannelId(currentChannelId)
        if (!TextUtils.isEmpty(zipCode)) {
            data.addProperty("zipcode", zipCode)
        }
        data.addProperty("docid", news.docid)
        data.addProperty("meta", news.log_meta)
        EventLogger.log(TrackingEvent2.CLICK_LTP_DOC, data)
    }

    override fun onLocationTipClick(content: String) {
        // Passes the tip text to the home activity's location change; does nothing in other hosts.
        if (activity is BaseHomeActivity) {
            (activity as BaseHomeActivity?)?.onChangeLocation(content)
        }
    }

    override fun onNiaTrendingModuleItemDialogClose() {
        // Closing the module's item dialog triggers the same auto-scroll that resume does.
        autoScrollToNext()
    }

    override fun onNiaTrendingModuleItemClick(
        card: NiaTrendingCard?,
        newsVisibleIndex: Int,
        passCardIndex: Int
    ) {
        lastClickedNewsPosition = newsVisibleIndex
    }


    override fun onNewsModuleNewsItemClick(news: News?, newsVisibleIndex: Int) {
        lastClickedNewsPosition = newsVisibleIndex
    }

    /**
     * When FEED_SCROLL_NEXT_IN_VIDEO_CLIPS is on and the clicked card is a bound horizontal video
     * module, scrolls inside it to the item after the furthest clicked one and returns. Otherwise,
     * if feed auto-scroll is on and not disabled in settings, smooth-scrolls the feed so the next
     * card is at the top. Example: clicked position 7 in a 20-item feed scrolls to 8 after 100 ms,
     * unless 8 is an ad and the except-ads flag is on.
     */
    private fun autoScrollToNext() {
        if (mListView == null || mLayoutManager !is LinearLayoutManager || lastClickedNewsPosition == -1) {
            return
        }
        if (RemoteConfig.isEnabled(
                AdFeatureFlag.FEED_SCROLL_NEXT_IN_VIDEO_CLIPS.key(),
                AdFeatureFlag.FEED_SCROLL_NEXT_IN_VIDEO_CLIPS.defaultValue
            ) && mAdapter!!.getCard(lastClickedNewsPosition) is VideoModuleHorizontalCard
        ) {
            val viewHolder = mListView.findViewHolderForLayoutPosition(lastClickedNewsPosition)
            if (viewHolder != null) {
                val itemView = viewHolder.itemView
                if (itemView is VideoModuleHorizontalCardView) {
                    // scroll to the item after the furthest clicked video
                    val scrollToIndex = lastClickedVideoModuleItemMaxIndexPair.second + 1
                    // Moves only forward and within the module's item count: with (4, 5) and 10
                    // items it scrolls to 6 once. lastClickedNewsPosition is kept, so a later
                    // resume can advance again after more clicks.
                    if (currentVideoModuleItemScrollToIndex < scrollToIndex
                        && scrollToIndex < itemView.adapter.itemCount
                    ) {
                        itemView.scrollTo(scrollToIndex, true)
                        currentVideoModuleItemScrollToIndex = scrollToIndex
                    }
                    return
                }
            }
        }

        if (!RemoteConfig.isEnabled(
                AdFeatureFlag.FEED_IS_AUTO_SCROLL.key(),
                AdFeatureFlag.FEED_IS_AUTO_SCROLL.defaultValue
            ) || FeedSettings.isAutoScrollDisabled()
        ) {
            return
        }

        // do not scroll if the clicked card is a VideoModuleHorizontalCard
        if (mAdapter!!.getCard(lastClickedNewsPosition) is VideoModuleHorizontalCard) {
            return
        }

        val scrollToPos = lastClickedNewsPosition + 1

        if (scrollToPos < 0 || scrollToPos >= mAdapter!!.getSize()) {
            return
        }

        // do not scroll if next card is an Ad and FEED_IS_AUTO_SCROLL_EXCEPT_ADS is turned on
        if (mAdapter!!.getCard(scrollToPos) is AdListCard && RemoteConfig.isEnabled(
                AdFeatureFlag.FEED_IS_AUTO_SCROLL_EXCEPT_ADS.key(),
                AdFeatureFlag.FEED_IS_AUTO_SCROLL_EXCEPT_ADS.defaultValue
            )
        ) {
            return
        }

        // Delayed by 100 ms; the position is cleared inside the post, so this auto-scroll happens
        // once per click.
        mListView.postDelayed({
            smoothScrollToPositionWithOffsetVertical(mListView, scrollToPos, 0)
            lastClickedNewsPosition = -1
        }, 100)
    }

    /**
     * Does nothing when the fragment is detached or the layout manager is not linear. The scroller
     * targets the given position with a vertical offset, and the layout manager's orientation is
     * set to vertical before scrolling starts.
     */
    private fun smoothScrollToPositionWithOffsetVertical(view: RecyclerView, position: Int, offset: Int) {
        if (context == null) {
            return
        }
        val scroller: RecyclerView.SmoothScroller = VerticalOffsetSmoothScroller(requireContext(), offset)
        scroller.targetPosition = position
        val layoutManager = view.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.orientation = RecyclerView.VERTICAL
            layoutManager.startSmoothScroll(scroller)
        }
    }

    private fun getSource(card: NewsBaseCardView): String {
        // Returns SourcePage.GENERIC_CARD's label for every card.
        return SourcePage.GENERIC_CARD.label
    }

    override fun stopVideos() {}
    override fun onChannelListChanged(
        fetchCompleted: Boolean,
        subscriptionChanged: Boolean
    ) {
    }

    override fun onStatusRefresh() {
        // Status items are removed only while the fragment is paused or hidden from the user.
        if (mIsPaused || !userVisibleHint) {
            if (mAdapter != null) {
                mAdapter!!.removeItemByStatus()
            }
        }
    }

    override fun onEmailConfirmed(email: String) {
        // Forwards the confirmed email to the subscription view model, if it has been created.
        val subscriptionViewModel = this.subscriptionViewModel
        if (subscriptionViewModel != null) {
            subscriptionViewModel.onEmailConfirmed(email)
        }
    }

    /**
     * Each time the fragment becomes visible, a new timing window starts and autoplay is checked.
     * On the first such call only, banner and feed ads load, and channel "k1174" rebinds its first
     * three items. If the adapter does not exist yet, mIsVisible still becomes true, and feed ads
     * then load from onFetchComplete instead.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            mStartTime = System.currentTimeMillis()
            if (mTabBannerAdapter != null && !mIsVisible) {
                mTabBannerAdapter?.loadBannerAds()
            }
            if (mAdapter != null && !mIsVisible) {
                mAdapter!!.loadAds()
                if ("k1174" == currentChannelId) {
                    mAdapter!!.notifyItemRangeChanged(0, 3)
                }
            }
            mIsVisible = true
            checkAutoPlayVideoView()
        }
    }

    /**
     * Does nothing when refresh is disabled. Otherwise scrolls to the top and fetches the first
     * page again (offset 0, NEWS_FETCH_COUNT items); auto refreshes ask the source to use unread
     * items. Without a source, it falls back to loadData. Source 1 also clears the refresh cursor.
     * Every refresh clears the ad request map, draws a new ad request UUID, and resets all click
     * and video-module tracking, so the next resume will not auto-scroll.
     */
    override fun refreshData(isUpdate: Boolean, isAutoRefresh: Boolean, refreshSource: Int) {
        if (!mEnableRefresh) {
            return
        }

        if (mLayoutManager != null) {
            mListView.scrollToPosition(0)
        }
        if (mDataSource != null) {
            if (activity is BaseHomeActivity && arguments != null) {
                mDataSource!!.setPushData(
                    (activity as BaseHomeActivity).getmPushData(
                        requireArguments().getString(
                            "channelid",
                            ""
                        )
                    )
                )
            }
            mDataSource!!.setUseUnread(isAutoRefresh)
            mDataSource!!.fetchNewsList(
                0,
                mDataSource!!.NEWS_FETCH_COUNT,
                isUpdate,
                false
            )
            FollowingSocialProfileManager.shouldReloadFollowingList = false
        } else {
            loadData(false)
        }
        val application = ParticleApplication.instance
        if (refreshSource == 1) {
            FeedRefreshState.lastRefreshCursor = null
        }
        application.adRequestMap.clear()
        application.adRequestUuid = UUID.randomUUID()

        hideHeaderTip()

        this.onShowRefreshAnimation(true)

        lastClickedNewsPosition = -1
        lastClickedVideoModuleItemMaxIndexPair.first = -1
        lastClickedVideoModuleItemMaxIndexPair.second = -1
        currentVideoModuleItemScrollToIndex = 0
    }

    fun refreshItemAtPos(position: Int) {
        // Rebinds one item when the adapter has at least one; the position is not range-checked
        // here.
        val mAdapter = this.mAdapter
        if (mAdapter != null && mAdapter.itemCount >= 1) {
            mAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Releases everything tied to the view: the status and channel listeners, the visibility
     * tracker, cached shown ads and ad listeners, banner ads, any pending redirect and the emoji
     * listener.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        StatusNotifier.listenerSet.remove(this)
        ChannelDataManager.getInstance().unRegisterChannelListChangeListener(this)
        if (mAdapter != null) {
            mAdapter!!.destroyVisibilityTracker()
            mAdapter!!.clearShownAdsInCache()
            mAdapter!!.removeAdListeners()
        }
        if (mTabBannerAdapter != null) {
            mTabBannerAdapter!!.removeAds()
        }
        val redirectToNewsDetail = this.redirectToNewsDetail
        if (redirectToNewsDetail != null) {
            MainThreadHandler.removeCallbacks(redirectToNewsDetail)
        }
        EmojiManager.removeOnEmojiChangedListener(this)
    }

    // ugc short post
    override fun onUGCShortPostClick(news: News?, isCreator: Boolean, intentAction: String?) {
        // Debounced like other news clicks. The news is tagged with this channel's id and name
        // before the detail intent is built; a null intent action becomes "".
        if (!canClickNews(news)) {
            return
        }
        news!!.channelId = currentChannelId
        news.channelName = mChannelName
        startActivity(
            UGCShortPostDetailActivity.getIntent(
                context,
                news,
                isCreator,
                intentAction ?: "",
                null
            )
        )
    }

    // launch an activity with custom transition animations
    fun startActivity(intent: Intent?, animIn: Int, animOut: Int, requestCode: Int) {
        // Does nothing unless the context is an Activity. A requestCode of -1 starts the activity
        // normally; any other code starts it for a result on the activity itself, not on this
        // fragment. The transition is applied right after the launch.
        val context = context
        if (context !is Activity) {
            return
        }
        if (requestCode != -1) {
            context.startActivityForResult(intent!!, requestCode)
        } else {
            context.startActivity(intent)
        }
        context.overridePendingTransition(animIn, animOut)
    }

    /**
     * Starts through mActivity when it is set, so the launch uses the host activity rather than
     * the fragment.
     */
    override fun startActivity(intent: Intent) {
        val mActivity = this.mActivity
        if (mActivity != null) {
            mActivity.startActivity(intent)
        } else {
            super.startActivity(intent)
        }
    }

    /**
     * Puts the news in the global jump map and builds the detail intent with the doc, view type,
     * source, channel and bundle extras. Channel "k1174" uses the current location's name as the
     * title when a location exists. Only the first not-interest tag is sent, as "explore_channel".
     * fromId and downgradeAction are added only when present.
     */
    private fun buildNewsIntent(news: News): Intent {
        GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis()
        GlobalDataCache.sJumpNewsMap[news.docid] = news
        val intent = NewsDetailUtil.buildNewsDetailIntent(requireContext(), news)
        val fromId = news.fromId
        intent.putExtra("news", news)
        intent.putExtra("doc_id", news.docid)
        intent.putExtra("view_type", News.ViewType.getValue(news.viewType))
        intent.putExtra("source_type", mSourceType)
        intent.putExtra("action_source", mActionSource)
        intent.putExtra("channelid", currentChannelId)
        intent.putExtra("channel_name", mChannelName)
        if ("k1174" == currentChannelId && LocationMgr.getInstance().currentLocation != null) {
            intent.putExtra(
                "actionBarTitle",
                LocationMgr.getInstance().currentLocation.name
            )
        } else {
            intent.putExtra("actionBarTitle", mActionBarTitle)
        }
        intent.putExtra("params", mParams)
        if (fromId != null) {
            intent.putExtra("fromId", fromId)
        }
        if (news.notInterestTags != null && news.notInterestTags.size > 0) {
            val notInterestTag = news.notInterestTags[0]
            val ec = Channel()
            ec.id = (notInterestTag.id)
            ec.name = (notInterestTag.name)
            ec.image = (notInterestTag.image)
            intent.putExtra("explore_channel", ec)
        }
        if (!TextUtils.isEmpty(news.downgradeAction)) {
            intent.putExtra("log_downgrade_action", news.downgradeAction)
        }
        return intent
    }

    /**
     * Needs both the news and its share data, otherwise returns. It fills in the share source
     * fields, logs a long-press share and opens ShareAppActivity with custom animations through
     * the request-code overload.
     */
    override fun onShare(news: News?) {
        if (news == null) {
            return
        }
        val intent = Intent(context, ShareAppActivity::class.java)
        val shareData = news.shareData ?: return
        shareData.sourcePage = "RecyclerListFragment"
        shareData.channelId = news.channelId
        shareData.actionButton = "bottomBar"
        shareData.actionSrc = getShareSource(news.card).value
        intent.putExtra("shareData", shareData)
        intent.putExtra("sourcePage", "RecyclerListFragment")
        EventTracker.reportShare("Long Press", news.docid, shareData.tag, shareData)
        startActivity(
            intent,
            R.anim.content_panel_in,
            R.anim.expo_out_ui,
            21042201
        )
    }

    private fun getShareSource(card: Card?): SourcePage {
        // Returns mCardActionSource for every card.
        return mCardActionSource
    }

    /**
     * A ViewStub can be inflated only once, and it leaves the view tree when inflated. Later calls
     * find no stub and show the view inflated the first time, even if layoutId differs. The
     * standard empty tip is hidden either way.
     */
    private fun inflateCustomEmptyView(layoutId: Int) {
        val stub = rootView!!.findViewById<ViewStub>(R.id.stub_empty)
        if (stub != null) {
            stub.layoutResource = layoutId
            stubRootForCustomEmptyView = stub.inflate()
        }
        this.mEmptyTip?.visibility = View.GONE
        stubRootForCustomEmptyView?.visibility = View.VISIBLE
    }

    private fun getCommentSource(contentType: News.ContentType?): String? {
        // Returns mActionSource's value, or null, whatever the content type.
        return if (mActionSource == null) null else mActionSource!!.value
    }

    /**
     * Remembers the item for the later report handlers, logs that the negative-feedback sheet is
     * shown, and opens the sheet.
     */
    override fun onDislike(card: NewsBaseCardView?, dislikeable: News) {
        this.dislikeable = dislikeable
        FeedEventLogger.logNegativeFeedbackShow(
            dislikeable,
            CHANNEL_NAME,
            SourcePage.STREAM.value
        )
        handleDislikeEvent()
    }

    private fun handleDislikeEvent() {
        // The sheet reports back to this fragment through DislikeDialogListener, using the current
        // channel and source.
        val dislikeBottomDialogFragment =
            DislikeBottomDialogFragment.newInstance(
                dislikeable!!, this,
                currentChannelId, mSourceType, mActionSource
            )
        dislikeBottomDialogFragment.show(childFragmentManager, "dislike_dialog_fragment")
    }

    /**
     * Builds the snackbar text from the tag type. Type "4" names the source, "15" says not
     * interested in this channel, "11" is a plain not-interested message, and any other type names
     * the tag. Both inputs must be non-null. The removal and the backend report are in
     * afterDislikeReport, passed as the snackbar's second callback.
     */
    override fun onDislikeReport(tag: NewsTag?) {
        if (tag == null || dislikeable == null) {
            return
        }
        var text: String
        text = if ("4" == tag.type) {
            String.format(getString(R.string.not_interested_of_source), NewsTag.getSourceName(tag))
        } else {
            getString(R.string.not_interested_of_tag, tag.name)
        }
        if ("15" == tag.type) {
            text = getString(R.string.not_interested_in_this_channel)
        } else if ("11" == tag.type) {
            text = getString(R.string.not_interested)
        }
        val message = text
        SnackbarHelper.showWithAction(
            message,
            getString(R.string.undo),
            { v: View? -> onDislikeReportUndo(tag, v) },
            { afterDislikeReport(tag) },
            -1
        )
    }

    /**
     * Shows the undone message and logs the undo click for the disliked doc.
     */
    private fun onDislikeReportUndo(tag: NewsTag?, v: View?) {
        SnackbarHelper.show(getString(R.string.un_done), null, null)
        NewsTracker.reportUndoNegativeFeedbackClick(
            dislikeable!!.docId,
            tag,
            CHANNEL_NAME,
            dislikeable!!.cType
        )
    }

    /**
     * Uses the "reported" text; the doc is removed and the report posted in afterPolityReport, the
     * snackbar's second callback.
     */
    override fun onPolityReport(tag: NewsTag?) {
        if (dislikeable == null || tag == null) {
            return
        }
        SnackbarHelper.showWithAction(
            getString(R.string.reported),
            getString(R.string.undo),
            { v: View? -> onPolityReportUndo(tag, v) },
            { afterPolityReport(tag) },
            -1
        )
    }

    /**
     * Logs the same undo event as the dislike undo.
     */
    private fun onPolityReportUndo(tag: NewsTag?, v: View?) {
        SnackbarHelper.show(getString(R.string.un_done), null, null)
        NewsTracker.reportUndoNegativeFeedbackClick(
            dislikeable!!.docId,
            tag,
            CHANNEL_NAME,
            dislikeable!!.cType
        )
    }

    /**
     * Same flow as the polity report, finishing in afterDislikeReasonReport.
     */
    override fun onDislikeReasonReport(tag: NewsTag?) {
        if (dislikeable == null || tag == null) {
            return
        }
        SnackbarHelper.showWithAction(
            getString(R.string.reported),
            getString(R.string.undo),
            { v: View? -> onDislikeReasonReportUndo(tag, v) },
            { onDislikeReasonReportAfter(tag) },
            -1
        )
    }

    private fun onDislikeReasonReportUndo(tag: NewsTag?, v: View?) {
        SnackbarHelper.show(getString(R.string.un_done), null, null)
        NewsTracker.reportUndoNegativeFeedbackClick(
            dislikeable!!.docId,
            tag,
            CHANNEL_NAME,
            dislikeable!!.cType
        )
    }

    private fun onDislikeReasonReportAfter(tag: NewsTag) {
        afterDislikeReasonReport(tag)
    }

    /**
     * post report to backend.
     */
    private fun afterDislikeReport(tag: NewsTag?) {
        // Type "15" removes nothing from the list, type "11" removes only this doc, and any other
        // type removes every item matching the tag. The negative feedback is then posted and
        // tracked with the source label, or "" when there is none.
        val feedbackList: List<NewsTag> = Collections.singletonList(tag!!)
        if ("15" != tag.type) {
            if ("11" == tag.type) {
                mAdapter!!.removeItemById(dislikeable!!.docId)
            } else {
                mAdapter!!.removeItemByTags(feedbackList)
            }
        }
        DislikeReportApi.postNegativeFeedbackDoc(
            feedbackList,
            dislikeable!!, CHANNEL_NAME
        )
        EventTracker.reportNegativeFeedback(
            mActionSource?.label.orEmpty(),
            dislikeable!!.docId, feedbackList, null, dislikeable!!.impId,
            currentChannelId, mChannelName, null, null, dislikeable!!.cType,
            CHANNEL_NAME
        )
        EventLogger.logMessage("Feed dislike report")
    }

    private fun afterPolityReport(tag: NewsTag?) {
        // Always removes the reported doc, then posts and tracks the polity report as negative
        // feedback.
        mAdapter!!.removeItemById(dislikeable!!.docId)
        val feedbackList = ArrayList<NewsTag>()
        feedbackList.add(tag!!)
        DislikeReportApi.postNegativeFeedbackDoc(
            feedbackList,
            dislikeable!!, CHANNEL_NAME
        )
        EventTracker.reportNegativeFeedback(
            mActionSource?.label.orEmpty(),
            dislikeable!!.docId, feedbackList, null, dislikeable!!.impId,
            currentChannelId, mChannelName, null, null, dislikeable!!.cType,
            CHANNEL_NAME
        )
        EventLogger.logMessage("Feed polity report")
    }

    private fun afterDislikeReasonReport(tag: NewsTag?) {
        // Removes the doc, posts a reason report, and tracks it with mCardActionSource's label
        // rather than mActionSource.
        mAdapter!!.removeItemById(dislikeable!!.docId)
        DislikeReportApi.postReasonReportDoc(tag!!, dislikeable!!)
        val list = ArrayList<NewsTag?>()
        list.add(tag)
        EventTracker.reportReasonReport(
            mCardActionSource.label,
            dislikeable!!.docId,
            list, null, dislikeable!!.impId,
            null, null, null, null, dislikeable!!.cType,
            CHANNEL_NAME
        )
        EventLogger.logMessage("Feed reason report")
    }

    // logs the revenue of each filled ad only once per impression
    private fun logAdRevenue(card: AdListCard, channelName: String?, channelId: String?, view: View?) {
        // Nothing is logged for a card without a filled ad, or for an impression already in the
        // map. The ad title, body and advertiser are sent only when ad-title logging is enabled.
        // The extra map adds dedup, latency, prefetch, ids, creative type and size when known. The
        // view is then passed to the sampling tracker and the native reporter.
        val filledAdCard = card.filledAdCard
        if (filledAdCard != null && !reportAdViewBooleanMap!!.containsKey(filledAdCard.impression)) {
            reportAdViewBooleanMap!![filledAdCard.impression] = true
            val adChannelType = AdUtils.getAdChannelType(channelId)
            EventTracker.reportAdImpression(
                filledAdCard.placementId, card.position, adChannelType, filledAdCard.adType,
                filledAdCard.price.toDouble(), filledAdCard.ecpm.toDouble(), channelName, channelId, null, null, null
            )
            val logAdContent = ParticleApplication.instance.logAdTitleEnabled
            val adTitle = if (logAdContent) card.filledAdTitle else null
            val adBody = if (logAdContent) card.filledAdBody else null
            val advertiser = if (logAdContent) card.filledAdvertiser else null
            val map = HashMap<String, String?>()
            map["dedup_enabled"] = card.getDeDupeFlag().toString()
            // The UUID is replaced on every refreshData, so impressions logged after a refresh
            // carry a new dedup_uuid.
            map["dedup_uuid"] = ParticleApplication.instance.adRequestUuid.toString()
            map["latency"] = card.impressionLatencyMs.toString()
            map["isPrefetch"] = card.prefetch.toString()
            map["ad_id"] = card.filledAdId
            map["adset_id"] = card.filledAdSetId
            map["ad_request_id"] = card.filledAdRequestId
            map["ad_creative_type"] = card.filledAdCreativeType
            val filledAdSize = card.filledAdSize
            if (filledAdSize != null) {
                map["ad_width"] = filledAdSize.width.toString()
                map["ad_height"] = filledAdSize.height.toString()
            }
            AdEventLogger.logRevenueImpression(
                filledAdCard.placementId, card.position, adChannelType, filledAdCard.adType,
                filledAdCard.price.toDouble(), filledAdCard.ecpm.toDouble(), card.uuid, channelName, channelId, null, null,
                adTitle, adBody, advertiser, map, null, card.filledAdLoadedTimeMs,
                card.shownWinningBid, card.shownResponseInfo, filledAdCard, null, card.loadedMspAd
            )
            AdViewTracker.sampleShown(view, filledAdCard, adChannelType)
            NativeAdReporter.reportImpressionWithOptionalFields(view, filledAdCard)
        }
    }

    override fun onFeedbackReport() {
        // Sends email feedback with a screenshot through the host activity.
        ArticleFeedbackHelper.sendEmailFeedbackWithScreenShot(activity)
    }

    override fun onEmojiStatusChanged(isEmojiEnable: Boolean) {
        // Rebinds every card when emoji become enabled while the fragment is not paused.
        if (!mIsPaused && isEmojiEnable) {
            if (mAdapter != null) {
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns -1 for the staggered grid, since only the linear manager is asked for positions.
     */
    override fun getFirstVisiblePosition(): Int {
        return if (mLayoutManager is LinearLayoutManager) {
            (mLayoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        } else -1
    }

    override fun getLastVisiblePosition(): Int {
        return if (mLayoutManager is LinearLayoutManager) {
            (mLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        } else -1
    }

    /**
     * Passes the recommendations to the adapter; any exception is printed and swallowed.
     */
    fun insertInstantFeedbackCard(recommendations: MutableMap<String, List<News>>?) {
        if (mAdapter != null) {
            try {
                mAdapter?.insertInstantFeedbackCard(recommendations)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Linear layout manager whose layout pass swallows IndexOutOfBoundsException. When the adapter
     * data and the layout state disagree, that layout pass ends early instead of crashing.
     */
    open class WrapContentLinearLayoutManager : LinearLayoutManager {
        constructor(context: Context) : super(context)
        constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
            context,
            orientation,
            reverseLayout
        )

        constructor(
            context: Context,
            attrs: AttributeSet,
            defStyleAttr: Int,
            defStyleRes: Int
        ) : super(context, attrs, defStyleAttr, defStyleRes)

        override fun onLayoutChildren(
            recycler: RecyclerView.Recycler,
            state: RecyclerView.State
        ) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
            }
        }
    }

    /**
     * Staggered grid counterpart of WrapContentLinearLayoutManager, swallowing
     * IndexOutOfBoundsException in onLayoutChildren in the same way.
     */
    open class WrapStaggeredGridLayoutManager : StaggeredGridLayoutManager {
        constructor(spanCount: Int, orientation: Int) : super(spanCount, orientation)
        constructor(
            context: Context,
            attrs: AttributeSet,
            defStyleAttr: Int,
            defStyleRes: Int
        ) : super(
            context, attrs, defStyleAttr,
            defStyleRes
        )

        override fun onLayoutChildren(
            recycler: RecyclerView.Recycler,
            state: RecyclerView.State
        ) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
            }
        }
    }
}
