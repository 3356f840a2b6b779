/*
 * Shows the user's push-notification history as a list and lets them give negative feedback on any
 * item. init wires the adapter, pull-to-refresh and click handlers and shows whatever
 * GlobalDataCache already holds. loadMessage starts a fetch through PushHistoryListDataSource,
 * which answers in onFetchComplete. A "push_data" change in the cache reaches onChanged, which
 * calls loadData to choose between the list, the empty view and the permission tip. The feedback
 * flow keeps shared state: showFeedbackDialog sets mSelectedFeedbackNews, the item-menu path and
 * onChanged set mFeedbackActionSrc, and the dialog callbacks read both. An activity-scoped
 * InboxViewModel supplies the unread count, which triggers reloads while the fragment is visible.
 */
package com.renteto.feature.home.tab.inbox.news

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.api.doc.NegativeFeedbackDocApi
import com.renteto.api.push.PushNegFeedbackApi
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.NewsTag
import com.renteto.data.PushData
import com.renteto.feature.content.ArticleFeedbackHelper
import com.renteto.feature.home.tab.inbox.InboxViewModel
import com.renteto.feature.newslist.NewsTracker
import com.renteto.feature.newslist.dataSource.PushHistoryListDataSource
import com.renteto.feature.newslist.dislike.DislikeBottomDialogFragment
import com.renteto.feature.newslist.dislike.DislikeReportApi
import com.renteto.feature.newslist.dislike.listener.DislikeDialogListener
import com.renteto.feature.push.NotificationSettings
import com.renteto.feature.push.PushUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renteto.infra.image.NBImageView
import com.renteto.infra.router.NewsStartActivity
import com.renteto.nbui.arch.BaseFragment
import flags.AdFeatureFlag
import app.sticky.StickyHeaderDecoration
import exposure.ExposureListener
import exposure.ExposureTracker
import tracking.EventTracker
import events.EventLogger
import app.ads.EventParams
import app.util.PreferenceStore
import app.source.SourcePage
import app.common.ui.ThemeColorHelper
import app.work3.MainThreadHandler
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedList
import java.util.Objects

/**
 * Acts as the completion listener for the data source, a change listener on the global cache and
 * the callback target of the dislike dialog.
 */
