/*
 * Holds the app-wide ad state and wires up the process: attachBaseContext records launch timing
 * and sets the companion's instance, and onCreate starts two plugin registries around restoring
 * device identifiers. loadAdConfig copies font settings, ad placement JSON and targeting from
 * preferences into fields. loadInterstitialAd asks AdManager for the interstitial card with
 * adListener. The listener's load and error callbacks go to handleAdResult, which either shows a
 * cached ad through showAppOpenAd or reports no fill. consumeAppOpenEvent reports how long content
 * took to appear after appOpenStartTime was set, and reports the Google app open slot as unfilled
 * when no ad was shown after a refresh load. The class also supplies WorkManager's configuration
 * and Hilt's generated component.
 */
package com.renteto

import app.flags.AdAvailability
import ads.events.AdEventLogger
import events.EventLogger
import app.ads.AdAction
import app.ads.AdListener2
import app.ads.AdLog
import app.ads.AdManager
import app.ads.AdResult
import app.ads.AdUtils
import app.ads.BadAdFilter
import analytics.EventUploader
import analytics.UserPropertyReporter
import ads.AppOpenAd2
import base.BaseApplication
import base.WorkExceptionHandler
import app.callback.EventBus
import conditions.ConditionChecker
import config.RemoteConfig
import appcontext.AppContextHolder
import app.push.AppState
import lifecycle.AppLifecycleModule
import debug.DebugMode
import app.dispatch.LifecycleRunnable
import config.FeatureFlags
import app.startup3.ActivityPlugin
import initializers.AdSdkPlugin
import initializers.AnalyticsPlugin
import initializers.CrashPlugin2
import initializers.DeviceIdPlugin
import initializers.LifecyclePlugin
import initializers.LoggingPlugin
import initializers.NetworkPlugin
import initializers.StoragePlugin
import app.telemetry.AnalyticsTracker
import app.telemetry.LaunchTimeTracker
import app.config2.LocaleManager
import app.ads.msp.MspAdUtils
import network.ApiContext
import app.evsano.ActionRunnable
import app.evsano.OfflineLogger
import startup.DeviceFlags
import startup.PluginRegistry
import app.ads2.PrebidAdLoader
import app.common.ui.ProcessUtils
import appopen.AppOpenRetryTask
import app.logging.TaskScheduler
import app.startup.StartupRunnable
import app.tasks4.UiTaskRunnable
import app.startup2.CacheClearTask
import app.startup2.NetworkMonitorInitializer
import concurrent.BackgroundExecutor2
import app.work3.MainThreadHandler
import app.analytics3.DeviceIdManager
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.util.FontSettings
import app.util.GsonHolder
import app.util.JsonUtils
import app.util.SpUtils
import app.util.PreferenceStore
import app.launch.LaunchWatcherRegistry

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.work.Configuration

import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.MRAIDPolicy
import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.renteto.api.NetworkCallbacksImplement
import com.renteto.common.db.DalnelinDatabase
import com.renteto.data.GlobalDataCache
import com.renteto.data.card.AdListCard
import com.renteto.data.card.NativeAdCard
import com.renteto.feature.guide.GuideRouter
import com.renteto.feature.guide.RootActivity
import com.renteto.feature.home.util.AppBackgroundTracker
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.VideoCreatorImpl
import com.renteto.infra.ui.AppSessionTracker
import com.almevia.msp.api.InterstitialAd

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONException
import org.json.JSONObject
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The companion's instance is assigned in attachBaseContext, so every companion helper that reads
 * it assumes attachBaseContext has already run in this process.
 */
class ParticleApplication : BaseApplication(), Configuration.Provider, GeneratedComponentManager<Any> {

    /** Hilt's application component, which injects the @AndroidEntryPoint activities. */
    private val hiltComponent by lazy { ParticleApplication_HiltComponents.SingletonC() }

    /**
     * The lazy delegate builds the component on the first call, and every later call returns that
     * same object.
     */
    override fun generatedComponent(): Any = hiltComponent

    /**
     * The getter builds a fresh Configuration on each read. Both WorkManager's worker executor and
     * its internal task executor use the one BackgroundExecutor2 executor, and initialization and
     * scheduling failures each get their own WorkExceptionHandler.
     */
    @get:SuppressLint("RestrictedApi")
    override val workManagerConfiguration: Configuration
        get() {
            val builder = Configuration.Builder()
            builder.setInitializationExceptionHandler(WorkExceptionHandler())
            builder.setSchedulingExceptionHandler(WorkExceptionHandler())
            val executor = BackgroundExecutor2.executor
            builder.setExecutor(executor)
            builder.setTaskExecutor(executor)
            return builder.build()
        }

    var started = false
    /**
     * Filled by loadAdConfig from the stored interstitial JSON and replaced by each
     * loadInterstitialAd call. handleAdResult removes placements from this card as results arrive,
     * so its placements list shrinks during a load.
     */
    @JvmField
    var interstitialAdCard: AdListCard? = null
    /**
     * Parsed in loadAdConfig from the stored app open JSON, and only when that string is non-empty
     * and parses.
     */
    var appOpenAdCard: AdListCard? = null
    /**
     * Parsed from the stored category allow list. It is an empty map when the preference is absent
     * or its JSON fails to parse.
     */
    var adTargetingCategories: Map<String, Set<String>>? = null

