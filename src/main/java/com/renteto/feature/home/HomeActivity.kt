/*
 * Hosts the app's main screen: a bottom navigation bar whose tabs (home channel, videos, inbox,
 * profile, posts, community and a create button) switch between fragments that share one content
 * container. A tap or a programmatic change of the selected item goes through
 * onNavigationItemSelected into showSelectedFragment, which hides every known tab fragment, adds
 * or shows the chosen one, and styles the system bars once the transaction commits. parseIntent
 * reads a deep link or launch extras to pick the starting tab, channel and sub-page, and must run
 * after initBottomNaviBar because it writes to the bar. Badges are views laid over the bar at
 * positions measured from each menu item, with their dismissal kept in PreferenceStore. onResume
 * drives refreshes, the rating and upgrade dialogs and the cookie check, and back navigation
 * returns to home before a second press within five seconds exits.
 */
package com.renteto.feature.home

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResult
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.annotation.NonNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import popup.PopupPosition
import com.google.gson.JsonObject
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.api.BaseAPI
import com.renteto.api.profile.ProfileInfoApi
import com.renteto.common.service.SaveDataWorker
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.data.GlobalDataCache
import com.renteto.data.ProfileInfo
import com.renteto.feature.appwidget.tracker.AppWidgetTrackerHelper
import com.renteto.feature.audio.radio.RadioViewModel
import com.renteto.feature.community.NativeCommunityListFragment
import com.renteto.feature.content.social.FollowingSocialProfileManager
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.weather2.WeatherDetailViewModel
import com.renteto.feature.guide.NBRouter
import com.renteto.feature.guide.RootActivity
import com.renteto.feature.guide.login.LastAccountTypeRepository
import com.renteto.feature.guide.login.fragments.SelectLoginChannelFragment
import com.renteto.feature.guide.v1.OnboardingUtils
import com.renteto.feature.home.instant.InstantFeedbackMgr
import com.renteto.feature.home.rating.FeedbackAndRatingManager
import com.renteto.feature.home.rating.RatingDialogFragment
import com.renteto.feature.home.tab.HomeCreatePostFragment
import com.renteto.feature.videocreator.model.MediaInfo
import com.renteto.feature.home.tab.HomeVideosFragment
import com.renteto.feature.home.tab.channel.HomeChannelFragment
import com.renteto.feature.home.tab.inbox.HomeInboxFragment
import com.renteto.feature.home.tab.inbox.HomeInboxFragmentV2
import com.renteto.feature.home.tab.inbox.InboxCountUpdate
import com.renteto.feature.home.tab.inbox.InboxViewModel
import com.renteto.feature.home.tab.inbox.onMessageReceivedListener
import com.renteto.feature.home.tab.posts.feed.HomePostsFragment
import com.renteto.feature.home.util.AppBackgroundTracker
import com.renteto.feature.home.util.HomeUtil
import com.renteto.feature.home.util.InboxUtil
import com.renteto.feature.home.util.TabStayTracker
import com.renteto.feature.newslist.FeedViewModel
import com.renteto.feature.newslist.dataSource.PushHistoryListDataSource
import com.renteto.feature.nia.ui.NiaHelper
import com.renteto.feature.profile.UnifiedProfileViewModel
import com.renteto.feature.profile.v1.UnifiedProfileFragment
import com.renteto.feature.push.NotificationSettings
import com.renteto.feature.push.PushUtil
import com.renteto.feature.push.permission.PushPermissionForSpanishBottomFragment
import com.renteto.feature.push.trackevent.PushTrackHelper
import com.renteto.feature.upgrade.AppUpgradeDialogBuilder
import com.renteto.feature.upgrade.UpgradeConfigUtil
import com.renteto.feature.video.AbsPlayerView
import com.renteto.feature.video.VideoPlayUtils
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.video.stream.onboarding.VideoOnBoardingActivity
import com.renteto.feature.videocreator.CameraActivity
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment
import com.renteto.feature.videocreator.videomanagement.UgcManagementViewModel
import com.renteto.feature.videocreator.videomanagement.VideoMgrTracker
import com.renteto.infra.ui.ThemeManager
import app.ads.AdLog
import app.ads.EventParams
import app.ads.PendingImpressions
import app.ads.NovaCookiesHelper
import tracking.EventTracker
import ads.events.EventReporterBase
import channel.VirtualChannelCounter
import app.common.ui.AccountDataCleaner
import app.common.ui.ToastUtils
import conditions.ConditionChecker
import appcontext.AppContextHolder
import concurrent.BackgroundExecutor2
import app.logging.TaskScheduler
import flags.AdFeatureFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.config2.AppConfigHolder
import app.telemetry.CrashReporter
import events.EventLogger
import app.telemetry.LaunchTimeTracker
import org.json.JSONObject
import config.RemoteConfig
import app.source.SourcePage
import app.push.AppState
import app.misc.StatusNotifier
import app.ui.dialog.QueuedTipPopup.TipPopupHelper
import app.ui.dialog.QueuePolicy
import touch.MotionEventListener
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import debounce.ClickDebounce
import app.work3.DisplayUtils
import app.util.JsonUtils
import app.util.PreferenceStore
import app.util.SpUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * Activity that owns the tab fragments, implements the bar's selection listener, receives inbox
 * and global cache change callbacks, and can hand touch events to a LiveData listener; most fields
 * below hold either a tab fragment, a badge view, or one-shot state read by parseIntent and
 * consumed later.
 */
