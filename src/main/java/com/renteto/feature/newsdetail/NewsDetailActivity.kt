/*
 * Shows one news article inside a NewsDetailFragment and coordinates the helpers around it:
 * toolbar, bottom bar, banner ad, push handling, and the app-open and interstitial ad overlays.
 * onCreate and onNewIntent parse the intent into NewsDetailParams and append it to a short history
 * kept by the activity. init() then builds the helpers from those params. Each later article swap
 * runs pageInvisible, pageLeave, init and pageVisible in that order, then refreshes the fragment.
 * Back navigation pops the history and reloads the previous article; the activity closes only when
 * no earlier article is left. params is the shared state that every helper and the fragment are
 * built from.
 */
package com.renteto.feature.newsdetail

import app.common.ui.AccountDataCleaner
import app.ads.AdLog
import app.ads.AdManager
import app.ads.AdUtils
import app.ads.PendingImpressions
import adtracking.AdTracker
import appcontext.AppContextHolder
import config.RemoteConfig
import debounce.ClickDebounce
import flags.AdFeatureFlag
import app.util.SpUtils
import app.source.SourcePage
import events.EventLogger
import app.work3.MainThreadHandler
import touch.MotionEventListener
import app.holders.ViewHelper

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.api.BaseAPI
import com.renteto.api.EasyListener
import com.renteto.api.ad.AdApi
import com.renteto.api.doc.GetContentQueryApi
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.comment.emoji.EmojiManager
import com.renteto.feature.comment.emoji.listener.OnEmojiChangedListener
import com.renteto.feature.comment.util.CommentUtil
import com.renteto.feature.content.ArticleActivityStackUtil
import com.renteto.feature.guide.RootActivity
import com.renteto.feature.guide.login.utils.LoginUtils
import com.renteto.feature.guide.v1.OnboardingUtils
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.home.instant.InstantFeedbackMgr
import com.renteto.feature.newsdetail.base.BaseNewsDetailActivity
import com.renteto.feature.newsdetail.bean.NewsDetailParams
import com.renteto.feature.newsdetail.helper.CommentUpdate
import com.renteto.feature.newsdetail.helper.NewsDetailBannerAdHelper
import com.renteto.feature.newsdetail.helper.NewsDetailBottomBarHelper
import com.renteto.feature.newsdetail.helper.NewsDetailOriginalHeaderHelper
import com.renteto.feature.newsdetail.helper.NewsDetailPushHelper
import com.renteto.feature.newsdetail.helper.NewsDetailToolbarHelper
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import com.renteto.feature.newsdetail.viewmodel.ContentEngagementViewModel
import com.renteto.feature.newsdetail.widget.FontPopupView
import com.renteto.feature.newslist.dataSource.NewsBaseDataSource
import com.renteto.feature.profile.v1.CertificationBottomFragment
import com.renteto.feature.push.NewsAudioNotificationManager
import com.renteto.feature.push.NotificationSettings
import com.renteto.feature.settings.notification.ManagePushHelper
import com.renteto.infra.ui.AppSessionTracker

import contents.v1.ContentEngagement

import java.util.ArrayList
import java.util.UUID

/**
 * Also serves as the fragment's ContentCallback, which receives onNewsContentLoaded. As a
 * MotionEventListener it can redirect every touch event into LiveData.
 */
open class NewsDetailActivity : BaseNewsDetailActivity(), NewsDetailFragment.ContentCallback, MotionEventListener {