    /**
     * Loaded from PreferenceStore in loadAdConfig, with 0 when unset.
     */
    var versionCode = 0
    var apiVersionName: String? = null
    var bannerPlacementId: String? = null
    /**
     * The raw JSON strings below are read from the "ads_settings" preference file in loadAdConfig,
     * and each stays null when its key is unset.
     */
    var relatedAdsConfig: String? = null
    var inFeedAdsConfig: String? = null
    var tabAdsConfig: String? = null
    var tabBannerAdsConfig: String? = null
    var videoBannerAdsConfig: String? = null
    var immersiveVideoAdsConfig: String? = null
    var hugeAdsConfig: String? = null
    var videoAdsConfig: String? = null
    /**
     * Assigned only after the stored interstitial string parses as a JSON object.
     */
    var interstitialAdsJson: String? = null
    var articleAdsConfig: String? = null
    var commentAdsConfig: String? = null
    var appOpenAdsJson: String? = null
    var localAdsConfig: String? = null

    /**
     * Runs on every interstitial click reported to adListener, including clicks whose adUnitId
     * does not match currentAdResult.
     */
    @JvmField
    var adClickCallback: Runnable? = null

    /**
     * Set together with currentAdCard, ecpm and appOpenShownTime in showAppOpenAd. The listener
     * logs clicks, opens and dismissals only for the unit matching this result, and it is null
     * after an MSP ad is shown, so those callbacks log nothing for that ad.
     */
    var currentAdResult: AdResult? = null
    /**
     * Passed to logAdDismiss as the time the app open ad was handed to AdManager.
     */
    var appOpenShownTime: Long = 0
    var ecpm = 0.0
    var currentAdCard: AdListCard? = null

    @JvmField
    var isAdLogEnabled = false
    /**
     * When true, initAmazonAds returns before touching the APS SDK.
     */
    var noAds = false
    var isSkipCommentAds = false
    var mesHost: String? = null
    @JvmField
    val sdkInitialized = AtomicBoolean(false)
    @JvmField
    var logAdTitleEnabled = false
    var mesEnabled = false
    var initMspSdk = false
    var adSdkReady = false

    /**
     * Keeps this default unless loadAdConfig finds a non-empty ad_sdk_prebid_host.
     */
    var prebidHost: String? = "https://prebid-server.example/"

    /**
     * Epoch milliseconds. loadAdConfig treats the user as ad free while the current time is
     * earlier than this.
     */
    var adsFreeTimeEpoch: Long = 0

    @JvmField
    var hasCcpa = false
    var adPrefetchPending = false
    var lastAdRequestTime: Long = 0
    var customTargeting: Map<String, Any> = HashMap()

    /**
     * Gson parse of the stored targeting properties, so it may become null when nothing is stored.
     */
    @JvmField
    var customTargetingProperties: JsonObject? = JsonObject()
    val placementCache = HashMap<String, Any>()

    val adRequestMap = HashMap<String, Any>()
    val adDataMap = HashMap<String, Any>()
    val adLoaderMap = HashMap<String, Any>()

    /**
     * Each UUID is generated once per process when the application object is created.
     */
    var sessionUuid = UUID.randomUUID()
    var adRequestUuid = UUID.randomUUID()
    var bootUuid = UUID.randomUUID()

    @JvmField
    var adState: AppOpenAd2? = null

    var adLoading = false
    @JvmField
    val loadedPlacements = HashSet<String>()
    val viewedDocIds = HashSet<String>()
    @JvmField
    var splashShown = false
    var showOnLockScreen = false
    var activityResultReceived = false
    var needRefreshChannel = false

    var hasDonated = false
    var isAdFree = false
    var interstitialShown = false
    var lastShowTime: Long = 0
    var appOpenPending = false
    var appOpenShowing = false
    var appOpenLoaded = false

    /**
     * A null value means no launch is being measured. consumeAppOpenEvent reports it at most once
     * and clears it.
     */
    var appOpenStartTime: Long? = null

    val initializing = AtomicBoolean(false)
    val delayedTask = LifecycleRunnable(this, 10)

    /**
     * Reset by loadInterstitialAd. The listener measures each load or error time from it.
     */
    var interstitialStartTime = System.currentTimeMillis()
    /**
     * -1 until set. showAppOpenAd copies it onto the card it shows.
     */
    var adVisibleStartMs: Long = -1L
    /**
     * Set true by loadInterstitialAd. handleAdResult clears it on a timeout, so later callbacks
     * from that load return at once.
     */
    var interstitialActive = true

