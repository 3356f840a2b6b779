package com.renteto.feature.newsdetail

import pelrimex.PelriMexManager
import app.ads.AdLoadHelper
import ads.AdLoader
import app.ads.AdManager
import app.ads.AdUtils
import app.ads.ApsAdSlot
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AndroidRuntimeException
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import config.AppConfig
import app.dispatch2.JsBridge
import com.google.gson.JsonObject
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.api.BaseAPI
import com.renteto.api.EasyListener
import com.renteto.api.doc.GetNewsContentApi
import com.renteto.api.doc.GetRelatedContentApi
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.common.trackevent.bean.WebContentParams
import com.renteto.common.web.monitor.MonitorReportInfo
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.RelatedNews
import com.renteto.data.card.AdListCard
import com.renteto.data.card.Card
import com.renteto.data.card.NativeAdCard
import com.renteto.data.channel.Channel
import com.renteto.data.comment.Comment
import com.renteto.feature.appwidget.AppWidgetSrc
import com.renteto.feature.appwidget.tracker.AppWidgetTrackerHelper
import com.renteto.feature.comment.CommentHelper
import com.renteto.feature.comment.showStyledSnack
import com.renteto.feature.comment.trackevent.CommentTrackHelper
import com.renteto.feature.comment.util.CommentUtil
import com.renteto.feature.content.news.NewsPageInfo
import com.renteto.feature.content.news.ParticleWebViewClient
import com.renteto.feature.content.news.WebViewUtil
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.newsdetail.base.BaseNewsDetailFragment
import com.renteto.feature.newsdetail.bean.NewsDetailParams
import com.renteto.feature.newsdetail.bean.PageLoadParams
import com.renteto.feature.newsdetail.bean.WhiteCheckerParams
import com.renteto.feature.newsdetail.helper.NewsDetailComposeHelper
import com.renteto.feature.newsdetail.helper.NewsDetailContentHelper
import com.renteto.feature.newsdetail.helper.NewsDetailDebugInfoHelper
import com.renteto.feature.newsdetail.helper.NewsDetailDoc2ShortPostHelper
import com.renteto.feature.newsdetail.helper.NewsDetailDoc2VideoHelper
import com.renteto.feature.newsdetail.helper.NewsDetailHugeAdHelper
import com.renteto.feature.newsdetail.helper.NewsDetailLoadingHelper
import com.renteto.feature.newsdetail.related.helper.CommentListHelper
import com.renteto.feature.newsdetail.related.helper.RelatedListHelper
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import com.renteto.feature.newsdetail.viewmodel.NewsletterSubscriberViewModel
import com.renteto.feature.newsdetail.web.WebNewsDetailWebView
import com.renteto.feature.newsdetail.web.base.BaseNewsDetailWebView
import com.renteto.feature.newsdetail.whitechecker.NewsWebWhiteChecker
import com.renteto.feature.newsdetail.whitechecker.PageLoadFailureCategory
import com.renteto.feature.newslist.cardWidgets.shortpostmodule.UGCShortPostCarouselCardView
import com.renteto.feature.nia.ui.NiaHelper
import com.renteto.feature.nia.ui.NiaViewModel
import com.renteto.feature.push.NotificationSettings
import com.renteto.feature.push.PushDocUtil
import com.renteto.feature.share.v2.ShareUtilV2
import com.renteto.feature.subscription.data.SubscriptionStatus
import com.renteto.feature.subscription.data.SubscriptionType
import com.renteto.feature.subscription.ui.SubscriptionViewModel
import com.renteto.feature.subscription.ui.confirmemail.ConfirmSubscriptionEmailBottomSheetDialogFragment
import com.renteto.feature.videocreator.promptdetail.VideoPromptDetailActivity
import com.renteto.feature.videocreator.promptdetail.VideoPromptSmallCardView
import com.renteto.push.service.NextNewsReceiver
import app.work3.DisplayUtils
import debounce.ClickDebounce
import config.RemoteConfig
import flags.AdFeatureFlag
import app.logging.TaskScheduler
import app.source.SourcePage
import app.work3.MainThreadHandler
import tracking.EventTracker
import concurrent.BackgroundExecutor2
import app.analytics3.TrackingEvent2
import events.EventLogger
import ads.events.EventReporterBase
import tracking.PageLoadReporter
import app.util.NetworkUtil
import app.util.PreferenceStore
import app.util.SpUtils
import app.util.TimeFormatter
import app.solranor.ArticleAdLoader
import java.util.HashSet