@SuppressLint("RestrictedApi")
class HomeActivity : BaseHomeActivity(), BottomNavigationView.OnNavigationItemSelectedListener,
    onMessageReceivedListener, GlobalDataCache.DataChangeListener, MotionEventListener {
    /**
     * Request code for the login screens launched for guest accounts from enterCreation and
     * showLoginForAskPush2ndTime; onActivityResult has no branch for it, so the result of that
     * login is not handled here.
     */
    val REQUEST_CODE_LOGIN_FORCE = 2200812

    /**
     * Profile loaded by loadProfileInfo; it stays null until that request succeeds, and
     * showMeCompleteProfileBadge reads its nbid to decide whether the profile still needs
     * completing.
     */
    var mInfo: ProfileInfo? = null

    /**
     * Time of the back press that started the exit sequence, 0 when none is pending; onResume and
     * the in-home back steps reset it so a later press starts over.
     */
    private var mLastBackPressed: Long = 0

    /**
     * Channel action and context from a deep link, passed to HomeChannelFragment either at
     * creation or through setChannelParams, after which clearChannelParams drops them.
     */
    private var channelAction: String? = null
    private var channelContext: String? = null
    /**
     * Sub-page taken from the deep link "part" parameter; showMePage and showCommunityPage read it
     * and then set it to null so it applies to one tab opening only.
     */
    private var deeplinkPart: String? = null
    /**
     * Set in onPause and read in onResume to measure how long the screen was away; onResume zeroes
     * it, and 0 means no pause has been recorded.
     */
    private var mLastPauseTime: Long = 0

    private val mPushHistoryListDataSource = PushHistoryListDataSource()
    /**
     * While non-null, dispatchTouchEvent sends every touch here and consumes it; created by
     * getMotionEventLiveData and dropped by cancelListener.
     */
    private var eventLiveData: MutableLiveData<MotionEvent>? = null

    private var unifiedProfileFragment: UnifiedProfileFragment? = null
    var mAppUpgradeDialog: AlertDialog? = null
    var mRatingSimulateDialog: AlertDialog? = null
    var isPushPermissionShowing = false
    var isCampaignDialogShowing = false
    var isRatingDialogShowing = false
    /**
     * Start time of the current tab's visible period for logViewTabTime; -1 means no period has
     * started yet.
     */
    private var mPageShowTime: Long = -1
    /**
     * Tag of the tab now shown ("channel", "video", "inbox", "me_profile", "posts" or
     * "community"); it is also the fragment tag in the manager and is saved in
     * onSaveInstanceState.
     */
    private var mCurrentTag: String? = null
    private var mNaviInboxFragment: Fragment? = null
    private var deepLinkUri: String? = null
    private var mReceiver: BroadcastReceiver? = null
    /**
     * Sub-tab index for the inbox or posts tab, from the deep link part or the "inbox_tab" extra,
     * with 0 when the extra is absent.
     */
    private var inboxTabTag = 0
    /**
     * True while parseIntent selects a tab on its own; showCommunityPage reads it to report the
     * "redirect_card" source, and onNavigationItemSelected resets it on every return.
     */
    private var autoClickBottom = false
    /**
     * Horizontal margin of the bar inside mBottomVP, larger when the menu has five items.
     */
    private var mBottomMenuPaddingHorizontal = 0
    private var startTime: Long = 0
    private var mFragmentManager: FragmentManager? = null
    private var mCurrentFragment: Fragment? = null
    private var mHomePostsFragment: HomePostsFragment? = null
    private var homeVideosFragment: HomeVideosFragment? = null
    private var communityListFragment: NativeCommunityListFragment? = null
    private var mBottomInboxTipView: NBUIFontTextView? = null
    private var mBottomMeBadgeView: View? = null
    private var mBottomZestBadgeView: View? = null   // Zest badge on the community tab
    private var isFromTag = false
    /**
     * Container of the bottom bar; its tag holds the menu resource last inflated, which
     * initBottomNaviBar compares to skip a rebuild.
     */
    private var mBottomVP: RelativeLayout? = null
    private var mBottomNavigationView: BottomNavigationView? = null
    private var inboxViewModel: InboxViewModel? = null
    var radioViewModel: RadioViewModel? = null
    var weatherDetailViewModel: WeatherDetailViewModel? = null
    var feedViewModel: FeedViewModel? = null
    private var inboxCountUpdate: InboxCountUpdate? = null
    private var mBottomMeTipView: NBUIFontTextView? = null

    /**
     * Registered while the activity is constructed, as the result API requires before the activity
     * starts; the result of the camera flow is handed to UploadingDialogFragment, which decides
     * from the returned intent whether to show upload progress.
     */
    @SuppressLint("InvalidFragmentVersionForActivityResult")
    private val createPostLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) { activityResult: ActivityResult ->
        UploadingDialogFragment.startFromActivityResult(
            activityResult.data,
            supportFragmentManager
        )
    }
    /**
     * Logs a tab change with the tab name, the red-dot state and a fixed "tap" source, also for
     * tabs opened by code such as the default home landing.
     */
    private fun logBottomTab(id: String?, showRedDot: Boolean = false) {
        EventLogger.logMessage("GoBottomTab : $id")
        val params = EventParams.of("Bottom Tab Index", id)
        params.addProperty("Red Dot", showRedDot)
        params.addProperty("source", "tap")
        EventRouter.logEventInternal(TrackingEvent2.GO_TAB, params, false)
    }
    /**
     * Tab-stay tracking happens before the switch: leaving for "video" records that tab as the
     * effective stay, which onCreate later reads to pick the landing tab.
     */
    private fun showSelectedFragment(fragment: Fragment?, id: String?) {
        if ("video" == id) {
            TabStayTracker.saveEffectiveStay("video")
        }
        TabStayTracker.isScrolled = false
        TabStayTracker.onTabShown(id)
        showSelectedFragment(fragment, id, false)
    }
    /**
     * Switches the content container to the given tab fragment; rcmdNewsList forces a fresh add
     * even when a fragment with that tag already exists in the manager.
     */
    private fun showSelectedFragment(fragment: Fragment?, id: String?, rcmdNewsList: Boolean) {
        if (fragment == null)
            return

        // The home item's title follows the tab: it reads as the home title on the channel tab and
        // as the library title everywhere else, and this runs before the debounce below.
        mBottomNavigationView!!.menu.findItem(R.id.tab_home_navi_bar)
            .setTitle(if ("channel" == id) R.string.tab_home else R.string.me_library)
        // Repeated requests for the same tag within 300 ms are dropped; for example calls for
        // "video" at 1,000 ms and 1,200 ms switch only once, while a call for another tag at 1,200
        // ms still goes through.
        if (System.currentTimeMillis() - lastAddFragmentTime < 300 && TextUtils.equals(lastFragmentTag, id)) {
            return
        }
        lastAddFragmentTime = System.currentTimeMillis()
        lastFragmentTag = id
        // Every known tab fragment is hidden first, so exactly the chosen one is visible after the
        // commit whatever tab was showing before.
        if (mCurrentFragment !== fragment) {
            logViewTabTime()
            val ft = mFragmentManager!!.beginTransaction()
            if (mHomeChannelFragment != null && mHomeChannelFragment!!.isAdded) {
                ft.hide(mHomeChannelFragment!!)
            }
            if (mNaviInboxFragment != null && mNaviInboxFragment!!.isAdded) {
                ft.hide(mNaviInboxFragment!!)
            }
            if (unifiedProfileFragment != null && unifiedProfileFragment!!.isAdded) {
                ft.hide(unifiedProfileFragment!!)
            }
            if (homeVideosFragment != null && homeVideosFragment!!.isAdded) {
                ft.hide(homeVideosFragment!!)
            }
            if (mHomePostsFragment != null && mHomePostsFragment!!.isAdded) {
                ft.hide(mHomePostsFragment!!)
            }
            if (communityListFragment != null && communityListFragment!!.isAdded) {
                ft.hide(communityListFragment!!)
            }
            // A fragment is added under its tag only when it is not yet added and the manager
            // holds nothing under that tag; otherwise it is shown, and the posts tab also
            // refreshes its content on each reshow.
            if (!fragment.isAdded && (mFragmentManager!!.findFragmentByTag(id) == null || rcmdNewsList)) {
                ft.add(R.id.content, fragment, id)
            } else {
                ft.show(fragment)
                if (fragment is HomePostsFragment) {
                    fragment.freshFragment()
                }
            }
            try {
                // State loss is allowed because tab switches can be requested while state is
                // already saved, such as from onResume paths or deep links.
                ft.commitAllowingStateLoss()
                // Once committed, style the system bars for the shown tab
                val onCommit = Runnable {
                    // The video tab uses a dark bottom background, clears the light status bar
                    // flag, paints the navigation bar black and checks whether its feed needs
                    // refreshing; every other tab restores the default theme with a light status
                    // bar.
                    val isVideoTab = fragment is HomeVideosFragment
                    if (isVideoTab) {
                        mBottomVP!!.setBackgroundColor(getColor(R.color.video_tab_bottom_bg))
                        window.decorView.systemUiVisibility =
                            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                        window.navigationBarColor = Color.BLACK
                        (fragment as HomeVideosFragment).checkRefresh()
                        ThemeManager.setStatusBarLightAppearance(this, false)
                    } else {
                        mBottomVP!!.setBackgroundColor(getColor(R.color.tran_40_black))
                        ThemeManager.applyDefaultTheme(this)
                        ThemeManager.setStatusBarLightAppearance(this, true)
                    }
                    if (fragment is HomeChannelFragment) {
                        window.statusBarColor = resources.getColor(R.color.home_status_bar)
                    } else if (fragment is UnifiedProfileFragment) {
                        window.statusBarColor = resources.getColor(R.color.profile_status_bar)
                    } else if (isVideoTab) {
                        (fragment as HomeVideosFragment).resetVideoInterstitialAdsImpCount()
                        window.statusBarColor = Color.BLACK
                    } else {
                        window.statusBarColor = Color.TRANSPARENT
                    }
                }
                // The callback can only be attached while the transaction is not on the back
                // stack.
                ft.runOnCommit(onCommit)
            } catch (e: IllegalStateException) {
            }
            // Tab bookkeeping runs even if the callback above could not be attached, so
            // mCurrentFragment and mCurrentTag always name the fragment this transaction shows,
            // and any playing video is paused on each switch.
            HomeUtil.logChangePage(id)
            mCurrentFragment = fragment
            mCurrentTag = id
            VideoPlayUtils.pauseVideo("tab_change")
        } else {
            // Selecting the tab already shown does no transaction; only the home tab reacts, by
            // asking its current list to refresh.
            if (fragment === mHomeChannelFragment) {
                // 重复点击Home
                mHomeChannelFragment?.updateCurrentNewsList(
                    false,
                    false,
                    9
                )
            }
        }
    }
    /**
     * Selects the bar item matching the fragment already shown, used when the bar is rebuilt;
     * initBottomNaviBar calls it before attaching the selection listener, so the new bar changes
     * its highlight without triggering a tab switch or logging.
     */
    private fun alignSelectedMenuItemWithFragment() {
        if (mHomeChannelFragment != null && mCurrentFragment === mHomeChannelFragment) {
            // restore the home title
            mBottomNavigationView!!.menu.findItem(R.id.tab_home_navi_bar)?.setTitle(R.string.tab_home)
            mBottomNavigationView!!.selectedItemId = R.id.tab_home_navi_bar
        } else if (homeVideosFragment != null && mCurrentFragment === homeVideosFragment) {
            mBottomNavigationView!!.selectedItemId = R.id.tab_videos_navi_bar
        } else if (mNaviInboxFragment != null && mCurrentFragment === mNaviInboxFragment) {
            mBottomNavigationView!!.selectedItemId = R.id.tab_inbox_navi_bar
        } else if (unifiedProfileFragment != null && mCurrentFragment === unifiedProfileFragment) {
            mBottomNavigationView!!.selectedItemId = R.id.tab_me_navi_bar
        } else if (mHomePostsFragment != null && mCurrentFragment === mHomePostsFragment) {
            mBottomNavigationView!!.selectedItemId = R.id.tab_posts_navi_bar
        } else if (communityListFragment != null && mCurrentFragment === communityListFragment) {
            mBottomNavigationView!!.selectedItemId = R.id.tab_community_navi_bar
        }
    }
    /**
     * Logs how long the current tab was visible and starts the next period; the first call after
     * mPageShowTime is -1 only starts the clock. For example, a home tab shown at 10,000 ms and
     * left at 25,000 ms logs tab "0", "Home" with time 15,000. Tags not listed, such as "posts",
     * log tab "0" with an empty name.
     */
    private fun logViewTabTime() {
        if (TextUtils.isEmpty(mCurrentTag)) {
            return
        }
        val curTime = System.currentTimeMillis()
        if (mPageShowTime == -1L) {
            mPageShowTime = curTime
            return
        }
        var tabId = "0"
        var tabName = ""
        when (mCurrentTag) {
            "channel" -> {
                tabId = "0"
                tabName = "Home"
            }

            "video" -> {
                tabId = "1"
                tabName = "Videos"
            }

            "inbox" -> {
                tabId = "2"
                tabName = "Inbox"
            }

            "me" -> {
                tabId = "3"
                tabName = "Setting"
            }

            "me_profile" -> {
                tabId = "4"
                tabName = "ME_PROFILE"
            }

            "community" -> {
                tabId = "5"
                tabName = "Community"
            }
        }
        val stayTime = curTime - mPageShowTime
        val params = EventParams.of("tabIndex", tabId, "tabName", tabName)
        params.addProperty("time", stayTime)
        EventRouter.logEvent(TrackingEvent2.TAB_BAR_VIEW_TIME, params)
        mPageShowTime = curTime
    }

    /**
     * Reads either deep link parameters or plain extras into the channel, tab and sub-page fields,
     * then selects the tab; called from onCreate after the bar exists and again from onNewIntent.
     */
    private fun parseIntent() {
        if (HomeUtil.isFromDeepLink(intent)) {
            val uri = intent.data
            deepLinkUri = uri!!.toString()
            // Uri.getQueryParameter throws UnsupportedOperationException for non-hierarchical
            // URIs; such links are reported and the method returns before any tab is chosen.
            try {
                defaultChannelId = uri.getQueryParameter("channel")
                channelAction = uri.getQueryParameter("channel_action")
                channelContext = uri.getQueryParameter("channel_context")
                mCurrentTag = uri.getQueryParameter("tab")
            } catch (e: UnsupportedOperationException) {
                CrashReporter.recordException(RuntimeException("UnsupportedOperationException deeplink illegal: $deepLinkUri"))
                return
            }
            // A forced comment id is stored in the global cache for the reaction feed to pick up;
            // an empty parameter leaves the cached value untouched.
            val forceCommendId = uri.getQueryParameter("force_comment_id")
            if (!TextUtils.isEmpty(forceCommendId)){
                GlobalDataCache.getInstance().forceCommentIdForReactionFeed = forceCommendId
            }
            deeplinkPart = uri.getQueryParameter("part")
            // These deep link prefixes override the "tab" parameter: the first two open a fixed
            // channel on the home tab and the third opens the saved items on the profile tab.
            if (deepLinkUri!!.startsWith("dalnelin://opencrimeradio")) {
                mCurrentTag = "channel"
                defaultChannelId = "k122714"
            } else if (deepLinkUri!!.startsWith("dalnelin://opensafetymap")) {
                mCurrentTag = "channel"
                defaultChannelId = "k122714"
            } else if (deepLinkUri!!.startsWith("dalnelin://saved")) {
                mCurrentTag = "me_profile"
                deeplinkPart = "type_saved"
            }
            // For the inbox, the sub-tab comes from the deep link part; for video, the dark bar
            // colors are posted so they apply after the bar's pending layout rather than before it
            // is drawn.
            if ("inbox" == mCurrentTag) {
                inboxTabTag = InboxUtil.getTabIndex(deeplinkPart)
                if (mNaviInboxFragment is HomeInboxFragment) {
                    val inboxFragment = mNaviInboxFragment as HomeInboxFragment
                    inboxFragment.setCurrentTab(deeplinkPart)
                }
            } else if ("video" == mCurrentTag) {
                mBottomNavigationView!!.post {
                    mBottomNavigationView!!.setBackgroundColor(getColor(R.color.video_tab_bottom_bg))
                    window.decorView.systemUiVisibility =
                        window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    window.navigationBarColor = Color.BLACK
                    window.statusBarColor = Color.BLACK
                }
            }
            // A nested "url" parameter is routed to its own destination in addition to whatever
            // tab this link selects.
            val url = uri.getQueryParameter("url")
            if (!TextUtils.isEmpty(url)) {
                val nbUri = Uri.parse(url)
                NBRouter.launch(this, nbUri)
            }

            // 投稿发布中的deeplink
            if ("videomanagement" == uri.host) {
                deeplinkPart = "type_content"
                val tab = uri.getQueryParameter("refresh_type")
                val id = intent.getStringExtra("draftId")
                if (!TextUtils.isEmpty(id)) {
                    UploadingDialogFragment.newInstance(id)
                        .show(supportFragmentManager, "UploadingDialogFragment")
                }
                gotoProfileContentPage(tab)
                intent.data = null
            }
        } else {
            // Without a deep link, the channel, tab and inbox sub-tab come from extras; a missing
            // "inbox_tab" gives 0.
            defaultChannelId = intent.getStringExtra("channelid")
            mCurrentTag = intent.getStringExtra("default_tab")
            inboxTabTag = intent.getIntExtra("inbox_tab", 0)
        }
        val widgetId = intent.getStringExtra("channels_widget")
        if (!TextUtils.isEmpty(widgetId)) {
            AppWidgetTrackerHelper.reportWidgetOpen(widgetId)
        }
        // One-time redirect: when the preference asks for the crime channel and it was never
        // launched, home opens on that channel once and the flag is set so later starts are
        // unaffected.
        if (PreferenceStore.getBoolean("should_request_crime_map", false) && !PreferenceStore.getFlag("launched_crime_channel")) {
            mCurrentTag = "channel"
            defaultChannelId = "k122714"
            PreferenceStore.putBoolean("launched_crime_channel", true)
        }
        // Setting selectedItemId calls onNavigationItemSelected at once, so the tab switch happens
        // here with autoClickBottom set; the sub-tab is applied afterwards to the fragment that
        // switch used.
        if (!TextUtils.isEmpty(mCurrentTag)) {
            autoClickBottom = true
            mBottomNavigationView!!.selectedItemId = HomeUtil.getTabId(mCurrentTag)
            val inboxFragment = mNaviInboxFragment
            if ("inbox" == mCurrentTag && inboxFragment is HomeInboxFragment) {
                inboxFragment.setCurrentTab(inboxTabTag)
            } else if ("posts" == mCurrentTag) {
                mHomePostsFragment?.setCurrentTab(inboxTabTag)
            }
        }
        // A tap on the feedback push button refreshes the inbox and cancels that push's
        // notification, keeping its data in the global cache for the feedback flow.
        if ("user_feedback" == intent.getStringExtra("push_action_buitton")) {
            if (mNaviInboxFragment is HomeInboxFragment) {
                (mNaviInboxFragment as HomeInboxFragment).refreshInbox(true)
            }
            if (mPushData != null) {
                GlobalDataCache.sFeedbackPushData = mPushData
                val nm =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                nm.cancel(mPushData!!.notifyId)
            }
        }
    }
    /**
     * Builds the bottom bar for the current configuration and returns true only when a new bar was
     * inflated; false means the menu resource equals the one stored in mBottomVP's tag and the
     * existing bar is kept.
     */
    private fun initBottomNaviBar(): Boolean {
        if (mBottomVP == null) {
            mBottomVP = findViewById(R.id.bottom_vp)
        }
        if (AppContextHolder.application == null) {
            AppContextHolder.init(this.application)
        }

        // Menu choice: without extra tabs the basic menu; with them, the ConditionChecker menu
        // first, then the menu without create when creator features are off, else the menu with
        // create.
        val layoutRes = if (AppConfigHolder.get().hasExtraTabs) {
            if (ConditionChecker.check()) {
                R.menu.activity_home_navi_bar_taiwan
            } else if (!VideoCreatorUtils.canShowCreatorFeature()) {
                R.menu.activity_home_navi_bar_without_create
            } else {
                R.menu.activity_home_navi_bar_with_crime
            }
        } else {
            R.menu.activity_home_navi_bar_basic
        }
        // A tag already present means this is a rebuild of an existing bar, so the old bar is
        // removed and the selection is realigned with the fragment on screen below.
        val foundTag = mBottomVP!!.tag is Int
        if (foundTag && (mBottomVP!!.tag as Int) == layoutRes) {
            return false // no need to inflate again
        } else {
            mBottomVP!!.tag = layoutRes
        }
        if (mBottomNavigationView != null) {
            mBottomVP!!.removeAllViews()
        }
        mBottomNavigationView =
            LayoutInflater.from(this).inflate(R.layout.view_bottom_navi, mBottomVP, false)
                .findViewById(R.id.bottom_navi)
        mBottomNavigationView!!.inflateMenu(layoutRes)
        mBottomNavigationView!!.elevation = 0F
        if (foundTag) {
            // Fragment复用时，选中的item需要保持和Fragment一致
            alignSelectedMenuItemWithFragment()
        }

        if (hasCreatePostButton()) {
            setUpCreatePostItem()
        } else {
            removeCreatePostItem()
        }

        mBottomNavigationView!!.itemIconTintList = null
        mBottomNavigationView!!.setOnNavigationItemSelectedListener(this)
        // Five items get the wider side margin; for example a menu of five with padding_12 at 36
        // px leaves the bar 72 px narrower than its container, a shorter menu uses padding_4.
        mBottomMenuPaddingHorizontal =
            if (mBottomNavigationView!!.menu.size() == 5) DisplayUtils.dimenToPx(R.dimen.padding_12)
            else DisplayUtils.dimenToPx(R.dimen.padding_4)
        val rp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPx(50)
        )
        rp.setMargins(
            mBottomMenuPaddingHorizontal,
            0,
            mBottomMenuPaddingHorizontal,
            0
        )
        mBottomVP!!.addView(mBottomNavigationView, rp)
        return true
    }
    /**
     * After a rebuild the old badge views point at removed item views, so the inbox, login and tab
     * badges are placed again against the new bar; nothing is redone when no rebuild happened.
     */
    private fun reinflateBottomNaviBar() {
        if (initBottomNaviBar()) {
            showBottomInboxBadge()
            val activeAccount = GlobalDataCache.getInstance().activeAccount
            if (mBottomNavigationView != null && activeAccount.isGuestAccount) {
                val noBadge = AdFeatureFlag.DAY_0_NO_BADGE
                if (RemoteConfig.instance.isEnabled(noBadge.key(), noBadge.defaultValue)
                    && !PreferenceStore.get("app_setting_file").getBoolean("me_badge_removed", false)
                ) {
                    mBottomNavigationView!!.post { showMeLoginBadge() }
                }
            }
            mBottomNavigationView?.post { showBottomTabBadge() }
        }
    }
    /**
     * Initialising the push history source and the badge are posted to the bar's queue so they run
     * after the current layout pass.
     */
    private fun initInboxInfo() {
        if (mBottomNavigationView != null) {
            mBottomNavigationView!!.post {
                mPushHistoryListDataSource.init(null, null)
                showBottomInboxBadge()
            }
        }
    }
    /**
     * Registered at most once, and only after the splash was shown; onDestroy and the exit path of
     * onBackPressed unregister it and set the field back to null.
     */
    private fun initScreenReceiver() { // While shown over the lock screen, drop those window flags once the screen turns off.
        if (mReceiver == null && ParticleApplication.instance.splashShown) {
            mReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    window.clearFlags(
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    )
                    ParticleApplication.instance.splashShown = false
                }
            }
            val intentFilter = IntentFilter("android.intent.action.SCREEN_OFF")
            registerReceiver(mReceiver, intentFilter)
        }
    }
    /**
     * Posting to the bar lets item positions be measured after layout, which the badge placement
     * below needs.
     */
    fun showBottomInboxBadge() {
        mBottomNavigationView!!.post { showBottomInboxBadgeImpl() }
    }
    /**
     * Shows the inbox count as a text badge next to the inbox item, or hides it when the count is
     * 0 or unknown; the count is also published to the global cache. Math.toIntExact throws
     * ArithmeticException for counts outside the Int range.
     */
    private fun showBottomInboxBadgeImpl() {
        var unreadCount = 0
        if (inboxViewModel != null && inboxViewModel!!.unreadCount.value != null) {
            unreadCount = Math.toIntExact(inboxViewModel!!.unreadCount.value as Long)
            GlobalDataCache.getInstance().totalUnreadCount = unreadCount
        }
        if (unreadCount > 0) {
            if (mBottomInboxTipView == null) {
                mBottomInboxTipView =
                    layoutInflater.inflate(R.layout.view_new_profile_news_red, findViewById<ViewGroup>(R.id.draw_layout_home), false) as NBUIFontTextView
            }
            // Counts above 99 are capped in the label: 150 shows "99+", 7 shows "7".
            val tipText = when {
                unreadCount > 99 -> "99+"
                else -> unreadCount.toString()
            }
            mBottomInboxTipView!!.text = tipText
            if (mBottomNavigationView != null) {
                // The first child of the bar is its menu view; the loop keeps the last item whose
                // id is the inbox tab, and no badge is placed when no such item exists.
                val menuView = mBottomNavigationView!!.getChildAt(0) as BottomNavigationMenuView
                var view: View? = null
                for (i in 0 until menuView.childCount) {
                    val child = menuView.getChildAt(i)
                    if (child.id == R.id.tab_inbox_navi_bar) {
                        view = menuView.getChildAt(i)
                    }
                }
                if (view is BottomNavigationItemView) {
                    // The badge is moved into the bar itself, which is a FrameLayout, so its
                    // layout params are FrameLayout params set relative to the bar.
                    if (mBottomInboxTipView!!.parent !== mBottomNavigationView) {
                        (mBottomInboxTipView!!.parent as? ViewGroup)?.removeView(mBottomInboxTipView)
                        mBottomNavigationView!!.addView(mBottomInboxTipView)
                    }
                    val params =
                        mBottomInboxTipView!!.layoutParams as FrameLayout.LayoutParams
                    // Placement uses the item's on-screen rectangle: left margin is the item
                    // center minus padding_9 / 8, so an item from 200 px with width 100 px and
                    // padding_9 at 27 px gives 200 + 50 − 3 = 247 px.
                    params.topMargin = resources.getDimensionPixelSize(R.dimen.margin_16) / 10
                    val r = Rect()
                    view.getGlobalVisibleRect(r)
                    params.leftMargin =
                        r.left + r.width() / 2 - resources.getDimensionPixelSize(R.dimen.padding_9) / 8
                    if (TextUtils.isEmpty(mBottomInboxTipView!!.text)) {
                        params.width = RED_DOT_SIZE
                        params.height = RED_DOT_SIZE
                    }
                    mBottomInboxTipView!!.layoutParams = params
                    mBottomInboxTipView!!.visibility = View.VISIBLE
                }
            }
        } else if (mBottomInboxTipView != null) {
            mBottomInboxTipView!!.visibility = View.GONE
        }
    }
    /**
     * Both dot badges are refreshed together; each method returns early when its own conditions
     * are not met.
     */
    private fun showBottomTabBadge() {
        showMeCompleteProfileBadge()
        showBottomZestBadge()
    }

    /**
     * Shows a dot next to the profile item either for an unread contact invite, when that flag is
     * on, or for a signed-in account whose profile has no nbid and whose badge was never
     * dismissed; guests without the invite case get nothing.
     */
    private fun showMeCompleteProfileBadge() {
        val inviteContact = AdFeatureFlag.INVITE_CONTACT
        // An unread contact invite shows the badge without the profile checks
        val showForContacts = RemoteConfig.instance.isEnabled(inviteContact.key(), inviteContact.defaultValue)
                && !PreferenceStore.get("app_setting_file").getBoolean("read_contact_me_red_dot", false)
        if (!showForContacts) {
            if (GlobalDataCache.getInstance().activeAccount!!.isGuestAccount) {
                return
            }
            if ((mInfo != null) && !TextUtils.isEmpty(mInfo!!.nbid)) {
                return
            }
            if (PreferenceStore.get("app_setting_file").getBoolean("me_complete_profile_badge_removed", false)) {
                return
            }
        }
        // The dot is created once and added to mBottomVP, a RelativeLayout, so it is placed with
        // RelativeLayout params at 8 dp square and 9 dp from the top.
        if (mBottomMeBadgeView == null) {
            mBottomMeBadgeView = View(this)
            mBottomMeBadgeView!!.setBackgroundResource(R.drawable.badge_custom_grayscale)
        }
        if (mBottomNavigationView != null) {
            val menuView = mBottomNavigationView!!.getChildAt(0) as BottomNavigationMenuView
            var menuItem: View? = null
            for (i in 0 until menuView.childCount) {
                if (menuView.getChildAt(i).id == R.id.tab_me_navi_bar) {
                    menuItem = menuView.getChildAt(i)
                }
            }
            if (menuItem is BottomNavigationItemView) {
                if (mBottomMeBadgeView!!.parent == null) {
                    mBottomVP!!.addView(mBottomMeBadgeView)
                }
                val params = RelativeLayout.LayoutParams(DisplayUtils.dpToPx(8), DisplayUtils.dpToPx(8))
                params.topMargin = DisplayUtils.dpToPx(9)
                val r = Rect()
                menuItem.getGlobalVisibleRect(r)
                // The dot sits right of the item center by padding_9 / 2; with an item from 400 px
                // and width 100 px and padding_9 at 27 px that is 400 + 50 + 13 = 463 px.
                params.leftMargin =
                    r.left + r.width() / 2 + resources.getDimensionPixelSize(R.dimen.padding_9) / 2
                mBottomMeBadgeView!!.layoutParams = params
            }
        }
    }

    /**
     * Community dot, shown only while ConditionChecker passes and the "bottom_zest_badge_show"
     * flag is unset; removeBottomZestBadge sets that flag, which keeps it hidden for good.
     */
    private fun showBottomZestBadge() {
        // bottom tab has been clicked, hide the zest
        if (!ConditionChecker.check() || PreferenceStore.getFlag("bottom_zest_badge_show")) {
            return
        }

        if (mBottomZestBadgeView == null) {
            mBottomZestBadgeView = View(this)
            mBottomZestBadgeView!!.setBackgroundResource(R.drawable.badge_custom_grayscale)
        }
        if (mBottomNavigationView != null) {
            val menuView = mBottomNavigationView!!.getChildAt(0) as BottomNavigationMenuView
            var menuItem: View? = null
            for (i in 0 until menuView.childCount) {
                if (menuView.getChildAt(i).id == R.id.tab_community_navi_bar) {
                    menuItem = menuView.getChildAt(i)
                }
            }
            if (menuItem is BottomNavigationItemView) {
                if (mBottomZestBadgeView!!.parent == null) {
                    mBottomVP!!.addView(mBottomZestBadgeView)
                }

                val params = RelativeLayout.LayoutParams(DisplayUtils.dpToPx(8), DisplayUtils.dpToPx(8))
                params.topMargin = DisplayUtils.dpToPx(9)
                val r = Rect()
                menuItem.getGlobalVisibleRect(r)
                params.leftMargin =
                    r.left + r.width() / 2 + resources.getDimensionPixelSize(R.dimen.padding_9) / 2
                mBottomZestBadgeView!!.layoutParams = params
            }
        }
    }
    /**
     * Persists the dismissal so onCreate, onResume and reinflateBottomNaviBar, which all check
     * "me_badge_removed", do not bring the login tip back.
     */
    fun removeMeLoginBadge() {
        if (mBottomMeTipView != null) {
            // 隐藏rednot badge
            PreferenceStore.get("app_setting_file").putBoolean("me_badge_removed", true)
            mBottomMeTipView!!.visibility = View.GONE
        }
    }
    /**
     * Both preference keys are written because showMeCompleteProfileBadge shows the dot for either
     * reason, the profile check or the unread contact invite.
     */
    fun removeMeCompleteProfileBadge() {
        if (mBottomMeBadgeView != null) {
            PreferenceStore.get("app_setting_file").putBoolean("me_complete_profile_badge_removed", true)
            PreferenceStore.get("app_setting_file").putBoolean("read_contact_me_red_dot", true)
            mBottomMeBadgeView!!.visibility = View.GONE
        }
    }

    fun removeBottomZestBadge() {
        if (mBottomZestBadgeView != null && ConditionChecker.check()) {
            // 隐藏rednot badge
            PreferenceStore.putBoolean("bottom_zest_badge_show", true)
            mBottomZestBadgeView!!.visibility = View.GONE
        }
    }
    /**
     * Reuses one profile fragment and passes it the pending deep link sub-page, which is cleared
     * so the next plain tap opens the default page; opening the tab also dismisses the profile
     * dot.
     */
    private fun showMePage() {
        if (unifiedProfileFragment == null) {
            unifiedProfileFragment = UnifiedProfileFragment()
        }
        unifiedProfileFragment!!.setCurrentTab(deeplinkPart)
        deeplinkPart = null
        showSelectedFragment(unifiedProfileFragment, "me_profile")
        removeMeCompleteProfileBadge()

        EventRouter.logEvent(TrackingEvent2.CLICK_ME_PAGE, null)
    }

    /**
     * Single gate used by onResume before showing the rating or upgrade dialog, so at most one of
     * these prompts is started while any tracked dialog is up.
     */
    fun hasDialogShowing(): Boolean {
        if (isPushPermissionShowing) {
            return true
        }
        if (isCampaignDialogShowing) {
            return true
        }
        if (isRatingDialogShowing) {
            return true
        }
        if (mAppUpgradeDialog != null && mAppUpgradeDialog!!.isShowing) {
            return true
        }
        if (mRatingSimulateDialog != null && mRatingSimulateDialog!!.isShowing) {
            return true
        }
        return false
    }

    // 检查更新
    private fun showUpgradeDialog() {
        // 更新提示弹窗
        EventLogger.logMessage("show upgrade dialog")
        EventTracker.track("Show Upgrade Dialog", JSONObject(), true, false)
        // Built, shown and then resized: window changes are applied after show so they hit the
        // dialog's created window, making it full screen with a translucent backdrop.
        mAppUpgradeDialog = AppUpgradeDialogBuilder.buildUpgradeDialog(this)
        mAppUpgradeDialog!!.show()
        val window = mAppUpgradeDialog!!.window
        if (window != null) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window.decorView.setPadding(0, 0, 0, 0)
            window.decorView.setBackgroundColor(getColor(R.color.tran_40_black))

            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            // From Android P the dialog also draws into the display cutout area with a stable
            // full-screen layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val attributes = window.attributes
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = attributes
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
            window.attributes = lp
        }
        // The show time is recorded through UpgradeConfigUtil, which shouldShowUpgradeDialog in
        // onResume consults.
        UpgradeConfigUtil.getInstance().setLastShowTime()
    }

    /**
     * Shows the rating dialog when FeedbackAndRatingManager allows it and the active account's
     * userId is at least 200000000; the manager is told it was rated before the dialog is added,
     * and the commit allows state loss since this runs from a delayed task.
     */
    private fun showRatingDialogFragment() {
        if (!FeedbackAndRatingManager.shouldShowRating()) {
            return
        }
        val profile = GlobalDataCache.getInstance().activeAccount
        val shouldShowRating = profile != null && profile.userId >= 200000000L
        if (!shouldShowRating) {
            return
        }
        isRatingDialogShowing = true
        EventLogger.logMessage("Show Rating dialog : isFinishing = $isFinishing | isDestroyed = $isDestroyed")
        FeedbackAndRatingManager.setRated()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(
            RatingDialogFragment.newInstance(),
            "RatingDialogFragment"
        )
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun askPush() {
        NotificationSettings.requestNotificationPermission(this, pageName)
    }

    fun refreshInbox() {
        if (mNaviInboxFragment is HomeInboxFragment) {
            (mNaviInboxFragment as HomeInboxFragment).refreshInbox(true)
        }
    }

    /**
     * Create entry point: guests are sent to login; a user with a media account, or who already
     * saw the creator onboarding, gets the create sheet; anyone else sees the onboarding once,
     * with the flag set so the next tap opens the sheet.
     */
    fun enterCreation(source: HomeCreatePostFragment.Source) {
        VideoMgrTracker.reportUgcEnterCreation(source.value)
        val mediaInfo = GlobalDataCache.getInstance().mediaInfo
        if (GlobalDataCache.getInstance()
                .activeAccount!!.isGuestAccount
        ) {
            val profile = GlobalDataCache.getInstance().activeAccount
            if (profile != null && profile.isGuestAccount) {
                startActivityForResult(
                    IntentBuilder.buildNewLogin(
                        LastAccountTypeRepository.getLastAccountType(),
                        R.string.update_for_easy_use,
                        null,
                        SourcePage.HOME_PAGE.value,
                        false,
                        SelectLoginChannelFragment.ShowType.BOTTOM
                    ),
                    REQUEST_CODE_LOGIN_FORCE
                )
            }
        } else if (mediaInfo != null && mediaInfo.mediaId != null || PreferenceStore.getFlag("has_show_creator_onboarding_bottom_nav")) {
            HomeCreatePostFragment.newInstance(source, null, mCurrentFragment === unifiedProfileFragment)
                .show(
                supportFragmentManager, "UGC_CREATE_POST"
            )
        } else {
            PreferenceStore.putBoolean("has_show_creator_onboarding_bottom_nav", true)
            VideoOnBoardingActivity.start(
                this,
                "Navi Bar",
                3
            )
        }
    }
    private fun clearChannelParams() {
        channelAction = null
        channelContext = null
    }
    /**
     * Selecting the home item runs the selection listener, which switches to the home tab.
     */
    fun notifyLocalAreaUpdate() {
        EventLogger.logMessage("Local area update")
        mBottomNavigationView!!.selectedItemId = R.id.tab_home_navi_bar
    }
    /**
     * Request 9003 switches to home when the result is OK and restores the default theme 100 ms
     * later in any case; 109 only logs the result; 12345 opens the camera through
     * createPostLauncher once the user is logged in and the creator registration check completes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9003) {
            if (resultCode == Activity.RESULT_OK) {
                notifyLocalAreaUpdate() // 通知更新首页
            }
            TaskScheduler.runDelayed(100L, Runnable {
                if (window != null) {
                    ThemeManager.applyDefaultTheme(this)
                }
            })
        } else if (requestCode == 109) {
            EventTracker.log("res $resultCode")
        } else if (requestCode == 12345 && VideoUtils.checkUserLoginWithoutAnyOption()) {
            VideoCreatorUtils.checkNeedRegisterAsNewCreator(
                null, "video_landing_page",
                true
            ) {
                createPostLauncher.launch(CameraActivity.getIntent(this, "video_landing_page", "record", null))
            }
        }
    }
    /**
     * Captures fragments the manager attaches, including restored ones, into the tab fields; each
     * field keeps the first matching fragment, and the home fragment must carry the "channel" tag.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (mHomeChannelFragment == null && fragment is HomeChannelFragment && fragment.tag == "channel") {
            mHomeChannelFragment = fragment
        } else if (mNaviInboxFragment == null && fragment is HomeInboxFragment) {
            mNaviInboxFragment = fragment
        } else if (unifiedProfileFragment == null && fragment is UnifiedProfileFragment) {
            unifiedProfileFragment = fragment
        } else if (homeVideosFragment == null && fragment is HomeVideosFragment) {
            homeVideosFragment = fragment
        } else if (mHomePostsFragment == null && fragment is HomePostsFragment) {
            mHomePostsFragment = fragment
        } else if (communityListFragment == null && fragment is NativeCommunityListFragment) {
            communityListFragment = fragment
        }
    }
    /**
     * Sets the status bar color for the tab that is current when the window attaches, matching the
     * colors used after a tab switch.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isHomeChannelShow()) {
            window.statusBarColor = resources.getColor(R.color.home_status_bar)
        } else if (mCurrentFragment is UnifiedProfileFragment) {
            window.statusBarColor = resources.getColor(R.color.profile_status_bar)
        } else {
            window.statusBarColor = Color.TRANSPARENT
        }
    }
    /**
     * Requests 4003 and 4004 move the two permission experiments forward: a first experiment at
     * step 1 ends (-1) and checks location; the second at step 1 ends when system notifications
     * are on, otherwise moves to step 2 and shows the push onboarding page; at step 3 or 4 it ends
     * and checks location.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PushUtil.REQUEST_PUSH_PERMISSION) {
            showLoginForAskPush2ndTime()
        } else if (requestCode == 2001) {
            // Request 2001 reports a grant only when the first result is granted; an empty result
            // array counts as a denial.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EventTracker.reportPermissionChoice("YES")
                EventTracker.setPermissionGranted(true)
            } else {
                EventTracker.setPermissionGranted(false)
            }
        } else if (requestCode == 4003 || requestCode == 4004) {
            if (spanishExp1Step == 1) {
                spanishExp1Step = -1
                checkLocationPermission(pageName)
            } else if (spanishExp2Step == 1) {
                if (NotificationSettings.getInstance().isSystemEnabled) {
                    spanishExp2Step = -1
                    checkLocationPermission(pageName)
                } else {
                    spanishExp2Step = 2
                    showPushOnboardingPage()
                }
            } else if (spanishExp2Step == 3 || spanishExp2Step == 4) {
                spanishExp2Step = -1
                checkLocationPermission(pageName)
            }
        }
    }
    /**
     * After the push permission prompt, guests on the second push ask flow are offered login.
     */
    private fun showLoginForAskPush2ndTime() {
        if (OnboardingUtils.isNonPreloadUserAndForOBPushSecondTime()) {
            val profile = GlobalDataCache.getInstance().activeAccount
            if (profile != null && profile.isGuestAccount) {
                startActivityForResult(
                    IntentBuilder.buildNewLogin(
                        LastAccountTypeRepository.getLastAccountType(),
                        R.string.update_for_easy_use,
                        null,
                        SourcePage.HOME_PAGE.value,
                        false,
                        SelectLoginChannelFragment.ShowType.BOTTOM
                    ),
                    REQUEST_CODE_LOGIN_FORCE
                )
            }
        }
    }
    fun showPushOnboardingPage() {
        PushPermissionForSpanishBottomFragment.show(pageName, supportFragmentManager)
    }
    /**
     * Refreshes status consumers and cancels the impression held for returning from an article,
     * which onResume consumes otherwise.
     */
    override fun onStop() {
        super.onStop()
        StatusNotifier.notifyStatusRefresh()
        PendingImpressions.cancelPending("back_from_article")
    }
    /**
     * Runs on every return to the screen: restart check, channel refresh, pending channel, rating
     * and upgrade prompts, stale feed refresh, badges, cookie check and timing; the restart branch
     * returns early so none of the rest runs.
     */
    override fun onResume() {
        val _profile_page_resume = System.currentTimeMillis()
        super.onResume()
        mLastBackPressed = 0
        mPageShowTime = System.currentTimeMillis()
        weatherDetailViewModel?.setZip(null)
        // A pending restart relaunches the root activity and finishes this one.
        if (AppState.needRestart) {
            AppState.needRestart = false
            this.startActivity(Intent(this, RootActivity::class.java))
            finish()
            return
        }
        // The refresh request is cleared even when home is not shown, so returning later to home
        // does not refresh for it.
        if (mApp!!.needRefreshChannel) {
            mApp!!.needRefreshChannel = false
            if (!isHomeChannelShow()) {
                // 从其他地方回来看home才刷新
            } else {
                ChannelDataManager.getInstance().notifyChannelChanged(true, false)
            }
        }
        // A pending channel is applied only when home is visible and is then cleared; otherwise it
        // stays for a later resume.
        if (defaultChannelId != null && isHomeChannelShow()) {
            mHomeChannelFragment!!.setDefaultChannelId(defaultChannelId)
            if (isFromTag) {
                mHomeChannelFragment!!.setActionSrc(SourcePage.CHANNEL_TAG)
                isFromTag = false
            }
            defaultChannelId = null
        }
        if (GlobalDataCache.getInstance().userBuckets.size == 0) {
            ChannelDataManager.getInstance().updateChannelFromServer(true)
        }
        if (GlobalDataCache.getInstance().mHasChannelChange) {
            mHomeChannelFragment?.resetTabs()
        }
        // The counter increments only when home shows that channel, because of short-circuit
        // evaluation, so the rating prompt is scheduled on exactly the second such resume and
        // never on later ones.
        if (isHomeChannelShow() && TextUtils.equals(
                mHomeChannelFragment!!.getCurrentChannelId(),
                "-999"
            ) && ++VirtualChannelCounter.visits == 2
        ) {
            // The delay lets other resume work start first; the dialog check is repeated when the
            // task runs.
            TaskScheduler.runDelayed(500L, Runnable {
                if (!hasDialogShowing()) {
                    showRatingDialogFragment()
                }
            })
        }
        if (!hasDialogShowing() && UpgradeConfigUtil.getInstance().shouldShowUpgradeDialog()) {
            showUpgradeDialog()
        }
        // 8 * 60 * 60 * 1000 is 28,800,000 ms; a pause lasting nine hours triggers a refresh of
        // the current list, one of seven hours does not.
        if (mLastPauseTime != 0L && mHomeChannelFragment != null && System.currentTimeMillis() - mLastPauseTime > 8 * 60 * 60 * 1000 /* 8h */) {
            mHomeChannelFragment!!.updateCurrentNewsList(false, true, 7)
        }
        mLastPauseTime = 0

        FollowingSocialProfileManager.getFollowingFeedUpdate()
        if (startTime > 0) {
            System.currentTimeMillis()
            startTime = 0
        }
        // Before the profile tab exists, its view models are prepared so the default tab and
        // content categories are loaded ahead of the first visit.
        if (unifiedProfileFragment == null) {
            val unifiedProfileViewModel =
                ViewModelProvider(this).get(
                    UnifiedProfileViewModel::class.java
                )
            unifiedProfileViewModel.initMeDefaultTab(this)
            val ugcManagementViewModel =
                ViewModelProvider(this).get(
                    UgcManagementViewModel::class.java
                )
            ugcManagementViewModel.initCategory(this)
            ugcManagementViewModel.fetchAll()
        }
        showBottomInboxBadge()

        mBottomNavigationView!!.post { showBottomTabBadge() }

        if (mBottomNavigationView != null && GlobalDataCache.getInstance().activeAccount!!.isGuestAccount) {
            val noBadge = AdFeatureFlag.DAY_0_NO_BADGE
            if (RemoteConfig.instance.isEnabled(noBadge.key(), noBadge.defaultValue)
                && !PreferenceStore.get("app_setting_file").getBoolean("me_badge_removed", false)
            ) {
                mBottomNavigationView!!.post { showMeLoginBadge() }
            }
        }
        // A recorded open time means the user is coming back from the cookie page; the elapsed
        // time is logged once and the time reset.
        if (NovaCookiesHelper.lastOpenTime > 0L) {
            val duration = System.currentTimeMillis() - NovaCookiesHelper.lastOpenTime
            NovaCookiesHelper.lastOpenTime = 0L
            val eventParams = JsonObject()
            eventParams.addProperty("duration", duration)
            eventParams.addProperty("eventTime", System.currentTimeMillis())
            AdLog.logEvent(TrackingEvent2.NOVA_COOKIES_EXP_BACK_TO_APP, eventParams)
            EventRouter.logEvent(TrackingEvent2.NOVA_COOKIES_EXP_BACK_TO_APP, eventParams)
            AdLog.log("[NovaCookiesHelper] Back to app: duration=$duration")
        }
        // The third-party cookie setup is evaluated once per process via cookiesChecked, and
        // skipped when the flag is off, on a first launch, or when a previous set time is stored.
        if (!NovaCookiesHelper.cookiesChecked) {
            NovaCookiesHelper.cookiesChecked = true
            val novaCookies = AdFeatureFlag.ADS_NOVA_SET_3P_COOKIES
            if (!RemoteConfig.instance.isEnabled(novaCookies.key(), novaCookies.defaultValue)) {
                AdLog.debug("[NovaCookiesHelper] Skipped: gated by experiment")
            } else if (LaunchTimeTracker.firstLaunch) {
                AdLog.debug("[NovaCookiesHelper] Skipped: first launch for new user")
            } else {
                val cookieSetTime = PreferenceStore.get("").getLong(0L, "nova_3p_cookies_set_time")
                if (cookieSetTime > 0L) {
                    AdLog.debug("[NovaCookiesHelper] Skipped: cookies already set previously")
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        NovaCookiesHelper.setThirdPartyCookies(this@HomeActivity)
                    }
                }
            }
        }

        LaunchTimeTracker.homeActivityResumeTime = System.currentTimeMillis() - _profile_page_resume
        PendingImpressions.consumePending("back_from_article")
        checkShouldShowPostingStatus()
        // The last background duration is stored in whole seconds; for example 90,500 ms becomes
        // 90.
        PreferenceStore.putLong(AppBackgroundTracker.lastBackgroundDurationMs() / 1000, "background_time_second")
    }
    /**
     * Adds the tip view inside the create item and queues a popup above the bar, centered, shown
     * after 3,000 ms; the preference key and DISCARD policy are handed to TipPopupHelper, which
     * decides whether to show or drop it.
     */
    private fun setUpCreatePostItem() {
        val itemView = getCreatePostItemView() ?: return
        LayoutInflater.from(this).inflate(R.layout.view_post_custom_tip, itemView, true)
        val tipPopup = TipPopupHelper.createBuilder(this, mBottomNavigationView)
        val popupInfo = tipPopup.config
        popupInfo.popupPosition = PopupPosition.Top
        popupInfo.isCenterHorizontal = true
        TipPopupHelper.enqueueOrShow(this,
            3000L /*show delay*/,
            this.getString(R.string.post_on_new_tips),
            tipPopup,
            "has_show_creator_new_tips",
            "settings",
            QueuePolicy.DISCARD
        )
    }
    /**
     * Removes the tip view added by setUpCreatePostItem when the current menu has a create item
     * but creator features are off.
     */
    private fun removeCreatePostItem() {
        val itemView = getCreatePostItemView() ?: return
        val tag: View? = itemView.findViewById(R.id.create_post_tag)
        if (tag != null) {
            itemView.removeView(tag)
        }
    }
    /**
     * Returns the create item view from the bar, or null when the menu has no create item, which
     * makes both callers above do nothing.
     */
    private fun getCreatePostItemView(): BottomNavigationItemView? {
        val menuView = mBottomNavigationView!!.getChildAt(0) as BottomNavigationMenuView
        for (i in 0 until menuView.childCount) {
            if (menuView.getChildAt(i).id == R.id.tab_create_navi_bar) {
                val menuItem = menuView.getChildAt(i)
                if (menuItem is BottomNavigationItemView) {
                    return menuItem
                }
            }
        }
        return null
    }
    /**
     * Mirrors the menu choice in initBottomNaviBar: the create item is decorated only when extra
     * tabs and creator features are both on.
     */
    private fun hasCreatePostButton(): Boolean {
        return AppConfigHolder.get().hasExtraTabs && VideoCreatorUtils.canShowCreatorFeature()
    }
    /**
     * State of the 300 ms duplicate-switch guard in showSelectedFragment.
     */
    private var lastAddFragmentTime: Long = 0
    private var lastFragmentTag: String? = null
    /**
     * Re-runs the intent handling for a launch delivered to the running activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        parseIntent()
    }
    /**
     * Order matters here: view models first, then initBottomNaviBar before parseIntent because
     * parseIntent sets the selected item; restored fragments are looked up before a new home
     * fragment is created, and the landing tab is chosen last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val _pageCreateStart = System.currentTimeMillis()
        startTime = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        pageName = FromSourcePage.STREAM.toString()
        ThemeManager.applyDefaultTheme(this)
        setContentView(R.layout.activity_home_navi_bar)
        mFragmentManager = supportFragmentManager

        weatherDetailViewModel = ViewModelProvider(this).get(
            WeatherDetailViewModel::class.java
        )
        radioViewModel = ViewModelProvider(this).get(
            RadioViewModel::class.java
        )
        feedViewModel = ViewModelProvider(this).get(
            FeedViewModel::class.java
        )

        initBottomNaviBar()
        parseIntent()

        loadProfileInfo()
        // The account at creation is kept, and the profile is reloaded whenever a later account
        // differs from it by userId or account type.
        val previousAccount = GlobalDataCache.getInstance().activeAccount
        GlobalDataCache.getInstance().liveAccount.observe(this
        ) { account ->
            if (account != null && previousAccount != null
                && (account.userId != previousAccount.userId || account.accountType != previousAccount.accountType)
            ) {
                loadProfileInfo()
            }
            // Guests see the login dot when the day-0 flag is on and it was not dismissed;
            // signed-in users and guests with the flag off have it removed.
            if (account != null && account.isGuestAccount) {
                // 登出状态 展示小红点
                val noBadge = AdFeatureFlag.DAY_0_NO_BADGE
                if (RemoteConfig.instance.isEnabled(noBadge.key(), noBadge.defaultValue)) {
                    if (!PreferenceStore.get("app_setting_file").getBoolean("me_badge_removed", false)) {
                        mBottomNavigationView?.post { showMeLoginBadge() }
                    }
                } else {
                    removeMeLoginBadge()
                }
            } else {
                // 否则登录状态下不显示小红点
                removeMeLoginBadge()
            }
            mBottomNavigationView?.post { showBottomTabBadge() }
        }

        // After recreation the tab fragments are found by their tags and the saved tab is shown
        // again.
        if (savedInstanceState != null) {
            mHomeChannelFragment =
                mFragmentManager!!.findFragmentByTag("channel") as HomeChannelFragment?
            mNaviInboxFragment =
                mFragmentManager!!.findFragmentByTag("inbox")
            unifiedProfileFragment =
                mFragmentManager!!.findFragmentByTag("me_profile") as UnifiedProfileFragment?
            homeVideosFragment =
                mFragmentManager!!.findFragmentByTag("video") as HomeVideosFragment?
            mHomePostsFragment =
                mFragmentManager!!.findFragmentByTag("posts") as HomePostsFragment?
            communityListFragment =
                mFragmentManager!!.findFragmentByTag("community") as NativeCommunityListFragment?
            mCurrentTag = savedInstanceState.getString("tag")
            if (!TextUtils.isEmpty(mCurrentTag)) {
                showSelectedFragment(
                    mFragmentManager!!.findFragmentByTag(mCurrentTag),
                    mCurrentTag
                )
            }
        }
        // A new home fragment receives the deep link parameters at creation; an existing one
        // receives them through setChannelParams, after which they are cleared.
        if (mHomeChannelFragment == null) {
            mHomeChannelFragment =
                HomeChannelFragment.newInstance(deepLinkUri, channelAction, channelContext)
        } else {
            if (HomeUtil.isFromDeepLink(intent)) {
                mHomeChannelFragment!!.setChannelParams(channelAction, channelContext)
                clearChannelParams()
            }
        }
        mHomeChannelFragment!!.setActionSrc(SourcePage.HOME_PAGE)
        val bundle = intent.extras
        if (bundle != null) {
            val sourcePage = SourcePage.fromBundle(bundle)
            if (sourcePage != null) {
                mHomeChannelFragment!!.setActionSrc(sourcePage)
                // For push or pull sources, a source_type of 0 reports a channel push click and 54
                // an inbox push click, both with the pending channel id; any other value reports
                // nothing.
                val pushType = bundle.getInt("source_type", -1)
                if (sourcePage == SourcePage.PUSH || sourcePage == SourcePage.PULL) {
                    if (pushType == 0) {
                        val pushId = bundle.getString("pushId")
                        val docId = bundle.getString("doc_id")
                        val reqContext = bundle.getString("reqContext")
                        val pushSrc = bundle.getString("pushSrc")
                        val reason = bundle.getString("reason")
                        val ctx = bundle.getString("ctx")
                        PushTrackHelper.reportClickPushChannel(
                            pushId,
                            defaultChannelId,
                            docId,
                            sourcePage.value,
                            reqContext,
                            reason,
                            pushSrc,
                            ctx
                        )
                    } else if (54 == pushType) {
                        val pushId = bundle.getString("pushId")
                        val docId = bundle.getString("doc_id")
                        val reqContext = bundle.getString("reqContext")
                        val pushSrc = bundle.getString("pushSrc")
                        val reason = bundle.getString("reason")
                        val ctx = bundle.getString("ctx")
                        val topicId = bundle.getString("source")
                        PushTrackHelper.reportClickPushToInbox(
                            pushId,
                            defaultChannelId,
                            docId,
                            sourcePage.value,
                            reqContext,
                            reason,
                            pushSrc,
                            ctx,
                            topicId
                        )
                    }
                }
            }
        }
        if (savedInstanceState != null) {
            defaultChannelId = savedInstanceState.getString("channelid")
        }
        GlobalDataCache.getInstance().addDataChangeListener(this)
        // With the redirect flag on and within its timeout, the landing tab is the one where the
        // user last stayed effectively: videos, home, or home by default; otherwise home is shown
        // only when no tab came from the intent.
        val videoRedirect = AdFeatureFlag.ENABLE_VIDEO_TAB_REDIRECT
        if (RemoteConfig.instance.isEnabled(videoRedirect.key(), videoRedirect.defaultValue) && TabStayTracker.isWithinRedirectTimeout()) {
            if ("video" == PreferenceStore.getString("tab_effective_stay", null)) {
                mBottomNavigationView!!.selectedItemId = R.id.tab_videos_navi_bar
                if (homeVideosFragment == null) {
                    homeVideosFragment = HomeVideosFragment.newInstance()
                }
                showSelectedFragment(homeVideosFragment, "video")

                val redirectToVideo = JSONObject()
                JsonUtils.put(redirectToVideo, "direct_to_video", true)
                EventTracker.track("Redirect Video Channel", redirectToVideo, false, false)
            } else if ("channel" == PreferenceStore.getString("tab_effective_stay", null)) {
                mBottomNavigationView!!.selectedItemId = R.id.tab_home_navi_bar
                showSelectedFragment(mHomeChannelFragment, "channel")

                val redirectToVideo = JSONObject()
                JsonUtils.put(redirectToVideo, "direct_to_video", false)
                EventTracker.track("Redirect Video Channel", redirectToVideo, false, false)
            } else { // Everybody else lands on channel
                logBottomTab("Home")
                showSelectedFragment(mHomeChannelFragment, "channel")
            }
        } else if (TextUtils.isEmpty(mCurrentTag)) {
            logBottomTab("Home")
            showSelectedFragment(mHomeChannelFragment, "channel")
        }

        if (AccountDataCleaner.needsRefresh(AccountDataCleaner.RefreshType.CHN_LIST_UPDATE)) {
            ChannelDataManager.getInstance().updateChannelFromServer(false)
        }
        EventReporterBase.reportOfflineEvent("BottomNaviHomeActivity")

        initScreenReceiver()
        initInboxInfo()
        // The cache's flag is set back to false after each rebuild so a later true value triggers
        // the next one.
        GlobalDataCache.getInstance().needReinflateBottomBar.observe(this
        ) { v ->
            if (v!!) {
                reinflateBottomNaviBar()
                GlobalDataCache.getInstance().needReinflateBottomBar.postValue(false)
            }
        }

        if (LaunchTimeTracker.firstLaunch) {
            EventRouter.logEvent(TrackingEvent2.OBF_HOME_PAGE, null)
        }
        val total = System.currentTimeMillis() - _pageCreateStart
        LaunchTimeTracker.homeActivityCreateTime = total
        setupInboxAutoRefresh()
        NiaHelper.showNBotSurvey(this)
    }

    /**
     * Both launch overrides apply the same slide transition to every activity started from here.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out)
    }

    /**
     * Fetches the profile in the background; on success it is kept in mInfo and merged into the
     * stored account, and a failure leaves both unchanged.
     */
    private fun loadProfileInfo() {
        ProfileInfoApi { b: BaseAPI? ->
            val api = b as ProfileInfoApi
            if (api.isSuccessful) {
                mInfo = api.profile
                saveProfileInfoIfUpdated(mInfo)
            }
        }.dispatch()
    }

    /**
     * Copies image, nickname and age from the fetched profile into the active account and saves it
     * only when something changed; a missing account or profile does nothing.
     */
    private fun saveProfileInfoIfUpdated(info: ProfileInfo?) {
        val account =
            GlobalDataCache.getInstance().activeAccount
        if (account == null || info == null) {
            return
        }
        var needSave = false
        if (!TextUtils.equals(account.profileImage, info.profile)) {
            account.profileImage = info.profile
            needSave = true
        }
        if (!TextUtils.equals(account.nickname, info.nickName)) {
            account.nickname = info.nickName
            needSave = true
        }
        if (info.birthday != null) {
            try {
                // Age is the year difference, minus one when this year's day of year is before the
                // birth day of year: born on day 200 thirty years back and checked on day 100
                // gives 30 − 1 = 29. An unparseable birthday leaves the age as it was.
                val date = SimpleDateFormat("yyyy-MM-dd").parse(info.birthday)
                if (date != null) {
                    val calculate = Calendar.getInstance()
                    val target = Calendar.getInstance()
                    calculate.time = date
                    calculate.set(calculate[Calendar.YEAR], calculate[Calendar.MONTH], calculate[Calendar.DATE])
                    var age = target[Calendar.YEAR] - calculate[Calendar.YEAR]
                    if (target[Calendar.DAY_OF_YEAR] < calculate[Calendar.DAY_OF_YEAR]) {
                        age--
                    }
                    if (account.age == null || account.age != age.toString()) {
                        account.age = age.toString()
                        needSave = true
                    }
                }
            } catch (e: ParseException) {
            }
        }
        if (needSave) {
            account.saveAccount()
        }
        // A creator's profile holds its media account: the cache's media info makes the creator
        // features (the Create tab) show after a sign-in or a new start.
        val mediaId = info.socialProfile?.mediaId
        if (!mediaId.isNullOrEmpty() && mediaId != GlobalDataCache.getInstance().mediaInfo?.mediaId) {
            GlobalDataCache.getInstance().mediaInfo = MediaInfo().apply { this.mediaId = mediaId }
        }
    }
    /**
     * Opens the profile tab and its content list with the given refresh type, then selects the
     * profile item so the bar matches.
     */
    fun gotoProfileContentPage(tab: String?) {
        if (unifiedProfileFragment == null) {
            unifiedProfileFragment = UnifiedProfileFragment()
        }
        showSelectedFragment(
            unifiedProfileFragment,
            "me_profile"
        )
        unifiedProfileFragment!!.setUgcTab(tab)
        mBottomNavigationView!!.selectedItemId = R.id.tab_me_navi_bar
    }
    /**
     * True only while the home fragment exists and is the fragment on screen.
     */
    fun isHomeChannelShow(): Boolean {
        return mCurrentFragment === mHomeChannelFragment && mHomeChannelFragment != null
    }
    /**
     * Records the pause time for the stale-feed check, pauses video, and closes the current tab's
     * visible period.
     */
    override fun onPause() {
        super.onPause()
        mLastPauseTime = System.currentTimeMillis()
        VideoPlayUtils.pauseVideo("page_invisible")
        logViewTabTime()
    }

    /**
     * Only a non-empty tag is saved, so onCreate restores a tab only when one was shown.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (!TextUtils.isEmpty(mCurrentTag)) {
            outState.putString("tag", mCurrentTag)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Stops cache callbacks, schedules a prefetch, unregisters the screen-off receiver if still
     * registered, and clears Glide's memory cache.
     */
    override fun onDestroy() {
        super.onDestroy()
        GlobalDataCache.getInstance().removeDataChangeListener(this)
        ParticleApplication.schedulePrefetch()
        if (mReceiver != null) {
            unregisterReceiver(mReceiver)
            mReceiver = null
        }
        Glide.get(this).clearMemory()
        InstantFeedbackMgr.unregisterFragment()
    }

    /**
     * Back order: a full-screen player consumes it first; with the redirect flag on, any other tab
     * returns to home; from a hidden home or a non-default channel it goes to home or the default
     * channel; only then does the two-press exit apply.
     */
    override fun onBackPressed() {
        if (AbsPlayerView.backPress()) return
        val videoRedirect = AdFeatureFlag.ENABLE_VIDEO_TAB_REDIRECT
        if (mBottomNavigationView!!.selectedItemId != R.id.tab_home_navi_bar
            && RemoteConfig.instance.isEnabled(videoRedirect.key(), videoRedirect.defaultValue)
        ) {
            mBottomNavigationView!!.selectedItemId = R.id.tab_home_navi_bar
            showSelectedFragment(mHomeChannelFragment, "channel")
            return
        }
        if (mHomeChannelFragment != null) {
            if (mHomeChannelFragment!!.isHidden) {
                // 不在首页时，进入首页，而不是立即返回上一页
                mBottomNavigationView!!.selectedItemId = R.id.tab_home_navi_bar
                mLastBackPressed = 0L
                mHomeChannelFragment!!.goToDefaultChannelIfNeed()
                return
            } else if (mHomeChannelFragment!!.goToDefaultChannelIfNeed()) {
                mLastBackPressed = 0L // just go to default channel but do not refresh
                return
            }
        }
        val current = System.currentTimeMillis()
        // A second press within 5,000 ms exits: presses at 0 ms and 3,000 ms finish the activity
        // and save data in the background, while a second press at 6,000 ms starts a new sequence.
        if (mLastBackPressed != 0L && current - mLastBackPressed <= 5000) {
            super.onBackPressed()
            BackgroundExecutor2.executor.execute { SaveDataWorker.saveNow() }

            // unregister broadcast receiver
            if (mReceiver != null) {
                unregisterReceiver(mReceiver)
                mReceiver = null
            }
        } else {
            mLastBackPressed = current
            // a second press within a second counts as a double click
            val now = System.currentTimeMillis()
            val backDoubleClick = now - ClickDebounce.lastClickTime < 1000L
            ClickDebounce.lastClickTime = now
            if (!backDoubleClick) {
                val alwaysRefresh = AdFeatureFlag.ADS_INFEED_ALWAYS_REFRESH_WHEN_BACK
                if (RemoteConfig.instance.isEnabled(alwaysRefresh.key(), alwaysRefresh.defaultValue)) {
                    val params = JsonObject()
                    AdLog.logEvent(TrackingEvent2.AD_INTERVAL_EXP_BACK_BUTTON_TAPPED, params)
                    EventRouter.logEvent(TrackingEvent2.AD_INTERVAL_EXP_BACK_BUTTON_TAPPED, params)
                }
                mHomeChannelFragment!!.updateCurrentNewsList(
                    false,
                    true,
                    7
                )
            }
            ToastUtils.showToastResource(R.string.library_press_more_exit, Toast.LENGTH_LONG, true)
            EventTracker.track("Back Button", null, false, false)
        }
    }

    /**
     * Pushes the recomputed unread push count into the inbox view model, whose unread count
     * observer then redraws the badge; callers must ensure inboxViewModel is set.
     */
    private fun calculateUnreadPushNewsCount() {
        val unreadCnt = GlobalDataCache.getInstance().calculateUnreadPushMsgCount()
        inboxViewModel!!.updateUnreadNewsCount(unreadCnt.toLong())
    }
    override fun onMessageUnRead(unreadCount: Int) {
        showBottomInboxBadge()
    }
    /**
     * New push data updates the unread count only while the inbox tab is not on screen; message
     * and push changes all redraw the inbox badge.
     */
    override fun onChanged(type: String) {
        if ("push_data" == type) {
            if (mCurrentFragment !== mNaviInboxFragment && inboxViewModel != null) {
                calculateUnreadPushNewsCount()
            }
        }
        if ("message" == type || "push_data" == type || "message_push" == type) {
            showBottomInboxBadge()
        }
    }
    /**
     * Handles both taps and programmatic selection; returning true lets the bar highlight the
     * item, and false for unknown ids leaves the selection unchanged.
     */
    @SuppressLint("NonConstantResourceId")
    override fun onNavigationItemSelected(@NonNull item: MenuItem): Boolean {
        reportBottomTabClicked(item)
        val itemId = item.itemId
        // Leaving home stops the home fragment's shortcut count timer.
        if (itemId != R.id.tab_home_navi_bar) {
            mHomeChannelFragment?.stopShortcutCountTimer()
        }
        if (itemId == R.id.tab_home_navi_bar) {
            if (mHomeChannelFragment == null) {
                mHomeChannelFragment =
                    HomeChannelFragment.newInstance(deepLinkUri, channelAction, channelContext)
            } else {
                if (HomeUtil.isFromDeepLink(intent)) {
                    mHomeChannelFragment!!.setChannelParams(channelAction, channelContext)
                    clearChannelParams()
                }
            }
            logBottomTab("Home")
            showSelectedFragment(mHomeChannelFragment, "channel")
        } else if (itemId == R.id.tab_inbox_navi_bar) {
            if (mNaviInboxFragment == null) {
                mNaviInboxFragment = HomeInboxFragmentV2.newInstance()
            }
            // Opening the inbox resets its red count in the global cache.
            GlobalDataCache.getInstance().setInboxRedCount(0)
            showSelectedFragment(mNaviInboxFragment, "inbox")
            EventRouter.logEvent(TrackingEvent2.CLICK_INBOX_PAGE, null)
        } else if (itemId == R.id.tab_me_navi_bar) {
            // While the login tip is visible, tapping the profile item dismisses it, opens login,
            // and shows the profile tab 400 ms later.
            if (mBottomMeTipView?.visibility == View.VISIBLE) {
                removeMeLoginBadge()
                startActivity(IntentBuilder.buildLogin(SourcePage.BOTTOM_ME.value, -1, SelectLoginChannelFragment.ShowType.FULL_SCREEN_SETTING))
                mBottomMeTipView!!.postDelayed({
                    showMePage()
                }, 400)
            } else {
                showMePage()
            }
        } else if (itemId == R.id.tab_videos_navi_bar) {
            if (homeVideosFragment == null) {
                homeVideosFragment = HomeVideosFragment.newInstance()
            }
            showSelectedFragment(homeVideosFragment, "video")
            EventRouter.logEvent(TrackingEvent2.CLICK_VIDEOS_PAGE, null)
        } else if (itemId == R.id.tab_community_navi_bar) {
            showCommunityPage()
        } else if (itemId == R.id.tab_posts_navi_bar) {
            if (mHomePostsFragment == null) {
                mHomePostsFragment = HomePostsFragment()
            }
            showSelectedFragment(mHomePostsFragment, "posts")
            EventRouter.logEvent(TrackingEvent2.CLICK_SHORT_POSTS_PAGE, null)
        } else if (itemId == R.id.tab_create_navi_bar) { // 点击底栏Create按钮直接进入创作页面
            logBottomTab("Create")
            enterCreation(HomeCreatePostFragment.Source.BOTTOM_NAVIGATION)
        } else {
            //over, not handle here
            autoClickBottom = false
            return false
        }
        autoClickBottom = false
        return true
    }
    /**
     * Maps the item to a short tab name for tracking; an unknown id logs an empty name.
     */
    private fun reportBottomTabClicked(item: MenuItem) {
        val tabId = item.itemId
        var tab = ""
        when (tabId) {
            R.id.tab_inbox_navi_bar -> tab = "inbox"
            R.id.tab_videos_navi_bar -> tab = "videos"
            R.id.tab_home_navi_bar -> tab = "home"
            R.id.tab_me_navi_bar -> tab = "me"
            R.id.tab_create_navi_bar -> tab = "+"
            R.id.tab_community_navi_bar -> tab = "community"
            R.id.tab_posts_navi_bar -> tab = "posts"
        }
        val params = EventParams.of("tab", tab)
        EventRouter.logEvent(TrackingEvent2.OBF_HOME_TABS, params)
    }

    /**
     * Opens the community tab; arguments are rebuilt when the fragment is first created or a deep
     * link part is pending, taking a forced community id from the deep link if present and
     * otherwise the part as the document id.
     */
    private fun showCommunityPage() {
        val push2Comm = deeplinkPart != null
        var isForceCommunity = false
        var posSrc: String? = null
        if (communityListFragment == null || deeplinkPart != null) {
            if (communityListFragment == null) {
                communityListFragment = NativeCommunityListFragment()
            }
            val args = Bundle()
            val disablePost = AdFeatureFlag.DISABLE_POST_COMMUNITY
            args.putBoolean("community_show_create_button", !RemoteConfig.instance.isEnabled(disablePost.key(), disablePost.defaultValue))
            var forceId: String? = null
            if (deepLinkUri != null) {
                try {
                    val uri = Uri.parse(deepLinkUri)
                    forceId = uri.getQueryParameter("force_community_id")
                    posSrc = uri.getQueryParameter("source")
                } catch (e: Exception) {
                    posSrc = null
                }
            }
            if (TextUtils.isEmpty(forceId)) {
                args.putString("doc_id", deeplinkPart)
            } else {
                isForceCommunity = true
                args.putString("force_community_id", forceId)
            }
            args.putBoolean("bottom", true)
            communityListFragment!!.arguments = args
        }
        // Source choice: a pending part without a forced id reports the link's "source" parameter,
        // or "return_access" when it is missing; a tab chosen by parseIntent reports
        // "redirect_card"; a plain tap reports "original_traffic".
        if (push2Comm && !isForceCommunity) {
            if (TextUtils.isEmpty(posSrc)) {
                communityListFragment!!.updateSource("return_access")
            } else {
                communityListFragment!!.updateSource(posSrc)
            }
        } else if (autoClickBottom) {
            communityListFragment!!.updateSource("redirect_card")
        } else {
            communityListFragment!!.updateSource("original_traffic")
        }
        removeBottomZestBadge()
        deeplinkPart = null
        // A pending part forces a fresh add of the fragment so its new arguments are read.
        showSelectedFragment(communityListFragment, "community", push2Comm)
    }

    // While a listener is registered, touches go to it and are consumed here
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (eventLiveData != null) {
            eventLiveData!!.setValue(ev)
            return true
        }
        // On the video tab the fragment gets each touch first, then normal dispatch still runs.
        if (mCurrentFragment === homeVideosFragment && homeVideosFragment != null) {
            homeVideosFragment!!.dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Creates the touch LiveData on first request; from then on dispatchTouchEvent consumes all
     * touches until cancelListener clears it.
     */
    @NonNull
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
     * Lets the campaign dialog report its visibility to hasDialogShowing.
     */
    fun showCampaignDialog(showing: Boolean) {
        isCampaignDialogShowing = showing
    }

    fun getmCurrentFragment(): Fragment? {
        return mCurrentFragment
    }

    /**
     * Returns the deep link once; later calls return null until parseIntent stores another.
     */
    fun getAndClearDeepLinkUri(): String? {
        val uri = deepLinkUri
        deepLinkUri = null
        return uri
    }

    /**
     * Shows the login tip over the profile item; install_time is stored in seconds and multiplied
     * by 1000, so an install 10 hours ago (36,000,000 ms, within 86,400,000) skips it, while an
     * unknown install time of 0 does not.
     */
    fun showMeLoginBadge() {
        val installTime = PreferenceStore.get("app_setting_file").getLong(0L, "install_time")
        // not shown during the first day after install
        if (installTime != 0L && System.currentTimeMillis() - installTime * 1000 <= 86400000) {
            return
        }
        if (mBottomMeTipView == null) {
            mBottomMeTipView = layoutInflater.inflate(R.layout.view_me_login_tip, findViewById<ViewGroup>(R.id.draw_layout_home), false) as NBUIFontTextView
        }
        if (mBottomNavigationView != null) {
            val menuView =
                mBottomNavigationView!!.getChildAt(0) as BottomNavigationMenuView
            var view: View? = null
            for (i in 0 until menuView.childCount) {
                val child = menuView.getChildAt(i)
                if (child.id == R.id.tab_me_navi_bar) {
                    view = menuView.getChildAt(i)
                }
            }
            if (view is BottomNavigationItemView) {
                if (mBottomMeTipView!!.parent == null) {
                    mBottomVP!!.addView(mBottomMeTipView)
                }
                val params =
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                params.topMargin = DisplayUtils.dpToPx(9)
                val r = Rect()
                view.getGlobalVisibleRect(r)
                val centerX = r.left + r.width() / 2
                val dimension = resources.getDimensionPixelSize(R.dimen.padding_9)
                // The tip's left edge sits right of the item center by padding_9 / 4, with
                // wrap-content size and 9 dp from the top.
                params.leftMargin = centerX + dimension / 4
                mBottomMeTipView!!.layoutParams = params
            }
        }
    }
    /**
     * Forwarded only while the video tab is on screen.
     */
    fun showVideoSwipeAnim() {
        if (mCurrentFragment === homeVideosFragment && homeVideosFragment != null) {
            homeVideosFragment!!.showVideoSwipeAnim()
        }
    }

    /**
     * Shows the upload progress dialog once for the current draft when the upload flow asked for
     * it, clearing the request first.
     */
    private fun checkShouldShowPostingStatus() {
        if (UploadingDialogFragment.shouldShowUploadingDialogFragmentInHomeActivity) {
            if (!TextUtils.isEmpty(UploadingDialogFragment.currentDraftId)) {
                UploadingDialogFragment.shouldShowUploadingDialogFragmentInHomeActivity = false
                UploadingDialogFragment.newInstance(UploadingDialogFragment.currentDraftId)
                    .show(supportFragmentManager, "UploadingDialogFragment")
            }
        }
    }

    /**
     * Steps of the two push permission experiments used in onRequestPermissionsResult, where -1
     * marks an experiment as finished.
     */
    var spanishExp1Step = 0
    var spanishExp2Step = 0

    /**
     * Binds the inbox view model to the activity lifecycle through InboxCountUpdate, removing any
     * earlier observer so repeated calls do not stack, and redraws the badge whenever the unread
     * count changes.
     */
    private fun setupInboxAutoRefresh() {
        inboxViewModel = ViewModelProvider(this).get(InboxViewModel::class.java)

        inboxCountUpdate?.let { lifecycle.removeObserver(it) }
        inboxCountUpdate = InboxCountUpdate(inboxViewModel)
        lifecycle.addObserver(inboxCountUpdate!!)

        inboxViewModel!!.unreadCount.observe(this) {
            showBottomInboxBadge()
        }
    }

    companion object {
        /**
         * The red dot size is computed once, in pixels, when the class is first loaded.
         */
        private val RED_DOT_SIZE = DisplayUtils.dpToPx(14)
        private const val HAS_SHOW_VIDEO_TAB_TIPS_V2 = "has_show_video_tab_tips_v2"
        const val REQUEST_CODE_SHARE: Int = 21042201
    }
}
