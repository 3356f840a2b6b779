/*
 * Serves as the app's launch entry screen and decides where each start goes: to a shortcut target,
 * the onboarding guide, an app-open ad, a splash interstitial wait, the home screen, or straight
 * to finish. onCreate records launch timing and reads the inbound intent, from which it derives
 * appLink from App Link extras and targetLink from VIEW data. On a first launch it also records
 * attribution details. It then calls decideCountryV1, which fixes the locale, either from stored
 * state or through a geo-IP request, before launchGuideV1 routes. Both link fields must be set
 * before that call because launchGuideV1 reads them. onInterstitialLoaded, onStop and finish share
 * LaunchTimeTracker.rootActivityFinishTime, and only the first of them to run sets it.
 */
package com.renteto.feature.guide

import app.ads.AdLog
import app.ads.AdManager
import app.ads.EventParams
import analytics.EventUploader
import android.accounts.Account
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.FacebookSdk
import com.renteto.api.BaseAPI
import com.renteto.api.account.InstallInfoApi
import com.renteto.feature.guide.trackevent.ObFlowTrackHelper
import com.renteto.feature.guide.v1.OnboardingUtils
import com.renteto.feature.home.NewsModuleListActivity
import com.renteto.feature.map.SafetyMapActivity
import com.renteto.feature.nia.NiaSettingActivity
import com.renteto.infra.ui.AppOpenAdActivity
import com.renteto.R
import dispatchers.AppDispatchers
import app.work3.MainThreadHandler
import appcontext.AppContextHolder
import device.PackageUtil
import flags.AdFeatureFlag
import app.common.ui.InstabugHelper
import app.api.user.UserCountriesApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import events.EventLogger
import app.config2.LocaleManager
import org.json.JSONObject
import app.telemetry.LaunchTimeTracker
import app.startup2.NotificationSettings2
import app.feature.InstallReferrerFetcher
import config.RemoteConfig
import app.push.AppState
import strings.StringHelper
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.util.putBoolean
import app.util.JsonUtils
import app.util.PreferenceStore
import app.util.SpUtils
import java.util.Locale

@SuppressLint("InvalidFragmentVersionForActivityResult")
class RootActivity : AppOpenAdActivity() {

    /**
     * Target URL of an inbound App Link; it is non-null only when the "al_applink_data" extra
     * carries a target_url, and launchGuideV1 uses it to tag the welcome event as "deeplink".
     */
    private var appLink: Uri? = null
    /**
     * Data of an ACTION_VIEW intent, possibly rewritten in onCreate; when it is non-null and the
     * guide is over, launchGuideV1 goes straight home.
     */
    private var targetLink: Uri? = null

    /**
     * Launcher-shortcut actions, read only by handleShortcutClick, which maps each one to a label
     * for the CLICK_SHORTCUT event.
     */
    private val ACTION_CRIMEMAP = "com.particlenew.dalnelin.crimemap"
    private val ACTION_STORY = "com.particlenew.dalnelin.topstroy"
    private val ACTION_SUGGEST = "com.particlenew.dalnelin.suggest"
    private val ACTION_LESS_ADS = "com.particlenew.dalnelin.less_ads"
    private val ACTION_LOW_NOTIF = "com.particlenew.dalnelin.low_notif"
    private val ACTION_DELETE_NB = "com.particlenew.dalnelin.deleteNB"

    /**
     * Registration happens on first access of this property; whatever the result code, the
     * callback reruns the country decision.
     */
    private val firebaseTesterLoginLauncher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            decideCountryV1()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stamped before any other work so the measured launch time covers the whole of onCreate.
        LaunchTimeTracker.rootActivityStartTime = System.currentTimeMillis()
        if (AppContextHolder.appContext == null) {
            AppContextHolder.init(application)
        }
        AppState.launchFlag = false
        // The root layout is built in code rather than inflated, and carries the
        // fragment_container id so lookups by that id resolve to this frame.
        val view = FrameLayout(this).apply {
            id = R.id.fragment_container
            // The app-open ad's slot (showAppOpen), hidden until an ad shows.
            addView(FrameLayout(context).apply { id = R.id.app_open_layout; visibility = View.GONE })
        }
        setContentView(view)