    /**
     * Acts only when AdManager is set to wait in splash. It posts UiTaskRunnable after the
     * configured timeout; for example, 5 seconds becomes a 5000 ms delay.
     */
    fun waitForInterstitialAds() {
        if (AdManager.getInstance().isWaitInSplash) {
            AdLog.logInfo("Waiting for interstitial Ads being loaded ...")
            val timeout: Long = AdUtils.getTimeoutSeconds() * 1000L
            val task = UiTaskRunnable(this, 10)
            MainThreadHandler.postDelayed(timeout, task)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Taken before any plugin or onCreate work, so launch time measurements start here.
        LaunchTimeTracker.appStartTime = System.currentTimeMillis()

        LaunchWatcherRegistry.addWatcher(LaunchTimeTracker.launchWatcher)
        // Assigned this early so code running during onCreate can already reach the companion's
        // instance.
        instance = this

        // Above API 26 the process flags are set here; at 26 and below onCreate sets them. So each
        // SDK level takes exactly one of the two paths.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            DeviceFlags.isMainProcess = ProcessUtils.isMainProcess
            DeviceFlags.processName = ProcessUtils.currentProcessName
        }

        AppContextHolder.setContext(this)
        // The network layer gets its context and callbacks before either plugin registry starts in
        // onCreate.
        val callbacks = NetworkCallbacksImplement()
        ApiContext.context = this
        ApiContext.callbacks = callbacks
    }

    /**
     * Bypasses the font-scale override in getResources, giving the unscaled resources.
     */
    val baseResources: Resources
        get() = super.getResources()
    /**
     * Stays false until onCreate sets it, so resources requested during attachBaseContext and
     * super.onCreate are never passed through LocaleManager.
     */
    var fontScaleEnabled = false

    /**
     * Once fontScaleEnabled is set, each call hands the base resources to LocaleManager to
     * override them.
     */
    override fun getResources(): Resources {
        return if (fontScaleEnabled) {
            LocaleManager.getInstance().overrideResources(super.getResources())
        } else super.getResources()
    }

    /**
     * Reports one app-open-to-content measurement, then resets the interstitial state of that
     * launch.
     */
    fun consumeAppOpenEvent(place: String) {
        if (appOpenStartTime == null) return
        AdLog.logDebug("consumeAppOpenEvent by: $place")
        // The start time is copied and the field cleared before any logging, so a second caller
        // returns at the null check. The latency sent is now minus start; for example, a start of
        // 1000 and now of 1850 gives 850.
        val startTime = appOpenStartTime!!
        appOpenStartTime = null
        val duration = System.currentTimeMillis() - startTime
        val params = JsonObject()
        params.addProperty("latency", duration)
        params.addProperty("source", place)
        params.addProperty("app_open_session_id", AppSessionTracker.InstanceHolder.instance.sessionId)
        AdLog.logEvent(TrackingEvent2.APP_CONTENT_DISPLAYED, params)
        EventRouter.logEvent(TrackingEvent2.APP_CONTENT_DISPLAYED, params)
        // The flag defaults to "true". Only when it evaluates off does an AppOpenRetryTask run
        // 5000 ms later.
        if (!FeatureFlags.isEnabled("android.new_ads_prefetch", "true")) {
            val task = AppOpenRetryTask(this, 10)
            MainThreadHandler.postDelayed(5000L, task)
        }
        // loadInterstitialAd with isRefresh sets appOpenShown true and prebidSyncing false, and
        // showAppOpenAd sets prebidSyncing true once an ad is handed over. So this branch runs
        // after a refresh load for a Google app open card with no ad shown since.
        if (interstitialAdCard != null && interstitialAdCard!!.isGoogleAppOpenAd && AdManager.getInstance().appOpenShown && !AdManager.getInstance().prebidSyncing) {
            // The Google app open ad was expected but never shown: report the slot as unfilled
            val adCard = interstitialAdCard!!
            val noFillParams = JsonObject()
            val placementIds = JsonArray()
            // A card with no placements still reports an empty placementIds array.
            if (!CollectionUtils.isEmpty(adCard.placements)) {
                for (placementId in adCard.placements) {
                    placementIds.add(placementId)
                }
            }
            noFillParams.add("placementIds", placementIds)
            noFillParams.addProperty("has_cached_ads", AdManager.getInstance().loadSucceeded)
            noFillParams.addProperty("position", adCard.position)
            noFillParams.addProperty("viewType", "interstitial")
            noFillParams.addProperty("uuid", adCard.uuid)
            AdLog.logEvent(TrackingEvent2.AD_SLOT_NO_FILL, noFillParams)
            EventRouter.logEvent(TrackingEvent2.AD_SLOT_NO_FILL, noFillParams)
        }
        // Reset so the no-fill report above fires at most once per refresh load.
        AdManager.getInstance().appOpenShown = false
        // The waterfall is cleared only while AdAvailability reports ads available, but the
        // pending prebid for the card is dropped whenever a card exists.
        if (interstitialAdCard != null && AdAvailability.isAvailable()) {
            AdManager.getInstance().clearWaterfall(interstitialAdCard!!.name)
        }
        if (interstitialAdCard != null) {
            PrebidAdLoader.clearPendingBid(interstitialAdCard!!.name)
        }
    }

    /**
     * Registers the APS SDK with the application context, allows MRAID 1.0 to 3.0 under the custom
     * policy, and enables geolocation; it is skipped entirely when noAds is set.
     */
    fun initAmazonAds() {
        if (noAds) {
            AdLog.logInfo("Skip initialize Aps SDK because empty ad config")
            return
        }

        AdRegistration.getInstance("YOUR_APS_APP_KEY", applicationContext)
        AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
        AdRegistration.useGeoLocation(true)
        AdLog.logInfo("Amazon Ads SKD initialized")
    }

    /**
     * True when showAppOpenAd last showed an MSP InterstitialAd instead of an AdManager AdResult.
     */
    var adIsMspFlag = false