    private lateinit var mRootView: ViewGroup
    private lateinit var params: NewsDetailParams
    /**
     * Parsed from the most recent intent by initParams and used there to choose between the
     * parsing paths.
     */
    private var mActionSource: SourcePage? = null
    @JvmField
    var isDocIdRead = false
    @JvmField
    var mActivityCreateTime: Long = 0
    private var startTime: Long = 0
    @JvmField
    var eatBackEvent = false
    lateinit var bottomBarHelper: NewsDetailBottomBarHelper
    private var bannerAdHelper: NewsDetailBannerAdHelper? = null
    private lateinit var pushHelper: NewsDetailPushHelper
    /**
     * Guards initBannerLayout so the banner helper is created only once per page. pageLeave clears
     * it so the next article gets a new helper.
     */
    private var bannerAdInitialized = false
    /**
     * Status bar color saved in onAttachedToWindow, before the ad mask may recolor it.
     * onInterstitialLoaded restores it.
     */
    private var oriStatusColor = 0
    /**
     * Read from the "source_type" extra, with -1 when the extra is absent. A value of 10 triggers
     * the extra setup in initParams.
     */
    private var mSourceType = -1
    /**
     * Set only on the plain-intent path, and only when AppContextHolder.keepTempDataSource is set.
     * It receives comment-count results from onActivityResult.
     */
    private var dataSource: NewsBaseDataSource? = null
    private var screenOffReceiver: BroadcastReceiver? = null
    @JvmField
    var fragment: NewsDetailFragment? = null
    /**
     * Stays null until getMotionEventLiveData is called. While it is non-null, dispatchTouchEvent
     * consumes every touch and posts it here instead of passing it to the views.
     */
    private var eventLiveData: MutableLiveData<MotionEvent>? = null

    private var commentUpdate: CommentUpdate? = null
    private lateinit var contentEngagementViewModel: ContentEngagementViewModel

    @JvmField
    var mReadTime: Long = 0
    @JvmField
    var mReadStart: Long = 0

    @JvmField
    val uuid = UUID.randomUUID().toString()

    /**
     * Final close path, called by goBack once no earlier article remains in the history.
     */
    private fun closeActivity() {
        val postDetailPwd = params.pushData
        // A push whose exp contains "bk_ob" sends the user to RootActivity instead, but only if
        // onboarding has not been shown yet. The flag records that onboarding started from the
        // first push.
        if (postDetailPwd != null && postDetailPwd.exp != null && postDetailPwd.exp.contains("bk_ob")) {
            if (!SpUtils.getInstanceWithAppContext("app_setting_file").getBoolean("onboarding_shown", false)) {
                SpUtils.getInstanceWithAppContext("app_setting_file").putBoolean("onboarding_shown_with_first_push", true)
                val intent = Intent(this, RootActivity::class.java)
                startActivity(intent)
                finish()
                return
            }
        }
        val newsData = params.newsData
        // Applies only to articles opened from the stream with channel "-999". When the user is in
        // the instant-feedback bucket, it sends feedback for the article just read.
        if (params.actionSource == SourcePage.STREAM && "-999" == params.channelId) {
            if (InstantFeedbackMgr.isInBucket()) {
                if (newsData != null && !newsData.isInnerModule && !TextUtils.isEmpty(newsData.docId)) {
                    var relatedIds = ""
                    val relatedDocs = fragment?.getCheckedRelatedIds()
                    if (relatedDocs != null && relatedDocs.isNotEmpty()) {
                        // Checked related ids are sent as a comma list; for example ["a","b"]
                        // becomes "a,b". With no checked ids an empty string is sent.
                        relatedIds = relatedDocs.joinToString(",")
                    }
                    InstantFeedbackMgr.fetch(newsData.docId, params.lastReadTime, relatedIds)
                }
            }
        }
        // When the activity is the task root or was opened from a multi-dialog push, there is
        // nothing behind it. HomeActivity is opened so that back does not leave the app.
        if (params.actionSource == SourcePage.MULTI_DIALOG_PUSH || isTaskRoot) {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            try {
                // Any exception from the default back handling falls back to a plain finish, so
                // the page still closes.
                super.onBackPressed()
            } catch (ignore: Exception) {
                finish()
            }
        }
        overridePendingTransition(0, R.anim.activity_slide_out)
    }

    /**
     * Runs only when the feed query bar flag is on and the article came from the "-999" stream
     * channel. It stores the fetched content query in GlobalDataCache once the request finishes.
     */
    private fun fetchContentQuery() {
        if (params != null && params.newsData != null) {
            if (!TextUtils.isEmpty(params.newsData.docid)) {
                GetContentQueryApi(params.newsData.docid, object : EasyListener() {
                    override fun onAllFinish(api: BaseAPI) {
                        val contentQuery = (api as GetContentQueryApi).result
                        GlobalDataCache.getInstance().updateContentQuery(contentQuery)
                    }
                }).dispatch()
            }
        }
    }