        EventUploader.trackJsonField(false, "isDebug")
        // Token binding runs only while no token is stored under "push_token_gcm".
        if (PreferenceStore.getString("push_token_gcm", null) == null) {
            NotificationSettings2.bindFcmToken(false)
        }
        val intent = getIntent()
        // When a shortcut has opened another screen, this activity finishes after one second and
        // skips all link, locale and guide handling.
        if (handleShortcutClick(intent?.action)) {
            MainThreadHandler.postDelayed(1000L) { finish() }
            return
        }

        appLink = resolveAppLink()

        // Only ACTION_VIEW intents supply a target link; push intents using INTENT_ACTION leave it
        // null.
        targetLink = if (Intent.ACTION_VIEW == intent?.action) intent?.data else null

        targetLink?.let { uri ->
            val flag = AdFeatureFlag.ENABLE_COMMENT_SHARE_NEW_UI
            if (RemoteConfig.instance.getBoolean(
                    flag.configKey(),
                    flag.defaultValue,
                )
            ) {
                // A case-sensitive replace of every occurrence; for example,
                // "...?share_comment_id=5" becomes "...?force_comment_id=5".
                targetLink = Uri.parse(uri.toString().replace("share_comment_id", "force_comment_id", false))
            }
        }

        // The stored value is the link after any rewrite above.
        targetLink?.let { PreferenceStore.putString("nb_deeplink_uri", it.toString()) }