    /**
     * A refresh clears AdManager's success and sync flags and raises appOpenShown, which arms the
     * no-fill report in consumeAppOpenEvent. The card AdManager returns replaces
     * interstitialAdCard.
     */
    fun loadInterstitialAd(isRefresh: Boolean, fromSplash: Boolean) {
        if (isRefresh) {
            AdManager.getInstance().loadSucceeded = false
            AdManager.getInstance().prebidSyncing = false
            AdManager.getInstance().appOpenShown = true
        }
        interstitialStartTime = System.currentTimeMillis()
        interstitialActive = true
        interstitialAdCard = AdManager.getInstance().loadInterstitialAd(applicationContext, adListener, isRefresh, fromSplash, false)
    }

    /**
     * The listener the app gives AdManager for its interstitial (app open) ads.
     */
    interface AppAdListener : AdListener2

    /**
     * The listener handed to AdManager for interstitial loads. isDestroyed always returns false,
     * so it never reports itself as gone.
     */
    val adListener: AppAdListener = object : AppAdListener {
        override fun isDestroyed(): Boolean {
            return false
        }

        override fun onClicked(adUnitId: String) {
            // The click is logged only when it matches the shown AdResult. currentAdCard is read
            // without a check, relying on showAppOpenAd having set it with currentAdResult.
            if (currentAdResult != null && currentAdResult!!.adUnitId != null && currentAdResult!!.adUnitId!!.equals(adUnitId)) {
                AdEventLogger.logAdClick(currentAdResult!!.placementId, 0, "interstitial", currentAdResult!!.network, currentAdResult!!.getPrice(), ecpm, currentAdCard!!.uuid, null, null, null, null, null, null, null)
            }
            if (adClickCallback != null) {
                adClickCallback!!.run()
            }
        }

        override fun onDismissed(adUnitId: String, data: Any?) {
            if (currentAdResult != null && currentAdResult!!.adUnitId != null && currentAdResult!!.adUnitId!!.equals(adUnitId)) {
                AdEventLogger.logAdDismiss(currentAdResult!!.placementId, 0, "interstitial", currentAdResult!!.network, currentAdResult!!.getPrice(), ecpm, currentAdCard!!.uuid, null, appOpenShownTime)
            }
        }

        override fun onOpened(adUnitId: String) {
            if (currentAdResult != null && currentAdResult!!.adUnitId != null && currentAdResult!!.adUnitId!!.equals(adUnitId)) {
                AdEventLogger.logAdOpen(currentAdResult!!.placementId, 0, "interstitial", currentAdResult!!.network, currentAdResult!!.getPrice(), ecpm, currentAdCard!!.uuid, null, null, null, null, null, null, null)
            }
        }

        // Errors and loads both go to handleAdResult with the time elapsed since
        // interstitialStartTime; for example, a start of 10000 and a callback at 13500 gives 3500
        // ms. The unit id is then matched against the card's placements.
        override fun onAdError(adUnitId: String, errorData: String) {
            if (!interstitialActive) return

            val adLoadTime = System.currentTimeMillis() - interstitialStartTime
            handleAdResult(adUnitId, adLoadTime, false)
        }

        override fun onAdsLoaded(adUnitId: String, impressionData: String) {
            if (!interstitialActive) return
            val adLoadTime = System.currentTimeMillis() - interstitialStartTime
            handleAdResult(adUnitId, adLoadTime, true)
        }
    }

    /**
     * Stops further interstitial loading in AdManager and posts the failure on the event bus under
     * the given key.
     */
    fun onInterstitialNoFill() {
        AdLog.logInfo("No fill")
        AdManager.getInstance().needLoadInterstitial = false
        EventBus.post("interstitial_failed", "com.renteto.show_in_top_ui")
    }

    /**
     * Does nothing unless the current interstitial card is a Google app open card. With the
     * prefetch flag on, each ad in the card is first polled for a valid cached copy under its
     * cache key.
     */
    fun prefetchGoogleAppOpenAd() {
        if (!hasGoogleAppOpenAd()) {
            return
        }
        if (FeatureFlags.isEnabled("android.new_ads_prefetch", "true")) {
            val adCard = instance.interstitialAdCard
            if (adCard != null) {
                for (ad in adCard.ads) {
                    AdManager.getInstance().pollValidCachedAd(ad, ad.cacheKey)
                }
            }
        }
        AdLog.logInfo("Prefetch Google App Open ads if necessary...")
        // needLoadInterstitial is raised only around this listener-less load and is cleared right
        // after it.
        AdManager.getInstance().updateNeedLoadInterstitial(true)
        AdManager.getInstance().loadInterstitialAd(applicationContext, null, false, false, true)
        AdManager.getInstance().needLoadInterstitial = false
    }