class InboxNewsFragment : BaseFragment(), PushHistoryListDataSource.OnFetchCompleteListener,
    GlobalDataCache.DataChangeListener, DislikeDialogListener {

    // views
    private var mEmptyView: View? = null
    /**
     * Takes the empty view's place when push is disabled and the inbox flag is on; filled by
     * tryToShowNotificationPermissionTip.
     */
    private var mNotificationTip: View? = null
    private var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var mAdapter: InboxNewsListAdapter? = null

    // data
    private var mPushList: LinkedList<PushData>? = null
    /**
     * One data source lives as long as the fragment; loadMessage hands it mPushList on each fetch.
     */
    private val mDataSource = PushHistoryListDataSource()
    /**
     * Blocks loadMessage while a fetch is running; only loading() sets or clears it.
     */
    private var isLoading = false
    /**
     * Set to true when a fetch starts, so a fetch that never completes also counts as failed;
     * refresh uses it to retry.
     */
    private var isLastFailed = false
    /**
     * The news whose dialog was opened last; the report callbacks and onDialogCancel read it after
     * the dialog closes.
     */
    private var mSelectedFeedbackNews: News? = null
    /**
     * Mirrors the view model's unread count so onHiddenChanged can decide whether to reload.
     */
    private var unreadNewsCount = 0

    // state
    private var hidden = false
    /**
     * Last seen system notification setting; onResume compares it with the current one.
     */
    private var grantedNotificationPermission = false
    /**
     * Start time of the last fetch in milliseconds, checked against a 60 000 ms window by
     * forceRefresh and refresh.
     */
    private var lastFetchTime: Long = 0
    // a flag to record if item decoration has been added
    var itemDecorationAdded = false

    /**
     * Time of the last accepted item click, used for the one-second debounce.
     */
    private var lastClickItemTime: Long = 0
    private lateinit var viewModel: InboxViewModel
    /**
     * Which entry opened the dialog: INBOX_NOTIFICATION from the item menu, NOTIFICATION_FEEDBACK
     * from onChanged; getFeedbackSource turns it into the string sent with reports.
     */
    private var mFeedbackActionSrc = SourcePage.INBOX_NOTIFICATION

    override fun getContentLayoutId(): Int {
        return 2131558727
    }

    /**
     * Runs from onViewCreated. It shows the cached list at once and fetches only when that list is
     * null or empty.
     */
    private fun init() {
        mEmptyView = mRootView!!.findViewById(R.id.empty_tip)
        mNotificationTip = mRootView!!.findViewById(R.id.notification_tip)

        val emptyText: TextView = mEmptyView!!.findViewById(R.id.empty_text)
        emptyText.setText(2132017843)
        val emptyImage: ImageView = mEmptyView!!.findViewById(R.id.empty_image)
        emptyImage.setImageResource(2131232062)
        mEmptyView!!.setBackgroundResource(2131099764)
        recyclerView = mRootView!!.findViewById(R.id.recycler_view_2)
        recyclerView!!.layoutManager = LinearLayoutManager(mActivity)
        mAdapter = InboxNewsListAdapter(
            requireActivity(), this
        )
        mAdapter!!.setOnItemClickListener { _, data ->
            val clickTime = System.currentTimeMillis()
            // Ignore clicks that follow the previous one within a second.
            if (clickTime - lastClickItemTime < 1000L) {
                return@setOnItemClickListener
            }

            lastClickItemTime = clickTime
            // The null check comes after the click time is stored, so even a null item starts a
            // new one-second window.
            data ?: return@setOnItemClickListener

            data.pushLaunch = ""
            // Without a launch intent the push is neither marked nor dismissed.
            val launchIntent = PushUtil.getLaunchIntent(mActivity, data, SourcePage.INBOX_NOTIFICATION)
                ?: return@setOnItemClickListener
            PushUtil.updatePushDataList(data.pushId)
            GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis()
            // An exception from startActivity is caught, so the notification is still dismissed
            // below.
            try {
                mActivity.startActivity(launchIntent)
                // The transition animation is turned off only when the target is
                // NewsStartActivity.
                if (Objects.equals(launchIntent.component.className, NewsStartActivity::class.java.name)) {
                    mActivity.overridePendingTransition(0, 0)
                }
            } catch (e: Exception) {
            }
            PushUtil.dismissNotificationById(data.notifyId)
        }

        // Resets the source to INBOX_NOTIFICATION on every tap, so a value left by the onChanged
        // path does not carry over to this report.
        mAdapter!!.setOnFeedbackClickListener { view ->
            val news = view.getTag(R.id.news) as News?
            mFeedbackActionSrc = SourcePage.INBOX_NOTIFICATION
            showFeedbackDialog(news)
            // The show event is logged even when showFeedbackDialog returns early for null news or
            // news without tags.
            logFeedbackShow(mFeedbackActionSrc.value)
        }

        recyclerView!!.adapter = mAdapter
        // init runs on every onViewCreated; BaseFragment keeps the same root view, so the recycler
        // view keeps its decoration and the flag adds it only once.
        if (!itemDecorationAdded) {
            recyclerView!!.addItemDecoration(StickyHeaderDecoration())
            itemDecorationAdded = true
        }

        ExposureTracker(recyclerView!!, object : ExposureListener<PushData> {
            override fun onExposure(data: PushData) {
            }

            override fun onUpload(uploadItems: MutableList<PushData>): Boolean {
                return true
            }
        })

        mEmptyView!!.setOnClickListener {
            loadMessage()
        }

        // The cached list is shown before any network call; if it is null or empty, loadMessage
        // runs at the end of init.
        mPushList = GlobalDataCache.getInstance().mPushDataList
        mAdapter!!.refreshData(mPushList)

        // swipe
        mSwipeRefreshLayout = mRootView!!.findViewById(R.id.refresh_layout)
        mSwipeRefreshLayout!!.setColorSchemeResources(2131101114)
        mSwipeRefreshLayout!!.setProgressBackgroundColorSchemeColor(ThemeColorHelper.resolveBackgroundColor(mActivity))
        mSwipeRefreshLayout!!.setOnRefreshListener { loadMessage() }

        if (mPushList.isNullOrEmpty()) {
            loadMessage()
        }
    }

    /**
     * Fetches only when the last fetch started more than a minute ago; otherwise it just redraws.
     * Example: a fetch at t=0 and a call at 45 000 ms gives loadData, while a call at 61 000 ms
     * gives loadMessage.
     */
    fun forceRefresh(data: String?) {
        // trigger real network request only when cache data is expired
        if (System.currentTimeMillis() - lastFetchTime > 60 * 1000) {
            loadMessage()
        } else {
            loadData()
        }
    }

    /**
     * A forced call always tries to load. Otherwise it retries only when the last fetch failed or
     * never finished and started more than 60 s ago.
     */
    fun refresh(isForce: Boolean) {
        if (isForce || (isLastFailed && System.currentTimeMillis() - lastFetchTime > 60 * 1000)) {
            loadMessage()
        }
    }

    /**
     * The order matters: loading(true) blocks re-entry first, the failure flag stays set until
     * onFetchComplete reports success, and lastFetchTime records the start of the fetch, not its
     * end.
     */
    private fun loadMessage() {
        if (isLoading) return
        loading(true)
        isLastFailed = true
        lastFetchTime = System.currentTimeMillis()
        // Results come back through onFetchComplete. That method does not redraw the list;
        // redrawing happens in onChanged and loadData.
        mDataSource.init(this, mPushList)
    }

    /**
     * Keeps the flag and the spinner in step; ?. skips the spinner when this is called before init
     * has found the refresh layout.
     */
    private fun loading(loading: Boolean) {
        isLoading = loading
        mSwipeRefreshLayout?.isRefreshing = loading
    }

    override fun onFetchComplete(offset: Int, success: Boolean, count: Int, noMore: Boolean) {
        // The spinner and isLoading are cleared on every completion, whether or not more items
        // remain.
        loading(false)
        // A failed fetch leaves isLastFailed true, so a later refresh(false) can retry after the
        // one-minute window.
        isLastFailed = !success
        // A pending notification-feedback entry is posted here with tag "11" and is not cleared;
        // onChanged clears sFeedbackPushData.
        val feedbackPushData = GlobalDataCache.sFeedbackPushData
        if (feedbackPushData != null && feedbackPushData.rid != null) {
            val tag = NewsTag("11")
            val api = PushNegFeedbackApi(null)
            api.postPushFeedback(GlobalDataCache.sFeedbackPushData.rid, tag)
        }
    }

    /**
     * Update the data of recyclerView.
     */
    fun loadData() {
        // Feeds the adapter first, then shows exactly one of three views: the list, the permission
        // tip or the empty view.
        mAdapter?.refreshData(mPushList)
        // Before init has run, the recycler view is null and this returns without touching any
        // views.
        val rv: RecyclerView = this.recyclerView ?: return
        if (mAdapter!!.itemCount == 0) {
            rv.visibility = View.GONE
            val needPermission = !NotificationSettings.getInstance().isPushEnabled
            // The permission tip appears only when push is disabled in NotificationSettings and
            // the NOTIFICATION_INBOX flag is on; otherwise the plain empty view is shown.
            if (needPermission && AdFeatureFlag.NOTIFICATION_INBOX.isEnabled()) {
                tryToShowNotificationPermissionTip()
            } else {
                mNotificationTip!!.visibility = View.GONE
                mEmptyView!!.visibility = View.VISIBLE
            }
        } else {
            rv.visibility = View.VISIBLE
            mEmptyView!!.visibility = View.GONE
            mNotificationTip!!.visibility = View.GONE
        }
    }

    /**
     * Reacts only to the "push_data" key and only while visible; onHiddenChanged catches up when
     * the fragment is shown. It clears the unread count and stores the first item's time as the
     * last-read time.
     */
    override fun onChanged(data: String?) {
        if ("push_data" == data && !hidden) {
            if (this::viewModel.isInitialized) this.viewModel.updateUnreadNewsCount(0L)
            mPushList = GlobalDataCache.getInstance().mPushDataList
            if (!mPushList.isNullOrEmpty()) {
                PreferenceStore.put(LAST_READ_PUSH_NEWS_TIME, mPushList!![0].time)
            }
            loadData()

            // 检测是否需要打开negative feedback的dialog
            val fbInfo: PushData? = GlobalDataCache.sFeedbackPushData
            // The pending request is cleared before the search, so it is handled at most once.
            GlobalDataCache.sFeedbackPushData = null
            val pushList = mPushList ?: return
            var offset = 0
            var pushData: PushData? = null
            if (fbInfo != null) {
                // Linear scan by rid; offset ends as the index of the first match and is used to
                // scroll to it.
                for (index: Int in pushList.indices) {
                    val push = pushList[index]
                    if (Objects.equals(fbInfo.rid, push.rid)) {
                        pushData = push
                        offset = index
                        break
                    }
                }
                // If no item matches or the matched news has no negative tags, the request is
                // still reported with tag "10001", the rid is recorded as fed back and a snackbar
                // is shown. Otherwise the list scrolls to the item and the dialog opens.
                if (pushData?.news == null || pushData.news.negativeTags.isEmpty()) {
                    logFeedbackShow("notification_miss")
                    val tag = NewsTag("10001")
                    val negativeFeedbackDocApi = NegativeFeedbackDocApi(null)
                    negativeFeedbackDocApi.setParam(fbInfo.rid, Collections.singletonList(tag))
                    negativeFeedbackDocApi.setSource(FEEDBACK_SOURCE_NOTIFICATION)
                    negativeFeedbackDocApi.dispatch()
                    GlobalDataCache.getInstance().addFeedbackPushDocId(fbInfo.rid)
                    SnackbarHelper.show(getString(2132017355),
                        null,
                        null
                    )
                } else {
                    // 滚动到指定位置
                    recyclerView?.smoothScrollToPosition(offset)
                    mFeedbackActionSrc = SourcePage.NOTIFICATION_FEEDBACK
                    showFeedbackDialog(pushData.news)
                    logFeedbackShow(mFeedbackActionSrc.value)
                }
            }
        }
    }

    /**
     * Opens the dialog only for news with negative tags, an attached activity and unsaved state,
     * because FragmentManager throws IllegalStateException when a transaction is committed after
     * state is saved.
     */
    private fun showFeedbackDialog(news: News?) {
        news ?: return
        if (news.negativeTags.isEmpty()) return
        val activity = activity ?: return
        if (isStateSaved) return // don't commit if activity state is saved.
        mSelectedFeedbackNews = news
        val bottomDialogFragment = DislikeBottomDialogFragment.newInstance(news, this)
        bottomDialogFragment.show(activity.supportFragmentManager, "dislike_dialog_fragment")

        // Posted to the main thread so that it runs after show() has been processed and the dialog
        // exists. A cancel then reports an undo with source "10002".
        MainThreadHandler.post {
            val dialog = bottomDialogFragment.dialog
            dialog?.setOnCancelListener { onDialogCancel(news.docid, "10002", null) }
        }
    }

    /**
     * Needs showFeedbackDialog to have set mSelectedFeedbackNews first.
     */
    override fun onCancel(tag: NewsTag?) {
        onDialogCancel(mSelectedFeedbackNews!!.docid, "10003", tag)
    }

    override fun onFeedbackReport() {
        ArticleFeedbackHelper.sendEmailFeedbackWithScreenShot(activity)
    }

    /**
     * Like the two reports below, it shows a snackbar with an undo action. Undo shows a second
     * message and calls onDialogCancel. The other lambda runs the after step with the news and
     * source captured now, so a later dialog cannot change what this report sends.
     */
    override fun onDislikeReasonReport(tag: NewsTag?) {
        val news = mSelectedFeedbackNews ?: return
        tag ?: return
        val source = mFeedbackActionSrc
        SnackbarHelper.showWithAction(getString(2132017355), getString(
            2132019552), { v: View? ->
            SnackbarHelper.show(getString(2132019553), null, null)
            onDialogCancel(news.docid,
                "10003", tag)
        }, { afterDislikeReasonReport(tag, news, source) }, -1)
    }

    override fun onDislikeReport(tag: NewsTag?) {
        tag ?: return
        val news = mSelectedFeedbackNews ?: return
        // Strings come from the application context instead of the fragment, so this path does not
        // need the fragment to be attached.
        val context: Context = ParticleApplication.instance
        val source = mFeedbackActionSrc
        SnackbarHelper.showWithAction(context.getString(2132017355), context.getString(
            2132019552), { v: View? ->
            SnackbarHelper.show(context.getString(
                2132019553), null, null)
            onDialogCancel(news.docid,
                "10003", tag)
        }, { afterDislikeReport(tag, news, source) }, -1)
    }

    override fun onPolityReport(tag: NewsTag?) {
        val news = mSelectedFeedbackNews ?: return
        tag ?: return
        val source = mFeedbackActionSrc
        SnackbarHelper.showWithAction(getString(2132017355), getString(
            2132019552), { v: View? ->
            SnackbarHelper.show(getString(2132019553), null, null)
            onDialogCancel(news.docid,
                "10003", tag)
        }, { afterPolityReport(tag, news, source) }, -1)
    }

    /**
     * Reports the undo through NewsTracker using mSelectedFeedbackNews, which must be set; the
     * docId and source arguments are not read.
     */
    private fun onDialogCancel(docId: String, source: String, tag: NewsTag?) {
        NewsTracker.reportUndoNegativeFeedbackClick(mSelectedFeedbackNews!!.docId, tag,
            "inbox_ellipsis", mSelectedFeedbackNews!!.cType)
    }

    /**
     * The item is removed from the list before the feedback request and tracking, so the list
     * updates right away.
     */
    private fun afterDislikeReport(tag: NewsTag, news: News?, source: SourcePage) {
        if (news == null) return
        removePushItemById(news.docid)
        val inputTagList = Collections.singletonList(tag)

        // push dislike
        DislikeReportApi.postNegativeFeedbackDoc(inputTagList, news, getFeedbackSource(source))

        EventTracker.reportNegativeFeedback(source.value, news.docId, inputTagList,
            null, news.impId, null, null,
            null, null, news.cType, "inbox_ellipsis")
        EventLogger.log("Inbox dislike report")
    }

    private fun afterDislikeReasonReport(tag: NewsTag, news: News?, source: SourcePage) {
        if (news == null) return
        removePushItemById(news.docid)

        // push dislike item
        DislikeReportApi.postReasonReportDoc(tag, news, getFeedbackSource(source))

        // A one-element list is built because reportReasonReport takes a list of tags.
        val inputTagList = ArrayList<NewsTag>()
        inputTagList.add(tag)
        EventTracker.reportReasonReport(source.value, news.docId, inputTagList,
            null, news.impId, null, null,
            null, null, news.cType, "inbox_ellipsis")
        EventLogger.log("Inbox reason report")
    }

    private fun afterPolityReport(tag: NewsTag, news: News?, source: SourcePage) {
        if (news == null) return
        removePushItemById(news.docid)

        // push dislike item
        val tags = ArrayList<NewsTag>()
        tags.add(tag)
        DislikeReportApi.postNegativeFeedbackDoc(tags, news, getFeedbackSource(source))

        EventTracker.reportNegativeFeedback(source.value, news.docId, tags,
            null, news.impId, null, null,
            null, null, news.cType, "inbox_ellipsis")
        EventLogger.log("Inbox polity report")
    }

    private fun logFeedbackShow(source: String) {
        val params = EventParams.create("source", source)
        EventRouter.logEvent(TrackingEvent2.PUSH_FEEDBACK_SHOW, params)
    }

    /**
     * NOTIFICATION_FEEDBACK maps to "notification"; every other source maps to "push".
     */
    private fun getFeedbackSource(source: SourcePage): String {
        return if (source === SourcePage.NOTIFICATION_FEEDBACK) FEEDBACK_SOURCE_NOTIFICATION else FEEDBACK_SOURCE_INBOX
    }

    /**
     * Removes every item whose news docid equals docId; Objects.equals lets a null docId match
     * items with a null docid. Only an actual removal records the id and redraws.
     */
    private fun removePushItemById(docId: String?) {
        val pushList = mPushList
        if (pushList.isNullOrEmpty()) return
        // remove element
        val removed =
            pushList.removeIf { item: PushData? ->
                item?.news != null && Objects.equals(
                    item.news.docid,
                    docId
                )
            }
        if (removed) {
            GlobalDataCache.getInstance().addFeedbackPushDocId(docId)
            loadData()
        }
    }

    /**
     * The cache listener is registered before any view exists; an early onChanged reaches
     * loadData, which returns because the recycler view is still null. onDestroy removes the
     * listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageName = "uiInboxNews"
        grantedNotificationPermission = NotificationSettings.getInstance().isSystemEnabled
        GlobalDataCache.getInstance().addDataChangeListener(this)

        // setup the inbox view model
        setupInboxViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        GlobalDataCache.getInstance().removeDataChangeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the base class produced no root view, init is skipped and mAdapter stays null.
        if (mRootView == null) return
        init()
    }

    override fun onResume() {
        super.onResume()
        // Coming back from system settings with a changed permission forces a reload.
        refreshIfPermissionChange()
        mAdapter!!.checkPushAlert()
    }

    /**
     * The hidden flag gates onChanged and the unread observer. On becoming visible the fragment
     * re-reads the cache and fetches if unread items were counted.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        if (!hidden) {
            mPushList = GlobalDataCache.getInstance().mPushDataList
            loadData()

            // If the viewModel is not null and the unread count is more than 0, refresh the list.
            if (::viewModel.isInitialized && this.unreadNewsCount > 0) {
                loadMessage()
            }
        }
    }

    private fun refreshIfPermissionChange() {
        val enabled = NotificationSettings.getInstance().isSystemEnabled
        if (enabled != grantedNotificationPermission) {
            grantedNotificationPermission = enabled
            refresh(true)
        }
    }

    /**
     * Scoped to the activity, so the unread count is shared with other components that use the
     * same activity's InboxViewModel; the observer follows this fragment's lifecycle.
     */
    private fun setupInboxViewModel() {
        val viewModelStoreOwner = requireActivity()
        viewModel = ViewModelProvider(viewModelStoreOwner)[InboxViewModel::class.java]

        viewModel.newsUnreadCount.observe(this) {
            // toIntExact throws ArithmeticException if the count does not fit in an Int.
            val unread = Math.toIntExact(it.toLong())
            unreadNewsCount = unread
            if (!hidden && unread > 0) loadMessage()
        }
    }

    /**
     * Fills both cards of the tip with text and an icon, and makes one view open the system
     * notification settings.
     */
    private fun tryToShowNotificationPermissionTip() {
        mNotificationTip!!.visibility = View.VISIBLE
        val permissionCard: CardView = mNotificationTip!!.findViewById(R.id.permission_card)
        val permissionTitle: TextView = permissionCard.findViewById(R.id.icon_text)
        permissionTitle.setText(2132018952)
        val summary: TextView = permissionCard.findViewById(R.id.summary)
        summary.setText(2132018955)
        val ivIcon: View = permissionCard.findViewById(R.id.infeed_video_cover)
        ivIcon.visibility = View.GONE

        // set up the notification permission card
        val theme: CardView = mNotificationTip!!.findViewById(R.id.theme)
        val themeTitle: TextView = theme.findViewById(R.id.icon_text)
        themeTitle.setText(2132018951)
        val themeSummary: TextView = theme.findViewById(R.id.summary)
        themeSummary.setText(2132018954)
        val themeIcon: NBImageView = theme.findViewById(R.id.infeed_video_cover)
        themeIcon.setImageResource(2131232534)

        mNotificationTip!!.findViewById<View>(2131364004)
            .setOnClickListener { NotificationSettings.launchSystemNotificationSettings(activity, null) }
    }

    companion object {

        /**
         * Sent as the feedback source; FEEDBACK_SOURCE_NOTIFICATION is also used for the "10001"
         * report in onChanged.
         */
        private const val FEEDBACK_SOURCE_INBOX = "push"
        private const val FEEDBACK_SOURCE_NOTIFICATION = "notification"
        /**
         * Public PreferenceStore key for the time of the newest push the user has seen.
         */
        const val LAST_READ_PUSH_NEWS_TIME = "last_read_push_news_time"

    }
}