        // The flag defaults to true and is cleared inside the block, so the first-launch work runs
        // once per install.
        val firstLaunch = PreferenceStore.getBoolean("activity_fl", true)
        LaunchTimeTracker.fromDeeplink = isTargetLink()
        LaunchTimeTracker.firstLaunch = firstLaunch
        if (firstLaunch) {
            // This runs in a new scope that is not tied to the activity, so the fetch carries on
            // after this screen finishes.
            CoroutineScope(AppDispatchers.io).launch {
                InstallReferrerFetcher(this@RootActivity).fetch()
            }
            PreferenceStore.putBoolean("activity_fl", false)
            targetLink?.toString()?.takeIf { it.isNotEmpty() }?.let { link ->
                OnboardingUtils.firstDeeplink = link
                EventUploader.trackJsonField(link, "first_dp")
                if (link.isNotEmpty()) {
                    val queryIndex = link.indexOf("?")
                    if (queryIndex >= 0) {
                        EventUploader.trackQuery(link.substring(queryIndex + 1), "fdp-")
                    }
                }
                EventRouter.logEvent(TrackingEvent2.FIRST_DEEPLINK, EventParams.of("deeplink", link))
                // The map keywords raise the same preference; matching is case-sensitive
                // substring search over the whole link.
                if (link != null && link.contains("opensafetymap", false) ||
                    link != null && link.contains("opencrimemap", false) ||
                    link != null && link.contains("opensexoffender", false)
                ) {
                    putBoolean("should_request_crime_map", true)
                }
                // This is checked separately from the map keywords, so a single link can set both
                // preferences.
                if (link != null && link.contains("opencrimeradio", false)) {
                    putBoolean("should_show_radio_card", true)
                }
                InstallInfoApi.setFirstDeeplink(link)
                // The first deeplink is stored on InstallInfoApi before the request is dispatched,
                // with no listener.
                InstallInfoApi(null).dispatch()
            }
            // If package info is unavailable, the install time falls back to 0, so the delta
            // becomes the current epoch time in milliseconds.
            val lastUpdate: Long = PackageUtil.getPackageInfo()?.firstInstallTime ?: 0L
            val delta = System.currentTimeMillis() - lastUpdate
            EventUploader.trackJsonField(delta, "durationBeforeFirstLaunch")
        }
        // This is set only for INTENT_ACTION intents; any other launch assigns null, so a message
        // from an earlier launch does not carry over.
        GuideLauncher.pushMsg = if (INTENT_ACTION == (intent?.action)) intent?.getStringExtra("message") else null
        // True only when the "from" extra is exactly "article".
        GuideLauncher.isFromArticle = "article" == intent?.getStringExtra("from")
        // Posted with zero delay, so the account setup runs after onCreate returns rather than
        // inline.
        MainThreadHandler.postDelayed(0L) { addSyncAccount() }
        // This must follow the appLink and targetLink assignments, because launchGuideV1 reads
        // both.
        decideCountryV1()
        enableFacebookAutoEventLog()
    }

    /**
     * A known action logs an event whatever the guide state, with "actived" carrying the
     * guide-over flag. It returns true only when the guide is over and the action opened another
     * screen. A null or unknown action logs nothing and returns false.
     */
    private fun handleShortcutClick(action: String?): Boolean {
        action?.let {
            val closeAds = PreferenceStore.getBoolean("user_guide_over", false)
            val question = when (action) {
                ACTION_CRIMEMAP -> "crime_map"
                ACTION_STORY -> "top_stories"
                ACTION_SUGGEST -> "suggest"
                ACTION_DELETE_NB -> "delete"
                ACTION_LESS_ADS -> "ads"
                ACTION_LOW_NOTIF -> "push"
                else -> null
            }
            if (!question.isNullOrEmpty()) {
                val params = EventParams.of("item", question)
                params.addProperty("actived", closeAds)
                EventRouter.logEvent(TrackingEvent2.CLICK_SHORTCUT, params)
            }

            // Before the guide is over, every shortcut falls through to false and the app starts
            // normally.
            if (closeAds) {
                when {
                    action == ACTION_CRIMEMAP -> {
                        val intent = Intent(this, SafetyMapActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        return true
                    }
                    action == ACTION_STORY -> {
                        val intent = Intent(this, NewsModuleListActivity::class.java)
                        intent.putExtra("module_id", "top_stories")
                        intent.putExtra("zipcode", AppState.postCode)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        return true
                    }
                    action == ACTION_SUGGEST -> {
                        MainThreadHandler.postDelayed(1000L) {
                            InstabugHelper.showSettingsFeedback()
                        }
                        // The feedback screen is shown after one second while the normal launch
                        // continues, which is why this returns false.
                        return false
                    }
                    action == ACTION_DELETE_NB -> {
                        val intent = Intent(this, LeavingHelpActivity::class.java)
                        startActivity(intent)
                        return true
                    }
                    action == ACTION_LESS_ADS -> {
                        val intent = Intent(this, NiaSettingActivity::class.java)
                        intent.putExtra("shortcut_question", "Less Ads")
                        startActivity(intent)
                        return true
                    }
                    action == ACTION_LOW_NOTIF -> {
                        val intent = Intent(this, NiaSettingActivity::class.java)
                        intent.putExtra("shortcut_question", "Low Notifications")
                        startActivity(intent)
                        return true
                    }
                }
            }
        }
        return false
    }

    fun isAppLink(): Boolean {
        return appLink != null
    }

    fun isTargetLink(): Boolean {
        return targetLink != null
    }

    /**
     * The ad flow calls this both after an interstitial closes and after a wait timeout, as the
     * log lines say; it then either finishes or goes home.
     */
    override fun onInterstitialLoaded() {
        super.onInterstitialLoaded()
        val now = System.currentTimeMillis()
        // rootActivityFinishTime uses -1 as "unset"; whichever of ad load, stop or finish happens first
        // keeps its timestamp and later calls do not overwrite it.
        if (LaunchTimeTracker.rootActivityFinishTime == -1L) {
            LaunchTimeTracker.rootActivityFinishTime = now
        }
        if (isWarmLaunchFromAppIcon()) {
            finish()
            AdLog.d("RootActivity dismissed after interstitial Ad dismissed or timeout")
        } else {
            GuideLauncher.launchHome(this)
            AdLog.d("Launch HomeActivity from RootActivity after interstitial Ad dismissed or timeout")
        }
    }

    /**
     * The launcher MAIN intent with other activities below in the task marks a return to a running
     * app; finishing then shows the activity underneath.
     */
    private fun isWarmLaunchFromAppIcon(): Boolean {
        return (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN == intent.action
                && !isTaskRoot)
    }

    /**
     * Uses the same routing as onInterstitialLoaded, without the timing stamp.
     */
    override fun onAppOpenClose() {
        super.onAppOpenClose()
        if (isWarmLaunchFromAppIcon()) {
            finish()
        } else {
            GuideLauncher.launchHome(this)
        }
    }

    override fun onStop() {
        super.onStop()
        val now = System.currentTimeMillis()
        // When the screen stops before any ad callback or finish, this is the stamp that counts.
        if (LaunchTimeTracker.rootActivityFinishTime == -1L) {
            LaunchTimeTracker.rootActivityFinishTime = now
        }
    }

    /**
     * There are three cases. A default locale with country US goes straight to the guide. A stored
     * user locale goes to the guide if it is non-null, or else shows an error dialog. In every
     * other case the geo-IP lookup runs, and its handler always ends in launchGuideV1.
     */
    private fun decideCountryV1() {
        val mgr = LocaleManager.getInstance()

        if (LocaleManager.DEFAULT_LOCALE == mgr.locale && "US".equals(mgr.getCountry(), ignoreCase = true)) {
            launchGuideV1()
        } else if (LocaleManager.getInstance().hasUserLocale()) {
            if (LocaleManager.getInstance().locale != null) {
                launchGuideV1()
            } else {
                val builder = AlertDialog.Builder(this)
                // The dismiss listener finishes the activity however the dialog closes, by OK,
                // back or outside touch.
                builder.setTitle(R.string.title_geoip_failed)
                    .setMessage(R.string.message_geoip_failed)
                    .setPositiveButton(R.string.button_ok) { di, _ -> di.dismiss() }
                    .setOnDismissListener { finish() }
                    .show()
            }
        } else {
            val startTime = System.currentTimeMillis()
            // The callback receives the finished request, and handleGeoIpResponse continues the
            // launch whether or not the request succeeded.
            UserCountriesApi { api -> handleGeoIpResponse(startTime, this@RootActivity, api) }.dispatch()
        }
    }

    private fun launchGuideV1() {
        // Only the default locale is persisted here; any other locale is left as it is.
        if (LocaleManager.DEFAULT_LOCALE == LocaleManager.getInstance().locale) {
            LocaleManager.getInstance().saveLocale()
        }

        // Read and then cleared, so the welcome event reports true at most once after another
        // component stores true.
        val firstLaunch = PreferenceStore.getBoolean("newUser", false)
        PreferenceStore.putBoolean("newUser", false)

        // The source is based on appLink, not targetLink, so a plain VIEW intent counts as
        // "default".
        val deeplink = if (appLink != null) "deeplink" else "default"

        val ctx = JSONObject()
        JsonUtils.putString(ctx, "FirstOpenFrom", deeplink)
        JsonUtils.putBoolean(ctx, "firstLaunch", firstLaunch)
        EventLogger.trackEvent("Welcome Page", ctx, false, false)

        val closeAds = PreferenceStore.getBoolean("user_guide_over", false)

        // Once the guide is over, a target link goes home at once; otherwise an app-open ad comes
        // first, then a splash interstitial wait, then finishing on a warm launch or going home.
        if (closeAds) {
            if (isTargetLink()) {
                GuideLauncher.launchHome(this)
            } else {
                if (AdManager.shouldShowAppOpenAd()) {
                    showAppOpen()
                } else if (AdManager.getInstance().isWaitInSplash) {
                    // Routing is then left to onInterstitialLoaded; the start of the wait is
                    // recorded for launch timing.
                    onInterstitialLoading()
                    LaunchTimeTracker.waitInSplash = true
                    LaunchTimeTracker.splashWaitStartTime = System.currentTimeMillis()
                } else {
                    if (this.isWarmLaunchFromAppIcon()) {
                        finish()
                    } else {
                        GuideLauncher.launchHome(this)
                    }
                }
            }
        } else {
            // Before the guide is over, a warm icon launch finishes unless a deleted-account
            // session is active, and either way the flag is reset so it affects only one launch.
            if (isWarmLaunchFromAppIcon() && !OnboardingUtils.isInDeletedAccountSession) {
                OnboardingUtils.isInDeletedAccountSession = false
                finish()
            } else {
                OnboardingUtils.isInDeletedAccountSession = false
                ObFlowTrackHelper.trackOnboardingStart()
                // Starts the onboarding guide with request code REQUEST_GUIDE and tells it whether
                // a target link is present.
                GuideRouter.launchV1(this, REQUEST_GUIDE, isTargetLink())
            }
        }
    }

    // Reads the target URL of an inbound App Link and broadcasts an "al_nav_in" measurement event.
    private fun resolveAppLink(): Uri? {
        // Without a target_url, the method returns null and sends no event.
        val targetUrl = this.intent.getBundleExtra("al_applink_data")?.getString("target_url") ?: return null

        // 1. Generate the event data.
        var eventData = Bundle()
        val bundle = this.intent.getBundleExtra("al_applink_data")
        if (bundle != null) {
            eventData = Bundle()
            // The class name comes from resolving the intent against the package manager, so it is
            // absent when nothing resolves.
            val component = this.intent.resolveActivity(packageManager)
            component?.let { eventData.putString("class", it.shortClassName) }
            this.intent.data?.let { eventData.putString("inputURL", it.toString()) }
            this.intent.scheme?.let { eventData.putString("inputURLScheme", it) }

            // 2. Get the AppLinks data, drill down and copy the content.
            bundle.keySet().forEach { key ->
                when (val value = bundle.get(key)) {
                    is Bundle -> {
                        // Nested bundles are flattened into "outer/inner" keys; for example, key
                        // "extras" with entry "ref" becomes "extras/ref". The url, app_name and
                        // package entries of referer_app_link are renamed instead, matched without
                        // regard to case.
                        value.keySet().forEach { entryKey ->
                            val entryValue = StringHelper.valueOf(value.get(entryKey))
                            val eventKey = "$key/$entryKey"
                            if (key == "referer_app_link") {
                                when {
                                    entryKey.equals("url", ignoreCase = true) ->
                                        eventData.putString("refererURL", entryValue)
                                    entryKey.equals("app_name", ignoreCase = true) ->
                                        eventData.putString("refererAppName", entryValue)
                                    entryKey.equals("package", ignoreCase = true) ->
                                        eventData.putString("sourceApplication", entryValue)
                                    else ->
                                        eventData.putString(eventKey, entryValue)
                                }
                            } else {
                                eventData.putString(eventKey, entryValue)
                            }
                        }
                    }
                    else -> {
                        val stringValue = StringHelper.valueOf(value)
                        when (key) {
                            "target_url" -> {
                                // target_url is stored as a parsed URL together with its host, not
                                // under its raw key.
                                val url = Uri.parse(stringValue)
                                eventData.putString("targetURL", url.toString())
                                eventData.putString("targetURLHost", url.host)
                            }
                            else ->
                                eventData.putString(key, stringValue)
                        }
                    }
                }
            }
        } else {
            this.intent.data?.let { eventData.putString("intentData", it.toString()) }
            this.intent.extras?.let { extras ->
                for (key in extras.keySet()) {
                    eventData.putString(key, StringHelper.valueOf(extras.get(key)))
                }
            }
        }

        // 3. Raise the event
        try {
            // The broadcaster is reached through reflection, and any failure is swallowed, so the
            // link is still returned.
            val eventClass = LocalBroadcastManager::class.java
            val getInstanceMethod =
                eventClass.getMethod("getInstance", Context::class.java)
            val sendBroadcastMethod =
                eventClass.getMethod("sendBroadcast", Intent::class.java)
            val eventInstance = getInstanceMethod.invoke(null, this.applicationContext)
            val sendIntent = Intent("com.parse.bolts.measurement_event")
            sendIntent.putExtra("event_name", "al_nav_in")
            sendIntent.putExtra("event_args", eventData)
            sendBroadcastMethod.invoke(eventInstance, sendIntent)
        } catch (_: Exception) {
        }

        // The result is parsed from the same target_url string and does not depend on whether the
        // broadcast succeeded.
        return Uri.parse(targetUrl)
    }

    private fun addSyncAccount() {
        // Skipped once the "create_sync_account" flag is set.
        if (SpUtils.getInstanceWithAppContext("").getBoolean("create_sync_account", false)) return

        val accountManager = AccountManager.get(this)
        val accounts = accountManager.accounts
        // Any account at all on the device, of whatever type, stops the setup.
        if (accounts.isNotEmpty()) return

        val account = Account("Exampleapp", getString(R.string.acount_type))
        val authority = getString(R.string.account_authority)

        try {
            try {
                val manager = AccountManager.get(this)
                if (manager != null) {
                    // The account is added with no password, syncing is turned on for the
                    // authority, and the global auto-sync switch is enabled.
                    manager.addAccountExplicitly(account, null, Bundle.EMPTY)
                    ContentResolver.setIsSyncable(account, authority, 1)
                    ContentResolver.setSyncAutomatically(account, authority, true)
                    ContentResolver.setMasterSyncAutomatically(true)
                }
            } catch (th: Throwable) {
                th.printStackTrace()
            }

            // The inner catch swallows failures, so this flag is set even when adding the account
            // failed, and the attempt is made only once.
            SpUtils.getInstanceWithAppContext("").putBoolean("create_sync_account", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun enableFacebookAutoEventLog() {
        // A process-wide flag, set before the call, so a throwing SDK call is not retried.
        if (AppState.fbAutoLogEnabled) return

        AppState.fbAutoLogEnabled = true

        try {
            FacebookSdk.setAutoLogAppEventsEnabled(true)
        } catch (th: Throwable) {
        }
    }

    override fun finish() {
        super.finish()
        val now = System.currentTimeMillis()
        // super.finish() runs first, and the stamp is taken only if no earlier callback set it.
        if (LaunchTimeTracker.rootActivityFinishTime == -1L) {
            LaunchTimeTracker.rootActivityFinishTime = now
        }
    }

    companion object {
        /**
         * Intents with this action have their "message" extra copied to GuideLauncher.pushMsg in
         * onCreate.
         */
        const val INTENT_ACTION = "com.renteto.dalnelin.view"

        /**
         * Request code handed to GuideRouter.launchV1 when the onboarding guide starts.
         */
        const val REQUEST_GUIDE = 1001

        /**
         * The locale is updated only when both the request and its API result report success;
         * whatever the outcome, launchGuideV1 runs afterwards.
         */
        private fun handleGeoIpResponse(startTime: Long, activity: RootActivity, api: BaseAPI) {
            if (api.isSuccessful) {
                val callApi = api as UserCountriesApi
                if (callApi.getAPIResult().isSuccessful) {
                    // update locale
                    val mgr = LocaleManager.getInstance()
                    val countries = callApi.countries
                    if (countries != null) {
                        var loc: Locale? = null
                        val languages = LocaleManager.SUPPORTED_LOCALES
                        // Candidates are matched against the language of the current locale, so
                        // only the country part changes.
                        val language = mgr.locale.language
                        // The first country in the response that maps to a supported locale for
                        // the current language wins; with none, "US" is tried with DEFAULT_LOCALE
                        // as the default.
                        for (country in countries) {
                            loc = LocaleManager.findBestLocale(languages, language, country, null)
                            if (loc != null) break
                        }
                        if (loc == null) {
                            loc = LocaleManager.findBestLocale(languages, language, "US", LocaleManager.DEFAULT_LOCALE)
                        }
                        // The locale is set, posted to LiveData (postValue is allowed from any
                        // thread) and saved.
                        mgr.locale = loc
                        mgr.localeLiveData.postValue(loc)
                        mgr.saveLocale()
                    }

                    // log user's countries
                    val json = JSONObject()
                    // The country list is logged only after a successful result.
                    JsonUtils.putStringArray("countries", json, callApi.countries)
                    EventLogger.trackEvent("GeoIP Countries", json, false, false)
                }
            }

            // Reached on success and on failure alike, so a failed geo-IP request keeps the
            // current locale and continues the launch.
            activity.launchGuideV1()
        }
    }
}