    fun loadAdConfig() {
        val initPrefs = SpUtils.getDefault()
        // The font size event is scheduled only when either stored level key is absent. It reports
        // the system scale next to the app's two levels.
        if (initPrefs.values.get("font_size_level") == null ||
            initPrefs.values.get("full_article_font_size_level") == null
        ) {
            val par = JsonObject()
            par.addProperty("systemFontScale", super.getResources().getConfiguration().fontScale)
            par.addProperty("appSettingFontScale", FontSettings.fontSizeLevel)
            par.addProperty("appArticleFontScale", FontSettings.articleFontSizeLevel)
            TaskScheduler.scheduleEvent(TrackingEvent2.EVENT_FONT_SIZE_V2, par)
        }
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        FontSettings.articleFontScale = super.getResources().configuration.fontScale
        // Above 120 xdpi the extra scale is xdpi divided by 160, so 320 xdpi gives 2.0; at 120 or
        // below it falls back to the display density.
        if (displayMetrics.xdpi > 120) {
            FontSettings.extraFontScale = displayMetrics.xdpi / 160
        } else {
            FontSettings.extraFontScale = displayMetrics.density
        }
        FontSettings.fontSizeLevel = PreferenceStore.getInt(1, "font_size")
        PreferenceStore.getString("font_size_source", "os_mapping")
        // When either level key is absent, font_size_level is derived from the system font scale:
        // 1.1 or more gives 2, 0.95 or less gives 0, and anything between gives 1. For example,
        // 1.0 maps to 1 and 1.15 maps to 2.
        if (initPrefs.values.get("font_size_level") != null &&
            initPrefs.values.get("full_article_font_size_level") != null
        ) {
            PreferenceStore.getInt(1, "font_size_level")
        } else {
            val fontScale = FontSettings.articleFontScale
            PreferenceStore.putInt(if (fontScale >= 1.1f) 2 else if (fontScale <= 0.95f) 0 else 1, "font_size_level")
        }
        FontSettings.refreshFontScale()
        FontSettings.articleFontSizeLevel = PreferenceStore.getInt(0, "full_article_font_size")

        AppState.pushEnabled = PreferenceStore.getBoolean("enable_push", true)
        AppState.deepLinkPostCode = PreferenceStore.getString("deeplink_post_code", null)
        versionCode = PreferenceStore.getInt(0, "version_code")
        apiVersionName = PreferenceStore.getString("api_version_name", null)
        PreferenceStore.getInt(-1, "free_article_limit")
        bannerPlacementId = PreferenceStore.getString("ad_sdk_banner_pid", null)
        // Per-surface ad configs come from the "ads_settings" file, while the flags below come
        // from PreferenceStore.
        relatedAdsConfig = SpUtils.getInstanceWithAppContext("ads_settings")
            .getString("ad_sdk_related_ads", null)
        inFeedAdsConfig = SpUtils.getInstanceWithAppContext("ads_settings")
            .getString("ad_sdk_in_feed_ads", null)
        tabAdsConfig = SpUtils.getInstanceWithAppContext("ads_settings")
            .getString("ad_sdk_tab_ads", null)
        tabBannerAdsConfig = SpUtils.getInstanceWithAppContext("ads_settings")
            .getString("ad_sdk_tab_banner_ads", null)
        videoBannerAdsConfig = SpUtils.getInstanceWithAppContext("ads_settings")
            .getString("ad_sdk_video_banner_ads", null)
        immersiveVideoAdsConfig = SpUtils.getInstanceWithAppContext("ads_settings")
            .getString("ad_sdk_immersive_video_ads", null)
        hugeAdsConfig = SpUtils.getInstanceWithAppContext("ads_settings")
            .getString("ad_sdk_huge_ads", null)
        videoAdsConfig = SpUtils.getInstanceWithAppContext("ads_settings")
            .getString("ad_sdk_video_ads", null)
        articleAdsConfig = SpUtils.getInstanceWithAppContext("ads_settings")
            .getString("ad_sdk_article_ads", null)
        commentAdsConfig = SpUtils.getInstanceWithAppContext("ads_settings")
            .getString("ad_sdk_comment_ads", null)
        localAdsConfig = SpUtils.getInstanceWithAppContext("ads_settings")
            .getString("ad_sdk_local_ads", null)
        isAdLogEnabled = PreferenceStore.getBoolean("ad_sdk_log_enabled", false)
        noAds = PreferenceStore.getBoolean("ad_sdk_no_ads", false)
        logAdTitleEnabled = PreferenceStore.getBoolean("ad_sdk_log_ad_title_enabled", false)
        mesEnabled = PreferenceStore.getBoolean("ad_sdk_mes_enabled", false)
        mesHost = PreferenceStore.getString("ad_sdk_mes_host", null)
        initMspSdk = PreferenceStore.getBoolean("ad_sdk_init_msp_sdk", false)
        isSkipCommentAds = PreferenceStore.getBoolean("skip_cmt_ad", false)
        // An empty or missing stored host leaves the default prebidHost in place.
        val tempHost = PreferenceStore.getString("ad_sdk_prebid_host", null)
        if (!TextUtils.isEmpty(tempHost)) {
            prebidHost = tempHost
        }
        adsFreeTimeEpoch = PreferenceStore.getLong("ads_free_time_epoch")
        // Starts as an empty map, so a missing or malformed allow list still leaves
        // adTargetingCategories non-null.
        var map: Map<String, Set<String>>? = HashMap()
        val customTargetingCategories = SpUtils.getInstanceWithAppContext("ads_settings")
            .getString("ad_custom_targeting_article_category_allow_list", null)
        if (customTargetingCategories != null) {
            try {
                map = AdUtils.parseCategoryMap(JSONObject(customTargetingCategories))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        adTargetingCategories = map
        MainThreadHandler.post(AdAction(BadAdFilter.INSTANCE, 0))
        SpUtils.getInstanceWithAppContext("ads_settings")
            .getBoolean("ads_new_design", false)
        run {
            AppState.gadRdp = PreferenceStore.getBoolean("gad_rdp", false)
            hasCcpa = PreferenceStore.getBoolean("has_ccpa", false)
            val customTargeting = SpUtils.getInstanceWithAppContext("ads_settings")
                .getString("ad_custom_targeting", null)
            this.customTargeting = AdUtils.parseCustomTargeting(customTargeting)
            val props = SpUtils.getInstanceWithAppContext("ads_settings")
                .getString("ad_custom_targeting_properties", null)
            customTargetingProperties =
                GsonHolder.fromJson(JsonObject::class.java, props) as JsonObject?
        }
        val interstitialAdsConfig = SpUtils.getInstanceWithAppContext("ads_settings")
            .getString("ad_sdk_interstitial_ads", null)
        // The raw string is kept only once it parses, and the card is replaced only if
        // AdListCard.fromJSON also succeeds. On a JSONException both keep their previous values.
        if (!TextUtils.isEmpty(interstitialAdsConfig)) {
            try {
                val interstitialAdsJson = JSONObject(interstitialAdsConfig)
                this.interstitialAdsJson = interstitialAdsConfig
                interstitialAdCard = AdListCard.fromJSON(interstitialAdsJson, false)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        val appOpenAdsConfig = SpUtils.getInstanceWithAppContext("ads_settings")
            .getString("ad_sdk_nb_appopen_ads", null)
        if (!TextUtils.isEmpty(appOpenAdsConfig)) {
            try {
                val appOpenAdsJson = JSONObject(appOpenAdsConfig)
                this.appOpenAdsJson = appOpenAdsConfig
                appOpenAdCard = AdListCard.fromJSON(appOpenAdsJson, false)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        AppState.installTime = PreferenceStore.getLong("appInstallTime")
        // A zero install time means none is stored yet, so the current time is saved once and read
        // back on later launches.
        if (AppState.installTime == 0L) {
            AppState.installTime = System.currentTimeMillis()
            SpUtils.getDefault().putLong(AppState.installTime, "appInstallTime")
        }

        GlobalDataCache.getInstance().mIsShowFeedTag =
            RemoteConfig.instance.isEnabled(DebugMode.DEBUG_MODE_FEED_TAG.value)
        // Counts as donated when the flag is set or while the ad-free window is still open. For
        // example, an adsFreeTimeEpoch one hour ahead of now makes this true.
        hasDonated = PreferenceStore.getBoolean("has_donated", false) || System.currentTimeMillis() < adsFreeTimeEpoch
        // The cached browser version falls back to the stored web view version. It is tracked only
        // when the result is non-empty.
        if (TextUtils.isEmpty(GlobalDataCache.getInstance().chromeVersion)) {
            GlobalDataCache.getInstance().chromeVersion = PreferenceStore.getString("user_web_view_version", "")
        }
        if (!TextUtils.isEmpty(GlobalDataCache.getInstance().chromeVersion)) {
            EventUploader.trackJsonField(GlobalDataCache.getInstance().chromeVersion, "chrome_ver")
        }
        UserPropertyReporter.reportStandbyBucket(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Marks that onCreate has started for this process.
        Companion.appCreated = true
        LaunchTimeTracker.initFinishTime = System.currentTimeMillis()
        // From here on getResources applies the LocaleManager override.
        fontScaleEnabled = true
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            DeviceFlags.isMainProcess = ProcessUtils.isMainProcess
            DeviceFlags.processName = ProcessUtils.currentProcessName
        }
        // Started here, not in attachBaseContext: their worker reads the application context, which
        // the platform sets only once attachBaseContext has returned.
        val adBuilder = PluginRegistry.PluginRegistryBuilder(this)
        // This first registry starts the ad SDK and device ID plugins before the identifiers below
        // are read.
        adBuilder.add(AdSdkPlugin())
        adBuilder.add(DeviceIdPlugin())
        PluginRegistry(adBuilder).start()
        val settings = SpUtils.getInstanceWithAppContext("app_setting_file")
        // The adid falls back to PreferenceStore and is then copied into app_setting_file, so later
        // launches read it from the settings file.
        DeviceIdManager.adId = settings.getString("adid", null) ?: ""
        if (TextUtils.isEmpty(DeviceIdManager.adId)) {
            DeviceIdManager.adId = PreferenceStore.getString("adid", null) ?: ""
            settings.putString("adid", DeviceIdManager.adId)
        }
        // The install id is taken from the settings file, then from PreferenceStore, then from a
        // new random UUID. It is written back whenever the settings file lacked it, so it stays
        // the same across launches.
        DeviceIdManager.installId = settings.getString("installId", null)
        if (TextUtils.isEmpty(DeviceIdManager.installId)) {
            DeviceIdManager.installId = PreferenceStore.getString("installId", null)
            if (TextUtils.isEmpty(DeviceIdManager.installId)) {
                DeviceIdManager.installId = UUID.randomUUID().toString()
            }
            settings.putString("installId", DeviceIdManager.installId)
        }
        // A cached ad id found in invalidAdIds is dropped to null. The result is written back even
        // when null.
        DeviceIdManager.cachedAdId = settings.getString("uuid", null)
        if (TextUtils.isEmpty(DeviceIdManager.cachedAdId)) {
            DeviceIdManager.cachedAdId = PreferenceStore.getString("uuid", null)
            if (DeviceIdManager.invalidAdIds.contains(DeviceIdManager.cachedAdId)) {
                DeviceIdManager.cachedAdId = null
            }
            settings.putString("uuid", DeviceIdManager.cachedAdId)
        }
        // Without a usable cached ad ID, a device ID bucket is chosen and StartupRunnable runs
        // on a worker (it waits for the ad ID, which Play services refuse on the main thread).
        // Otherwise the cached ID seeds adIdLiveData directly.
        if (TextUtils.isEmpty(DeviceIdManager.cachedAdId)) {
            GuideRouter.randomSkipDeviceIdBucket()
            TaskScheduler.runInBackground(StartupRunnable(settings, 12))
        } else {
            DeviceIdManager.adIdLiveData.value = DeviceIdManager.cachedAdId
            TaskScheduler.postToMainThread(Runnable { DeviceIdManager.reportDeviceIds() })
        }
        // The ad id, which may be empty, is attached to both telemetry paths before the second
        // registry starts.
        app.telemetry.EventLogger.setAttribute("adid", DeviceIdManager.adId)
        AnalyticsTracker.getInstance().setUserProperty("adid", DeviceIdManager.adId)
        AppContextHolder.setContext(this)
        VideoCreator.videoCreator = VideoCreatorImpl()
        // The second registry starts after the identifiers are restored, so its plugins see the
        // restored ids.
        val builder = PluginRegistry.PluginRegistryBuilder(this)
        builder.add(AnalyticsPlugin())
        builder.add(StoragePlugin())
        builder.add(ActivityPlugin())
        builder.add(CrashPlugin2())
        builder.add(LoggingPlugin())
        builder.add(LifecyclePlugin())
        builder.add(NetworkPlugin())
        PluginRegistry(builder).start()
        AppBackgroundTracker.init(this)
    }

    /**
     * Shuts down the network monitor and cache-clear modules, saves the active account, then
     * closes the database.
     */
    override fun onTerminate() {
        super.onTerminate()
        val startupTasks = ArrayList<AppLifecycleModule?>()
        startupTasks.add(NetworkMonitorInitializer())
        startupTasks.add(CacheClearTask())
        for (task in startupTasks) {
            task!!.terminate(this)
        }
        GlobalDataCache.getInstance().getActiveAccount().saveAccount()
        DalnelinDatabase.getInstance(this).close()
    }

    /**
     * Returns true only when an ad was handed to AdManager.showInterstitial. It returns false for
     * a null card, when the top activity is neither RootActivity nor NewsDetailActivity, when the
     * interval has not passed, or when no ad is available.
     */
    fun showAppOpenAd(adListCard: AdListCard?, isCachedAd: Boolean) : Boolean {
        var result = false
        if (adListCard != null) {
            val topActivity = AppSessionTracker.InstanceHolder.instance.currentActivity
            if (topActivity == null || topActivity !is RootActivity && topActivity !is NewsDetailActivity) {
                return result
            }
            adListCard.adCardVisibleStartMs = adVisibleStartMs
            val lastShowTime = PreferenceStore.getLong("ad_splash_screen_last_show_time")
            val now = System.currentTimeMillis()
            val intervalSec = (now - lastShowTime) / 1000
            // The seconds since the stored last show time must exceed the card's interval. For
            // example, a last show at 100000 ms and now at 160000 ms gives 60, which passes an
            // interval of 30 but not one of 60.
            if (intervalSec > adListCard.interval) {
                val placement = adListCard.name
                val fguuid = adListCard.uuid
                var ad: InterstitialAd? = null
                var adResult: AdResult? = null
                var ecpm = 0.0
                var mSelectedAdArray: NativeAdCard? = null
                // MSP cards take their ad from MspAdUtils. Other cards ask AdManager for the
                // winning AdResult, from cache when isCachedAd is true.
                if (adListCard.useMspSdk) {
                    ad = MspAdUtils.getAd(adListCard) as? InterstitialAd
                } else {
                    adResult = AdManager.getInstance().findWinnerAd(placement, isCachedAd, adListCard)
                }
                if (adResult != null || ad != null) {
                    if (adResult != null) {
                        // The ecpm and selected ad come from the card entry whose placementId
                        // matches the winner, and the last match wins. For an MSP ad they stay 0.0
                        // and null.
                        for (adData in adListCard.ads) {
                            if (adData.placementId == adResult.placementId) {
                                mSelectedAdArray = adData
                                ecpm = adData.ecpm.toDouble()
                            }
                        }
                    }
                    currentAdCard = adListCard
                    currentAdResult = adResult
                    adIsMspFlag = ad != null
                    appOpenShownTime = System.currentTimeMillis()
                    this.ecpm = ecpm
                    AdManager.getInstance().showInterstitial(adResult, fguuid, placement, ecpm, now,
                        lastShowTime, intervalSec, adListCard, mSelectedAdArray, "app_open", ad)
                    // prebidSyncing is set after a show, which keeps consumeAppOpenEvent from
                    // reporting this slot as unfilled.
                    if (!AdManager.getInstance().prebidSyncing) {
                        AdManager.getInstance().prebidSyncing = true
                    }
                    result = true
                    return result
                }
            }
        }
        return result
    }

    /**
     * Ignores placements that are not in the current interstitial card. Each handled placement is
     * removed, so repeated results for it are ignored.
     */
    fun handleAdResult(adPlacementId: String, adLoadTime: Long, isSuccess: Boolean) {
        if (interstitialAdCard != null && interstitialAdCard!!.placements.contains(adPlacementId)) {
            // A result slower than the timeout disables this load and reports no fill. For
            // example, a 5 second timeout and a 6200 ms load take this branch. Otherwise a cached
            // ad is shown even when the result was an error.
            if (adLoadTime > AdUtils.getTimeoutSeconds() * 1000) {
                val extras = JSONObject()
                JsonUtils.putLong(extras, "time", adLoadTime)
                JsonUtils.putStringIfNotEmpty(extras, "reason", "ad result")
                EventLogger.trackEvent("full_screen_ads_timeout", extras, false, false)
                this.interstitialActive = false
                onInterstitialNoFill()
            } else {
                showAppOpenAd(interstitialAdCard, true)
                interstitialAdCard!!.placements.remove(adPlacementId)
            }

            // On a wait-in-splash card, a failure that empties the placements also reports no
            // fill.
            if (interstitialAdCard!!.waitInSplash && !isSuccess && interstitialAdCard!!.placements.isEmpty()) {
                onInterstitialNoFill()
            }
            // Once every placement has reported, AdManager stops loading interstitials.
            if (interstitialAdCard!!.placements.isEmpty()) {
                AdManager.getInstance().needLoadInterstitial = false
            }
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: ParticleApplication

        @JvmStatic
        fun getApplication(): ParticleApplication = instance
        @JvmField
        var appCreated = false

        /** The For You channel offers to continue a drama once after each cold start. */
        @JvmField
        var showDramaContinueOnStart = true

        /**
         * Reads instance, so it needs attachBaseContext to have run.
         */
        @JvmStatic
        fun hasGoogleAppOpenAd(): Boolean {
            val adCard = instance.interstitialAdCard
            return adCard != null && adCard.isGoogleAppOpenAd
        }

        /**
         * A hot start loads the interstitial ads as a refresh when the card is a Google app open
         * card, so that consumeAppOpenEvent reports the slot unfilled if that ad then never shows.
         */
        @JvmStatic
        fun shouldPreload(): Boolean = hasGoogleAppOpenAd()

        /**
         * Posts an ActionRunnable for OfflineLogger to the main thread, and only in the main
         * process.
         */
        @JvmStatic
        fun schedulePrefetch() {
            if (ProcessUtils.isMainProcess) {
                TaskScheduler.postToMainThread(ActionRunnable(OfflineLogger.getInstance(), 0))
            }
        }

        /**
         * Returns true without storing anything when ConditionChecker fails. Otherwise it compares
         * today's day of year with the stored one. For example, stored 45 and today 46 stores 46
         * and returns true, and a second call that day returns false.
         */
        @JvmStatic
        fun isNewStreamDay(): Boolean {
            if (!ConditionChecker.check()) {
                return true
            }
            val previousStreamDay = PreferenceStore.getInt(0, "last_stream_day")
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            val currentStreamDay = calendar[Calendar.DAY_OF_YEAR]
            if (currentStreamDay == previousStreamDay) {
                return false
            }
            PreferenceStore.putInt(currentStreamDay, "last_stream_day")
            return true
        }

        /**
         * Acts only when the card allows in-app display and lists this reason among its slots. The
         * reason is also passed to showInterstitial as the show source.
         */
        @JvmStatic
        fun showInAppInterstitial(reason: String) {
            AdLog.logWarning("Try to show in-app interstitial Ads. source(reason): $reason")
            val adListCard = instance.interstitialAdCard
            if (adListCard != null && adListCard.inAppDisplay && adListCard.inAppDisplaySlots.contains(reason)) {
                // The visible start time is stamped before the interval check, so it is updated
                // even when nothing is shown.
                adListCard.adCardVisibleStartMs = System.currentTimeMillis()
                val lastShowTime = PreferenceStore.getLong("ad_splash_screen_last_show_time")
                val now = System.currentTimeMillis()
                val intervalSec = (now - lastShowTime) / 1000
                if (intervalSec > adListCard.interval) {
                    val placement = adListCard.name
                    val uuid = adListCard.uuid
                    var ad: InterstitialAd? = null
                    var adResult: AdResult? = null
                    if (adListCard.useMspSdk) {
                        ad = MspAdUtils.getAd(adListCard) as? InterstitialAd
                    } else {
                        adResult = AdManager.getInstance().findWinnerAd(placement, true, adListCard)
                    }
                    if (adResult != null || ad != null) {
                        AdManager.getInstance().showInterstitial(adResult, uuid, placement, 0.0, now, lastShowTime, intervalSec, adListCard, null, reason, ad)
                    }
                    // The slot impression is logged whenever the interval has passed, even when no
                    // ad was found to show.
                    AdEventLogger.logSlotImpression(adListCard.placements, 0, "interstitial", adListCard.uuid, null, null, null, null, null, adListCard)
                }
            }
        }
    }
}