    /**
     * Rebuilds all helpers from the current params. onCreate, onNewIntent and
     * navigateToPreviousPage each call it, so it runs again every time the article changes.
     */
    private fun init() {
        initLayout()
        initPushHelper()
        val isOnBoardingFromPush = isOnBoardingFromPush()
        // A guest account is created only when there is no active account or its userId is
        // negative, and never while onboarding is being launched from a push.
        if (!isOnBoardingFromPush) {
            val accountData = GlobalDataCache.getInstance().activeAccount
            if (accountData == null || accountData.userId < 0) {
                LoginUtils.createGuestAccount(this)
            }
        }
        val app = ParticleApplication.instance
        val fromPush =
            params.actionSource == SourcePage.PUSH || params.actionSource == SourcePage.PULL
        val adCard = if (fromPush) app.appOpenAdCard else null
        // An app-open ad is shown only when the page came from a PUSH or PULL source, the ad card
        // allows pushes, and AdManager agrees. Otherwise, if the splash is still waiting for an
        // ad, the mask is shown and the page waits for the interstitial.
        if (fromPush && adCard != null && adCard.enablePush && AdManager.shouldShowAppOpenAd()
        ) {
            showAppOpen()
        } else if (AdManager.getInstance().isWaitInSplash) {
            findViewById<View>(R.id.mask).visibility = View.VISIBLE
            onInterstitialLoading()
        } else if (fromPush) {
            if (adCard == null) {
                AdTracker.trackEvent("app_open_ads_skip_show_ads_article_ad_config_null", null)
            } else if (!adCard.enablePush) {
                AdTracker.trackEvent("app_open_ads_skip_show_ads_article_push_disabled", null)
            }
        } else {
            AdTracker.trackEvent("app_open_ads_skip_show_ads_article_not_from_push", null)
        }
        EventLogger.setAttribute("detail", "new")
        NewsAudioNotificationManager.clearMediaStyleNotification()
        // Opens RootActivity on top of the article, with "from" set to "article", when a "go_ob"
        // push arrives before onboarding has been shown.
        if (isOnBoardingFromPush) {
            val rootIntent = Intent(this, RootActivity::class.java)
            rootIntent.putExtra("from", "article")
            startActivity(rootIntent)
        }
    }

    /**
     * Safe to call repeatedly: the flag means only the first call per page builds the banner
     * helper. Radio articles get the helper but never load a banner.
     */
    private fun initBannerLayout() {
        if (!bannerAdInitialized) {
            bannerAdInitialized = true
            bannerAdHelper = NewsDetailBannerAdHelper(
                findViewById<ViewGroup>(R.id.ll_banner_root),
                params, this
            )
            bannerAdHelper!!.setPageVisibleTime(mActivityCreateTime)
            if (!NewsDetailUtil.isRadio(params.newsData)) {
                bannerAdHelper!!.loadBanner()
            }
        }
    }

    private fun initBottomBarLayout() {
        bottomBarHelper = NewsDetailBottomBarHelper(this, mRootView, params)
        bottomBarHelper.initLayout()
    }

    private fun initLayout() {
        mRootView = findViewById(R.id.root_view)
        ViewHelper.setup(mRootView)
        NewsDetailUtil.logReadArticle(params.newsData, params.orgChannelId, params.channelId)
        initToolbarLayout()
        initOriginalBanner()
        // The banner is set up early when the content needs no request or a banner ad should show.
        // In every other case it waits until onNewsContentLoaded.
        if (!NewsDetailUtil.shouldRequestContent(params.newsData, params.displayType)
            || AdUtils.shouldShow(AdUtils.AdType.BANNER, params.newsData)
        ) {
            initBannerLayout()
        }
        initBottomBarLayout()
        EventLogger.logMessage(
            "${javaClass.simpleName} init doc : ${params.sourceDocId} ac : ${params.actionSource?.displayName ?: "null"}"
        )
    }