open class NewsDetailFragment : BaseNewsDetailFragment(), BaseNewsDetailWebView.DisplayCallback,
    AdLoadHelper.CardListView, ConfirmSubscriptionEmailBottomSheetDialogFragment.OnEmailConfirmedListener {

    private var contentView: View? = null
    private var params: NewsDetailParams? = null
    private var newsPageInfo: NewsPageInfo? = null
    private var doc2VideoHelper: NewsDetailDoc2VideoHelper? = null
    private var doc2ShortPostHelper: NewsDetailDoc2ShortPostHelper? = null


    private var niaBottomView: View? = null
    private var viewModel: NiaViewModel? = null

    private var subscriptionViewModel: SubscriptionViewModel? = null

    @JvmField
    var loadingHelper: NewsDetailLoadingHelper? = null

    var loadingHelper2: NewsDetailLoadingHelper? = null

    @JvmField
    var newsWebWhiteChecker: NewsWebWhiteChecker? = null
    var commentListHelper: CommentListHelper? = null
    var relatedListHelper: RelatedListHelper? = null
    var contentHelper: NewsDetailContentHelper? = null
    private var hugeAdHelper: NewsDetailHugeAdHelper? = null
    var webAdLoader: ArticleAdLoader? = null
    private var relatedAdHelper: AdLoadHelper? = null
    private var isRelatedLateInit = false
    private var contentCallback: ContentCallback? = null
    private var hugeAdView: ViewGroup? = null
    private var hugeContainer: ViewGroup? = null

    private var webStartedLoadUrlTime: Long = 0
    private var pageLoadParams: PageLoadParams? = null
    private var dummyPageLoadParamsForNetworkData: PageLoadParams? = null
    private var dummyPageLoadParamsForLocalData: PageLoadParams? = null

    private var hasReportWhiteChecker = false

    var loadState = BaseNewsDetailWebView.LoadState.LOADING

    var mLoadSuccess: Boolean = false
    private var mTelemetrySent: Boolean = false
    var mErrorCode: Int = 0
    var mDesc: String? = null
    var mUrl: String? = null
    private var hasRequestCommentList: Boolean = false
    var mLoadTime: Long = 0
    var mQuickTime: Long = 0
    var mWebContentParams: WebContentParams = WebContentParams()
    private val monitorReportInfo = MonitorReportInfo()

    private var hasRetry = false
    private var needRetry = false
    private val mParticleAccountObserver: Observer<ParticleAccount> = object : Observer<ParticleAccount> {
        override fun onChanged(account: ParticleAccount) {
            if (account.userId > 0) {
                fetchRelatedImpl()
                GlobalDataCache.getInstance().liveAccount.removeObserver(this)
            }
        }
    }

    var isStart: Boolean = false
    private var hasStartCheckWhiteWhenJsTimeout = false
    private var whiteCheckerTimer: CountDownTimer? = null
    private var isJustShowAddWidget = false
    private var isNiaFollowupInited: Boolean = false
    private var lastFirstIndex = -1

    fun initDebugInfoLayout(view: View) {
        NewsDetailDebugInfoHelper(view, params).initLayout()
    }

    override fun isDestroyed(): Boolean {
        return !this.isAdded
    }

    open fun getParams(): NewsDetailParams? {
        return params
    }

    open fun getPageLoadParams(): PageLoadParams? {
        return this.pageLoadParams
    }

    val parentActivity: NewsDetailActivity?
        get() {
            if (this.activity is NewsDetailActivity) {
                return (this.activity as NewsDetailActivity?)
            }
            return null
        }

    open fun refresh(params: NewsDetailParams) {
        this.reset()
        this.params = params
        this.initParam()

        if (needLoadingUi()) {
            MainThreadHandler.postOnMain(Runnable {
                loadingHelper!!.show()
            })
        }

        val ad = contentView!!.findViewById<ViewGroup>(R.id.ad)
        this.hugeAdView = ad
        this.hugeAdHelper = NewsDetailHugeAdHelper(ad, params, this.activity)

        if (!TextUtils.isEmpty(params.pushId) && params.newsData != null && !TextUtils.isEmpty(
                params.newsData.docid
            )
        ) {
            this.fetchDocFromStore(object : OnFetchDocFromStoreListener {
                override fun onFailed() {
                    val activity = this@NewsDetailFragment.parentActivity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        this@NewsDetailFragment.layoutUiWithoutStore()
                    }
                }

                override fun onSuccess(newsData: News) {
                    val activity = this@NewsDetailFragment.parentActivity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        params.newsData = newsData

                        params.displayType = newsData.viewType

                        pageLoadParams!!.updateNews(newsData)
                        newsPageInfo!!.update(params.newsData)

                        pageLoadParams!!.contentDataFrom = "file"

                        this@NewsDetailFragment.layoutUi(contentView!!)
                        val bottomBarHelper = activity.bottomBarHelper
                        bottomBarHelper?.updateBottomBar(params.newsData)

                        this@NewsDetailFragment.pageLoadParams!!.setLoadFailureCategory(null)
                    }
                }
            })
        } else {
            this.layoutUiWithoutStore()
        }
    }

    private fun layoutUiWithoutStore() {
        if (NewsDetailUtil.shouldRequestContent(params!!.newsData, params!!.displayType)) {
            this.prefetchAds()
            pageLoadParams!!.contentDataFrom = "network"
            this.fetchDocContent()
        } else {
            pageLoadParams!!.contentDataFrom = "bundle"
            this.layoutUi(mRootView!!)
        }
    }

    private fun needLoadingUi(): Boolean {
        if (loadingHelper != null) {
            val data = params!!.newsData
            if (data != null && (!data.mp_full_article || !data.enableHybrid)) {
                return true
            }
        }
        return false
    }

    private fun prefetchAds() {
        if (AdUtils.isAdAllowed(AdUtils.AdSlot.ARTICLE, params!!.newsData)) {
            this.loadArticleAds()
        }
        if (AdUtils.isAdAllowed(AdUtils.AdSlot.HUGE, params!!.newsData)) {
            this.loadHugeAds()
        }
        if (AdUtils.isAdAllowed(AdUtils.AdSlot.RELATED, params!!.newsData)) {
            this.loadRelatedAds()
        }
    }

    private fun layoutUi(view: View) {
        this.initLayout(view)
        this.fetchRelated()
        this.loadAds()
    }

    private fun loadAds() {
        if (AdUtils.isAdAllowed(AdUtils.AdSlot.ARTICLE, params!!.newsData)) {
            this.loadArticleAds()
        }
        if (AdUtils.isAdAllowed(AdUtils.AdSlot.HUGE, params!!.newsData)) {
            this.loadHugeAds()
        }
        if (AdUtils.isAdAllowed(AdUtils.AdSlot.RELATED, params!!.newsData)) {
            this.loadRelatedAds()
        }
    }

    private fun fetchDocFromStore(listener: OnFetchDocFromStoreListener?) {
        BackgroundExecutor2.executor.execute(Runnable {
            val docFromLatestPush =
                GlobalDataCache.getInstance().preloadPushDialogNews[params!!.newsData.docid]
                    ?: PushDocUtil.readPushDocFromFile(
                        params!!.newsData.docid
                    )

            MainThreadHandler.post(Runnable {
                if (listener != null) {
                    if (docFromLatestPush != null) {
                        listener.onSuccess(docFromLatestPush)
                    } else {
                        listener.onFailed()
                    }
                }
            })
        })
    }

    open fun fetchRelated() {
        if (NewsDetailUtil.isRadio(params!!.newsData)) {
            return
        }
        if (params!!.pushData != null && params!!.pushData.exp != null && params!!.pushData.exp.contains(
                "related"
            )
        ) {
            if (GlobalDataCache.getInstance().activeAccount.userId > 0) {
                this.fetchRelatedImpl()
            } else {
                GlobalDataCache.getInstance().liveAccount.observe(
                    viewLifecycleOwner,
                    mParticleAccountObserver
                )
            }
        } else {
            this.fetchRelatedImpl()
        }
    }

    private fun fetchRelatedImpl() {
        if (params!!.newsData != null && params!!.newsData.docid != null) {
            val api = GetRelatedContentApi(object : EasyListener() {
                override fun onAllFinish(api: BaseAPI) {
                    if (this@NewsDetailFragment.activity != null && !this@NewsDetailFragment.activity!!.isFinishing && !this@NewsDetailFragment.activity!!.isDestroyed && this@NewsDetailFragment.isAdded) {
                        val relatedNews = (api as GetRelatedContentApi).relatedNews

                        if (!RelatedNews.isEmpty(relatedNews)) {
                            relatedListHelper!!.setRelatedNews(relatedNews)
                            relatedListHelper!!.setNewsPageInfo(newsPageInfo)
                            relatedListHelper!!.updateRelatedList(false)
                        } else {
                            container.removeRecyclerView()
                        }

                        if (!TextUtils.isEmpty(this@NewsDetailFragment.params!!.forceCommentId) || this@NewsDetailFragment.params!!.scrollToComment) {
                            this@NewsDetailFragment.container.scrollToInnerScrollBottom()
                            MainThreadHandler.postDelayed(500L, Runnable {
                                this@NewsDetailFragment.onWebFirstReachedBottom()
                            })
                        }
                    }
                }
            }, this)

            api.setParams(params!!.newsData, "news")
            api.setActionSource(params!!.actionSource)
            if (!TextUtils.isEmpty(params!!.pushSrc)) {
                api.setParamsForPush()
            }
            api.dispatch()

            doc2VideoHelper!!.fetchD2VideoApi(params!!.newsData.docid)
            if (RemoteConfig.isEnabled(
                    AdFeatureFlag.SHORT_POST_HSCROLL_IN_ARTICLE_D2D.key,
                    AdFeatureFlag.SHORT_POST_HSCROLL_IN_ARTICLE_D2D.defaultValue
                )
            ) {
                doc2ShortPostHelper!!.fetchD2ShortPost(lifecycleScope, params!!.newsData.docid)
                doc2ShortPostHelper!!.relatedPostsCard
                    .observe(getViewLifecycleOwner()) { card ->
                        val articleD2dCard =
                            contentView!!.findViewById<UGCShortPostCarouselCardView>(2131363558)
                        articleD2dCard.setArticleD2DDivider()
                        articleD2dCard.setVisibility(View.VISIBLE)
                        articleD2dCard.bindData(
                            card,
                            Channel(
                                "article_d2d",
                                "article_d2d",
                                ""
                            )
                        )
                    }
            }
        }
    }

    fun initLayout(view: View) {
        displayNewsData(false)
        this.initWebAdLoader(view)
        this.initPromptInfoLayout(view)
        this.initDebugInfoLayout(view)
        this.initDoc2VideoHelper(view)

        if (RemoteConfig.isEnabled(
                AdFeatureFlag.SHORT_POST_HSCROLL_IN_ARTICLE_D2D.key,
                AdFeatureFlag.SHORT_POST_HSCROLL_IN_ARTICLE_D2D.defaultValue
            )
        ) {
            this.initDoc2ShortPostHelper(view)
        }

        // init followup layout after doc info loaded
        if (!AppConfig.isLiteMode()
            && (RemoteConfig.isEnabled(
                AdFeatureFlag.NIA_ARTICLE_FOLLOW_UP.key,
                AdFeatureFlag.NIA_ARTICLE_FOLLOW_UP.defaultValue
            ) || RemoteConfig.isEnabled(
                AdFeatureFlag.NIA_ARTICLE_FOLLOW_UP_BOTTOM.key,
                AdFeatureFlag.NIA_ARTICLE_FOLLOW_UP_BOTTOM.defaultValue
            ))
        ) {
            this.initNiaFollowupLayout()
        }
    }

    override fun onEmailConfirmed(email: String) {
        subscriptionViewModel!!.onEmailConfirmed(email)
    }

    @SuppressLint("DefaultLocale")
    fun initWebAdLoader(view: View) {
        val webView = this.webNestedScrollWebView ?: return

        webAdLoader =
            ArticleAdLoader(
                this.adLayout,
                this.newsPageInfo,
                this.webNestedScrollWebView,
                { !isAdded }
            )

        JsBridge.of(this.webNestedScrollWebView).context.callbacks = webAdLoader

        val readProgressShow = PreferenceStore.isEnabled("read_progress")
        val tvReadProgress = view.findViewById<TextView>(R.id.tv_read_progress)
        tvReadProgress.visibility = if (readProgressShow) View.VISIBLE else View.GONE

        fun calculateLoadProgress(scrollY: Int) {
            newsPageInfo?.let {
                if (newsPageInfo != null && newsPageInfo!!.isMpFullArticle) {
                    adLayout.translationY = -scrollY.toFloat()
                    adLayout.postInvalidate()
                }
            }
            val webViewContentHeight =
                webNestedScrollWebView.height + scrollY
            val d = ((webViewContentHeight.toFloat()) /
                    (DisplayUtils.getDensity() * (webNestedScrollWebView.contentHeight.toFloat()))).toDouble()
            params!!.readProgress = kotlin.math.max(d, params!!.readProgress)
            val maxScrollHeight = params!!.maxScrollHeight
            params!!.maxScrollHeight = kotlin.math.max(webViewContentHeight, maxScrollHeight)

            if (params!!.readProgress > 1) {
                params!!.readProgress = 1.0
                params!!.maxScrollHeight =
                    (DisplayUtils.getDensity() * webNestedScrollWebView.contentHeight.toFloat()).toInt()
            }

            if (readProgressShow) {
                tvReadProgress.text = java.lang.String.format(
                    "content_progress: %.4f\nmax_scroll_height: %d",
                    params!!.readProgress,
                    params!!.maxScrollHeight
                )
            }
        }

        webView.setOnScrollChangeListener { _, _, scrollY, _, _ -> calculateLoadProgress(scrollY) }
    }

    private fun initDoc2ShortPostHelper(view: View) {
        doc2ShortPostHelper = NewsDetailDoc2ShortPostHelper(
            view.context
        )
    }

    private fun initLoadingLayout(view: View?) {
        val loadingStub = view!!.findViewById<ViewStub>(R.id.loading_stub)
        loadingHelper = NewsDetailLoadingHelper(this, loadingStub)
    }

    private fun initLoadingLayout2(view: View?) {
        loadingHelper2 = NewsDetailLoadingHelper(this, view!!.findViewById<ViewStub>(R.id.loading_stub2))
    }

    private fun initDoc2VideoHelper(view: View) {
        doc2VideoHelper =
            NewsDetailDoc2VideoHelper(view.findViewById<ViewGroup>(2131363559), this, requireActivity())
        doc2VideoHelper!!.initLayout()
    }

    private fun initParam() {
        val relatedNewsDataSource = GlobalDataCache.getInstance().mTempDataSource
        GlobalDataCache.getInstance().mTempDataSource = null
        if (params == null) {
            return
        }

        newsPageInfo = params!!.newsData?.let {
            NewsPageInfo(
                params!!.actionSource,
                params!!.pushId,
                NewsDetailUtil.getViewType(params!!.newsData, params!!.displayType),
                params!!.newsData,
                params!!.subChannelName,
                AdUtils.getAdPageSource(this.activity)
            )
        }

        if (relatedAdHelper == null && newsPageInfo != null) {
            relatedAdHelper = AdLoadHelper(newsPageInfo!!.docId, this)
        }

        relatedListHelper = RelatedListHelper(
            parentActivity,
            relatedAdapter,
            params,
            relatedAdHelper
        )

        commentListHelper = CommentListHelper(
            parentActivity!!,
            this,
            relatedRecyclerView, relatedAdapter, params!!
        )

        contentHelper =
            NewsDetailContentHelper(this, mRootView!!, params!!, newsPageInfo, relatedNewsDataSource)

        if (params!!.newsData != null) {
            pageLoadParams = PageLoadParams(params!!)
            // The article's web view comes with the layout, before these: it reports the page's rendering into them.
            webNestedScrollWebView.setPageLoadParams(pageLoadParams)
        }
    }

    private fun isMpFullArticle(): Boolean {
        return params!!.newsData != null && params!!.newsData.mp_full_article
    }

    private fun canShowPartial(): Boolean {
        return params!!.newsData != null && params!!.newsData.moreSectionOffset > -1
    }

    fun displayNewsData(isRetry: Boolean) {
        NewsDetailUtil.logArticle(params!!, contentHelper!!.isFetchContentFailed)

        loadState = BaseNewsDetailWebView.LoadState.LOADING

        var isHybrid = !NewsDetailUtil.isRadio(params!!.newsData) && (params!!.actionSource != null && !isMpFullArticle() || this.canShowPartial())

        try {
            this.initWebViewLayout(isHybrid)
        } catch (e: AndroidRuntimeException) {
            if (!TextUtils.isEmpty(params!!.newsData.url) && this.activity != null) {
                val context: Context = this.activity!!
                val url = params!!.newsData.url
                val colorSchemeParams = CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(context, android.R.color.white))
                    .build()
                val customTabsIntent = CustomTabsIntent.Builder()
                    .setDefaultColorSchemeParams(colorSchemeParams)
                    .setUrlBarHidingEnabled(true)
                    .setShowTitle(true)
                    .setShareState(CustomTabsIntent.SHARE_STATE_ON)
                    .build()
                // prefer Chrome, then Samsung Internet, otherwise let the system pick a browser
                val chromeInstalled = try {
                    context.packageManager.getPackageInfo("com.android.chrome", 0)
                    true
                } catch (notFound: PackageManager.NameNotFoundException) {
                    false
                }
                if (chromeInstalled) {
                    customTabsIntent.intent.setPackage("com.android.chrome")
                } else {
                    try {
                        context.packageManager.getPackageInfo("com.sec.android.app.sbrowser", 0)
                        customTabsIntent.intent.setPackage("com.sec.android.app.sbrowser")
                    } catch (notFound: PackageManager.NameNotFoundException) {
                    }
                }
                customTabsIntent.launchUrl(context, Uri.parse(url))
            }

            if (this.activity != null) {
                this.activity!!.finish()
            }
            return
        }

        if (this.parentActivity != null && isMpFullArticle()) {
            this.parentActivity!!.toolbarHelper.showFontView()
        }

        setAndShowNews(this.webNestedScrollWebView, isRetry)

        if (!TextUtils.isEmpty(params!!.pushSrc) && params!!.pushSrc == "nonlocal_topheadline") {
            val intent = Intent(this.requireContext(), NextNewsReceiver::class.java)
            intent.putExtra("action_type", "com.dalnelin.push.next")
            this.requireContext().sendBroadcast(intent)
        }
    }

    /**
     * Readies the article's web view for this load: a page the app renders itself (hybrid) may stop
     * at the article's "more" section.
     */
    private fun initWebViewLayout(isHybrid: Boolean) {
        webNestedScrollWebView.setCanShowPartial(isHybrid && canShowPartial())
    }

    private fun setAndShowNews(webView: BaseNewsDetailWebView?, isRetry: Boolean) {
        if (webView != null) {
            webView.setDisplayCallback(this)

            if (webView is WebNewsDetailWebView) {
                webView.setUseAmp(params!!.displayType === News.ViewType.AmpView)
            }
            if (!isRetry && !TextUtils.isEmpty(params!!.ad_deeplink_cid) && params!!.newsData.mp_full_article) {
                params!!.newsData.url =
                    params!!.newsData.url + (if (params!!.newsData.url?.contains("?") == true) "&" else "?") + "nb_cid=" + params!!.ad_deeplink_cid
            }

            webStartedLoadUrlTime = System.currentTimeMillis()

            webView.setNews(
                params!!.newsData, params!!.channelId,
                params!!.channelName, params, isRetry
            )

            whiteCheckerStartOnWebViewLoadUrl()

            if (loadingHelper != null) {
                webView.progressBar = loadingHelper!!.progressBar
            }
        }
    }

    private fun initNiaFollowupLayout() {
        if (isNiaFollowupInited) {
            return
        }
        isNiaFollowupInited = true
        viewModel = ViewModelProvider(this)[NiaViewModel::class.java]
        if (RemoteConfig.isEnabled(
                AdFeatureFlag.NIA_ARTICLE_FOLLOW_UP.key,
                AdFeatureFlag.NIA_ARTICLE_FOLLOW_UP.defaultValue
            )
        ) {
            val composeView = this.contentView!!.findViewById<ComposeView?>(R.id.compose_view_3)
            if (composeView != null) {
                composeView.setVisibility(View.VISIBLE)
                NiaHelper.showArticleBottomFollowup(
                    childFragmentManager,
                    composeView,
                    viewModel!!,
                    params!!.newsData.docid
                )
            }
        } else {
            if (niaBottomView == null) {
                niaBottomView = contentView!!.findViewById<View>(R.id.nia_bottom_view)
                niaBottomView!!.visibility = View.VISIBLE
            }
            val composeView = this.contentView!!.findViewById<ComposeView?>(R.id.compose_view_4)
            if (composeView != null) {
                composeView.setVisibility(View.VISIBLE)
                NiaHelper.showArticleBottomFollowupBottom(
                    childFragmentManager,
                    composeView,
                    viewModel!!,
                    params!!.newsData.docid
                )
            }
        }
    }

    private fun initAuthorSubscribeLayout() {
        if (ClickDebounce.isEnabled() && shouldShowSubscriberLayout(params!!.newsData)) {
            if (subscriptionViewModel == null) {
                subscriptionViewModel = ViewModelProvider(this.requireActivity())[
                    SubscriptionViewModel::class.java]
            }
            val composeView = this.contentView!!.findViewById<ComposeView?>(R.id.compose_view)
            if (composeView != null) {
                composeView.setVisibility(View.VISIBLE)
                NewsDetailComposeHelper.showAuthorSubscriptionView(
                    this,
                    composeView,
                    subscriptionViewModel!!,
                    params!!.newsData
                )
            }
        }
    }

    private fun shouldShowSubscriberLayout(news: News?): Boolean {
        if (news != null && news.mediaSubscriptionType != SubscriptionType.UNKNOWN) {
            return news.mediaSubInfo == null || news.mediaSubInfo.subscriptionStatus == SubscriptionStatus.UNKNOWN || news.mediaSubInfo.subscriptionStatus == SubscriptionStatus.UNSUBSCRIBED || news.premium && news.mediaSubInfo.subscriptionStatus == SubscriptionStatus.FREE
        }
        return false
    }

    private fun showFollowupBottomLayout(show: Boolean) {
        if (niaBottomView == null) {
            niaBottomView = contentView!!.findViewById<View>(R.id.nia_bottom_view)
        }
        niaBottomView!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun initPromptInfoLayout(view: View) {
        val promptInfoWrapper = view.findViewById<ViewGroup>(R.id.prompt_info_wrapper)
        if (params != null && params!!.newsData != null && params!!.newsData.videoPromptSmallCard != null) {
            promptInfoWrapper.visibility = View.VISIBLE
            val card = params!!.newsData.videoPromptSmallCard
            val promptCardView = promptInfoWrapper.findViewById<VideoPromptSmallCardView>(R.id.prompt_card)
            promptCardView.setData(card, params!!.newsData.docid, "article")
            promptCardView.setOnClickListener(
                View.OnClickListener generated@{ _: View? ->
                    if (TextUtils.isEmpty(card.promptId)) {
                        return@generated
                    }
                    VideoPromptDetailActivity.start(
                        requireContext(),
                        card.promptId!!,
                        "article"
                    )
                })
        } else {
            promptInfoWrapper.visibility = View.GONE
        }
    }

    fun receiveH5NotRenderSuccess() {
        if (pageLoadParams!!.webViewLoadParams.isRenderSuccess) {
            return
        }
        pageLoadParams!!.webViewLoadParams.renderTimeout = System.currentTimeMillis() - webStartedLoadUrlTime
        MainThreadHandler.runOnMain(Runnable {
            if (newsWebWhiteChecker == null) {
                return@Runnable
            }
            newsWebWhiteChecker!!.removePostCheck()
            newsWebWhiteChecker!!.realCheck(
                PageLoadFailureCategory.RECEIVE_H5_DOM_OR_JS_RENDER_ERROR,
                true
            )
        })
        if (whiteCheckerTimer != null) {
            whiteCheckerTimer!!.cancel()
        }
    }

    override fun onOpened(card: AdListCard) {
        val filledAdCard = card.filledAdCard
        if (filledAdCard != null) {
            var title: String? = null
            var body: String? = null
            var advertiser: String? = null
            if (ParticleApplication.instance.logAdTitleEnabled) {
                title = card.filledAdTitle
                body = card.filledAdBody
                advertiser = card.filledAdvertiser
            }
            EventLogger.logAdOpened(
                filledAdCard.placementId,
                card.position,
                "related",
                filledAdCard.adType,
                filledAdCard.price.toDouble(),
                filledAdCard.ecpm.toDouble(),
                card.uuid,
                newsPageInfo!!.channelName,
                newsPageInfo!!.channelId,
                newsPageInfo!!.mediaId,
                newsPageInfo!!.docId,
                title,
                body,
                advertiser
            )
        }
    }

    override fun onClicked(card: AdListCard) {
        val filledAdCard = card.filledAdCard
        if (filledAdCard != null) {
            var title: String? = null
            var body: String? = null
            var advertiser: String? = null
            if (ParticleApplication.instance.logAdTitleEnabled) {
                title = card.filledAdTitle
                body = card.filledAdBody
                advertiser = card.filledAdvertiser
            }
            EventLogger.logAdClicked(
                filledAdCard.placementId,
                card.position,
                "related",
                filledAdCard.adType,
                filledAdCard.price.toDouble(),
                filledAdCard.ecpm.toDouble(),
                card.uuid,
                newsPageInfo!!.channelName,
                newsPageInfo!!.channelId,
                newsPageInfo!!.mediaId,
                newsPageInfo!!.docId,
                title,
                body,
                advertiser
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (webAdLoader != null) {
            AdManager.getInstance().removeListener(webAdLoader)
            val ad = AdListCard.fromJSON(AdUtils.getAdConfig(AdUtils.AdSlot.ARTICLE))
            if (ad != null && ad.size() > 0) {
                var apsAd: NativeAdCard? = null
                for (adCard in ad.ads) {
                    if (adCard.adType == "aps") {
                        apsAd = adCard
                        break
                    }
                }
                if (apsAd != null) {
                    val apsAdSlots = AdManager.getInstance().apsAdsMap
                    if (apsAdSlots.containsKey(apsAd.placementId)) {
                        (apsAdSlots[apsAd.placementId] as ApsAdSlot).listener = null
                    }
                }
            }
            webAdLoader!!.releaseAds()

            for (adLoader in AdManager.getInstance().adLoaders.values) {
                (adLoader as AdLoader).destroy()
            }
        }

        if (this.hugeAdHelper != null) {
            this.hugeAdHelper!!.removeListener()
        }

        whiteCheckerTimer?.cancel()

        if (this.relatedAdHelper != null) {
            AdManager.getInstance().removeListener(this.relatedAdHelper)
            this.relatedAdHelper!!.listView = null
        }

        if (this.relatedListHelper != null) {
            this.relatedListHelper!!.destroy()
        }

        if (this.commentListHelper != null) {
            this.commentListHelper!!.destroy(this)
        }

        val webView = this.webNestedScrollWebView

        if (webView != null) {
            if (this.isWebviewFrozen(webView)) {
                NewsDetailUtil.logLoadProgressFreeze(this, params!!)
                if (RemoteConfig.isEnabled(
                        AdFeatureFlag.INFRA_DEBUG_WEBVIEW.key,
                        AdFeatureFlag.INFRA_DEBUG_WEBVIEW.defaultValue
                    )
                ) {
                    this.renderDummyWebViewForDebug()
                } else {
                    this.terminateRenderProcess(webView)
                }
            }
            webView.onDestroy()
        } else if (params != null) {
            EventLogger.logNoneWebview(this.getActivity(), params!!.newsData, params)
        } else {
            EventLogger.logNoneWebview(this.getActivity(), null, null)
        }
    }

    fun clearAds() {
        if (webAdLoader != null) {
            webAdLoader!!.releaseAds()
            for (adLoader in AdManager.getInstance().adLoaders.values) {
                (adLoader as AdLoader).destroy()
            }
        }

        if (this.hugeAdHelper != null) {
            this.hugeAdHelper!!.removeListener()
            this.hugeAdHelper!!.clearAuction()
        }

        if (RemoteConfig.isEnabled(
                AdFeatureFlag.INFRA_DESTROY_ADS_WEBVIEW.key,
                AdFeatureFlag.INFRA_DESTROY_ADS_WEBVIEW.defaultValue
            )
        ) {
            if (this.adLayout != null) {
                WebViewUtil.destroyAllWebView(this.adLayout!!)
            }

            if (this.hugeAdView != null) {
                WebViewUtil.destroyAllWebView(this.hugeAdView!!)
            }
        }
    }

    override fun onWebScrollStateChange(isBegin: Boolean) {
        val webView = this.currentWebView
        if (webView != null) {
            val manager = webView.webViewTimeManager
            if (manager != null) {
                if (isBegin) {
                    manager.startRecordContentReadTime(
                        this.currentWebView,
                        relatedRecyclerView
                    )
                } else {
                    manager.stopRecordContentReadTime()
                }
            }
        }
    }

    override fun articleScrolled(scrollHeight: Int) {
        hugeAdHelper!!.logArticleScroll()
    }

    override fun onWebApproachingBottom() {
        if (NewsDetailUtil.isRadio(params!!.newsData)) {
            return
        }
        if (isHugePreloadImproveEnabled()) {
            hugeAdHelper!!.loadHuge()
        }
    }

    private fun isHugePreloadImproveEnabled(): Boolean {
        val hugePreloadThresholdConfig = PelriMexManager.configValues["android.huge_preload_threshold"]
        val hugePreloadThreshold =
            if (TextUtils.isEmpty(hugePreloadThresholdConfig)) -1f else try {
                hugePreloadThresholdConfig!!.toFloat()
            } catch (e: NumberFormatException) {
                -1f
            }
        return hugePreloadThreshold > 0
    }

    override fun onWebPageStarted(webView: BaseNewsDetailWebView, url: String?) {
        if (hasStartCheckWhiteWhenJsTimeout) {
            return
        }
        whiteCheckerStartWhenWebViewJsTimeout()
        hasStartCheckWhiteWhenJsTimeout = true
    }

    override fun onWebFirstReachedBottom() {
        super.onWebFirstReachedBottom()

        hugeAdHelper!!.reachedArticleEnd = true
        hugeAdHelper!!.setAdSlotVisibleTime(System.currentTimeMillis())
        if (hugeAdHelper!!.hasAdsLoaded && !NewsDetailUtil.isRadio(params!!.newsData)) {
            hugeAdHelper!!.displayAd()
        }
        hugeAdHelper!!.logAdSlotImpression()

        NotificationSettings.requestNotificationPermissionIfNeeded(
            mActivity as FragmentActivity?,
            FromSourcePage.ARTICLE.toString()
        )

        this.requestCommentList()

        //init newsletter subscribe layout
        this.initNewsletterSubscriberLayout()

        this.initAuthorSubscribeLayout()

        if (params!!.newsData != null && params!!.newsData.rateTagInfo != null) {
            val ratedDocs = GlobalDataCache.getInstance().ratedDocs
            if (!ratedDocs.contains(params!!.newsData.docid)) {
                val bundle = JsonObject()
                bundle.addProperty("entrance", "detail_bottom")
                if (params!!.newsData.viewType != null) {
                    bundle.addProperty("viewType", params!!.newsData.viewType.value)
                }
                bundle.addProperty("ctype", params!!.newsData.contentType.toString())
                bundle.addProperty("docid", params!!.newsData.docid)
                EventTracker.track(TrackingEvent2.ARTICLE_RATING_SHOW, bundle)
            }
        }
    }

    private fun initNewsletterSubscriberLayout() {
        val media = params!!.newsData.mediaInfo
        if (media != null && !media.mediaId.isEmpty() && this.isAdded) {
            var newsletterSubscriberViewModel = ViewModelProvider(this)
                .get(NewsletterSubscriberViewModel::class.java)
            newsletterSubscriberViewModel.source = "article"
            newsletterSubscriberViewModel.subscriptionSubmitted.value = false
            newsletterSubscriberViewModel.checkSubboxStatus(params!!.newsData.mediaInfo.mediaId)

            val composeView = this.contentView!!.findViewById<ComposeView?>(R.id.compose_view_2)
            if (composeView != null) {
                composeView.setVisibility(View.VISIBLE)
                NewsDetailComposeHelper.showNewsletterSubscriberView(
                    composeView,
                    newsletterSubscriberViewModel, params!!.newsData
                )
            }
        }
    }

    fun requestCommentList() {
        if (hasRequestCommentList) {
            return
        }
        if (commentListHelper != null) {
            commentListHelper!!.fetchCommentListApi(params!!.forceCommentId)
            hasRequestCommentList = true
        }
    }

    fun loadArticleAds() {
        val card = AdUtils.getAdConfig(AdUtils.AdSlot.ARTICLE)
        val ad = AdListCard.fromJSON(card)
        if (ad != null && !ad.ads.isEmpty()) {
            ad.addCustomTargetingParams(newsPageInfo!!.customTargetingParams)
            ad.addExtraParameters(newsPageInfo!!.docId, newsPageInfo!!.sessionId)
            AdManager.getInstance().loadAdListCardByBidding(this.context, ad, null)
        }
    }

    override fun onScrolled(dy: Int) {
        if (doc2VideoHelper != null && container != null) {
            doc2VideoHelper!!.addCheckDurationIfViewVisible(container)
            doc2VideoHelper!!.logCheck("scroll_show", container)
        }
    }

    fun loadHugeAds() {
        if (NewsDetailUtil.isRadio(params!!.newsData)) {
            return
        }
        if (!this.isHugePreloadImproveEnabled()) {
            hugeAdHelper!!.loadHuge()
        }
    }

    override fun getFirstVisiblePosition(): Int {
        return if (layoutManager != null) layoutManager!!.findFirstVisibleItemPosition() else -1
    }

    override fun getLastVisiblePosition(): Int {
        return if (layoutManager != null) layoutManager!!.findLastVisibleItemPosition() else -1
    }

    override fun getSize(): Int {
        return if (relatedAdapter != null) {
            relatedAdapter.itemCount
        } else {
            0
        }
    }

    override fun getCard(position: Int): Card? {
        if (relatedListHelper != null) {
            val itemBase = relatedListHelper!!.getItem(position)
            if (itemBase != null && (itemBase.type == 3 || itemBase.type == 4)) {
                val news = itemBase.data as News
                return news.card
            }
        }
        return null
    }

    fun loadRelatedAds() {
        if (newsPageInfo!!.noAds) {
            return
        }
        if (relatedAdHelper == null) {
            relatedAdHelper = AdLoadHelper(newsPageInfo!!.docId, this)
        }
        val card = AdUtils.getAdConfig(AdUtils.AdSlot.RELATED)
        val ad = AdListCard.fromJSON(card)
        if (ad != null) {
            ad.addExtraParameters(newsPageInfo!!.docId, newsPageInfo!!.sessionId)
            ad.addCustomTargetingParams(newsPageInfo!!.customTargetingParams)
            relatedAdHelper!!.loadAd(ad)
        }
    }

    override fun onViewCreated(contentView: View, savedInstanceState: Bundle?) {
        val ad = AdListCard.fromJSON(AdUtils.getAdConfig(AdUtils.AdSlot.RELATED))
        isRelatedLateInit = ad?.isRelatedLateInit ?: false
        super.onViewCreated(contentView, savedInstanceState)
        this.contentView = contentView
        this.hugeContainer = contentView.findViewById<ViewGroup>(R.id.ad)
        this.initLoadingLayout(this.contentView)

        val arguments = this.arguments
        if (arguments == null) {
            return
        }

        params = arguments.getSerializable("news_detail_params") as NewsDetailParams?
        this.refresh(params!!)

        if (!TextUtils.isEmpty(params!!.forceCommentId) || params!!.scrollToComment) {
            this.initLoadingLayout2(this.contentView)
            loadingHelper2!!.show()
        }

        if (!AppConfig.isLiteMode() && RemoteConfig.isEnabled(
                AdFeatureFlag.NIA_ARTICLE_FOLLOW_UP_BOTTOM.key,
                AdFeatureFlag.NIA_ARTICLE_FOLLOW_UP_BOTTOM.defaultValue
            ) && relatedScrollHelper != null
        ) {
            this.relatedScrollHelper!!.setOnFirstItemVisibleListener { firstIndex ->
                if (firstIndex != lastFirstIndex) {
                    this@NewsDetailFragment.showFollowupBottomLayout(firstIndex <= 1)
                    lastFirstIndex = firstIndex
                }
            }
        }
    }

    override fun onLoaded(position: Int) {
        if (relatedAdapter != null) {
            relatedAdapter.notifyItemChanged(position)
        }
    }

    fun initWhiteChecker(isFetchScreenShot: Boolean): NewsWebWhiteChecker {
        return NewsWebWhiteChecker(params!!.newsData.docid, parentActivity,
            this.webNestedScrollWebView
        ) { isWhite, score, checkFailureType, judgeScreenWhiteTime ->
            if (checkFailureType == null) {
                pageLoadParams!!.setScreenWhite(isWhite, score)
            } else {
                val whiteCheckerParams = WhiteCheckerParams(
                    isWhite, score, if (isFetchScreenShot) -1L else System.currentTimeMillis() - webStartedLoadUrlTime,
                    judgeScreenWhiteTime
                )
                pageLoadParams!!.setWhiteCheckFailure(
                    checkFailureType,
                    whiteCheckerParams
                )
            }
        }
    }

    fun whiteCheckerStartOnWebViewLoadUrl() {
        if (!this.canUseWhiteChecker()) {
            return
        }
        if (newsWebWhiteChecker != null) {
            newsWebWhiteChecker!!.removePostCheck()
            newsWebWhiteChecker = null
        }
        newsWebWhiteChecker = this.initWhiteChecker(false)
    }

    fun whiteCheckerStartWhenWebViewJsTimeout() {
        if (!this.canUseWhiteChecker()) {
            return
        }
        val remainTime = RemoteConfig.getInt(15, "android_article_white_wait_time").toLong()
        if (this.isMpFullArticle()) {
            whiteCheckerTimer = object : CountDownTimer(remainTime * 1000, 1000L) {
                override fun onFinish() {
                    if (!pageLoadParams!!.webViewLoadParams.receiveDomRender || !pageLoadParams!!.webViewLoadParams.receiveJsRender) {
                        pageLoadParams!!.webViewLoadParams.renderTimeout = System.currentTimeMillis() - webStartedLoadUrlTime
                        MainThreadHandler.runOnMain(Runnable {
                            if (newsWebWhiteChecker == null) {
                                return@Runnable
                            }
                            newsWebWhiteChecker!!.removePostCheck()
                            newsWebWhiteChecker!!.realCheck(
                                PageLoadFailureCategory.NOT_RECEIVE_H5_DOM_AND_JS_RENDER_INFO,
                                true
                            )
                        })
                    }

                    if (whiteCheckerTimer != null) {
                        whiteCheckerTimer!!.cancel()
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    if (remainTime * 1000 - millisUntilFinished < 1000) {
                        return
                    }

                    if (params!!.newsData != null && NewsDetailUtil.isUsingH5OfflineTemplate(params!!.newsData) && pageLoadParams != null && !pageLoadParams!!.webViewLoadParams.receiveStartRender) {
                        pageLoadParams!!.webViewLoadParams.renderTimeout = System.currentTimeMillis() - webStartedLoadUrlTime
                        MainThreadHandler.runOnMain(Runnable {
                            if (newsWebWhiteChecker == null) {
                                return@Runnable
                            }
                            newsWebWhiteChecker!!.removePostCheck()
                            newsWebWhiteChecker!!.realCheck(
                                PageLoadFailureCategory.OFFLINE_ZIP_NOT_RECEIVE_H5_START_RENDER,
                                true
                            )
                        })

                        if (whiteCheckerTimer != null) {
                            whiteCheckerTimer!!.cancel()
                        }
                    }
                }
            }.start()
        }
    }

    private fun canUseWhiteChecker(): Boolean {
        return NetworkUtil.isConnected() && this.parentActivity != null
    }

    override fun onResume() {
        super.onResume()
        val webView = this.currentWebView
        if (webView != null) {
            val manager = webView.webViewTimeManager
            if (manager.startReadContent == -1L) {
                manager.startRecordContentReadTime(this.currentWebView, relatedRecyclerView)
            }
        }

        if (isJustShowAddWidget) {
            if (params!!.ctx.contains("topheadline") && !SpUtils.getDefault()
                    .getBoolean("has_top_stories_widget_installed", false)
            ) {
                AppWidgetTrackerHelper.reportAddWidgetButtonClick(
                    false,
                    AppWidgetSrc.TOP_STORIES_DOC.desc
                )
            } else if (params!!.ctx.contains("localbriefing") && !SpUtils.getDefault()
                    .getBoolean("has_local_briefing_widget_installed", false)
            ) {
                AppWidgetTrackerHelper.reportAddWidgetButtonClick(
                    false,
                    AppWidgetSrc.LOCAL_BRIEFING_DOC.desc
                )
            }
            isJustShowAddWidget = false
        }
    }

    override fun onPause() {
        super.onPause()
        val webView = this.currentWebView
        if (webView != null && webView.telemetry != null) {
            if (!mTelemetrySent) {
                val data = webView.telemetry.data
                if (data != null) {
                    val jsonObject = JsonObject()
                    EventReporterBase.addStringProperty(jsonObject, "url", data.url)
                    EventReporterBase.addStringProperty(jsonObject, "docid", data.docId)
                    EventReporterBase.addStringProperty(jsonObject, "actionSrc", data.source)
                    jsonObject.addProperty("percent50", data.percent50Time)
                    jsonObject.addProperty("percent70", data.percent70Time)
                    jsonObject.addProperty("percent100", data.percent100Time)
                    jsonObject.addProperty("interactStartTime", data.userInteractTime)
                    TaskScheduler.scheduleTask(jsonObject, "loadView", false)
                }
            }
            mTelemetrySent = true
        }

        relatedListHelper!!.reportCheckedView("pause")
    }

    override fun onStart() {
        super.onStart()
        isStart = true
        if (needRetry && !hasRetry) {
            hasRetry = true
            needRetry = false
            if (this.needLoadingUi()) {
                loadingHelper!!.show()
            }
            this.displayNewsData(true)
        }
    }

    override fun onStop() {
        super.onStop()
        isStart = false
    }

    override fun onNewsDisplayed(
        webView: BaseNewsDetailWebView,
        loadTime: Long,
        isSuccess: Boolean,
        errorCode: Int,
        desc: String?,
        failingUrl: String?
    ) {
        this.mLoadSuccess = isSuccess
        this.loadState =
            if (isSuccess) BaseNewsDetailWebView.LoadState.SUCCESS else BaseNewsDetailWebView.LoadState.FAILED
        this.mErrorCode = errorCode
        this.mDesc = desc
        this.mUrl = failingUrl
        mWebContentParams.initHeight = webView.webViewContentHeight.toFloat()
        val from2Native = webView is WebNewsDetailWebView
        if (from2Native && mLoadTime <= 0) {
            mLoadTime = loadTime
        }

        if (!mLoadSuccess && !hasRetry) {
            if (isStart) {
                hasRetry = true
                pageLoadParams!!.setIsLoadByRetry(true)
                this.displayNewsData(true)
            } else {
                needRetry = true
            }
            return
        }

        if (newsWebWhiteChecker != null) {
            newsWebWhiteChecker!!.removePostCheck()
            if (!mLoadSuccess && NetworkUtil.isConnected()) {
                newsWebWhiteChecker!!.check(PageLoadFailureCategory.WEB_VIEW_RESPONSE_NOT_SUCCESS)
            }
        }

        if (mLoadSuccess) {
            pageLoadParams!!.resetLoadSuccessResult()
            hasRetry = false
            if (newsWebWhiteChecker != null) {
                newsWebWhiteChecker!!.realCheck(null, true)
            }
        }

        if (from2Native) {
            if (mLoadSuccess) {
                monitorReportInfo.progress_time =
                    NewsDetailUtil.getTime(System.currentTimeMillis(), monitorReportInfo.markUrlStart)
                if (loadingHelper != null) {
                    loadingHelper!!.hide()
                }
            } else {
                checkNetworkState()
                if (loadingHelper != null) {
                    loadingHelper!!.showError()
                }
            }
        }

        if (!mLoadSuccess || !from2Native || params!!.newsData.endingWords.isNullOrEmpty()) {
            return
        }

        val nativeWebView = webView as WebNewsDetailWebView
        nativeWebView.executeEndDetectionJs(params!!.newsData.endingWords)
    }

    open fun checkNetworkState() {
        if (params!!.newsData == null || NetworkUtil.isConnected() || NewsDetailUtil.isUsingH5OfflineTemplate(params!!.newsData)) {
            return
        }
        pageLoadParams!!.setNetWorkFailure(PageLoadFailureCategory.CELLPHONE_NET_CONNECT_ERROR)
        if (this.webNestedScrollWebView != null) {
            val newsWebWhiteChecker = this.initWhiteChecker(true)
            newsWebWhiteChecker.realCheck(PageLoadFailureCategory.CELLPHONE_NET_CONNECT_ERROR, true)
        } else {
            pageLoadParams!!.setWhiteCheckFailure(
                PageLoadFailureCategory.CELLPHONE_NET_CONNECT_ERROR,
                WhiteCheckerParams(true, 100f, -1, 0)
            )
        }
    }

    fun logClickDoc(from: String) {
        logClickDoc(from, true)
    }

    fun logClickDoc(from: String, checkWebviewLogMonitor: Boolean) {
        if ("goBack" == from) {
            if (pageLoadParams != null && this.webNestedScrollWebView != null) {
                if (this.isWebviewFrozen(this.webNestedScrollWebView)) {
                    pageLoadParams!!.setPageLoadFailure(PageLoadFailureCategory.WEB_VIEW_PROGRESS_FROZEN)
                    if (newsWebWhiteChecker != null) {
                        newsWebWhiteChecker!!.realCheck(
                            PageLoadFailureCategory.WEB_VIEW_PROGRESS_FROZEN,
                            false
                        )
                    }
                }
            }
        }

        if (mWebContentParams != null && params != null) {
            val info = NewsDetailUtil.getWebContentReportInfo(
                this.currentWebView,
                mWebContentParams, checkWebviewLogMonitor
            )
            if (info != null) {
                pageLoadParams!!.isLoadSuccessPre = info.isLoadSuccess
            }
        }

        if ("goBack" == from) {
            if (newsWebWhiteChecker != null && pageLoadParams != null && java.lang.Boolean.TRUE == pageLoadParams!!.isLoadSuccess && java.lang.Boolean.TRUE != pageLoadParams!!.isLoadSuccessPre && pageLoadParams!!.whiteCheckerParams != null && pageLoadParams!!.whiteCheckerParams!!.isWhite) {
                newsWebWhiteChecker!!.realCheck(null, false)
            }

            if (pageLoadParams != null && newsWebWhiteChecker != null && pageLoadParams!!.whiteCheckerParams != null
                && (java.lang.Boolean.TRUE == pageLoadParams!!.isLoadSuccess && java.lang.Boolean.TRUE != pageLoadParams!!.isLoadSuccessPre && !pageLoadParams!!.whiteCheckerParams!!.isWhite
                        || java.lang.Boolean.TRUE != pageLoadParams!!.isLoadSuccess && java.lang.Boolean.TRUE == pageLoadParams!!.isLoadSuccessPre && !pageLoadParams!!.whiteCheckerParams!!.isWhite
                        || java.lang.Boolean.TRUE == pageLoadParams!!.isLoadSuccess && java.lang.Boolean.TRUE != pageLoadParams!!.isLoadSuccessPre && pageLoadParams!!.whiteCheckerParams!!.isWhite)
            ) {
                newsWebWhiteChecker!!.uploadWhiteCheckBitmap { screenshotUrl ->
                    pageLoadParams!!.webviewScreenshotUrl = screenshotUrl
                    this.reportWhiteChecker()
                }
            } else {
                this.reportWhiteChecker()
            }
        }

        NewsDetailUtil.logClickDoc(this, params!!, from, checkWebviewLogMonitor)

        doc2VideoHelper?.logCheck(from)
    }

    private fun isWebviewFrozen(webView: WebNewsDetailWebView): Boolean {
        if (webView.onPageLoadErrorCalled) {
            return false
        }

        if (System.currentTimeMillis() - webView.mStartViewTime < 20000L) {
            return false
        }

        return webView.mLoadProgress <= 10
    }

    private fun reportWhiteChecker() {
        if (!hasReportWhiteChecker && pageLoadParams != null) {
            if (webNestedScrollWebView != null) {
                pageLoadParams!!.webViewLoadProgress = webNestedScrollWebView.mLoadProgress
                pageLoadParams!!.userStayTime = NewsDetailUtil.getTime(
                        System.currentTimeMillis(),
                        webNestedScrollWebView.startViewTime
                    )
                pageLoadParams!!.pageLoadDuration = mLoadTime
            }
            NewsDetailTracker.reportWhiteChecker(pageLoadParams)
            NewsDetailTracker.reportArticle3rdCache(pageLoadParams)
            hasReportWhiteChecker = true
        }
    }

    interface OnFetchDocFromStoreListener {
        fun onSuccess(newsData: News)

        fun onFailed()
    }

    private fun terminateRenderProcess(webView: WebNewsDetailWebView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTerminateRenderProcessTime > 1800000L) { // 30 mins
                lastTerminateRenderProcessTime = currentTime
                val renderProcess = webView.webViewRenderProcess
                if (renderProcess != null) {
                    renderProcess.terminate()
                }
            }
        }
    }

    interface ContentCallback {
        fun onNewsContentLoaded()
    }

    private fun fetchDocContent() {
        val api = GetNewsContentApi(object : EasyListener() {
            override fun onAllFinish(api: BaseAPI) {
                if (this@NewsDetailFragment.activity != null && !this@NewsDetailFragment.activity!!.isFinishing && !this@NewsDetailFragment.activity!!.isDestroyed) {
                    contentHelper!!.handleFetchContentResult(api as GetNewsContentApi)

                    if (contentCallback != null) {
                        contentCallback!!.onNewsContentLoaded()
                    }
                }
            }
        }, this)

        val params = this.params
        if (params!!.newsData == null || params.newsData.docid == null) {
            return
        }

        api.setParams(
            arrayOf(params.newsData.docid),
            false,
            false,
            params.ctx
        )

        if (this.params!!.fromId != null) {
            api.setParamsForFromId(this.params!!.fromId)
        }

        if (this.params!!.newsData.log_meta != null) {
            api.setParamsForImpId(this.params!!.newsData.log_meta)
        }

        if (this.params!!.actionSource == SourcePage.LOCK_SCREEN) {
            api.setParamsForLockScreen(true)
        }

        if (!TextUtils.isEmpty(this.params!!.pushSrc)) {
            api.setParamsForPush()
        }

        api.setActionSource(this.params!!.actionSource)

        if (ShareUtilV2.isShareSource(this.params!!.linkFrom)) {
            api.setParamsForShare(this.params!!.shareParams)
        }

        if (this.params!!.pushData != null && this.params!!.pushData.preferenceCard != null) {
            api.setPreferenceCard(this.params!!.pushData.preferenceCard)
        }

        api.dispatch()
    }

    private fun renderDummyWebViewForDebug() {
        if (context == null) {
            return
        }
        val startTime: Long = System.currentTimeMillis()
        dummyPageLoadParamsForLocalData = PageLoadParams()
        dummyPageLoadParamsForLocalData!!.dummyLoadType = "local"
        val webView = createDummyWebview()
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                super.onProgressChanged(view, progress)
                dummyPageLoadParamsForLocalData!!.webViewLoadProgress = progress
                if (progress >= 90) {
                    dummyPageLoadParamsForLocalData!!.isLoadSuccess = true
                    dummyPageLoadParamsForLocalData!!.pageLoadDuration = TimeFormatter.diff(
                            System.currentTimeMillis(),
                            startTime
                        )
                }
            }
        })
        webView.loadUrl("file:///android_asset/abi_template.html")

        dummyPageLoadParamsForNetworkData = PageLoadParams()
        dummyPageLoadParamsForNetworkData!!.dummyLoadType = "remote"
        val dummyWebView = createDummyWebview()
        dummyWebView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                super.onProgressChanged(view, progress)
                dummyPageLoadParamsForNetworkData!!.webViewLoadProgress = progress
                if (progress >= 90) {
                    dummyPageLoadParamsForNetworkData!!.isLoadSuccess = true
                    dummyPageLoadParamsForNetworkData!!.pageLoadDuration = TimeFormatter.diff(
                            System.currentTimeMillis(),
                            startTime
                        )
                }
            }
        })
        dummyWebView.loadUrl("https://www.google.com")
        MainThreadHandler.postDelayed(5000L) {
            PageLoadReporter.report(dummyPageLoadParamsForLocalData)
            PageLoadReporter.report(dummyPageLoadParamsForNetworkData)
            webView.destroy()
            dummyWebView.destroy()
        }
    }

    private fun createDummyWebview(): WebView {
        val webView = WebView(context!!)

        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = false
        settings.allowFileAccessFromFileURLs = true
        settings.allowUniversalAccessFromFileURLs = true

        webView.setWebViewClient(ParticleWebViewClient(webView, null, null))

        return webView
    }

    private fun reset() {
        this.hugeContainer!!.removeAllViews()
        this.hugeContainer!!.visibility = View.GONE
        this.clearAds()
        relatedAdapter.clear()
        this.hasRequestCommentList = false
        container.scrollTo(0, 0)
        container.reset()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (CommentUtil.checkActivityResultForAddComment(requestCode) && data != null && commentListHelper != null) {
            commentListHelper!!.onAddCommentFinished(data)

            //Show snackbar with share button
            val comment = data.getSerializableExtra("comment") as Comment?
            if (comment != null) {
                requireActivity().showStyledSnack(
                    requireActivity().getString(2132019288),
                    requireActivity().getString(2132017527),
                    {
                        val news = params!!.newsData

                        val commonParams = CommentTrackHelper.CommonParams(
                            news!!.docid,
                            news.cType,
                            null,
                            params!!.pushId,
                            "article_page",
                            FromSourcePage.ARTICLE,
                            params!!.actionSource.displayName,
                            params!!.newsData.channelId,
                            params!!.newsData.channelName
                        )
                        CommentHelper(
                            activity,
                            params!!.newsData,
                            "article_page",
                            true,
                            commonParams
                        ).shareComment(comment, "comment_share_toast")
                    }
                )
            }
        }
    }

    fun reloadWebContentOnSubscriptionChanged() {
        fetchDocContent()
    }

    fun setContentCallback(contentCallback: ContentCallback?) {
        this.contentCallback = contentCallback
    }

    fun getNews(): News? {
        return if (this.contentHelper != null) this.contentHelper!!.newsData else null
    }

    fun getCheckedRelatedIds(): Set<String> {
        return if (relatedListHelper != null) {
            relatedListHelper!!.getCheckedIds()
        } else HashSet<String>()
    }

    fun getMonitorReportInfo(): MonitorReportInfo {
        return this.monitorReportInfo
    }

    fun scrollToInnerScrollBottom() {
        if (relatedRecyclerView.adapter == null) {
            relatedRecyclerView.adapter = relatedAdapter
        }
        if (container != null) {
            container.scrollToInnerScrollBottom()
        }
    }

    companion object {
        private var lastTerminateRenderProcessTime: Long = 0

        @JvmStatic
        fun newInstance(params: NewsDetailParams?): NewsDetailFragment {
            val fragment = NewsDetailFragment()
            val args = Bundle()
            args.putSerializable("news_detail_params", params)
            fragment.arguments = args
            return fragment
        }
    }
}
