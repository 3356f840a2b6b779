/*
 * Builds and drives the article-detail toolbar: back, dislike, font and clear-popup buttons, a
 * title that shows the publisher, and a search box that shows either an assistant chat entry or a
 * rotating search hint. The hosting activity creates the helper from NewsDetailParams, calls
 * initLayout once, and later calls initNewHeader, showFontView, showClearPopupBtn and the
 * start/stop methods as its state changes. The views found during initLayout are kept in nullable
 * fields, and every later method returns early when its view was not found. Trending topics come
 * from a global cache or a network fetch and are cycled through the search hint by a main-thread
 * runnable. A separate java.util.Timer cycles caller-supplied hints.
 */
package com.renteto.feature.newsdetail.helper

import events.EventLogger
import ads.events.FeedEventLogger
import app.callback.EventBus
import app.source.SourcePage
import app.ui.dialog.QueuedTipPopup
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.api.search.SearchTrendingApi
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.NewsTag
import com.renteto.feature.content.ArticleFeedbackHelper
import com.renteto.feature.home.util.SearchUtil
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.newsdetail.bean.NewsDetailParams
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import com.renteto.feature.newsdetail.widget.FontPopupView
import com.renteto.feature.newslist.NewsTracker
import com.renteto.feature.newslist.dataSource.NewsBaseDataSource
import com.renteto.feature.newslist.dislike.DislikeBottomDialogFragment
import com.renteto.feature.newslist.dislike.DislikeReportApi
import com.renteto.feature.newslist.dislike.listener.DislikeDialogListener
import com.renteto.feature.nia.functions.FunctionArticle
import com.renteto.feature.nia.ui.NiaChatBottomSheetDialogFragment
import com.renteto.feature.nia.ui.NiaHelper
import com.renteto.feature.search.keyword.data.Topic
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.ThemeManager
import config.RemoteConfig
import app.work3.DisplayUtils
import flags.AdFeatureFlag
import app.config2.LocaleManager
import popup.PopupPosition
import app.work3.MainThreadHandler
import tracking.EventTracker
import app.analytics3.TrackingEvent2
import java.util.Collections
import java.util.Timer
import java.util.TimerTask

/**
 * Only touches views, so every method is expected to run on the main thread; the TimerTask in
 * showSearchHint hops back to it before changing the hint.
 */