    /**
     * The original-creator banner is shown only when the article's mediaInfo marks a creator and
     * the layout contains frm_original_banner.
     */
    private fun initOriginalBanner() {
        val socialProfile = getNews()!!.mediaInfo
        val frmOriginalBanner: FrameLayout = findViewById(R.id.frm_original_banner) ?: return
        if (socialProfile != null && socialProfile.isCreator) {
            NewsDetailOriginalHeaderHelper.showOriginalBannerIfNeeded(
                frmOriginalBanner,
                this
            )
        }
    }

    fun getNews(): News? {
        return if (params != null) params.newsData else null
    }

    /**
     * Returns false when there is no intent, or when a VIEW deep link has no data or yields no
     * docid. The caller then finishes the activity or restores the previous params. params is
     * replaced before these checks.
     */
    private fun initParams(intent: Intent?): Boolean {
        if (intent == null) return false
        val action = intent.action
        params = NewsDetailParams()
        // The source page is read from the intent passed in, so a new intent in onNewIntent is
        // parsed by its own source.
        mActionSource = SourcePage.fromIntent(intent)
        // Three paths, checked in order: an ACTION_VIEW intent is parsed only from its URI; a
        // DEEP_LINK source combines the intent extras with the URI; anything else uses the extras
        // only.
        if (action != null && action == Intent.ACTION_VIEW) {
            val data = intent.data ?: return false
            params.initParamsFromDeepLink(data)
            if (params.newsData.docid == null) {
                return false
            }
        } else if (SourcePage.DEEP_LINK == mActionSource) {
            params.initParams(intent)
            var uri = intent.data
            if (uri != null) {
                params.initDeeplinkParams(uri)
                // getQueryParameter throws for opaque URIs, so "meta" is read only when the URI is
                // hierarchical.
                val meta = if (uri.isHierarchical) uri.getQueryParameter("meta") else null
                if (!TextUtils.isEmpty(meta)) {
                    params.newsData?.run {
                        log_meta = meta
                    }
                }
                if (OnboardingUtils.isPreInstallUser() && RemoteConfig.isEnabled("and_preinstall_dialog_nob_v2")) {
                    NotificationSettings.showFullScreenAlertDialogIfNeeded(this, FromSourcePage.ARTICLE.toString(), true)
                }
            }
        } else {
            params.initParams(intent)
            if (AppContextHolder.keepTempDataSource) {
                dataSource = GlobalDataCache.getInstance().mTempDataSource
            }
        }
        mSourceType = intent.getIntExtra("source_type", -1)
        // Source type 10 triggers an ad config request and initializes AppContextHolder if needed.
        // It also clears account data, except when the source is INBOX_NOTIFICATION.
        if (mSourceType == 10) {
            try {
                AdApi(null).dispatch()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (AppContextHolder.application == null)
                AppContextHolder.init(application)

            if (mActionSource == null || mActionSource != SourcePage.INBOX_NOTIFICATION) {
                AccountDataCleaner.cleanupAll()
            }
        }

        // The history holds at most MAX_NEWS_HISTORY_COUNT (4) entries. Adding a fifth first drops
        // the oldest, so back navigation can return to at most three earlier articles.
        if (mNewsDetailHistory.size >= MAX_NEWS_HISTORY_COUNT) {
            mNewsDetailHistory.removeAt(0)
        }
        mNewsDetailHistory.add(params)
        val noCJVAssert = params.noCJVAssert
        return true
    }

    private fun initPushHelper() {
        pushHelper = NewsDetailPushHelper(params)
        pushHelper.init()
    }

    /**
     * Registered only when the splash has been shown. On screen-off it removes the keyguard and
     * show-when-locked window flags and resets splashShown. goBack or onDestroy unregisters it.
     */
    private fun initScreenReceiver() {
        if (screenOffReceiver == null) {
            val app = ParticleApplication.instance
            if (app != null && app.splashShown) {
                screenOffReceiver = object : BroadcastReceiver() {
                    override fun onReceive(arg0: Context, arg1: Intent) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
                        ParticleApplication.instance.splashShown = false
                    }
                }
                val filter = IntentFilter(Intent.ACTION_SCREEN_OFF)
                registerReceiver(screenOffReceiver, filter)
            }
        }
    }

