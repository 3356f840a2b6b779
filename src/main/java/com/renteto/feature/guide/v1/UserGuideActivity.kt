/*
 * Runs the first-launch guide: it decides whether a user must go through onboarding or can go
 * straight home, makes sure an account exists (a guest account with timed retries, a stored
 * one-time id, or a cookie refresh of the saved login), and then walks a ViewPager2 of page types.
 * The page list is a list of integers built in a fixed order from permission and config checks.
 * nextOBProcessImpl moves from one page to the next, opening the login activity on the login page,
 * and calls launchHomeScreen when it runs out of pages. Login, permission and activity results all
 * return to checkAccounts, nextOBProcessImpl or finishPushSoftPromptPage. flagMap, viewPager2 and
 * mAccountUtil are the shared state those paths read to decide where to go next.
 */
package com.renteto.feature.guide.v1

import analytics.EventUploader
import analytics.UserPropertyReporter
import growth.TabletFontExperiment
import app.common.ui.AccountDataCleaner
import app.common.ui.LocationHelper2
import app.common.ui.ToastUtils
import concurrent.BackgroundExecutor2
import app.work3.MainThreadHandler
import databinding.LoginErrorItemVHBinding
import app.source.SourcePage
import app.telemetry.AnalyticsTracker
import app.weather.Location2
import app.push.AppState
import app.config2.AppConfigHolder
import app.config2.LocaleManager
import app.util.DevicePerformance
import app.util.FontSettings
import app.util.NetworkUtil
import app.util.PreferenceStore
import app.util.SpUtils
import config.RemoteConfig
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import events.EventLogger
import ads.events.EventReporterBase
import attribution.AppsFlyerTracker
import color.ColorParser
import app.tasks.TaskRunner
import com.renteto.infra.ui.AppOpenAdActivity
import com.renteto.infra.ui.ThemeManager

import android.accounts.Account
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.JsonObject
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.api.BaseAPI
import com.renteto.api.EasyListener
import com.renteto.api.account.GetHintLocationApi2
import com.renteto.data.GlobalDataCache
import com.renteto.data.location.LocationMgr
import com.renteto.data.location.OBLocationUtils
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.guide.GuideLauncher
import com.renteto.feature.guide.login.AlienAccountLogin
import com.renteto.feature.guide.login.EmailAccountLogin
import com.renteto.feature.guide.login.FacebookAccountLogin
import com.renteto.feature.guide.login.FirebaseEmailPasswordAccountLogin
import com.renteto.feature.guide.login.GoogleAccountLogin
import com.renteto.feature.guide.login.GuestAccountLogin
import com.renteto.feature.guide.login.LastAccountTypeRepository
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.guide.login.base.BaseAccountLogin
import com.renteto.feature.guide.trackevent.ObFlowTrackHelper
import com.renteto.feature.home.ChannelDataManager
import com.renteto.feature.push.NotificationSettings
import com.renteto.feature.push.PushUtil
import com.renteto.feature.search.location.SearchLocationActivity
import com.renteto.feature.settings.notification.ManagePushHelper
import com.renteto.feature.videocreator.utils.VideoAlbumUtils
import com.renteto.feature.widgets.dialog.ProgressDialogHelper

import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

/**
 * Receives login results through onLoginFinished and channel updates through onChannelListChanged.
 * The overrides further down that are not Activity callbacks, such as nextOBProcess, loading and
 * requestPushPermission, are what the onboarding pages call back into.
 */