class NewsDetailToolbarHelper(
    var activity: NewsDetailActivity,
    private val toolbar: Toolbar,
    params: NewsDetailParams,
    private val dataSource: NewsBaseDataSource?
) {

    /**
     * The article and its logging context are read from params once at construction; newsData may
     * stay null, and methods that need it either return early or dereference it with !!.
     */
    var newsData: News? = params.newsData
    var displayType: News.ViewType? = params.displayType
    var actionSource: SourcePage? = params.actionSource
    private var pushId: String? = params.pushId
    private var channelId: String? = params.channelId
    private var channelName: String? = params.channelName
    private var subChannelId: String? = params.subChannelId
    private var subChannelName: String? = params.subChannelName
    private var backBtn: View? = null
    private var searchView: TextView? = null
    private var fontView: ImageView? = null
    private var titleTv: TextView? = null
    private var clearPopupView: ImageView? = null
    /**
     * timer and timerTask exist only between showSearchHint and stopTimer; stopTimer nulls both so
     * the next showSearchHint builds fresh ones.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Counts hint ticks without bound; the modulo in the task maps it onto the hint list.
     */
    private var curHintIndex: Int = 0
    /**
     * Topics cycled through the search hint; currentTrendingIndex points at the next one to show
     * and is wrapped back to 0 when it runs past the end.
     */
    private val trendingList = mutableListOf<Topic>()
    private var currentTrendingIndex = 0
    /**
     * Guards showSearchHint against scheduling the same task twice, which java.util.Timer rejects
     * with an exception.
     */
    private var isTimerStart = false
    /**
     * A single runnable instance is kept so removeCallbacks can cancel exactly the pending
     * trending step.
     */
    private val trendingRunnable = Runnable { onTrendingRunnable() }
    /**
     * Tags negative-feedback posts with the page they came from, for example an action source with
     * value "push" gives "detail_ellipsis_push"; with no source it is just "detail_ellipsis".
     */
    private val feedbackSource: String
        get() = actionSource?.let { "detail_ellipsis_${it.value}" } ?: "detail_ellipsis"

    fun initLayout() {
        initNewTopBar()
    }

    /**
     * back and share buttons are looked up without null checks, while the clear-popup, font and
     * title views are optional and the later methods skip them when they are missing.
     */
    private fun initNewTopBar() {
        backBtn = toolbar.findViewById<View>(R.id.left_back_btn).apply {
            setOnClickListener(::handleBackClick)
        }

        toolbar.findViewById<View>(R.id.share_btn)
            .setOnClickListener(::onDislikeClick)

        // The clear-popup icon starts with a theme-dependent tint; onClearPopupClick switches it
        // to a second tint to mark the button as used.
        clearPopupView = toolbar.findViewById<ImageView?>(R.id.share_btn1)
            ?.apply {
                imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity,
                        if (ThemeManager.isNightMode(ParticleApplication.instance))
                            R.color.radar_111 else R.color.radar_64
                    )
                )
                setOnClickListener(::onClearPopupClick)
            }

        fontView = toolbar.findViewById<ImageView?>(R.id.settings_btn)
            ?.apply {
                setOnClickListener(::onFontClick)
            }
        titleTv = toolbar.findViewById<TextView?>(R.id.title)

        // Exactly one search bar variant is set up; only the regular one loads trending topics.
        if (NiaHelper.showNiaEntrance()) {
            initNiaSearchBar()
        } else {
            initSearchBar()
        }
    }

    /**
     * Does nothing, and logs nothing, unless the button, the activity's fragment and its web view
     * all exist.
     */
    private fun onClearPopupClick(v:View){
        val pView = clearPopupView?:return
        val fragment =activity.fragment?:return
        val webView = fragment.webNestedScrollWebView ?:return
        EventTracker.track(TrackingEvent2.POP_BTN_CLICK, null)
        // The page script is asked to remove third-party popups; the result callback is ignored.
        webView.evaluateJavascript("window.remove3rdPopup()",null)
        SnackbarHelper.show(R.string.popup_will_be_removed_mobile_toast)
        pView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(
            activity,
            if (ThemeManager.isNightMode(ParticleApplication.instance)) R.color.mine_103 else R.color.gray_12
        ))
        // Clearing the listener makes only the first click act, leaving the greyed icon as a
        // used-state marker.
        pView.setOnClickListener(null)
    }

    // 点击dislike
    private fun onDislikeClick(v: View) {
        // Logs that the feedback dialog was shown before it opens, with an empty source string
        // when actionSource is null.
        FeedEventLogger.logNegativeFeedbackShow(newsData, CHANNEL_NAME, actionSource.let { if (it != null) it.value else "" })
        onDislikeClicked()
    }

    /**
     * Replaces the title area with an entry that opens the assistant chat sheet seeded with this
     * article's text and docid; empty strings are passed when newsData is null.
     */
    private fun initNiaSearchBar() {
        val news = newsData
        val docid = if (news != null) news.docid else ""
        val titleTv = toolbar.findViewById<TextView>(R.id.title)
        val titleIcon = toolbar.findViewById<NBImageView>(R.id.title_icon)
        titleIcon.visibility = View.GONE
        titleTv.visibility = View.GONE
        val newsTitle = if (news != null) FunctionArticle.toNewsString(news) else ""
        searchView = toolbar.findViewById<TextView?>(R.id.title_search)
        searchView!!.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                NiaChatBottomSheetDialogFragment.newInstance(
                    "article=$newsTitle", docid, "",
                    NiaHelper.getDocPrompt(docid), "article"
                ).show(
                    this@NewsDetailToolbarHelper.activity.supportFragmentManager,
                    "NiaChatBottomSheetDialogFragment"
                )
            }
            hint = "Ask anything..."
            // Tint is cleared so the highlight drawable keeps its own colours instead of the text
            // view's drawable tint.
            setCompoundDrawableTintList(null)
            setCompoundDrawableTintMode(null)
            val drawable = AppCompatResources.getDrawable(this.context, R.drawable.ic_article_highlight)
            if (drawable != null) {
                // setCompoundDrawables uses the drawable's bounds, so they must be set first; here
                // 24dp square.
                drawable.setBounds(0, 0, DisplayUtils.dpToPx(24), DisplayUtils.dpToPx(24))
                this.setCompoundDrawables(drawable, null, null, null)
            }
        }
    }

    private fun initSearchBar() {
        val titleTv = toolbar.findViewById<TextView>(R.id.title)
        val titleIcon = toolbar.findViewById<NBImageView>(R.id.title_icon)
        titleIcon.visibility = View.GONE
        titleTv.visibility = View.GONE
        searchView = toolbar.findViewById<TextView?>(R.id.title_search)
        // When the locale manager says to hide search, the box stays gone and no trending topics
        // are fetched.
        if (LocaleManager.getInstance()
                .shouldHideSearch()
        ) {
            searchView!!.visibility = View.GONE
        }else{
            searchView!!.apply {
                visibility = View.VISIBLE
                setOnClickListener(::onSearchBarClick)
                hint = ""
                val drawable = AppCompatResources.getDrawable(this.context, R.drawable.article_search)
                if (drawable != null) {
                    drawable.setBounds(0, 0, DisplayUtils.dpToPx(24), DisplayUtils.dpToPx(24))
                    this.setCompoundDrawables(drawable, null, null, null)
                }
            }
            initTrendingList()
        }
    }

    /**
     * Seeds the list from the global cache and refetches when the cache is empty or older than
     * 1,800,000 ms (30 minutes); the abs also treats a fetch time in the future as stale.
     */
    private fun initTrendingList() {
        trendingList.addAll(GlobalDataCache.getInstance().trendingList)
        val fetchTimeExpired = Math.abs(System.currentTimeMillis() - GlobalDataCache.getInstance().trendingListFetchTime) > 1800000L
        if (CollectionUtils.isEmpty(trendingList) || fetchTimeExpired) {
            SearchTrendingApi { api ->
                if (api is SearchTrendingApi) {
                    // Cached topics are dropped before the fresh result is applied, and the cache
                    // is refreshed for other screens as well.
                    trendingList.clear()
                    val dataList = api.resultList
                    if (!CollectionUtils.isEmpty(dataList)) {
                        GlobalDataCache.getInstance().setTrendingList(dataList)
                        if (trendingList.isEmpty()) trendingList.addAll(dataList)
                        // Only a successful fetch starts rotation automatically, one second later;
                        // with fresh cached data rotation waits for startTrendingSwitch.
                        searchView?.postDelayed(trendingRunnable, 1000L)
                    }
                }
            }
                .dispatch()
        }
    }

    /**
     * Passes the topic currently shown in the hint (stored in the view tag by startTrendingSwitch)
     * so the search screen can open on it; with no topic, null is passed.
     */
    private fun onSearchBarClick(view: View) {
        SearchUtil.onSearchClick(
            this.activity,
            "search_box_article_page",
            if (searchView?.tag is Topic) (searchView?.tag as Topic) else null
        )
    }

    private fun handleBackClick(view: View) {
        activity.goBack(true)
    }

    /**
     * Requires newsData to be set. Picks the first match: a creator gets the verified badge; else
     * a publisher with both light and dark logos gets the logo for the current theme; else a
     * non-empty name is shown as text.
     */
    fun initNewHeader() {
        val mediaInfo = newsData!!.mediaInfo
        val titleIcon = toolbar.findViewById<NBImageView?>(R.id.title_icon)
        val titleTv = toolbar.findViewById<TextView?>(R.id.title)
        if (titleIcon == null || titleTv == null) return
        titleIcon.visibility = View.GONE
        titleTv.visibility = View.GONE
        if (mediaInfo != null) {
            if (mediaInfo.isCreator) {
                titleIcon.maxWidth = DisplayUtils.dpToPx(204)
                titleIcon.visibility = View.VISIBLE
                titleIcon.setImageResource(R.drawable.media_verified_icon)
            } else if (!TextUtils.isEmpty(mediaInfo.horizontalIconLight) && !TextUtils.isEmpty(
                    mediaInfo.horizontalIconDark
                )
            ) {
                titleIcon.visibility = View.VISIBLE
                if (ThemeManager.isNightMode(ParticleApplication.instance)) {
                    titleIcon.loadImage(
                        0,
                        mediaInfo.horizontalIconDark
                    )
                } else {
                    titleIcon.loadImage(
                        0,
                        mediaInfo.horizontalIconLight
                    )
                }
            } else if (!TextUtils.isEmpty(mediaInfo.getName())) {
                titleTv.apply {
                    visibility = View.VISIBLE
                    text = mediaInfo.getName()
                }
            }
        } else if (!TextUtils.isEmpty(newsData!!.source)) {
            titleTv.apply {
                visibility = View.VISIBLE
                text = newsData!!.source
            }
        }
    }

    /**
     * Opens the feedback sheet for the current article, or nothing when newsData is null.
     */
    fun onDislikeClicked() {
        // Each report callback shows a snackbar with an undo label: the first lambda runs for undo
        // and only confirms and logs the undo, the second lambda carries the actual report.
        DislikeBottomDialogFragment.newInstance(
            newsData ?: return,
            object : DislikeDialogListener {
                override fun onDislikeReport(tag: NewsTag?) {
                    if (newsData == null || tag == null) {
                        return
                    }
                    // Message choice: type "4" formats the source name into its own title, other
                    // types use the tag name; types "15" and "11" then replace that with their own
                    // fixed strings.
                    var message: String =
                        if ("4" == tag.type) String.format(
                            activity.getString(R.string.dislike_tag_dialog_title_source),
                            NewsTag.getSourceName(tag)
                        ) else activity.getString(
                            R.string.dislike_tag_dialog_title,
                            tag.name
                        )

                    if ("15" == tag.type) {
                        message = activity.getString(R.string.save_topic)
                    } else if ("11" == tag.type) {
                        message = activity.getString(R.string.dislike_tag_audio_dialog_title)
                    }
                    SnackbarHelper.showWithAction(
                        message,
                        activity.getString(R.string.dislike_tag_dialog_undo),
                        { view ->
                            SnackbarHelper.show(
                                activity.getString(
                                    R.string.dislike_posted
                                ),
                                null,
                                null
                            )
                            val news = newsData!!
                            NewsTracker.reportUndoNegativeFeedbackClick(
                                news.docid,
                                tag,
                                CHANNEL_NAME,
                                news.contentType.toString()
                            )
                        },
                        {
                            val tags = Collections.singletonList(tag)
                            DislikeReportApi.postNegativeFeedbackDoc(
                                tags,
                                newsData!!,
                                feedbackSource
                            )
                            dataSource?.apply {
                                // Type "15" tags do not remove the article from the list data
                                // source, yet the removal event below is still posted to the feed
                                // for every type.
                                if ("15" != tag.type) {
                                    handleDeleteDoc(newsData!!.docid)
                                    handleDeleteDoc(tags)
                                }
                            }

                            // Feed screens listening for this key drop the docid from their own
                            // lists.
                            EventBus.post(newsData!!.docid, "remove_doc_in_feed")

                            EventLogger.logNegativeFeedback(
                                NewsDetailUtil.getActionSrc(),
                                newsData!!.docid,
                                tags,
                                pushId,
                                newsData!!.log_meta,
                                channelId,
                                channelName,
                                subChannelId,
                                subChannelName,
                                newsData!!.contentType.toString(),
                                CHANNEL_NAME
                            )
                        }, -1
                    )
                }

                // A reason report sends the tag through the reason endpoint and logs it with
                // reportTags; unlike the other reports it neither deletes the doc nor posts the
                // feed removal.
                override fun onDislikeReasonReport(tag: NewsTag?) {
                    if (newsData == null || tag == null) {
                        return
                    }
                    SnackbarHelper.showWithAction(
                        activity.getString(R.string.snackbar_dislike_reason_msg),
                        activity.getString(R.string.dislike_tag_dialog_undo),
                        { view ->
                            SnackbarHelper.show(
                                activity.getString(
                                    R.string.dislike_posted
                                ),
                                null,
                                null
                            )
                            val news = newsData!!
                            NewsTracker.reportUndoNegativeFeedbackClick(
                                news.docid,
                                tag,
                                CHANNEL_NAME,
                                news.contentType.toString()
                            )
                        },
                        {
                            DislikeReportApi.postReasonReportDoc(
                                tag,
                                newsData!!
                            )
                            val tags = ArrayList<NewsTag>()
                            tags.add(tag)
                            EventLogger.reportTags(
                                NewsDetailUtil.getActionSrc(),
                                newsData!!.docId,
                                tags,
                                pushId,
                                newsData!!.log_meta,
                                channelId,
                                channelName,
                                subChannelId,
                                subChannelName,
                                newsData!!.contentType.toString(),
                                CHANNEL_NAME
                            )
                        }, -1
                    )
                }

                // Handled like a dislike report, except the doc is always removed from the data
                // source whatever the tag type.
                override fun onPolityReport(tag: NewsTag?) {
                    if (newsData == null || tag == null) {
                        return
                    }
                    SnackbarHelper.showWithAction(
                        activity.getString(R.string.snackbar_dislike_reason_msg),
                        activity.getString(R.string.dislike_tag_dialog_undo),
                        { view ->
                            SnackbarHelper.show(
                                activity.getString(
                                    R.string.dislike_posted
                                ),
                                null,
                                null
                            )
                            val news = newsData!!
                            NewsTracker.reportUndoNegativeFeedbackClick(
                                news.docid,
                                tag,
                                CHANNEL_NAME,
                                news.contentType.toString()
                            )
                        },
                        {
                            val tags: MutableList<NewsTag> = java.util.ArrayList()
                            tags.add(tag)
                            DislikeReportApi.postNegativeFeedbackDoc(
                                tags,
                                newsData!!,
                                feedbackSource
                            )
                            dataSource?.apply {
                                handleDeleteDoc(newsData!!.docid)
                                handleDeleteDoc(tags)
                            }
                            EventBus.post(newsData!!.docid, "remove_doc_in_feed")
                            val pushTags: MutableList<NewsTag> = ArrayList()
                            pushTags.add(tag)
                            EventLogger.logNegativeFeedback(
                                NewsDetailUtil.getActionSrc(),
                                newsData!!.docid,
                                pushTags,
                                pushId,
                                newsData!!.log_meta,
                                channelId,
                                channelName,
                                subChannelId,
                                subChannelName,
                                newsData!!.contentType.toString(),
                                CHANNEL_NAME
                            )
                        }, -1
                    )
                }

                override fun onFeedbackReport() {
                    ArticleFeedbackHelper.sendEmailFeedbackWithScreenShot(activity)
                }
            }, null, -1,
            SourcePage.ARTICLE_PAGE, pushId
        )
            .show(
                this.activity.supportFragmentManager,
                "dislike_dialog_fragment"
            )
    }

    /**
     * The popup receives this helper and anchors to the font button, so it does nothing before the
     * button is found.
     */
    fun onFontClick(view: View) {
        val fontView = fontView ?: return
        FontPopupView.show(activity, fontView, this)
    }

    /**
     * The button appears only when the caller asks for it and the remote flag (falling back to its
     * default) is on; either condition failing hides it.
     */
    fun showClearPopupBtn(show: Boolean) {
        val btn = clearPopupView ?:return
        if(!show || !RemoteConfig.instance.getBoolean(AdFeatureFlag.REMOVE_3RD_POPUP.key(),AdFeatureFlag.REMOVE_3RD_POPUP.defaultValue)){
            // 设置隐藏
            btn.visibility = View.GONE
        }else{
            // Each time the button is shown, a view event is logged and a tip is queued for 5000
            // ms below the button, keyed by the given preference string.
            EventTracker.track(TrackingEvent2.POP_BTN_VIEW, null)
            btn.visibility = View.VISIBLE
            QueuedTipPopup.showInternal(
                activity,
                btn,
                5000L,
                activity.getString(R.string.tip_remove_3rd_popup),
                PopupPosition.Bottom,
                "has_tips_article_remove_3rd_popup_btn",
                ""
            )
        }
    }

    fun showFontView() {
        val fontView = fontView ?: return
        fontView.visibility = View.VISIBLE
    }

    /**
     * Cycles the given hints every 5 seconds, starting immediately; with hints [a, b, c] the hint
     * goes a, b, c, a... Repeated calls while running are ignored, including a different list.
     */
    fun showSearchHint(hints: List<String>) {
        if (isTimerStart) return
        if (timer == null) {
            timer = Timer()
        }
        // An existing task keeps its original hint list and index; only a new task resets the
        // index to 0.
        if (timerTask == null) {
            curHintIndex = 0
            timerTask = object : TimerTask() {
                override fun run() {
                    MainThreadHandler.runOnMainThread {
                        // The view is looked up again on each tick so a task firing after the
                        // toolbar view is gone does nothing.
                        val searchView = toolbar.findViewById<TextView?>(R.id.title_search)
                        if (searchView != null) {
                            searchView.hint = hints[curHintIndex++ % hints.size]
                        }
                    }
                }
            }
        }
        timer?.schedule(timerTask!!, 0, 5000)
        isTimerStart = true
    }

    /**
     * Shows one trending topic and schedules the next step 3 seconds later, so calling it once
     * keeps the rotation going until stopTrendingSwitch. With two topics the index runs 0, 1, then
     * 2 is wrapped to 0.
     */
    fun startTrendingSwitch() {
        searchView?.apply {
            // Removing any pending step first keeps at most one step queued when this is called by
            // the activity while a step is already waiting.
            removeCallbacks(trendingRunnable)
        } ?: return
        if (CollectionUtils.isEmpty(trendingList)) {
            return
        }
        if (currentTrendingIndex < 0 || currentTrendingIndex >= trendingList.size) {
            currentTrendingIndex = 0
        }
        val topic = trendingList[currentTrendingIndex]
        if (topic != null) {
            searchView?.apply {
                hint = topic.query
                // The tag is what onSearchBarClick reads to know which topic was on screen.
                tag = topic
            }

            FeedEventLogger.reportTopicView(topic, "search_box")

            currentTrendingIndex++
            searchView?.postDelayed(trendingRunnable, 3000L)
        }
    }

    /**
     * A cancelled Timer or TimerTask cannot be reused, so both are dropped and the flag reset to
     * allow showSearchHint to start again.
     */
    fun stopTimer() {
        isTimerStart = false
        timer?.cancel()
        timer = null

        timerTask?.cancel()
        timerTask = null
    }

    /**
     * Cancels the pending step but keeps currentTrendingIndex, so startTrendingSwitch resumes with
     * the next topic.
     */
    fun stopTrendingSwitch() {
        searchView?.apply {
            removeCallbacks(trendingRunnable)
        } ?: return
    }

    private fun onTrendingRunnable(){
        startTrendingSwitch()
    }

    companion object {

        /**
         * Channel label used in every feedback and undo log from this toolbar.
         */
        private const val CHANNEL_NAME = "detail_ellipsis"
    }
}