    private fun initToolbarLayout() {
        toolbarHelper = NewsDetailToolbarHelper(
            this,
            findViewById<Toolbar>(R.id.toolbar), params, dataSource
        )
        toolbarHelper.initLayout()
    }

    fun getRootView(): ViewGroup {
        return mRootView
    }

    private val isFromStreamForYouChannel: Boolean
        get() = params != null && "-999" == params.channelId && params.actionSource == SourcePage.STREAM

    /**
     * True only for a push whose exp contains "go_ob" while the "onboarding_shown" setting is
     * still false.
     */
    private fun isOnBoardingFromPush(): Boolean {
        if (params != null) {
            val pushData = params.pushData
            if (pushData != null && !TextUtils.isEmpty(pushData.exp) && params.pushData.exp.contains("go_ob")) {
                return !SpUtils.getInstanceWithAppContext("app_setting_file").getBoolean("onboarding_shown", false)
            }
        }
        return false
    }

    /**
     * Clears eatBackEvent first so that goBack cannot stop early on it. The back interstitial is
     * not triggered.
     */
    fun forceClose() {
        eatBackEvent = false
        goBack(false)
    }

    /**
     * Always pops the current article from the history first. If an earlier one remains, the page
     * reloads it in place and returns without closing.
     */
    fun goBack(triggerInAppInterstitialAd: Boolean) {
        if (mNewsDetailHistory.isNotEmpty()) {
            mNewsDetailHistory.removeAt(mNewsDetailHistory.size - 1)
        }
        if (navigateToPreviousPage()) {
            return
        }
        ArticleActivityStackUtil.remove(this)
        if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver)
            screenOffReceiver = null
        }
        // The receiver is already removed and the history entry already popped when eatBackEvent
        // stops the close here.
        if (eatBackEvent) return
        // If a notification permission request or full-screen alert dialog is shown, closing stops
        // here and the activity stays open behind it.
        if (NotificationSettings.requestNotificationPermissionIfNeeded(this, FromSourcePage.ARTICLE.toString())
            || NotificationSettings.showFullScreenAlertDialogIfNeeded(this, FromSourcePage.ARTICLE.toString(), false)
        ) {
            return
        }
        // The list position is stored only when the source type is not 10, 42, 11 or 19.
        if (params.sourceType != 10
            && params.sourceType != 42
            && params.sourceType != 11
            && params.sourceType != 19
        ) {
            GlobalDataCache.getInstance().mLastNewsListPosition = params.index
        }
        if (params.newsData != null) GlobalDataCache.getInstance().mLastReadDocId =
            params.newsData.docid
        fragment?.logClickDoc("goBack")
        pushHelper.doNotificationDowngradeTest()
        closeActivity()
        // The in-app interstitial runs after closeActivity. A positive inAppDisplayDelay queues it
        // through PendingImpressions; a missing card or zero delay shows it at once.
        if (triggerInAppInterstitialAd) {
            val app = ParticleApplication.instance
            val inAppDisplayDelay = app.interstitialAdCard?.inAppDisplayDelay ?: 0
            if (inAppDisplayDelay > 0) {
                PendingImpressions.producePending(inAppDisplayDelay, "back_from_article")
            } else {
                ParticleApplication.showInAppInterstitial("back_from_article")
            }
        }
    }

    /**
     * Sets up periodic comment-count refresh at most once. It does nothing for articles with no
     * date or a date that cannot be parsed.
     */
    fun initCommentAutoUpdate(news: News?) {
        if (news == null || news.date == null) return
        if (commentUpdate == null) {
            try {
                val timeStamp: Long = CommentUtil.getTimeStampFromTimeString(news.date)
                val currentTime = System.currentTimeMillis()
                // The limit is in seconds and defaults to 43200, so with the default an article
                // more than 12 hours old (43,200,000 ms) gets no auto-update.
                if (currentTime - timeStamp > RemoteConfig.getInt(43200, "android_doc_time_limit") * 1000L
                ) return
            } catch (e: Exception) {
                return
            }
            // The default interval is 0, which leaves auto-update off. For example, a config value
            // of 30 gives a 30000 ms refresh.
            val intervalMilliSecond = RemoteConfig.getInt(0, "android_comment_update_interval") * 1000
            if (intervalMilliSecond > 0) {
                commentUpdate = CommentUpdate(
                    intervalMilliSecond.toLong(),
                    contentEngagementViewModel,
                    getNews()!!.docid
                )
                // An engagement with stop set ends the refresh. Every other engagement updates the
                // comment count in the bottom bar.
                contentEngagementViewModel.engagementLivaData.observe(this) { engagement: ContentEngagement.Engagement ->
                    if (engagement.stop) {
                        commentUpdate?.stopUpdate()
                    } else {
                        bottomBarHelper.updateCommentCount(engagement)
                    }
                }
                // CommentUpdate is added as a lifecycle observer so it follows the activity's
                // lifecycle. onDestroy removes it.
                lifecycle.addObserver(commentUpdate!!)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes 113, 111 and 4006 are handled here. Every other result is forwarded to each
        // attached fragment.
        if (requestCode == 113) {
            bottomBarHelper.onSave()
        } else if (requestCode == 111 && data != null) {
            val commentCount = data.getIntExtra("comment_count", -1)
            // A result with no "comment_count" extra reads as -1 and is ignored.
            if (commentCount == -1) {
                return
            }
            val n = params.newsData
            if (n != null) {
                n.commentCount = commentCount
                val dataSource = dataSource
                dataSource?.handleCommentResult(n.docid, commentCount)
            }
        } else if (requestCode == 4006) {
            if (NotificationSettings.getInstance().isFullScreenAlertEnabled) {
                ManagePushHelper.setDialogPushSetting(true)
            }
            NotificationSettings.handlePullScreenAlertRequestCallback(FromSourcePage.ARTICLE.toString())
        } else {
            val fragmentList = supportFragmentManager.fragments
            for (fragment in fragmentList) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Hides the app-open view and its container, in addition to the base class handling.
     */
    override fun onAppOpenClose() {
        super.onAppOpenClose()
        if (mAppOpenView != null) {
            mAppOpenView.visibility = View.GONE
            if (mAppOpenContainerView != null) {
                mAppOpenContainerView.visibility = View.GONE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The original color is saved so that onInterstitialLoaded can restore it after the ad
        // mask tints the status bar.
        oriStatusColor = window.statusBarColor
        val view = findViewById<View>(R.id.mask)
        if (view != null) {
            if (view.visibility == View.VISIBLE) {
                window.statusBarColor = ContextCompat.getColor(this, R.color.ad_status_bar_color)
            }
        }
    }

    /**
     * Does not call super directly. goBack decides whether to reload an earlier article, stay
     * open, or close through closeActivity.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Stamps the debounce clock, so a click arriving right after back can be ignored.
        ClickDebounce.lastClickTime = System.currentTimeMillis()
        goBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mActivityCreateTime = System.currentTimeMillis()
        startTime = mActivityCreateTime
        // The promo dialog is turned off for every content type except CRIME_RADIO. This must
        // happen before super.onCreate.
        if (NewsDetailParams.getNewsDataFromIntent(intent).contentType != News.ContentType.CRIME_RADIO) {
            setNeedShowPromoDialog(false)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_detail)
        contentEngagementViewModel = ViewModelProvider(this)[ContentEngagementViewModel::class.java]
        if (ParticleApplication.instance == null) {
            finish()
        }
        pageName = FromSourcePage.ARTICLE.toString()
        // An intent that cannot be parsed finishes the activity before any fragment or helper
        // exists.
        if (!initParams(intent)) {
            finish()
            return
        }
        initScreenReceiver()
        // On a fresh start a new fragment is added. After recreation the restored fragment is
        // found by its tag, which avoids adding a second copy.
        if (savedInstanceState == null) {
            fragment = NewsDetailFragment.newInstance(params)
            supportFragmentManager.beginTransaction().add(
                R.id.doc_container,
                fragment!!, "news_detail_fragment"
            ).commitAllowingStateLoss()
        } else {
            val fragment = supportFragmentManager.findFragmentByTag("news_detail_fragment")
            this.fragment = fragment as NewsDetailFragment?
        }
        this.fragment?.setContentCallback(this)
        val feedQueryBarFlag = AdFeatureFlag.ENABLE_FEED_QUERY_BAR
        if (RemoteConfig.getBoolean(feedQueryBarFlag.key(), feedQueryBarFlag.defaultValue) && isFromStreamForYouChannel) {
            fetchContentQuery()
        }

        // The emoji listener is registered before init() creates bottomBarHelper.
        // updateThumbUpStatus therefore checks that the helper is initialized.
        EmojiManager.addOnEmojiChangedListener(mOnEmojiChangedListener)
        ArticleActivityStackUtil.add(this)
        NewsAudioNotificationManager.clearMediaStyleNotification()
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        val helper = bannerAdHelper
        if (helper != null) {
            // Ad teardown is posted to the main-thread handler instead of running inside
            // onDestroy.
            MainThreadHandler.post { helper.destroyAds() }
        }
        commentUpdate?.let { lifecycle.removeObserver(it) }
        if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver)
            screenOffReceiver = null
        }
        EmojiManager.removeOnEmojiChangedListener(mOnEmojiChangedListener)
        FontPopupView.release()
        pageLeave()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (fragment != null) {
            MainThreadHandler.post { fragment!!.clearAds() }
        }
    }

    override fun onInterstitialLoaded() {
        super.onInterstitialLoaded()
        val mask = findViewById<View>(R.id.mask)
        if (mask != null) {
            mask.visibility = View.GONE
            ParticleApplication.instance.consumeAppOpenEvent("ArticlePage: interstitial Ad dismissed")
            AdLog.debug("NewsDetailActivity: hide interstitial Ad overlay after dismissed or timeout")
        }
        var w = window
        if (w != null) w.statusBarColor = oriStatusColor
        if (mFullscreenAdView != null) {
            mFullscreenAdView.visibility = View.GONE
            if (mAppOpenContainerView != null) {
                mAppOpenContainerView.visibility = View.GONE
            }
            ParticleApplication.instance.consumeAppOpenEvent("ArticlePage: Fullscreen App open Ad dismissed")
            AdLog.debug("NewsDetailActivity: hide interstitial Ad overlay after dismissed or timeout")
        }
    }

    /**
     * If the new intent cannot be parsed, the old params are put back, because initParams may
     * already have replaced them. The current article then stays as it is.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val previousParams = params
        if (!initParams(intent)) {
            params = previousParams
            return
        }
        // Runs the same swap sequence as navigateToPreviousPage: close out the old page's read
        // time and ads, rebuild the helpers, start a new visible span, then refresh the fragment
        // with the new params.
        pageInvisible()
        pageLeave()
        init()
        pageVisible()
        fragment!!.refresh(params)
    }

    /**
     * Called by the fragment once the article content has loaded.
     */
    override fun onNewsContentLoaded() {
        // A "share" extra opens sharing right away. A nonzero "notifyId" also cancels that
        // notification.
        if (intent.getBooleanExtra("share", false)) {
            bottomBarHelper.onShareClicked("Push Notification")
            val notifyId = intent.getIntExtra("notifyId", 0)
            if (notifyId != 0) {
                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(notifyId)
            }
        }
        bottomBarHelper.updateBottomBar()
        // Sets up the banner for pages whose banner was deferred in initLayout. The call does
        // nothing if the banner helper already exists.
        initBannerLayout()
    }

    override fun onPause() {
        super.onPause()
        pageInvisible()
    }

    override fun onResume() {
        super.onResume()
        pageVisible()
        PendingImpressions.consumePending("article_card_click")
    }

    override fun onStart() {
        super.onStart()
        isDocIdRead = true
    }

    /**
     * Logs the exit as "other" while the app is still in the foreground, or as "gotoBackground"
     * otherwise.
     */
    override fun onStop() {
        super.onStop()
        fragment?.logClickDoc(
            if (AppSessionTracker.InstanceHolder.instance.foreground) "other" else "gotoBackground"
        )
        if (bannerAdHelper != null) {
            bannerAdHelper!!.removeListener()
        }
        toolbarHelper?.stopTimer()
        PendingImpressions.cancelPending("article_card_click")
    }

    /**
     * Shows only the first certificated badge, and only when the article's mediaInfo has at least
     * one.
     */
    fun showCertificatedBadge() {
        if (getNews() != null && getNews()!!.mediaInfo != null && !getNews()!!.mediaInfo.certificatedBadges
                .isEmpty()
        ) {
            CertificationBottomFragment.show(
                getNews()!!.mediaInfo.certificatedBadges[0], supportFragmentManager
            )
        }
    }

    override fun getMotionEventLiveData(): LiveData<MotionEvent> {
        if (eventLiveData == null) {
            eventLiveData = MutableLiveData()
        }
        return eventLiveData!!
    }

    override fun cancelListener() {
        eventLiveData = null
    }

    /**
     * While eventLiveData exists, every touch is posted to it and reported as handled, so the
     * views do not receive it. After cancelListener, normal dispatch resumes.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (eventLiveData != null) {
            eventLiveData!!.value = ev
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    private val mOnEmojiChangedListener = OnEmojiChangedListener {
        updateThumbUpStatus()
    }

    fun updateThumbUpStatus() {
        if (this::bottomBarHelper.isInitialized) {
            bottomBarHelper.updateThumbUpIcon()
        }
    }

    private var mNewsDetailHistory = ArrayList<NewsDetailParams>(MAX_NEWS_HISTORY_COUNT)
    /**
     * Reloads the last history entry in place, which goBack has just made the top. Returns false
     * when the history is empty, so the caller closes the page instead.
     */
    private fun navigateToPreviousPage(): Boolean {
        if (mNewsDetailHistory.isEmpty()) {
            return false
        }
        fragment?.logClickDoc("goBack")
        params = mNewsDetailHistory[mNewsDetailHistory.size - 1]
        pageInvisible()
        pageLeave()
        init()
        pageVisible()
        fragment!!.refresh(params)
        return true
    }

    /**
     * Drops the cached ad data and fragment ads, and detaches the banner listener. It also resets
     * the banner flag so that the next article builds a new banner helper.
     */
    private fun pageLeave() {
        isDocIdRead = true
        if (params != null && params.newsData != null) {
            GlobalDataCache.sJumpNewsMap.remove(params.newsData.docid)
        }
        ParticleApplication.instance.adDataMap.clear()
        ParticleApplication.instance.adRequestMap.clear()
        if (fragment != null) {
            fragment!!.clearAds()
        }
        bannerAdInitialized = false
        if (bannerAdHelper != null) {
            bannerAdHelper!!.removeListener()
        }
    }

    /**
     * Adds the finished visible span to mReadTime. For example, a start at 1000 and a call at 6000
     * add 5000 ms, and mReadStart goes back to 0.
     */
    private fun pageInvisible() {
        if (mReadStart > 0) {
            mReadTime += System.currentTimeMillis() - mReadStart
            mReadStart = 0
        }
        if (params != null && params.newsData != null) {
            GlobalDataCache.sLastClosedDocId = params.newsData.docid
        }
        toolbarHelper?.stopTrendingSwitch()
    }

    /**
     * Opens a new visible span for read-time tracking and re-enables back handling by clearing
     * eatBackEvent. It also refreshes the save icon and removes current banner ads.
     */
    private fun pageVisible() {
        isDocIdRead = true
        eatBackEvent = false
        mReadStart = System.currentTimeMillis()
        bottomBarHelper.updateSaveIcon()
        bannerAdHelper?.removeAds()
        if (startTime > 0) {
            System.currentTimeMillis()
            startTime = 0
        }
        val mask = findViewById<View>(R.id.mask)
        val appOpen = findViewById<View>(R.id.app_open);
        // The app-open event is consumed only when neither the ad mask nor the app-open view is
        // showing. Otherwise onInterstitialLoaded consumes it after the ad is dismissed.
        if ((mask == null || mask.visibility != View.VISIBLE) && (appOpen == null || appOpen.visibility != View.VISIBLE)) {
            ParticleApplication.instance.consumeAppOpenEvent("ArticlePage: visible")
        }
        toolbarHelper?.startTrendingSwitch()
    }

    companion object {
        const val PAGE_ID = "article_page"
        private const val MAX_NEWS_HISTORY_COUNT = 4
    }
}