class UserGuideActivity :
    AppOpenAdActivity(),
    BaseAccountLogin.LoginFinishListener,
    NewOBInterface,
    ChannelDataManager.ChannelListChangeListener {

    /**
     * Request codes 306 to 309 are matched in onActivityResult, while 2001, 4002 and 4006 appear
     * there as literals. LOGIN_PAGE is a pageState value and is unrelated to page type 5 in the
     * pager list.
     */
    companion object {
        const val PUSH_PERMISSION_SOURCE = "UserGuideActivity"
        const val PUSH_PROMPT_POSITION = "onboarding"
        private const val REQUEST_LOCATIONS = 307
        private const val REQUEST_CODE_LOGIN = 306
        private const val REQUEST_CODE_ONBOARDING_LOGIN = 308
        private const val REQUEST_CODE_LOGIN_FORCE = 309
        private const val INIT_PAGE = 0
        private const val LOGIN_PAGE = 5
        private const val LOG_TAG = "UserGuideActivity"
    }

    /**
     * Created in onCreate; every use goes through ?. so calls made before that are ignored.
     */
    private var mLoadingHelper: ProgressDialogHelper? = null
    /**
     * Written in launchImpl and showLoginInterface.
     */
    private var pageState = INIT_PAGE
    /**
     * Set on the first onChannelListChanged that finds the pager built, so later channel updates
     * do not move the guide again.
     */
    private var userInfoFlag = false
    /**
     * Stays null until showOnBoardingProgress finds the view. Several branches test it for null to
     * tell whether the pager list has been built yet.
     */
    private var viewPager2: ViewPager2? = null

    private var viewPager2Adapter: OnBoardingPagerAdapter? = null

    /**
     * Comes from the "relogin" extra. It forces the guide to show, opens the login screen at once
     * and makes doGuestLogin clear the cached account.
     */
    var mbReLogin = false
    /**
     * Guards launchHomeScreen so that the home launch and its bookkeeping happen once per
     * activity.
     */
    var mbHomeScreenLaunched = false
    /**
     * Set while refreshCookie has started a login; a later failed login then goes straight home.
     */
    var mbRefreshCookie = false

    /**
     * Keys are the page types in the current list. A value of false means the page was added; true
     * means it has been selected, so onPageSelected runs each type's action once per list build.
     * Whether key 1 is present also decides if the topics page may be skipped after login.
     */
    private val flagMap = HashMap<Int, Boolean>()

    /**
     * Cleared when a notification-sample result arrives or Back is pressed.
     */
    private var isWaitingForPushSampleTimeout = false

    /**
     * Set while a sync account is being added from the "accountType" extra; addSyncAccount resets
     * it when it finishes.
     */
    private var fromSyncAccount = false

    /**
     * A value of -1 means no guest attempt has been made yet. Otherwise it holds the start time of
     * the first attempt, which onLoginFinished measures its 5000 ms auto-retry window from.
     */
    private var firstCreateGuestTimeStart: Long = -1
    /**
     * Counts guest attempts after the first one and is reported with the success, failure and
     * retry events.
     */
    private var guestRetryCount = 0
    /**
     * Keeps the guest error-page report to one per activity, even if the error page is shown
     * several times.
     */
    private var logShowErrorPage = false

    /**
     * A single instance, so removeCallbacks can cancel a pending delayed retry before another one
     * is posted or the activity is destroyed.
     */
    private val doGuestRunnable = Runnable { doGuestLogin() }

    override fun applyTheme() {
        // Returns early so the window is not touched on an activity that is going away.
        if (isFinishing || isDestroyed) {
            return
        }

        val window = window

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val typedValue = TypedValue()
        // Sets the status bar to the theme's page background first. If the decor view exists, it
        // is overwritten with transparent below.
        theme.resolveAttribute(R.attr.main_page_bkg_color, typedValue, true)
        window.statusBarColor = typedValue.data

        // In night mode only fullscreen layout is requested. In day mode the light status-bar and
        // navigation-bar flags are added so the system icons are drawn dark on the light
        // background.
        val flags =
            if (ThemeManager.isNightMode(this)) {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        window.navigationBarColor = Color.TRANSPARENT
        val decor = window.decorView
        if (decor != null) {
            decor.systemUiVisibility = flags
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Runs from the dialog's cancel listener, when Back is pressed or the user taps outside. The
     * key listener sets the AtomicBoolean before the cancel happens, which lets the reason be told
     * apart.
     */
    private fun onLockScreenDismissed(isBackKeyPressed: AtomicBoolean, dialogInterface: DialogInterface) {
        ManagePushHelper.setDialogPushSetting(false)
        ObFlowTrackHelper.trackPushPopupDeny(
            PUSH_PERMISSION_SOURCE,
            PUSH_PROMPT_POSITION,
            false,
            if (isBackKeyPressed.get()) "Back key pressed" else "Outside dialog click"
        )
    }

    /**
     * Saves the refusal, logs it with false for a dialog rather than a system prompt, closes the
     * dialog and moves the guide on.
     */
    private fun onLockScreenDisallowClick(alertDialog: AlertDialog) {
        ManagePushHelper.setDialogPushSetting(false)
        PushUtil.logPushDisable(
            PUSH_PERMISSION_SOURCE,
            PUSH_PROMPT_POSITION,
            PUSH_PROMPT_POSITION,
            false,
            "Disallow button click"
        )
        alertDialog.dismiss()

        finishPushSoftPromptPage()
    }

    /**
     * Mirrors the disallow path but saves true, so the dialog setting records that lock-screen
     * notifications were allowed.
     */
    private fun onLockScreenAllowClick(alertDialog: AlertDialog) {
        ManagePushHelper.setDialogPushSetting(true)
        PushUtil.logPushEnable(PUSH_PERMISSION_SOURCE, PUSH_PROMPT_POSITION, PUSH_PROMPT_POSITION, false)
        alertDialog.dismiss()

        finishPushSoftPromptPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reported before super.onCreate, so it is sent even before the base activity sets
        // anything up.
        EventReporterBase.reportOfflineEvent("PageUserGuide")
        super.onCreate(savedInstanceState)
        mLoadingHelper = ProgressDialogHelper(this)
        // Must run before the branch below, because it reads mbReLogin and may add the sync
        // account.
        checkIntent()
        // An "accountType" extra means the activity was opened for sync-account setup. The guide
        // is shown directly, without launch()'s checks for whether it is needed.
        if (!TextUtils.isEmpty(intent.getStringExtra("accountType"))) {
            reportObfNewUser(false)
            launchImpl()
        } else {
            launch()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener and drops any pending guest retry, so neither calls back into
        // this destroyed activity.
        ChannelDataManager.getInstance().unRegisterChannelListChangeListener(this)
        MainThreadHandler.removeCallbacks(doGuestRunnable)
    }

    private fun checkIntent() {
        try {
            val intent: Intent = intent
            mbReLogin = intent.getBooleanExtra("relogin", false)
            handleSetupSyncAccount(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleSetupSyncAccount(intent: Intent) {
        val accountType: String? = intent.getStringExtra("accountType")
        // A null or empty account type leaves fromSyncAccount false and adds nothing.
        if (TextUtils.isEmpty(accountType)) {
            return
        }
        fromSyncAccount = true
        addSyncAccount()
    }

    private fun addSyncAccount() {
        // add account
        val accountManager = AccountManager.get(this)
        val accounts = accountManager.accounts
        // An account is added only when the account manager returns no accounts at all. The toast
        // below is shown in that case even if adding the account threw.
        if (accounts == null || accounts.size < 1) {
            val account = Account("Dalnelin", getString(R.string.sync_account_2))
            val authority = getString(R.string.sync_authorities)

            try {
                val am = AccountManager.get(this)
                if (am != null) {
                    am.addAccountExplicitly(account, null, Bundle.EMPTY)
                    // Marks the new account syncable for the authority and turns on automatic
                    // sync, both for the account and globally.
                    ContentResolver.setIsSyncable(account, authority, 1)
                    ContentResolver.setSyncAutomatically(account, authority, true)
                    ContentResolver.setMasterSyncAutomatically(true)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            ToastUtils.showToastResource(R.string.log_in_myapp_account, Toast.LENGTH_LONG, true)
        }
        fromSyncAccount = false
    }

    private fun launch() {
        val account = GlobalDataCache.getInstance().activeAccount
        val isObForFirstPush = SpUtils.getInstanceWithAppContext("app_setting_file")
            .getBoolean("onboarding_shown_with_first_push", false)

        // The guide shows if any one holds: it was never finished, the first-push flag is set, a
        // re-login was asked for, the saved user id is not positive, or a login refresh is due.
        // For example, a finished guide, no flag, no re-login, user id 42 and no refresh due goes
        // home.
        if (!PreferenceStore.getBoolean("user_guide_over", false) ||
            isObForFirstPush ||
            mbReLogin ||
            account.userId <= 0 ||
            AccountDataCleaner.needsRefresh(
                AccountDataCleaner.RefreshType.LOGIN
            )
        ) {
            // The first-push flag is cleared here, so the next launch goes back to the normal
            // checks.
            if (isObForFirstPush) {
                SpUtils.getInstanceWithAppContext("app_setting_file")
                    .putBoolean("onboarding_shown_with_first_push", false)
                OnboardingUtils.recordFirstUserIdBeforeOnboarding()
            }
            reportObfNewUser(isObForFirstPush)
            launchImpl()
        } else {
            launchHomeScreen()
        }
    }

    private fun launchImpl() {
        setContentView(R.layout.new_ob_activity)
        val v: View = findViewById(R.id.root)
        // Pads the root by the navigation-bar height, because applyTheme lets the layout draw
        // behind the system bars.
        v.setPadding(0, 0, 0, VideoAlbumUtils.getNavigationBarHeight(this))
        pageState = INIT_PAGE
        // Builds the pager or starts a login, depending on whether an account exists.
        checkAccounts()
        // On a re-login the login screen is opened right away, in addition to the account check
        // above.
        if (mbReLogin) {
            showLoginInterface()
        }
    }

    private fun showOnBoardingProgress() {
        // Always asks to start from the first page. The other overload also writes that onboarding
        // was shown.
        showOnBoardingProgress(0)
        EventLogger.logObFlowPv("Show UI")
        PreferenceStore.putBoolean("hasShownOnboarding", true)
    }

    /**
     * Pages are added only while "user_guide_over" is false. Otherwise the list stays empty, the
     * check at the end fails and the user goes home. startPage is only compared with the list
     * size, because the pager always starts at position 0 through nextOBProcessImpl(-1).
     */
    private fun showOnBoardingProgress(startPage: Int) {
        viewPager2 = findViewById(R.id.view_pager)
        if (viewPager2 == null) {
            return
        }
        // Swiping is turned off, so pages change only when the code calls setCurrentItem.
        viewPager2?.setUserInputEnabled(false)
        viewPager2?.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        viewPager2Adapter = OnBoardingPagerAdapter(this)

        val typeList = ArrayList<Int>()

        // Cleared before the add* helpers write their false entries, so flags from an earlier list
        // do not carry over.
        flagMap.clear()

        if (LocationHelper2.hasLocationPermission()) {
            ObFlowTrackHelper.trackGrantGPSBefore()
        }

        val isNewSession = !PreferenceStore.getBoolean("user_guide_over", false)

        if (isNewSession) {
            // With "soft" or "hard", the push prompt page (type 6) goes between the push
            // permission page and the full-screen alert page. Example: a new session on Android 13
            // with no location or push permission gives [3, 4, 6, 5, 2, 1] when every check
            // passes.
            if (RemoteConfig.instance.getString("android_ob_push_page", "") == "soft" ||
                RemoteConfig.instance.getString("android_ob_push_page", "") == "hard"
            ) {
                addLocationPermissionPage(typeList)
                addPushPermissionPage(typeList)
                addPushPromptPage(typeList)
                addFullScreenAlertPage(typeList)
            } else {
                addLocationPermissionPage(typeList)
                addPushPermissionPage(typeList)
                addFullScreenAlertPage(typeList)
            }
            // Type 2 is the login page, appended in a new session after any permission pages; the
            // topics page follows it (skipped when the login brings back an older account).
            typeList.add(2)
            addTopicSelectPage(typeList)
            if (!OnboardingUtils.isPreInstallUser()) {
                PreferenceStore.putBoolean("hasShownObForNonPreload", true)
            }
        }
        viewPager2Adapter?.setList(typeList)
        // Unregisters before registering, so rebuilding the list does not leave two callbacks
        // attached.
        pageChangeCallback.let {
            viewPager2?.unregisterOnPageChangeCallback(it)
            viewPager2?.registerOnPageChangeCallback(it)
        }
        viewPager2?.setPageTransformer(AlphaTransformer())
        viewPager2?.setAdapter(viewPager2Adapter)
        viewPager2?.setVisibility(View.VISIBLE)

        // Recorded whether or not any pages follow.
        val sp = SpUtils.getInstanceWithAppContext("app_setting_file")
        sp.putBoolean("onboarding_shown", true)
        // Example: an empty list with startPage 0 fails 0 < 0 and goes home. A list of four runs
        // nextOBProcessImpl(-1), which looks at position 0.
        if (startPage < (typeList.size)) {
            nextOBProcessImpl(-1)
        } else {
            launchHomeScreen()
        }
    }

    /**
     * Carries out the action for a page when it comes into view. Types 1, 3 and 4 have actions
     * here; the login page is handled in nextOBProcessImpl instead.
     */
    var pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
                super.onPageScrolled(position, offset, offsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Returns if the adapter is null or the position is past the end.
                if (position >= (viewPager2Adapter?.itemCount ?: return)) {
                    return
                }
                val viewType: Int = viewPager2Adapter?.getItemViewType(position) ?: return
                // Each type's action runs at most once per list build, even if the same type is
                // selected again.
                if (flagMap[viewType] == true) {
                    return
                }
                flagMap[viewType] = true
                when (viewType) {
                    1 -> {
                        ObFlowTrackHelper.trackInterestPageStart()
                    }

                    3 -> {
                        ObFlowTrackHelper.trackLocationPage()
                        // The result arrives in onRequestPermissionsResult.
                        requestGPSPermission()
                    }

                    4 -> {
                        val showPushPrompt =
                            RemoteConfig.instance.getString(
                                "android_ob_push_page",
                                ""
                            )
                        // The hard mode of android_ob_push_page asks for the system permission as
                        // soon as the push page appears; other modes show the one-step page with a
                        // notification sample, which asks once the sample is in.
                        if (showPushPrompt == "hard") {
                            requestPushPermission(false)
                        } else {
                            // Turns on the spinner and fetches a sample. Whichever callback
                            // receives the sample then asks for the permission.
                            OnboardingPushPermissionVH.initCurrentSampleDataOnPageSelected()
                            getPushNotificationSample()
                        }
                    }
                }
            }
        }

    private fun addTopicSelectPage(typeList: ArrayList<Int>) {
        // The topics page is added only for supported locales, which also decides whether key 1
        // exists in flagMap.
        if (LocaleManager.getInstance().isSupportedLocale()) {
            typeList.add(1)
            flagMap[1] = false
        }
    }

    private fun addPushPermissionPage(typeList: ArrayList<Int>) {
        val onboardingUtils = OnboardingUtils

        // Records that push was already granted on Android 13 before the page list was built.
        if (onboardingUtils.isAndroid13 && onboardingUtils.hasPushPermission(this)) {
            ObFlowTrackHelper.trackGrantPushForAndroid13Before()
        }
        // Skipped if the permission was already asked for, the device is below Android 13, the
        // permission is already granted, or the page was shown in an earlier session.
        if (onboardingUtils.hasAskedPushPermission || !onboardingUtils.isAndroid13 || onboardingUtils.hasPushPermission(this)) return
        if (PreferenceStore.getBoolean("onboarding_push_page_shown", false)) return
        typeList.add(4)
        flagMap[4] = false
        // Read by finishPushSoftPromptPage to decide whether to report that the permission page
        // finished.
        onboardingUtils.isAddedPushPermissionPage = true
    }

    private fun addPushPromptPage(typeList: ArrayList<Int>) {
        val onboardingUtils = OnboardingUtils

        // Uses the same conditions as the permission page, so type 6 appears only when type 4 does
        // as well.
        if (onboardingUtils.hasAskedPushPermission) return
        if (!onboardingUtils.isAndroid13) return
        if (onboardingUtils.hasPushPermission(this)) return
        if (PreferenceStore.getBoolean("onboarding_push_page_shown", false)) return
        typeList.add(6)
        flagMap[6] = false
    }

    private fun addLocationPermissionPage(typeList: ArrayList<Int>): Boolean {
        // Skipped when the permission is granted, a location has already been picked, or the page
        // was shown before. The return value reports whether the page was added.
        if (LocationHelper2.hasLocationPermission() ||
            (LocationMgr.getInstance().pickLocation != null) ||
            PreferenceStore.getBoolean("onboarding_location_page_shown", false)
        ) {
            return false
        }
        typeList.add(3)
        flagMap[3] = false
        return true
    }

    private fun addFullScreenAlertPage(typeList: ArrayList<Int>) {
        // Only Android 14 and above can get this page. It is shown to pre-install users, or to
        // anyone whose full-screen alerts are off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val shouldShowFullScreenAlertPage =
                !NotificationSettings.getInstance().isFullScreenAlertEnabled ||
                    OnboardingUtils.isPreInstallUser()

            if (shouldShowFullScreenAlertPage &&
                !OnboardingUtils.hasAskedFullScreenAlertPermissionInOnboarding
            ) {
                // The flag is set as soon as the page is queued, so later rebuilds of the list
                // leave it out.
                OnboardingUtils.hasAskedFullScreenAlertPermissionInOnboarding = true
                typeList.add(5)
                flagMap[5] = false
            }
        }
    }

    /**
     * Every step of the guide passes through here. With no account it starts a login and stops.
     * With an account it builds the pager the first time, and on later calls moves on from the
     * current page.
     */
    private fun checkAccounts() {
        // Clears the pending-check flag before deciding anything.
        AppState.accountCheckPending = false
        val activeAccount: ParticleAccount? = GlobalDataCache.getInstance().activeAccount
        if (!hasAccount(activeAccount)) {
            // Without a valid account, a user id that the developer's alien login screen stored
            // before signing off is signed in instead of a new guest; the stored id is cleared
            // either way, so it is used once.
            val settings = SpUtils.getInstanceWithAppContext("app_setting_file")
            val alienUserId = settings.getString("alien_user_login_id", null)
            settings.putString("alien_user_login_id", null)
            if (!alienUserId.isNullOrEmpty()) {
                doAlienAccountLogin(alienUserId)
                return
            }
            // Also logs the first open, stamps the onboarding start time and starts a location
            // request, so these happen only on the guest path.
            doGuestLogin()
            EventLogger.logObFlowPv("First Open")
            ObFlowTrackHelper.setOnboardingStart(System.currentTimeMillis())
            LocationHelper2.requestLocation(true, false)
        } else {
            // A due login refresh starts a re-login in the background while the guide goes on
            // below. The !! is preceded by hasAccount, which has already ruled out null.
            if (AccountDataCleaner.needsRefresh(
                    AccountDataCleaner.RefreshType.LOGIN
                ) &&
                AppState.refreshCookieEnabled
            ) {
                refreshCookie(activeAccount!!)
            }
            if (viewPager2 == null) {
                showOnBoardingProgress()
            } else {
                // On later passes the hint location is fetched again before the guide moves on.
                getHintLocation()
                nextOBProcessImpl(viewPager2?.currentItem ?: 0)
            }
        }
    }

    private fun getPushNotificationSample() {
        loading(true)

        if (LocationHelper2.hasLocationPermission()) {
            // Both branches wait at most 1500 ms. With location permission the device's last
            // location is used; without it the location picked for the onboarding push sample is
            // used.
            OBLocationUtils.getLastLocationSync(
                this,
                1500
            ) { location -> handleSampleLocationResult(location) }
        } else {
            OBLocationUtils.getNotificationSampleWithTimeout(
                this,
                1500,
                OnboardingUtils.locationForOnboardingPushSampleData
            ) { location -> handleSampleUserPickResult(location) }
        }
    }

    /**
     * A null location is reported with an empty postal code. Either way the page is redrawn and
     * the permission is requested.
     */
    private fun handleSampleLocationResult(location: Location2?) {
        if (location != null) {
            ObFlowTrackHelper.trackPushSampleDataResult(location.postalCode, "GPS")
        } else {
            ObFlowTrackHelper.trackPushSampleDataResult("", "GPS")
        }

        isWaitingForPushSampleTimeout = false
        reRenderPushPromptPage()
        // Passing false marks this as an automatic request, so if the permission was already asked
        // for, the guide just moves on.
        requestPushPermission(false)
    }

    /**
     * Same steps as the GPS path, but tagged "user pick" in the report.
     */
    private fun handleSampleUserPickResult(location: Location2?) {
        if (location != null) {
            ObFlowTrackHelper.trackPushSampleDataResult(location.postalCode, "user pick")
        } else {
            ObFlowTrackHelper.trackPushSampleDataResult("", "user pick")
        }
        isWaitingForPushSampleTimeout = false
        reRenderPushPromptPage()
        requestPushPermission(false)
    }

    private fun hasAccount(account: ParticleAccount?): Boolean {
        // Example: a userId of 0 or -1 counts as no account, so checkAccounts would start a login.
        return account != null && account.userId > 0
    }

    /**
     * Clears whatever was placed over the pager in content_layout, such as the login error page,
     * and shows the pager again.
     */
    private fun dismissLoginInterface() {
        val vContentLayout: ViewGroup? = findViewById(R.id.content_layout)
        vContentLayout?.removeAllViews()
        viewPager2?.setVisibility(View.VISIBLE)
    }

    /**
     * The login currently in flight. onLoginFinished checks its concrete type to choose the next
     * step, and sets it back to null after a failure.
     */
    var mAccountUtil: BaseAccountLogin? = null

    /**
     * Only the first update after a non-guest login moves the guide. With a picked location the
     * page list is rebuilt and restarted from the first page; otherwise the guide moves on from
     * the current page.
     */
    override fun onChannelListChanged(isRefresh: Boolean, isFromCache: Boolean) {
        if (!userInfoFlag) {
            if (viewPager2 != null) {
                mLoadingHelper?.loading(false)
                userInfoFlag = true
                val p = LocationMgr.getInstance().pickLocation
                if (p != null) {
                    showOnBoardingProgress(1)
                } else {
                    nextOBProcessImpl(viewPager2?.currentItem ?: 0)
                }
                dismissLoginInterface()
            }
        }
    }

    override fun onLoginFinished(result: Int) {
        mLoadingHelper?.loading(false)

        if (result == BaseAccountLogin.ERR_SUCCESS) {
            // A successful login of any kind starts the background task. The user id, campaign id
            // and theme are then reported, and location is reported or requested.
            BackgroundExecutor2.executor.execute(
                TaskRunner(
                    11,
                    ParticleApplication.instance,
                    "guest_login"
                )
            )
            try {
                val account: ParticleAccount? = GlobalDataCache.getInstance().activeAccount
                if (account != null && account.userId > 0) {
                    val mUserId = account.userId
                    UserPropertyReporter.setUserId(mUserId.toString())
                    val mCamId = AppState.campaignId
                    if (mCamId != null && mCamId.isNotEmpty()) {
                        EventUploader.trackJsonField(mCamId, "camId")
                    }
                    EventUploader.trackJsonField(
                        ColorParser.format(ThemeManager.defaultThemeMode),
                        "theme"
                    )

                    val loc = LocationHelper2.lastLocation
                    if (loc != null) {
                        LocationHelper2.reportLocation(loc, true, false)
                    } else {
                        LocationHelper2.requestLocation(true, false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Facebook and Google logins record their source and then go to the channel refresh
            // below. An email-password login records "Email" and goes straight home.
            if (mAccountUtil is FacebookAccountLogin) {
                PreferenceStore.putString("LoginSource", "FB")
            } else if (mAccountUtil is GoogleAccountLogin) {
                PreferenceStore.putString("LoginSource", "GG")
            } else if (mAccountUtil is FirebaseEmailPasswordAccountLogin) {
                PreferenceStore.putString("LoginSource", "Email")
                launchHomeScreen()
                return
            }
            // A successful guest login cancels any pending retry, hides the error page, logs the
            // result together with the retry count and starts the pager.
            if (mAccountUtil is GuestAccountLogin) {
                MainThreadHandler.removeCallbacks(doGuestRunnable)
                dismissLoginInterface()
                PreferenceStore.putString("LoginSource", "Guest")

                AnalyticsTracker.logEvent("init_guest_success_1", null)
                val retryCount = guestRetryCount
                val bundle = Bundle()
                bundle.putBoolean("src", true)
                bundle.putInt("retry_count", retryCount)
                AnalyticsTracker.logEvent("guest_id_result", bundle)
                ObFlowTrackHelper.reportGuestResult(true, retryCount)
                ObFlowTrackHelper.trackInitAsGuestFinished("success")
                startOnBoarding()
            } else {
                // Any other successful login waits for fresh channels with the spinner on.
                // onChannelListChanged then continues the guide.
                ChannelDataManager.getInstance().registerChannelListChangeListener(this)
                ChannelDataManager.getInstance().updateChannelFromServer(true)
                mLoadingHelper?.loading(true)
            }
        } else {
            // Only an onboarding guest attempt is retried or sent to the error page. Other failed
            // logins skip this block.
            if (mAccountUtil is GuestAccountLogin &&
                (mAccountUtil as GuestAccountLogin).isOnboarding
            ) {
                ObFlowTrackHelper.trackInitAsGuestFinished("failed")

                AnalyticsTracker.logEvent("init_guest_failed_1", null)
                val retryCount = guestRetryCount
                val bundle = Bundle()
                bundle.putBoolean("src", false)
                bundle.putInt("retry_count", retryCount)
                AnalyticsTracker.logEvent("guest_id_result", bundle)
                ObFlowTrackHelper.reportGuestResult(false, retryCount)
                val now = System.currentTimeMillis()
                val httpCode = (mAccountUtil as GuestAccountLogin).httpCode
                val hasInternet = NetworkUtil.hasInternet()
                // No connection, or either of the two listed codes, counts as maintenance and goes
                // to the error page without an automatic retry.
                val isServiceMaintenance = !hasInternet ||
                    httpCode == 100003 ||
                    httpCode == 100008

                // Automatic retries happen only within 5000 ms of the first attempt. Example: the
                // first attempt starts at t=0 and fails at t=1200 with code 500 and a connection,
                // so a retry runs at about t=3200. If that one fails at t=5300, the error page is
                // shown.
                if (now - firstCreateGuestTimeStart < 5000 && !isServiceMaintenance) {
                    MainThreadHandler.removeCallbacks(doGuestRunnable)
                    MainThreadHandler.postDelayed(2000, doGuestRunnable)
                } else {
                    val errorBundle = Bundle()
                    errorBundle.putInt("error_code", (mAccountUtil as GuestAccountLogin).httpCode)
                    AnalyticsTracker.logEvent("guest_error_page", errorBundle)
                    if (!logShowErrorPage) {
                        ObFlowTrackHelper.reportGuestErrorPage((mAccountUtil as GuestAccountLogin).httpCode)
                        logShowErrorPage = true
                    }
                    showLoginErrorPage(isServiceMaintenance)
                }
            }
            // Error code 34 sends the user to the login screen and skips the refresh-cookie
            // fallback below.
            if (mAccountUtil != null && mAccountUtil?.errorCode == 34) {
                showLoginInterface()
                mAccountUtil = null
                return
            }
            mAccountUtil = null
            // A failed cookie refresh still lets the user go home with the cached account.
            if (mbRefreshCookie) {
                launchHomeScreen()
            }
        }
    }

    private fun startOnBoarding() {
        // The first time through, the user id before onboarding is recorded and the pager is
        // built. Later calls move on from the current page.
        if (viewPager2 == null) {
            OnboardingUtils.recordFirstUserIdBeforeOnboarding()
            getHintLocation()
            showOnBoardingProgress()
        } else {
            getHintLocation()
            nextOBProcessImpl(viewPager2?.currentItem ?: 0)
        }
    }

    /**
     * Picks a login class from the saved account type. Types 0 and 1 log in with stored
     * credentials; type 2 is split by third-party type 9, 10 or 13. Any other account type clears
     * mbRefreshCookie, so a failure does not go home.
     */
    private fun refreshCookie(account: ParticleAccount) {
        mbRefreshCookie = true
        when (account.accountType) {
            0, 1 -> {
                val login: BaseAccountLogin = EmailAccountLogin(this)
                login.loginWithCredits(account)
                login.setListener(this)
                mAccountUtil = login
            }

            2 -> {
                val type = account.thirdPartyType
                if (type == 9) {
                    val login = FacebookAccountLogin(this)
                    login.login(account)
                    login.setListener(this)
                    mAccountUtil = login
                } else if (type == 10) {
                    val login = GoogleAccountLogin(this)
                    login.login(account)
                    login.setListener(this)
                    mAccountUtil = login
                } else if (type == 13) {
                    val login = FirebaseEmailPasswordAccountLogin(this)
                    login.login(account)
                    login.setListener(this)
                    mAccountUtil = login
                }
            }

            else -> {
                mbRefreshCookie = false
            }
        }
    }

    private fun doAlienAccountLogin(userId: String) {
        // checkAccounts returns right after this call, so the guide waits for that login.
        val login = AlienAccountLogin()
        login.loginAlien(userId)
    }

    /**
     * Looks at the page after currentPosition. Example: for the list [3, 4, 2, 1] and position 0,
     * the next type is 4. If system notifications are on, the call repeats with position 1,
     * reaches type 2, opens the login activity and shows index 2. From position 3, 4 < 4 fails and
     * the user goes home.
     */
    fun nextOBProcessImpl(currentPosition: Int) {
        // Requires the pager to have been built, because the !! throws otherwise. If there is no
        // adapter, the user goes home.
        val adapter = viewPager2!!.adapter ?: return launchHomeScreen()
        if (currentPosition + 1 < adapter.itemCount) {
            val viewType = adapter.getItemViewType(currentPosition + 1)
            reportObfProcess(currentPosition, viewType)
            when (viewType) {
                // The login activity is opened and the pager also moves to the login page. Its
                // result is handled under REQUEST_CODE_ONBOARDING_LOGIN.
                2 -> {
                    val intent =
                        IntentBuilder.buildNewLogin(
                            LastAccountTypeRepository.getLastAccountType(),
                            -1,
                            null,
                            SourcePage.WELCOME_PAGE.sourceValue,
                            true
                        )
                    startActivityForResult(intent, REQUEST_CODE_ONBOARDING_LOGIN)
                }

                // Push pages are skipped when notifications are already on. The recursive call
                // does the move, so the return avoids moving a second time.
                4, 6 -> {
                    val systemEnabled = NotificationSettings.getInstance().isSystemEnabled
                    if (systemEnabled) {
                        nextOBProcessImpl(currentPosition + 1)
                        return
                    }
                }
            }
            viewPager2?.setCurrentItem(currentPosition + 1)
        } else {
            launchHomeScreen()
        }
    }

    fun launchHomeScreen() {
        // Repeated calls from the many exit paths have no effect after the first.
        if (mbHomeScreenLaunched) {
            return
        }
        mbHomeScreenLaunched = true
        val docId = EventLogger.lastDocId

        if (AppConfigHolder.getInstance().trackObFinish) {
            EventLogger.trackEvent("ObFinish", JSONObject(), false, false)
        }

        ObFlowTrackHelper.trackFinishOB()
        GuideLauncher.launchHome(this)

        // Stores that the guide is over, so later launches make launch() go home unless some other
        // condition holds.
        AppState.setBooleanFlag("user_guide_over", true)

        // Adds the sync account again only if a sync-account setup is still marked in progress at
        // that point.
        if (fromSyncAccount) {
            addSyncAccount()
        }
    }

    private fun showLoginInterface() {
        val intent = IntentBuilder.buildNewLogin(
            LastAccountTypeRepository.getLastAccountType(),
            -1,
            null,
            SourcePage.WELCOME_PAGE.sourceValue,
            true
        )
        // The result is handled under REQUEST_CODE_LOGIN in onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_LOGIN)
        pageState = LOGIN_PAGE
        EventLogger.logObFlowPv("Login Page")
        // A value of -1 means the experiment value has not been loaded yet, so it is read from
        // storage with 0 as the default.
        if (TabletFontExperiment.sIsSetTabletFont == -1) {
            TabletFontExperiment.sIsSetTabletFont = SpUtils.getInstanceWithAppContext("growth-exp")
                .getInt(0, "font-tablet")
        }
        if (TabletFontExperiment.sIsSetTabletFont != 1) {
            val lowEndDevice = DevicePerformance.lowEnd
            // The font change applies only to screens larger than normal at medium, TV, high or
            // extra-high density. Example: a large screen at DENSITY_HIGH sets level 3 and stores
            // 1, so it does not run again.
            if ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                if (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH ||
                    metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM ||
                    metrics.densityDpi == DisplayMetrics.DENSITY_TV ||
                    metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH
                ) {
                    FontSettings.setFontSizeLevel(3)
                    TabletFontExperiment.sIsSetTabletFont = 1
                    SpUtils.getInstanceWithAppContext("growth-exp")
                        .putInt(1, "font-tablet")
                }
            }
        }

        GuideLauncher.checkOnboardAction()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With an account and a built pager, a guest moves on at once, while other accounts wait
        // for a channel refresh. Without either, nothing happens here.
        if (requestCode == REQUEST_CODE_LOGIN) {
            val account: ParticleAccount? = GlobalDataCache.getInstance().activeAccount
            val hasAccount = hasAccount(account)
            if (hasAccount && viewPager2 != null) {
                if (account!!.isGuestAccount) {
                    dismissLoginInterface()
                    nextOBProcessImpl(viewPager2?.currentItem ?: 0)
                } else {
                    ChannelDataManager.getInstance().registerChannelListChangeListener(this)
                    ChannelDataManager.getInstance().updateChannelFromServer(true)
                    mLoadingHelper?.loading(true)
                }
            }
        } else if (requestCode == REQUEST_LOCATIONS) {
            // A picked location is stored on SelectLocationExpVH and the current page is rebound
            // so it shows the choice.
            if (resultCode == RESULT_OK) {
                val location = data?.getSerializableExtra("location") as Location2?
                val adapter = viewPager2Adapter
                if (adapter != null && location != null) {
                    SelectLocationExpVH.location = location
                    SelectLocationExpVH.isSelected = true
                    adapter.notifyItemChanged(viewPager2?.currentItem ?: 0)
                }
            }
        } else if (requestCode == REQUEST_CODE_ONBOARDING_LOGIN) {
            if (viewPager2 == null) {
                launchHomeScreen()
            } else {
                // The guide goes on even when the login was canceled. A changed user id can end
                // the guide here when a topics page was planned.
                nextOBProcessImplSkipTopicIfLoginOldAccount(
                    viewPager2?.currentItem ?: 0,
                    OnboardingUtils.isUserIdChangedAfterLogin()
                )
            }
            // A canceled result counts as "fail"; any other result uses the returned "status"
            // extra, which may be null.
            val code: String? = if (resultCode == RESULT_CANCELED) "fail" else data?.getStringExtra("status")
            ObFlowTrackHelper.trackFinishLogin(code)
            if (code == "success") {
                AnalyticsTracker.logEvent("onboarding_login_success", null)
            }
            if ("success" == code) {
                AppsFlyerTracker.trackEvent("af_login", null)
            }
        } else if (requestCode == REQUEST_CODE_LOGIN_FORCE) {
            launchHomeScreen()
        } else if (requestCode == 4006) {
            if (NotificationSettings.getInstance().isFullScreenAlertEnabled) {
                ManagePushHelper.setDialogPushSetting(true)
            }
            NotificationSettings.handlePullScreenAlertRequestCallback("Onboarding")
            nextOBProcess()
        }
    }

    private fun nextOBProcessImplSkipTopicIfLoginOldAccount(
        currentPosition: Int,
        userIdChangedAfterLogin: Boolean
    ) {
        // Checks only whether the topics page was in the list, not whether it was shown. Example:
        // a list with type 1 and a changed user id goes straight home.
        if (flagMap.containsKey(1) && userIdChangedAfterLogin) {
            launchHomeScreen()
        } else {
            nextOBProcessImpl(currentPosition)
        }
    }

    override fun nextOBProcess() {
        // Moving on goes through the account check, so the pager only advances once an account
        // exists.
        checkAccounts()
    }

    /**
     * super is not called, so Back does not close the guide; it only clears the sample-wait flag.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (isWaitingForPushSampleTimeout) {
            isWaitingForPushSampleTimeout = false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The location page's result is handed to the view holder at key 3 when it is a
        // SelectLocationExpVH. Otherwise the guide just goes on. A denial while some location
        // permission is still held is logged as "ONE TIME".
        if (requestCode == 2001) {
            val adapter = viewPager2Adapter ?: return
            val vh = adapter.vhMap[3] as? NewOBVH
            if (vh is SelectLocationExpVH) {
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    vh.onGrantedGPSPermission()
                    EventLogger.logObLocation("YES")
                    EventLogger.logObPermission(true)
                } else {
                    vh.onDenyGPSPermission()
                    val hasLocationPermission = LocationHelper2.hasLocationPermission()
                    if (hasLocationPermission) {
                        EventLogger.logObLocation("ONE TIME")
                    }
                    EventLogger.logObPermission(false)
                }
                // Marks the location page as shown so later list builds leave it out.
                PreferenceStore.putBoolean("onboarding_location_page_shown", true)
            } else {
                nextOBProcess()
            }
        } else if (requestCode == 4002) {
            // An empty result array counts as a denial.
            if (grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                logPushEnable()
            } else {
                logPushDisable()
            }

            // Stores the time of the request and marks the push page as shown, so neither push
            // page is added to a later list.
            PreferenceStore.putLong(System.currentTimeMillis(), "notification_permission_last_request_time")

            PreferenceStore.putBoolean("onboarding_push_page_shown", true)
            OnboardingUtils.hasAskedPushPermissionInOnboarding = true

            // If lock-screen notifications have not been allowed yet, the dialog is shown and its
            // buttons continue the guide. Otherwise the guide goes on right away.
            if (!ManagePushHelper.getDialogPushSetting()) {
                showLockScreenNotificationsForLite()
            } else {
                finishPushSoftPromptPage()
            }
        }
    }

    private fun finishPushSoftPromptPage() {
        // Does nothing before the pager exists. Otherwise it moves on from the page currently
        // shown.
        viewPager2?.let {
            nextOBProcessImpl(it.currentItem)
            if (OnboardingUtils.isAddedPushPermissionPage) {
                ObFlowTrackHelper.trackPushPageFinish("permission")
            }
        }
    }

    override fun requestGPSPermission() {
        // The time is taken before the request starts and stored under "location_permission".
        val time = System.currentTimeMillis()
        LocationHelper2.requestLocationPermission(this)
        EventLogger.logObFlowPv("GPS Popup")
        PreferenceStore.putLong(time, "location_permission")
    }

    override fun getGPSSourcePage(): String? {
        return "Welcome Page"
    }

    override fun showLocationPanel() {
        val intent = SearchLocationActivity.hintLocationIntent(this)
        intent.putExtra("action_source", "onboarding")
        // The picked location comes back under REQUEST_LOCATIONS.
        startActivityForResult(intent, REQUEST_LOCATIONS)
    }

    /**
     * Fetches a suggested location in the background. The first result, if any, is stored on
     * SelectLocationExpVH; an empty list leaves the earlier value in place.
     */
    private fun getHintLocation() {
        val api =
            GetHintLocationApi2(
                object : EasyListener() {
                    override fun onAllFinish(api: BaseAPI) {
                        api as GetHintLocationApi2
                        if (!CollectionUtils.isEmpty(api.locations)) {
                            SelectLocationExpVH.location = api.locations[0]
                        }
                    }
                }
            )

        // If the in-memory postal code or campaign id is empty, it is loaded from preferences
        // first, with an empty string as the default.
        if (TextUtils.isEmpty(AppState.fbPostCode)) {
            AppState.fbPostCode =
                PreferenceStore.getString("pa_FBPostCode", "")
        }
        api.addFBZip(AppState.fbPostCode)

        if (TextUtils.isEmpty(AppState.campaignId)) {
            AppState.campaignId =
                PreferenceStore.getString("pa_CampaignId", "")
        }
        api.addCampaignId(AppState.campaignId)

        api.dispatch()
    }

    override fun loading(loading: Boolean) {
        mLoadingHelper?.loading(loading)
    }

    /**
     * Replaces content_layout with the error view. Its retry button starts a new guest attempt,
     * and the flag is passed straight to the view holder's show call.
     */
    private fun showLoginErrorPage(hidePushPromptPage: Boolean) {
        val vContentLayout: ViewGroup? = findViewById(R.id.content_layout)
        vContentLayout?.removeAllViews()
        val loginErrorItemVHBinding = LoginErrorItemVHBinding.inflate(LayoutInflater.from(this), null, false)

        val loginErrorVH =
            LoginErrorVH(
                loginErrorItemVHBinding
            ) { retryGuestLogin() }
        loginErrorVH.show(hidePushPromptPage)
        vContentLayout?.addView(loginErrorItemVHBinding.root)
    }

    private fun retryGuestLogin() {
        // Cancels any pending automatic retry first, so only one attempt runs.
        MainThreadHandler.removeCallbacks(doGuestRunnable)
        doGuestLogin()
        val bundle = Bundle()
        // Logged after doGuestLogin has already increased the count for this attempt.
        bundle.putInt("retry_count", guestRetryCount)
        AnalyticsTracker.logEvent("guest_id_button_retry", bundle)
        ObFlowTrackHelper.reportGuestRetryBtn(guestRetryCount)
    }

    fun doGuestLogin() {
        val account = GlobalDataCache.getInstance().activeAccount
        // A non-guest account type, or a re-login request, drops the cached account so the guest
        // flow starts fresh. The local still refers to the cleared object, so its userId is
        // checked next.
        if (account.accountType != ParticleAccount.GUEST_ACCOUNT ||
            mbReLogin
        ) {
            account.clear()
            GlobalDataCache.getInstance().activeAccount = null
        }

        ObFlowTrackHelper.reportGuestLoginEvent(LOG_TAG)

        // An account with a positive id goes back through checkAccounts. Otherwise a guest account
        // is created, with the spinner shown only once the pager exists.
        if (account.userId > 0) {
            checkAccounts()
        } else {
            if (viewPager2 != null) loading(true)
            mAccountUtil =
                GuestAccountLogin(this).apply {
                    this.isOnboarding = true
                    setListener(this@UserGuideActivity)
                    createGuestAccount(false, "guide")
                }

            // Example: the first call stores the time and leaves the count at 0; each later call,
            // automatic or manual, raises the count by one.
            if (firstCreateGuestTimeStart < 0) {
                firstCreateGuestTimeStart = System.currentTimeMillis()
            } else {
                guestRetryCount++
            }
        }
    }

    private fun reportObfNewUser(obForFirstPush: Boolean) {
        // Nothing is reported unless the application's interstitialShown is true.
        if (!ParticleApplication.instance.interstitialShown) {
            return
        }

        val jsonObject = JsonObject()
        jsonObject.addProperty("ObForPush", obForFirstPush)
        if (intent.getBooleanExtra("first_launch", false)) {
            val skipCount = SpUtils.getInstanceWithAppContext("app_setting_file")
                .getInt(-1, "launch_skip_device_id")
            // A stored value from 0 to 9 adds true, and from 10 to 19 adds false. The default of
            // -1, or anything from 20 up, leaves the field out. Example: 12 reports false.
            if (skipCount > -1 && skipCount < 10) {
                jsonObject.addProperty("skip_device_id", true)
            } else if (skipCount >= 10 && skipCount < 20) {
                jsonObject.addProperty("skip_device_id", false)
            }
        }

        EventRouter.logEvent(TrackingEvent2.OBF_NEW_USER, jsonObject)
    }

    private fun reportObfProcess(currentPosition: Int, nextPageType: Int) {
        if (!ParticleApplication.instance.interstitialShown) {
            return
        }

        // Types 5 and 6 have no name here and are sent as an empty string.
        val pageName =
            when (nextPageType) {
                1 -> "select_topics"
                2 -> "login"
                3 -> "location_exp"
                4 -> "push_permission"
                else -> ""
            }

        val jsonObject = JsonObject()
        jsonObject.addProperty("step", currentPosition)
        jsonObject.addProperty("pagename", pageName)

        EventRouter.logEvent(TrackingEvent2.OBF_PROCESS_PAGE, jsonObject)
    }

    override fun requestPushPermission(isUserAction: Boolean) {
        // Automatic requests run only once per onboarding; a user action may ask again. Where no
        // prompt is shown, the guide goes on as after the prompt's answer.
        if (!isUserAction && OnboardingUtils.hasAskedPushPermission) {
            runOnUiThread { finishPushSoftPromptPage() }
            return
        }
        // The permission flag is set before asking, so a later automatic request goes straight to
        // finishPushSoftPromptPage. On older versions this block is skipped entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            OnboardingUtils.hasAskedPushPermission = true
            try {
                if (!NotificationSettings.getInstance().isSystemEnabled) {
                    ObFlowTrackHelper.trackPushPopupShow(PUSH_PERMISSION_SOURCE, PUSH_PROMPT_POSITION, true)

                    PreferenceStore.putBoolean("push_permission_shown", true)
                    requestPermissions(
                        arrayOf("android.permission.POST_NOTIFICATIONS"),
                        4002
                    )
                } else {
                    runOnUiThread { finishPushSoftPromptPage() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Checks the activity state before posting and again when the posted code runs, since it may
     * have finished in between.
     */
    private fun reRenderPushPromptPage() {
        if (isFinishing || isDestroyed) return
        runOnUiThread { refreshPushPromptPage() }
    }

    private fun refreshPushPromptPage() {
        if (isFinishing || isDestroyed) return

        viewPager2Adapter?.let { viewPager2Adapter ->
            val vh = viewPager2Adapter.vhMap[4] as? NewOBVH

            when (vh) {
                is OnboardingPushPermissionVH -> {
                    vh.setData()
                }
            }
        }

        // Turns off the spinner that getPushNotificationSample turned on.
        loading(false)
    }

    private fun showLockScreenNotificationsForLite() {
        val dialogView = getLayoutInflater().inflate(R.layout.layout_onb_eneble_lock_screen_notifications, null)
        val notificationsContent = dialogView.findViewById<NBUIFontTextView>(R.id.notifications_content)
        // The string resource is formatted with an app name and read as HTML so its markup is
        // shown.
        notificationsContent.setText(Html.fromHtml(getString(R.string.obf_lock_screen_push_desc_2, "DalneLin Lite")))
        val allowButton = dialogView.findViewById<NBUIFontTextView>(R.id.allow_button)
        val disallowButton = dialogView.findViewById<NBUIFontTextView>(R.id.disallow_button)
        val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyleNB)
        builder.setView(dialogView)
        val dialog = builder.create()
        val isBackPressed = AtomicBoolean(false)
        allowButton.setOnClickListener { onLockScreenAllowClick(dialog) }
        disallowButton.setOnClickListener { onLockScreenDisallowClick(dialog) }
        // Only records that Back was released and returns false, so the dialog still handles Back
        // normally and cancels itself.
        dialog.setOnKeyListener(
            DialogInterface.OnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
                ) {
                    isBackPressed.set(true)
                }
                false
            }
        )
        dialog.setOnCancelListener { onLockScreenDismissed(isBackPressed, it) }
        ObFlowTrackHelper.trackPushPopupShow(PUSH_PERMISSION_SOURCE, PUSH_PROMPT_POSITION, false)
        // Being cancelable lets Back and outside taps reach the cancel listener.
        dialog.setCancelable(true)
        dialog.show()
    }

    private fun logPushEnable() {
        // The true argument marks this as the system prompt's result; the dialog handlers pass
        // false.
        PushUtil.logPushEnable(PUSH_PERMISSION_SOURCE, PUSH_PROMPT_POSITION, PUSH_PROMPT_POSITION, true)
    }

    private fun logPushDisable() {
        PushUtil.logPushDisable(PUSH_PERMISSION_SOURCE, PUSH_PROMPT_POSITION, PUSH_PROMPT_POSITION, true, "")
    }
}
