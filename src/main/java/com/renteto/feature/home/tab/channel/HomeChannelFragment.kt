/*
 * Hosts the home screen's swipeable channel pages, built from a HomeChannelPagerAdapter, with a
 * tab navigator, a collapsing header and a floating "continue watching" panel. onViewCreated wires
 * the views and listeners and then calls setupAdapter. After that, each data-set change on the
 * adapter rebuilds the tabs and runs refreshIfNeed, which jumps to the pending defaultChannelId.
 * Page selection goes through pageChangeListener, which uses mPosition as the previously shown
 * page: it logs that page's view time, hides it, shows the new page and updates the create and
 * post buttons. Lifecycle and visibility callbacks forward show and hide signals to the current
 * page. Timers and posted runnables drive the rotating search hints, the widget pin prompt and the
 * delayed dialogs.
 */
package com.renteto.feature.home.tab.channel

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResult

import config.RemoteConfig
import popup.PopupPosition
import app.work3.DisplayUtils
import events.ChannelEvents
import app.ads.EventParams
import app.misc.StatusNotifier
import flags.AdFeatureFlag
import app.weather.Location2
import json.JsonParams
import app.config2.LocaleManager
import logging.Logger2
import app.work3.MainThreadHandler
import app.telemetry.CrashReporter
import app.telemetry.LaunchTimeTracker
import app.ui.dialog.QueuedTipPopup.TipPopupHelper
import app.util.JsonUtils
import app.util.SpUtils
import app.util.PreferenceStore
import app.common.ui.AccountDataCleaner
import app.source.SourcePage
import app.analytics3.EventRouter
import tablayout.TabLayoutPageChangeListener
import app.analytics3.TrackingEvent2
import app.analytics3.DeviceIdManager
import events.EventLogger
import tracking.EventTracker
import ads.events.EventReporterBase
import ads.events.FeedEventLogger

import android.app.Activity
import android.content.Intent
import android.database.DataSetObserver
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.common.util.CollectionUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonObject
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontEditText
import com.renteto.android.compo.viewgroup.framelayout.nbtablayout.NBUITabLayout
import com.renteto.android.compo.viewgroup.framelayout.nbtablayout.common.CommonNavigator
import com.renteto.android.compo.viewgroup.framelayout.nbtablayout.common.NavigatorAdapter
import com.renteto.api.BaseAPI
import com.renteto.api.search.SearchTrendingApi
import com.renteto.common.web.NBWebActivity
import com.renteto.data.GlobalDataCache
import com.renteto.data.channel.Channel
import com.renteto.data.channel.ChannelCacheManager
import com.renteto.data.location.LocationMgr
import com.renteto.feature.appwidget.AppWidgetUtils
import com.renteto.feature.appwidget.ChannelInfoForWidget
import com.renteto.feature.appwidget.tracker.AppWidgetTrackerHelper
import com.renteto.feature.community.CommunityChannelWelcomeFragment
import com.renteto.feature.community.CommunityUtils
import com.renteto.feature.community.NativeCommunityListFragment
import com.renteto.feature.community.item.postButtonClick
import com.renteto.feature.content.localevents.LocalEventFragment
import com.renteto.feature.content.localevents.LocalEventTracker
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.guide.login.LastAccountTypeRepository
import com.renteto.feature.guide.login.fragments.SelectLoginChannelFragment
import com.renteto.feature.home.BaseHomeActivity
import com.renteto.feature.home.ChannelDataManager
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.home.tab.HomeCreatePostFragment
import com.renteto.feature.home.tab.channel.navigator.HomeLocalCentricNavigatorAdapter
import com.renteto.feature.home.util.ChannelUtil
import com.renteto.feature.home.util.HomeUtil
import com.renteto.feature.home.util.SearchUtil
import com.renteto.feature.map.SafetyMapActivity
import com.renteto.feature.map.SafetyMapTracker
import com.renteto.feature.minidrama.ui.ComposeMiniDramaSheetFragment
import com.renteto.feature.newslist.NBRecyclerViewPool
import com.renteto.feature.newslist.NewsChannelListActivity
import com.renteto.feature.newslist.NewsListFragment
import com.renteto.feature.newslist.RecyclerListFragment
import com.renteto.feature.nia.ui.NiaChatBottomSheetDialogFragment
import com.renteto.feature.nia.ui.NiaHelper
import com.renteto.feature.push.PushUtil
import com.renteto.feature.search.keyword.data.Topic
import com.renteto.feature.search.location.LocationHelper
import com.renteto.feature.trendingtopic.ui.list.TrendingTopicFragment
import com.renteto.feature.trendingtopic.ui.upload.PostWaitingStatusDialogFragment
import com.renteto.feature.video.VideoPlayUtils
import com.renteto.feature.video.stream.VideoStreamActivity
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.article.ShortPostCreationActivity
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment
import com.renteto.feature.widgets.card.AnimationUtils
import com.renteto.infra.ui.AppSessionTracker
import com.renteto.nbui.arch.BaseFragment

import org.json.JSONObject

/**
 * Listens for channel-list changes and app-session changes, and registers for both only while its
 * view exists. Child pages are reached through the adapter's cached fragments by pager index, so
 * every page-level call here is skipped when that cache has no fragment for the index.
 */
class HomeChannelFragment : BaseFragment(), ChannelDataManager.ChannelListChangeListener, AppSessionTracker.SessionListener {

    /**
     * Tab strip and its navigator; initTabLayout must run before the adapter is set up, because
     * populateFromPagerAdapter casts commonNavigatorAdapter.
     */
    private var channelTabLayout: NBUITabLayout? = null
    private var commonNavigator: CommonNavigator? = null
    private var commonNavigatorAdapter: NavigatorAdapter? = null
    private var mNaviPager: ViewPager? = null
    private var appBarLayout: AppBarLayout? = null
    /**
     * Last non-null location handled by onLocationChanged; its postal code and source decide
     * whether the channel list is rebuilt.
     */
    private var lastLocation: Location2? = null
    private var channelBarView: View? = null
    private var searchBarView: View? = null
    private var txtCurLocation: TextView? = null
    private var searchView: NBUIFontEditText? = null
    var createBtnBottom: View? = null
    private var communityPostBtn: View? = null
    private var vpLocationHeader: View? = null
    /**
     * Channel that refreshIfNeed should jump to; null means "stay on the current channel". It
     * stays set until a matching page is found, is cleared after the move, and is reset to "-999"
     * on each locale change.
     */
    private var defaultChannelId: String? = "-999"
    private var mPagerAdapter: HomeChannelPagerAdapter? = null
    /**
     * channelAction and channelContext are handed to a UrlChannelFragment on its next refresh and
     * then cleared, so they apply once.
     */
    private var channelAction: String? = null
    private var channelContext: String? = null
    /**
     * Read from the arguments and added to the first "Stream Page" event that refreshIfNeed logs,
     * then nulled so it is sent only once.
     */
    private var deepLinkUri: String? = null
    /**
     * Set to "Navi Bar" by a re-tap on the current tab, or to "Swipe" when a drag starts.
     * onPageSelected logs it as the navigation source and clears it; while it is non-null,
     * refreshIfNeed skips its own "Stream Page" event.
     */
    private var changeSource: String? = null
    /**
     * Page name used as "Source Page" in the event that refreshIfNeed logs.
     */
    private var mActionSrc: SourcePage = SourcePage.STREAM
    /**
     * Index of the page last handled. onPageSelected reads it as the previous page before
     * overwriting it, and logChannelViewTime charges the elapsed time to the channel at this
     * index.
     */
    private var mPosition: Int = 0
    /**
     * Set by resetTabsOnMain; the next tap on the already-selected tab reads it, skips the refresh
     * and clears it.
     */
    private var mIsAutoSelect: Boolean = false
    /**
     * Start of the current view-time interval; -1 means no interval is open yet, so
     * logChannelViewTime logs nothing.
     */
    private var mPageShowTime: Long = -1
    private var root: CoordinatorLayout? = null
    private var floatingPanel: View? = null
    private var btnClose: ImageButton? = null
    private var tvTitle: TextView? = null
    private var tvSub: TextView? = null
    private var ivCover: ImageView? = null
    /**
     * Guards the show and hide animations so each runs only when the state actually flips.
     */
    private var panelShown = false
    /**
     * Allows the continue-watching panel on the "-999" channel. It is set after a long background
     * period or by the application start flag, and cleared five seconds after the panel is shown
     * there.
     */
    private var shouldShowDramaContinueInForYou = false
    private var backgroundTime: Long = 0
    /**
     * Five-second widget-pin countdown. It is cancelled on each page selection and in onPause.
     */
    private var shortcutCountDownTimer: CountDownTimer? = null
    /**
     * One flag per widget channel, indexed by ordinal. The countdown sets a flag when it asks to
     * pin a widget, and onResume reads and clears it to report the outcome once.
     */
    private val isJustShowAddWidgetArr = BooleanArray(ChannelInfoForWidget.getCount())

    /**
     * Mirrors onHiddenChanged and is saved in the instance state, so show and hide forwarding and
     * view-time logging survive recreation.
     */
    private var hidden = false
    /**
     * Channel ids already selected in this fragment instance; only a channel's first selection is
     * reported.
     */
    val selectedOnce: MutableSet<String> = HashSet()
    /**
     * Set on each resume; re-taps on the current tab within 1500 ms of it do not refresh.
     */
    private var fragmentResumeTime: Long = 0
    /**
     * Both launchers are registered as property initializers, so registration happens while the
     * fragment is constructed, before it reaches STARTED, as the Activity Result API requires.
     */
    private var createPostLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult -> this.onCreatePostResult(result) }
    private val communityPostLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult -> this.onCommunityPostResult(result) }

    var recycledViewPool = NBRecyclerViewPool()
    /**
     * Marks the start of onCreate, so launch timing can measure from here to the end of
     * onViewCreated.
     */
    private var pageCreateStart = 0L
    private var btnSafetyMap: View? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        pageCreateStart = System.currentTimeMillis()
        if (bundle != null) {
            // Restores the hidden flag after recreation; without it the first show or hide
            // forwarding and the view-time logging would act as if the fragment were visible.
            this.hidden = bundle.getBoolean("hidden", false)
        }
        pageName = "uiNaviChn"
    }

    /**
     * Undoes both registrations made in onViewCreated, so neither singleton keeps calling into a
     * fragment without a view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ChannelDataManager.getInstance().unRegisterChannelListChangeListener(this)
        AppSessionTracker.InstanceHolder.instance.sessionListeners.remove(this)
        // beforeDestroy is called on the adapter created in setupAdapter.
        mPagerAdapter!!.beforeDestroy()
    }

    /**
     * Forwards bottom-tab switches to the current page: a UrlChannelFragment gets onHide or
     * onShow, and a RecyclerListFragment only rechecks video autoplay when shown. On hide, the
     * open view-time interval is logged; on show, a new interval starts.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        val pagerAdapter = this.mPagerAdapter
        if (pagerAdapter != null) {
            val fragment = pagerAdapter.getCachedNewsListFragment(this.mNaviPager!!.currentItem)
            if (fragment is UrlChannelFragment) {
                if (this.hidden) {
                    fragment.onHide("switchBottomTab")
                } else {
                    fragment.onShow("switchBottomTab")
                }
            } else if (fragment is RecyclerListFragment && !this.hidden) {
                fragment.checkAutoPlayVideoView()
            }
        }
        if (this.hidden) {
            logChannelViewTime()
        } else {
            mPageShowTime = System.currentTimeMillis()
        }
    }

    /**
     * Stops the hint rotation and the widget countdown. View time is logged here only when the
     * fragment is not hidden, because hiding has already logged and reset that interval.
     */
    override fun onPause() {
        super.onPause()
        stopTrendingSwitch()
        if (!this.hidden) {
            logChannelViewTime()
        }
        shortcutCountDownTimer?.let {
            it.cancel()
        }
    }

    /**
     * Restarts the per-visit state in order: the drama flag, resume time, hint rotation, a new
     * view-time interval and location reporting. It then applies any pending default channel, and
     * finally settles the widget report and the floating panel.
     */
    override fun onResume() {
        super.onResume()
        backgroundTime = PreferenceStore.getLong(0L, "background_time_second")
        // The stored background duration must exceed 1800 to enable the continue-watching panel on
        // the "-999" channel.
        if (backgroundTime > 1800) {
            shouldShowDramaContinueInForYou = true
        }
        fragmentResumeTime = System.currentTimeMillis()
        startTrendingSwitch()
        mPageShowTime = System.currentTimeMillis()
        if (LocationMgr.getInstance().currentLocation != null) {
            EventTracker.reportLocation()
        }
        refreshIfNeed()

        val activityRef = AppSessionTracker.InstanceHolder.instance.resumedActivity
        // The tracker holds the resumed activity through a reference that may be empty; in that
        // case nothing is forwarded.
        val foregroundActivity: Activity? = if (activityRef == null) null else activityRef.get() as Activity?

        if (!this.hidden && this.mPagerAdapter != null && foregroundActivity != null && foregroundActivity != activity) {
            val fragment = this.mPagerAdapter!!.getCachedNewsListFragment(this.mNaviPager!!.currentItem)
            if (fragment is UrlChannelFragment) {
                fragment.onShow("cover")
            }
        }

        // report a widget prompt that ended without the widget being installed
        val showOnStartChannel = ChannelInfoForWidget.findChannelById(getCurrentChannelId())
        // The flag is set only by the countdown's onFinish. If the installed marker for that
        // channel is still false, a "not added" click is reported; the flag is then cleared, so
        // each prompt is reported at most once.
        if (showOnStartChannel != null && isJustShowAddWidgetArr[showOnStartChannel.ordinal]) {
            if (!SpUtils.getDefault().getBoolean("cw_installed_" + showOnStartChannel.channelId, false)) {
                AppWidgetTrackerHelper.reportAddWidgetButtonClick(false, showOnStartChannel.channelSrc)
            }
            isJustShowAddWidgetArr[showOnStartChannel.ordinal] = false
        }
        // Fills in and shows the continue-watching panel when it applies, and otherwise hides it.
        if (shouldShowDramaContinueWatch()) {
            bindFloatingData()
            maybeShowContinueWatching()
        } else {
            hideDramaFloatingPanel()
        }
    }

    override fun onSaveInstanceState(@NonNull bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Written alongside the framework state and read back in onCreate.
        bundle.putBoolean("hidden", this.hidden)
    }

    /**
     * Both flags are ignored; the only effect is clearing "has_channel_more_showed" when the cache
     * reports a tab version upgrade.
     */
    override fun onChannelListChanged(z: Boolean, z2: Boolean) {
        if (ChannelCacheManager.getInstance().isHasTabVersionUpgrade) {
            PreferenceStore.putBoolean("has_channel_more_showed", false)
        }
    }

    /**
     * Session changes reach the visible current UrlChannelFragment as onShow or onHide("session");
     * when this fragment is hidden, nothing is forwarded.
     */
    override fun onSessionChanged(isSessionActive: Boolean) {
        if (!this.hidden) {
            val pagerAdapter = this.mPagerAdapter
            if (pagerAdapter != null) {
                val fragment = pagerAdapter.getCachedNewsListFragment(this.mNaviPager!!.currentItem)
                if (fragment is UrlChannelFragment) {
                    if (isSessionActive) {
                        fragment.onShow("session")
                    } else {
                        fragment.onHide("session")
                    }
                }
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_home_channel
    }


    /**
     * Order matters here. The listeners are registered first. The tab layout is built before the
     * page listener and the adapter, because the adapter observer fills the tabs. The arguments
     * are read before setupAdapter, so the first refreshIfNeed can log deepLinkUri. Timings are
     * measured from create and from pageCreateStart.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        val create = System.currentTimeMillis()
        super.onViewCreated(view, bundle)
        ChannelDataManager.getInstance().registerChannelListChangeListener(this)
        AppSessionTracker.InstanceHolder.instance.sessionListeners.add(this)
        // The application-wide flag is consumed once: it is cleared here and turned into this
        // fragment's own flag.
        if (ParticleApplication.showDramaContinueOnStart) {
            ParticleApplication.showDramaContinueOnStart = false
            shouldShowDramaContinueInForYou = true
        }
        // Without a root view, none of the wiring below happens.
        val rootView = mRootView ?: return
        appBarLayout = rootView.findViewById(R.id.appBarLayout)
        // Swaps the header bars as the app bar scrolls. With a totalScrollRange of 200, an offset
        // of -200 counts as fully collapsed and shows the search bar, while -150 shows the channel
        // bar.
        appBarLayout!!.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(layout: AppBarLayout, i: Int) {
                val offRange = Math.abs(i) >= layout.totalScrollRange
                // The search bar is assigned later, in initHeadSearchBar, so offset events that
                // arrive before that are ignored.
                if (searchBarView == null || channelBarView == null) {
                    return
                }
                searchBarView!!.visibility = if (offRange) View.VISIBLE else View.GONE
                channelBarView!!.visibility = if (offRange) View.GONE else View.VISIBLE
            }
        })
        channelBarView = rootView.findViewById(R.id.main_tab_control)
        createBtnBottom = rootView.findViewById(R.id.create_btn_bottom)
        createBtnBottom!!.setOnClickListener { v: View? ->
            this.onCreateBtnTapped()
        }

        communityPostBtn = rootView.findViewById(R.id.community_post_btn)
        communityPostBtn?.setOnClickListener { v: View? ->
            this.onCommunityPostButtonClick()
        }

        mNaviPager = rootView.findViewById(R.id.navi_pager)
        initTabLayout(rootView)
        mNaviPager!!.addOnPageChangeListener(pageChangeListener)
        btnSafetyMap = rootView.findViewById(R.id.btn_safety_map)
        initSafetyMapButton()
        initLocationHeaderBar(rootView)
        initHeadSearchBar(rootView)
        updateCreateBtn()
        // Every locale emission, including the value delivered on observe, makes the next
        // refreshIfNeed jump back to the "-999" channel.
        LocaleManager.getInstance().let {
            it.localeLiveData.observe(viewLifecycleOwner) { locale ->
                defaultChannelId = "-999"
            }
        }

        // Only a true value rebuilds the create button; false is ignored.
        GlobalDataCache.getInstance().needReinflateBottomBar.observe(viewLifecycleOwner) {
            if (it) {
                updateCreateBtn()
            }
        }

        // The keys match those written by newInstance; a key missing because the value was empty
        // reads as null.
        if (arguments != null) {
            channelAction = arguments!!.getString("channel_action")
            channelContext = arguments!!.getString("channel_context")
            deepLinkUri = arguments!!.getString("deeplink_uri")
        }
        setupAdapter()

        // Captured before the observer is attached, so onLocationChanged compares new locations
        // against this value.
        lastLocation = LocationMgr.getInstance().currentLocation
        LocationMgr.getInstance().getLiveCurrentLocation().observe(viewLifecycleOwner) { location ->
            onLocationChanged(location)
        }
        EventReporterBase.reportOfflineEvent("NaviChannelFragment")
        val createPageEnd = System.currentTimeMillis()
        // Two launch timings: the time onViewCreated itself took, and the time from onCreate to
        // the end of view creation.
        LaunchTimeTracker.homeChannelCreatedTime = createPageEnd - create
        LaunchTimeTracker.homeChannelFragmentCreateEnd = createPageEnd - pageCreateStart
        // Both the campaign dialog and the drama promo are delayed by one second, so they run
        // after the first layout and re-check visibility and open dialogs at that point.
        MainThreadHandler.postDelayed(1000L) { checkShowCampaignDialog() }
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ onPromoDelayed() }, 1000L)
        // The panel is built before the show check, because bindFloatingData returns early while
        // its views are missing.
        maybeSetUpFloatingContinueWatch(view)
        if (shouldShowDramaContinueWatch()) {
            bindFloatingData()
            maybeShowContinueWatching()
        }
    }

    /**
     * Applies defaultChannelId. A null id first takes the current channel's id, so the pager
     * re-selects its own page. setLoadAtOnce is called whenever an id is pending. A position below
     * zero means the channel is not in the list yet, so the id stays pending for the next data-set
     * change. Otherwise the move is made and the id cleared. If the user categories are empty and
     * no downgrade is recorded, a server refresh is requested.
     */
    fun refreshIfNeed() {
        if (defaultChannelId == null) {
            defaultChannelId = getCurrentChannelId()
        }
        defaultChannelId?.let {
            mPagerAdapter!!.setLoadAtOnce()
            mPosition = mPagerAdapter!!.getPositionByChannelIdWithoutDefaultZero(it)
            if (mPosition >= 0) {
                val info = mPagerAdapter!!.getChannelByPosition(mPosition)
                // The "Stream Page" event is logged only when no tab tap or swipe is pending, and
                // only on a new stream day. deepLinkUri is cleared even when no event was logged.
                if (changeSource == null) {
                    val pageName = mActionSrc.pageName
                    val channelName: String = info.name
                    val uri = deepLinkUri
                    if (ParticleApplication.isNewStreamDay()) {
                        val params = JsonParams.of("Source Page", pageName, "Channel Name", channelName)
                        if (!TextUtils.isEmpty(uri)) {
                            JsonUtils.put(params, "deepLinkUri", uri)
                        }
                        EventTracker.logEvent("Stream Page", JsonUtils.toJsonObject(params), false, false)
                    }
                    deepLinkUri = null
                }
                // Moves first and clears the pending id afterwards, so a failed lookup above
                // leaves the request in place.
                moveToPage(mPosition)
                defaultChannelId = null
            }
        }
        if (CollectionUtils.isEmpty(ChannelCacheManager.getInstance().userCategories)
            && TextUtils.isEmpty(GlobalDataCache.getInstance().lastDowngradeCut)) {
            ChannelDataManager.getInstance().updateChannelFromServer(true)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Pairs with the "cover" show in onResume: when another activity becomes current, the visible
     * UrlChannelFragment is told it was covered.
     */
    override fun onStop() {
        super.onStop()
        val foregroundActivity = AppSessionTracker.InstanceHolder.instance.currentActivity
        if (!this.hidden && this.mPagerAdapter != null && foregroundActivity != null && foregroundActivity != activity) {
            val fragment = this.mPagerAdapter!!.getCachedNewsListFragment(this.mNaviPager!!.currentItem)
            if (fragment is UrlChannelFragment) {
                fragment.onHide("cover")
            }
        }
    }

    /**
     * The first call builds the adapter and its listeners; later calls, for example after a
     * location change, only reload the channel list into the existing adapter. Without a host
     * activity, the problem is recorded and nothing is built.
     */
    fun setupAdapter() {
        val pagerAdapter = mPagerAdapter
        if (pagerAdapter != null) {
            pagerAdapter.initChannelList(true)
            return
        }
        if (getActivity() == null) {
            Logger2.log("fragment host", "crash")
            CrashReporter.getInstance().recordException(Throwable("fragment host is null"))
            return
        }

        mPagerAdapter = HomeChannelPagerAdapter(childFragmentManager, this)
        // onChanged refreshes the tabs and then applies any pending default channel; onInvalidated
        // only refreshes the tabs.
        mPagerAdapter!!.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                populateFromPagerAdapter()
                refreshIfNeed()
            }

            override fun onInvalidated() {
                populateFromPagerAdapter()
            }
        })
        mNaviPager!!.adapter = mPagerAdapter
        mPagerAdapter!!.initChannelList(true)

        // Reports the initially shown channel. A channel counts as local-centric when its id is
        // "k1174" or its type is "location".
        val info = mPagerAdapter!!.getChannelByPosition(mPosition)
        if (info != null) {
            val isLocaleCentric = "k1174" == info.id || info.type == "location"
            EventTracker.reportChannelShow(mPosition, info.name, info.id, isLocaleCentric)
        }
        val channelTabLayout = this.channelTabLayout
        // Keeps the tab indicator following pager scrolls and selections.
        mNaviPager!!.addOnPageChangeListener(TabLayoutPageChangeListener(channelTabLayout))
        mNaviPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, f: Float, i2: Int) {}

            override fun onPageSelected(n: Int) {
                // Shifts the shared current position into the "last" slot before recording n, so
                // other readers can see both values.
                ChannelDataManager.sLastChoosePosition = ChannelDataManager.sCurrentChoosePosition
                ChannelDataManager.sCurrentChoosePosition = n
                mNaviPager?.run {
                    if (adapter is HomeChannelPagerAdapter) {
                        val info = (adapter as HomeChannelPagerAdapter).getChannelByPosition(n)
                        if (info != null) {
                            val isLocaleCentric = "k1174" == info.id || info.type == "location"
                            EventTracker.reportChannelShow(n, info.name, info.id, isLocaleCentric)
                            EventLogger.logMessage("GoTab " + info.name)
                            // Any running countdown is cancelled on every selection and restarted
                            // only for a channel that qualifies for a widget prompt.
                            stopShortcutCountTimer()
                            if (isChannelNeedRequestShortcutWidget(info.id)) {
                                startShortcutWidgetCountDown()
                            }

                            // These two channels are marked visited for today, and their tab's red
                            // dot is hidden at the selected index.
                            if (info.id == "k122733" || info.id == "k122727") {
                                ChannelUtil.markVisitedToday(info.id)
                                (commonNavigatorAdapter as HomeLocalCentricNavigatorAdapter).hideRedDotAt(n)
                            }
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
        // Lets the adapter ask for a page move and a tab resync after it changes data.
        mPagerAdapter!!.setOnDataChangeListener { position, action -> onAdapterDataChanged(position, action) }
    }

    /**
     * A position of zero or more moves the pager and becomes mPosition; a negative position leaves
     * the page unchanged. The tabs are resynced in both cases. Only the "viewChannel" action also
     * refreshes the current list, with isUpdate true and source 10.
     */
    private fun onAdapterDataChanged(position: Int, action: String?) {
        if (activity == null) {
            return
        }
        val isViewChannel = "viewChannel" == action
        if (position >= 0) {
            mPosition = position
            moveToPage(position)
        }
        resetTabs()
        if (isViewChannel) {
            updateCurrentNewsList(true, false, 10)
        }
    }

    /**
     * Refresh source 7 first expands the app bar and, if the search bar is showing, swaps the
     * channel bar back in. The refresh then goes to the adapter's primary item. Nothing happens
     * before the pager and the adapter exist.
     */
    fun updateCurrentNewsList(isUpdate: Boolean, isAutoRefresh: Boolean, refreshSource: Int) {
        if (mNaviPager != null && mPagerAdapter != null) {
            if (refreshSource == 7) {
                appBarLayout!!.setExpanded(true, true)
                if (searchBarView!!.visibility == View.VISIBLE) {
                    searchBarView!!.visibility = View.GONE
                    channelBarView!!.visibility = View.VISIBLE
                }
            }
            updateCurrentNewsList(isUpdate, isAutoRefresh, refreshSource, mPagerAdapter!!.getCurrentPrimaryItem())
        }
    }

    /**
     * Refreshes one page according to its type. When isUpdate is false, a news list first reports
     * its records under "refresh". A UrlChannelFragment gets the one-time channel params and is
     * rebased on the adapter's channel at the current pager item if the id or url differs. A
     * TrendingTopicFragment refreshes. A community list inside HomeActivity only receives new
     * arguments when parsing produced any.
     */
    fun updateCurrentNewsList(isUpdate: Boolean, isAutoRefresh: Boolean, refreshSource: Int, fragment: Fragment?) {
        if (fragment is NewsListFragment<*>) {
            if (!isUpdate) {
                fragment.reportRecords(true, false, "refresh")
            }
            fragment.refreshData(isUpdate, isAutoRefresh, refreshSource)
        } else if (fragment is UrlChannelFragment) {
            val urlChannelFragment = fragment
            urlChannelFragment.setChannelParams(channelAction, channelContext)
            // Cleared right after handing them over, so a later refresh does not repeat the same
            // action.
            clearChannelParams()

            val adapterChannel = mPagerAdapter!!.getChannelByPosition(mNaviPager!!.currentItem)
            val fragmentChannel = urlChannelFragment.channel
            if (adapterChannel != null
                && fragmentChannel != null
                && (!TextUtils.equals(adapterChannel.id, fragmentChannel.id) || !TextUtils.equals(adapterChannel.url, fragmentChannel.url)))
            {
                urlChannelFragment.updateChannel(adapterChannel)
            }
            urlChannelFragment.doRefresh(refreshSource)
        } else if (fragment is TrendingTopicFragment) {
            fragment.refresh()
        } else if (fragment is NativeCommunityListFragment && fragment.requireActivity() is HomeActivity) {
            val bundle = Bundle()
            CommunityUtils.parseForceDocIdToBundle(fragment, bundle)
            if (!bundle.isEmpty) {
                fragment.arguments = bundle
            }
        }
    }

    fun clearChannelParams() {
        setChannelParams(null, null)
    }

    fun setChannelParams(channelAction: String?, channelContext: String?) {
        this.channelAction = channelAction
        this.channelContext = channelContext
    }

    fun getChannelAction(): String? {
        return this.channelAction
    }

    fun getChannelContext(): String? {
        return this.channelContext
    }

    /**
     * Returns false when the "-999" channel is already current. Otherwise it asks for the move and
     * returns true, including when no current channel can be read.
     */
    fun goToDefaultChannelIfNeed(): Boolean {
        if ("-999" == getCurrentChannelId()) {
            return false
        }
        goToChannel("-999", null, false)
        return true
    }

    // refresh if need or just go to
    fun goToChannel(channelId: String?, args: Map<String, String>?, refresh: kotlin.Boolean) {
        val pagerAdapter = this.mPagerAdapter
        if (pagerAdapter != null) {
            val position = pagerAdapter.getPositionByChannelId(channelId)
            if (channelId != null && args != null) {
                this.mPagerAdapter?.setExtraParasForChannel(channelId, args)
            }
            if (position > -1) {
                val fragment = this.mPagerAdapter!!.getCachedNewsListFragment(position)
                val isUrlChannelShown = fragment is UrlChannelFragment && fragment.isViewCreated
                if (refresh && isUrlChannelShown) {
                    (fragment as UrlChannelFragment).shouldRefresh = true
                }
                moveToPage(position)
                mPosition = position
            }
        }
    }

    fun moveToPage(position: Int) {
        this.mNaviPager!!.setCurrentItem(position)
    }

    /**
     * Returns null until both the pager and the adapter exist, or when the adapter has no channel
     * at the current item.
     */
    fun getCurrentChannelId(): String? {
        val channel = if (mNaviPager == null || mPagerAdapter == null) {
            null
        } else {
            mPagerAdapter!!.getChannelByPosition(mNaviPager!!.currentItem)
        }
        return channel?.id
    }

    /**
     * Passes the result intent, whatever it holds, to the upload dialog helper.
     */
    private fun onCommunityPostResult(result: ActivityResult) {
        UploadingDialogFragment.startFromActivityResult(result.data, parentFragmentManager)
    }

    /**
     * Without result data, nothing is logged. With data, the success event is logged even if
     * post_id is missing, but the waiting-status dialog opens only for a non-empty post id.
     */
    private fun onCreatePostResult(result: ActivityResult) {
        val data = result.data ?: return
        val postId = data.getStringExtra("post_id")
        val imageFilePath = data.getStringExtra("image_file_path")
        val eventData = JsonParams.of(
            "Source Page",
            "reaction_channel",
            "post_id",
            postId
        )
        EventLogger.log(TrackingEvent2.POST_SHORT_POST_SUCCESS, eventData)
        if (!TextUtils.isEmpty(postId)) {
            val dialogFragment: PostWaitingStatusDialogFragment =
                PostWaitingStatusDialogFragment.newInstanceWithPostId(postId, imageFilePath)
            dialogFragment.show(parentFragmentManager, "reaction_channel_upload_dialog")
        }
    }

    /**
     * An absent or empty channel list leaves the tabs as they are, rather than clearing them.
     */
    private fun populateFromPagerAdapter() {
        val channelList = mPagerAdapter?.getChannelList() ?: return
        if (CollectionUtils.isEmpty(channelList)) {
            return
        }
        (commonNavigatorAdapter as HomeLocalCentricNavigatorAdapter?)!!.setChannelList(channelList)
    }

    /**
     * The navigator adapter is created here and later cast to HomeLocalCentricNavigatorAdapter,
     * both by populateFromPagerAdapter and by the red-dot update in onPageSelected.
     */
    private fun initTabLayout(view: View) {
        channelTabLayout = view.findViewById(R.id.main_tab)
        commonNavigator = CommonNavigator(activity)
        commonNavigatorAdapter = HomeLocalCentricNavigatorAdapter()
        commonNavigatorAdapter!!.setOnItemClickListener(onChannelItemClickListener)
        commonNavigator!!.setAdapter(commonNavigatorAdapter)
        channelTabLayout!!.setNavigator(commonNavigator)
    }

    /**
     * A tap on the current tab refreshes it, with isUpdate false and source 10, unless an
     * automatic resync is pending or the fragment resumed 1500 ms or less ago. For example, a tap
     * 1000 ms after resume does nothing, while one 2000 ms after resume refreshes. A tap on
     * another tab marks the ad source as "tap" and logs location-type tabs. A click with no
     * channel at that index returns early; otherwise the pager is moved.
     */
    private val onChannelItemClickListener =
        NavigatorAdapter.OnItemClickListener { i ->
            val channel = mPagerAdapter!!.getChannelByPosition(i)
            if (channel == null) {
                return@OnItemClickListener
            } else if (i == getCurrentItem()) {
                run {
                    EventReporterBase.reportOfflineEventWithParam("navi_click_channel", "channel_id", channel.id)
                    changeSource = "Navi Bar"
                    if (!mIsAutoSelect
                        && System.currentTimeMillis() - fragmentResumeTime > 1500
                    ) {
                        updateCurrentNewsList(false, false, 10)
                    }
                    mIsAutoSelect = false
                }
            } else {
                run {
                    DeviceIdManager.adSource = "tap"
                    run {
                        if (channel.type == "primary_location"
                            || channel.type == "gps_location"
                            || channel.type == "location"
                        ) {
                            val location = channel.type
                            val bundle = JSONObject()
                            JsonUtils.put(bundle, "tab", location)
                            EventTracker.logEvent("Location Tab2", bundle, true, false)
                        }
                    }
                }
            }
            moveToPage(i)
        }

    /**
     * Tracks the page being revealed during a drag (nextPage) so it can be told to start or hold
     * its content before it is selected.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        private var nextPage = 0

        // On the first call, when the key is absent, it stamps now and returns true. After that,
        // it returns true and re-stamps only when the stored time is not negative and at least
        // 604800000 ms (seven days) have passed. A stored -1, written by
        // jumpToShortPostCreationPage, suppresses the tip for good.
        private fun isTimeToShowReactionCreateBtnTips(): Boolean {
            val now = System.currentTimeMillis()
            if (SpUtils.getDefault().values.containsKey("last_reaction_create_btn_tips_time")) {
                val lastShown = PreferenceStore.getLong(0L, "last_reaction_create_btn_tips_time")
                // a negative value means the create page was already opened
                if (lastShown >= 0L && now - lastShown >= 604800000L) {
                    PreferenceStore.putLong(now, "last_reaction_create_btn_tips_time")
                    return true
                }
                return false
            }
            PreferenceStore.putLong(now, "last_reaction_create_btn_tips_time")
            return true
        }

        // At rest, the current page gets moving status 0 and the pages two away get -1; the
        // adjacent pages are left untouched. During a drag and during settling, the revealed page
        // gets 0. Drags also record "Swipe" as the change source.
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                val pager = mNaviPager
                val pagerAdapter = mPagerAdapter
                if (pager != null && pagerAdapter != null) {
                    val currentItem = pager.currentItem
                    val current = pagerAdapter.getCachedNewsListFragment(currentItem)
                    if (current is NewsListFragment<*>) {
                        current.setPageMovingStatus(0)
                    }
                    val after = pagerAdapter.getCachedNewsListFragment(currentItem + 2)
                    if (after is NewsListFragment<*>) {
                        after.setPageMovingStatus(-1)
                    }
                    val before = pagerAdapter.getCachedNewsListFragment(currentItem - 2)
                    if (before is NewsListFragment<*>) {
                        before.setPageMovingStatus(-1)
                    }
                }
            } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                val pagerAdapter = mPagerAdapter
                if (pagerAdapter != null) {
                    val next = pagerAdapter.getCachedNewsListFragment(nextPage)
                    if (next is NewsListFragment<*>) {
                        next.setPageMovingStatus(0)
                    }
                    changeSource = "Swipe"
                }
            } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                val pagerAdapter = mPagerAdapter
                if (pagerAdapter != null) {
                    val next = pagerAdapter.getCachedNewsListFragment(nextPage)
                    if (next is NewsListFragment<*>) {
                        next.setPageMovingStatus(0)
                    }
                }
            }
        }

        // position is the left page of the pair on screen. When it is below the current item, the
        // user is moving left and that page is being revealed; otherwise the page after it is.
        // Content starts once more than 10% of a right-hand page, or of a left-hand page, is
        // showing. Example: from page 3 dragging left, position 2 at offset 0.95 does nothing, and
        // at 0.85 page 2 starts. Dragging right, position 3 at offset 0.2 starts page 4.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (position < getCurrentItem()) {
                nextPage = position
            } else {
                nextPage = position + 1
            }
            if (nextPage < mPagerAdapter!!.count) {
                if (nextPage >= 0 && (nextPage > position && positionOffset > 0.1 || nextPage <= position && positionOffset < 0.9)) {
                    val next = mPagerAdapter!!.getCachedNewsListFragment(nextPage)
                    if (next is NewsListFragment<*>) {
                        next.startShowContent()
                    }
                    if (next is LocalEventFragment) {
                        next.startShowContent()
                    }
                }
            }
        }

        // channelChanged and the view-time log both use mPosition before it is overwritten, so the
        // elapsed time is charged to the page being left. The previous page is reported and
        // hidden, then the new page is shown, and only then does mPosition change. An interstitial
        // is offered only when the index really differs from mPosition.
        override fun onPageSelected(i: Int) {
            val channelChanged = mPosition != i
            EventReporterBase.reportOfflineEvent("navi_switch_channel")
            logChannelViewTime()
            VideoPlayUtils.pauseVideo("tab_change")
            val channel = mPagerAdapter!!.getChannelByPosition(i)
            val selected = mPagerAdapter!!.getCachedNewsListFragment(i)
            bindFloatingData()
            maybeShowContinueWatching()
            // Every channel enters the set on its first selection. The report is sent only for
            // non-"-999" channels whose page is a RecyclerListFragment.
            if (!selectedOnce.contains(channel.id)) {
                selectedOnce.add(channel.id)
                if ("-999" != channel.id && selected is RecyclerListFragment) {
                    ChannelEvents.reportFirstSelect(channel.id, channel.name)
                }
            }
            if (!isDetached) {
                // The bottom create button appears only on channel "k122727" when a video UGC
                // entrance exists. The tip is posted one second later, at most once per
                // isTimeToShowReactionCreateBtnTips window.
                if ("k122727" == channel.id && VideoCreatorUtils.hasVideoUgcEntrance()) {
                    if (isTimeToShowReactionCreateBtnTips()) {
                        MainThreadHandler.postDelayed(1000L) { showCreateBtnTips() }
                    }
                    createBtnBottom!!.visibility = View.VISIBLE
                } else {
                    createBtnBottom!!.visibility = View.GONE
                }
                val postBtn = communityPostBtn
                if (postBtn != null) {
                    val postBtnFlag = AdFeatureFlag.POST_BTN_ON_FORYOU
                    // The "-999" channel shows the post button only when the UGC entrance, the AB
                    // flag and English all hold. Channel "k122728" always shows it, and every
                    // other channel hides it.
                    if ("-999" == channel.id && VideoCreatorUtils.hasVideoUgcEntrance()
                        && RemoteConfig.getAbFlag(postBtnFlag.key, postBtnFlag.defaultValue)
                        && LocaleManager.getInstance().isEnglish()
                    ) {
                        postBtn.visibility = View.VISIBLE
                    } else if ("k122728" != channel.id) {
                        postBtn.visibility = View.GONE
                    } else {
                        postBtn.visibility = View.VISIBLE
                    }
                }
            }
            if (selected is NewsListFragment<*>) {
                selected.startShowContent()
            }
            if (selected is LocalEventFragment) {
                selected.startShowContent()
            }
            val previous = mPagerAdapter!!.getCachedNewsListFragment(mPosition)
            if (previous is NewsListFragment<*>) {
                previous.reportRecords(true, true, "pageSelect")
                previous.stopVideos()
            } else if (previous is UrlChannelFragment) {
                previous.onHide("switchTopTab")
            } else if (previous is TrendingTopicFragment) {
                previous.reportExposureTracker("pageSelect")
            }
            mPosition = i
            val current = mPagerAdapter!!.getCachedNewsListFragment(mPosition)
            if (current is UrlChannelFragment) {
                current.onShow("switchTopTab")
            }
            // Logs how the user navigated, but only if a tap or swipe recorded a source, and
            // always consumes that source.
            if (changeSource != null) {
                if (ParticleApplication.isNewStreamDay()) {
                    EventTracker.logNavigation("Stream Page", changeSource, channel.name, false)
                }
                changeSource = null
            }
            // Lets the newly selected page refresh itself when its account data or channel url is
            // out of date.
            updateCurrentChannelIfNeed(channel, current)
            if (channel.type == "primary_location" || channel.type == "gps_location" || channel.type == "location") {
                val params = JSONObject()
                JsonUtils.put(params, "tab", channel.type)
                EventTracker.logEvent("Location Page2", params, true, false)
            }
            StatusNotifier.notifyStatusRefresh()
            if (channelChanged) {
                ParticleApplication.showInAppInterstitial("switch_channel")
            }
        }
    }

    /**
     * Shows the community welcome sheet only when a community channel exists, the host is
     * HomeActivity, no other dialog is open and this fragment is visible. The sheet itself is
     * skipped once the child manager's state is saved, because showing it then would throw.
     */
    private fun checkShowCampaignDialog() {
        val activity = getActivity()
        if (CommunityUtils.havaCommunityChannel() && isAdded && activity is HomeActivity) {
            if (!activity.hasDialogShowing() && isVisible && !this.hidden) {
                if (CommunityChannelWelcomeFragment.shouldShowWelcome()) {
                    activity.showCampaignDialog(true)
                    val welcomeFragment = CommunityChannelWelcomeFragment.newInstance(
                        { onWelcomeJoin() },
                        { onWelcomeDismiss() }
                    )
                    if (!childFragmentManager.isStateSaved) {
                        welcomeFragment.show(childFragmentManager, "CommunityChannelWelcomeFragment")
                    }
                }
            }
        }
    }

    /**
     * Clears the activity's campaign-dialog flag, pulses the "k122728" tab and moves to that
     * channel.
     */
    private fun onWelcomeJoin() {
        val activity = getActivity()
        if (isAdded && activity is HomeActivity) {
            activity.showCampaignDialog(false)
            highlightChannelTab("k122728")
            goToChannel("k122728", null, false)
        }
    }

    /**
     * Clears the campaign flag and pulses the tab, but stays on the current page.
     */
    private fun onWelcomeDismiss() {
        val activity = getActivity()
        if (isAdded && activity is HomeActivity) {
            activity.showCampaignDialog(false)
            highlightChannelTab("k122728")
        }
    }

    /**
     * The pulse needs a position that exists in both the adapter and the title container; a
     * missing channel gives a negative index and nothing happens.
     */
    private fun highlightChannelTab(channelId: String) {
        if (isAdded && isVisible && !this.hidden) {
            val position = mPagerAdapter!!.getPositionByChannelId(channelId)
            val titleContainer = (channelTabLayout!!.navigator as CommonNavigator).titleContainer
            if (titleContainer != null && position >= 0 && position < titleContainer.childCount) {
                AnimationUtils.scaleAnimation(titleContainer.getChildAt(position))
            }
        }
    }

    fun setActionSrc(sourcePage: SourcePage) {
        mActionSrc = sourcePage
    }

    /**
     * Setting null here makes the next refreshIfNeed re-select the current channel instead of
     * moving.
     */
    fun setDefaultChannelId(channelId: String?) {
        this.defaultChannelId = channelId
    }

    /**
     * Posted to the main thread; the resync uses whatever mPosition is when it runs, not when it
     * was requested.
     */
    fun resetTabs() {
        MainThreadHandler.post { this.resetTabsOnMain() }
    }

    private fun resetTabsOnMain() {
        mIsAutoSelect = true
        channelTabLayout!!.navigator?.onPageSelected(mPosition)
    }

    fun getPagerAdapter(): HomeChannelPagerAdapter? {
        return mPagerAdapter
    }

    fun getPagerPosition(): Int {
        return mPosition
    }

    /**
     * Falls back to 0 before the pager and the adapter exist.
     */
    fun getCurrentItem(): Int {
        return if (mNaviPager == null || mPagerAdapter == null) {
            0
        } else mNaviPager!!.currentItem
    }

    /**
     * The full-screen create button is shown only with a video UGC entrance, English, a
     * HomeActivity host and creator features allowed; its tap enters creation with the SEARCH_BAR
     * source. It is re-evaluated when the bottom bar must be re-inflated.
     */
    fun updateCreateBtn() {
        val fabCreate: View = mRootView!!.findViewById(R.id.fab_create)

        if (VideoCreatorUtils.hasVideoUgcEntrance() && LocaleManager.getInstance().isEnglish() && (activity is HomeActivity) && VideoCreatorUtils.canShowCreatorFeature()) {
            fabCreate.visibility = View.VISIBLE
            fabCreate.setOnClickListener { (activity as HomeActivity).enterCreation(HomeCreatePostFragment.Source.SEARCH_BAR) }
        } else {
            fabCreate.visibility = View.GONE
        }
    }

    /**
     * When the layout has a safety map button, it is always shown and wired.
     */
    fun initSafetyMapButton() {
        if (btnSafetyMap == null) {
            return
        }

        btnSafetyMap!!.visibility = View.VISIBLE
        btnSafetyMap!!.setOnClickListener { openSafetyMap() }
    }

    /**
     * With no current location, the map screen opens. With a location, a news list opens for a
     * "k122715" category channel titled with the safety tab string.
     */
    private fun openSafetyMap() {
        val intent: Intent
        if (LocationMgr.getInstance().currentLocation == null) {
            intent = Intent(requireContext(), SafetyMapActivity::class.java)
        } else {
            intent = Intent(requireContext(), NewsChannelListActivity::class.java)
            val channel = Channel(
                "k122715",
                getString(R.string.safety_tab_title),
                "category"
            )
            intent.putExtra("channel", channel)
        }
        startActivity(intent)
    }

    /**
     * The location header shows the current location name, or a fallback string, with a 20 dp
     * arrow on its right. The label keeps following location updates, and the header tap starts a
     * location change.
     */
    private fun initLocationHeaderBar(view: View) {
        vpLocationHeader = view.findViewById(R.id.view_header_bar)
        txtCurLocation = view.findViewById(R.id.txt_current_location)
        if (vpLocationHeader == null || txtCurLocation == null) {
            return
        }

        val rightDrawable = AppCompatResources.getDrawable(txtCurLocation!!.context, R.drawable.ic_baseline_keyboard_arrow_down_20)
        if (rightDrawable != null) {
            rightDrawable.setBounds(0, 0, DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(20))
            txtCurLocation!!.setCompoundDrawables(null, null, rightDrawable, null)
        }

        vpLocationHeader!!.setOnClickListener { onLocationHeaderClick() }

        val currentLocation = LocationMgr.getInstance().currentLocation
        if (currentLocation != null) {
            txtCurLocation!!.text = currentLocation.name
        } else {
            txtCurLocation!!.setText(R.string.local_news_2)
        }

        LocationMgr.getInstance().getLiveCurrentLocation().observe(viewLifecycleOwner) { location -> onHeaderLocationChanged(location) }

        // The more-channels button opens the channel dialog for this fragment.
        view.findViewById<View>(R.id.more_channels)
            .setOnClickListener { ChannelUtil.showChannelMoreDialog(this) }
    }

    private fun onHeaderLocationChanged(location: Location2?) {
        if (location != null) {
            txtCurLocation!!.text = location.name
        } else {
            txtCurLocation!!.setText(R.string.local_news_2)
        }
    }

    /**
     * Null locations are ignored. The adapter is rebuilt when there is no previous location, or
     * when the postal code changed and either the source changed or the new source is "userPick".
     * Example: previous 10001 from gps, new 10002 from gps means no rebuild; new 10002 from
     * userPick means a rebuild; the same postal code never rebuilds. Every non-null value becomes
     * lastLocation.
     */
    private fun onLocationChanged(location: Location2?) {
        if (location == null) {
            return
        }
        val previous = lastLocation
        if (previous == null || previous.postalCode != location.postalCode
            && (location.source != previous.source || location.source == "userPick")
        ) {
            setupAdapter()
        }
        lastLocation = location
    }

    /**
     * Only a BaseHomeActivity host can start the location change; any other host ignores the tap.
     */
    private fun onLocationHeaderClick() {
        if (activity is BaseHomeActivity) {
            (activity as BaseHomeActivity).onChangeLocation("HomeHeaderLocationView")
        }
    }

    /**
     * For English, the image-search button is hidden, the hint is cleared for the rotating topics,
     * a 24 dp trending icon is added and the trending list is loaded. For other locales, the
     * search button is hidden. The assistant button appears only when its entrance is enabled, and
     * the in-search location label is always hidden.
     */
    private fun initHeadSearchBar(view: View) {
        searchBarView = view.findViewById(R.id.header_bar)
        searchView = view.findViewById(R.id.txt_searchBox)
        if (LocaleManager.getInstance().isEnglish()) {
            searchBarView!!.findViewById<View>(R.id.button_imageSearch).visibility = View.GONE
            searchView!!.hint = ""
            val drawable = AppCompatResources.getDrawable(
                searchView!!.context,
                R.drawable.ic_baseline_local_search_trending
            )
            if (drawable != null) {
                drawable.setBounds(0, 0, DisplayUtils.dpToPx(24), DisplayUtils.dpToPx(24))
                searchView!!.setCompoundDrawables(drawable, null, null, null)
            }
            initTrendingList()
        }
        searchView!!.setOnClickListener { v: View? -> onSearchBoxClick() }
        mRootView!!.findViewById<View>(R.id.txt_locationInSearch).visibility = View.GONE
        if (NiaHelper.showNiaEntrance()) {
            val niaButton: View? = mRootView!!.findViewById<View>(R.id.button_nia)
            if (niaButton != null) {
                niaButton.visibility = View.VISIBLE
                niaButton.setOnClickListener { v: View? -> onNiaEntryClick() }
            }
        }
        val searchButton: View = mRootView!!.findViewById(R.id.btn_search)
        if (!LocaleManager.getInstance().isEnglish()) {
            searchButton.visibility = View.GONE
        } else {
            searchButton.visibility = View.VISIBLE
            searchButton.setOnClickListener { onSearchButtonClick() }
        }
    }

    /**
     * Only English search boxes react. The Topic currently shown as the hint, stored in the tag by
     * startTrendingSwitch, is passed along, or null when none was set.
     */
    private fun onSearchBoxClick() {
        if (LocaleManager.getInstance().isEnglish()) {
            SearchUtil.onSearchClick(
                activity,
                "search_box_home_page",
                if (searchView!!.tag is Topic) searchView!!.tag as Topic else null
            )
        }
    }

    private fun onSearchButtonClick() {
        SearchUtil.onSearchClick(activity, "search_btn_home_page", null, false)
    }

    /**
     * Opens the assistant sheet with empty first arguments and the "feed" source.
     */
    private fun onNiaEntryClick() {
        NiaChatBottomSheetDialogFragment.newInstance("", "", "feed").show(childFragmentManager, "NiaChatBottomSheetDialogFragment")
    }

    /**
     * Appends the cached topics and fetches fresh ones when the list is empty or the fetch time is
     * more than 1800000 ms (30 minutes) away from now in either direction.
     */
    private fun initTrendingList() {
        trendingList.addAll(GlobalDataCache.getInstance().trendingList)
        val isTrendingListStale = Math.abs(System.currentTimeMillis() - GlobalDataCache.getInstance().trendingListFetchTime) > 1800000
        if (CollectionUtils.isEmpty(trendingList) || isTrendingListStale) {
            SearchTrendingApi { api: BaseAPI -> onTrendingResult(api) }.dispatch()
        }
    }

    /**
     * When the AB flag is on, the web post center opens with a localized title. Otherwise the post
     * flow starts with the source "foryou" on the "-999" channel, or "channel_" plus the current
     * id, and its result comes back through onCommunityPostResult.
     */
    private fun onCommunityPostButtonClick() {
        val postCenterFlag = AdFeatureFlag.SHOW_COMMUNITY_POST_CENTER
        if (RemoteConfig.getAbFlag(postCenterFlag.key, postCenterFlag.defaultValue)) {
            mActivity.startActivity(
                NBWebActivity.createIntent(
                    NBWebActivity.WebParams.create("https://community.example/activity/center?source=foryou").apply {
                        this.title = this@HomeChannelFragment.getString(R.string.community_post_center)
                    }
                )
            )
        } else {
            postButtonClick(
                mActivity,
                communityPostLauncher,
                if ("-999" == getCurrentChannelId()) "foryou" else "channel_" + getCurrentChannelId(),
                SourcePage.STREAM,
                null
            )
        }
    }

    /**
     * Guest accounts are sent to login. An account with cached media that has a media id goes
     * straight to creation. Otherwise video upload is activated first, and creation opens only
     * from its callback.
     */
    private fun onCreateBtnTapped() {
        val uploadInfo = GlobalDataCache.getInstance().mediaInfo

        if (GlobalDataCache.getInstance().activeAccount.isGuestAccount) {
            run {
                val intent = IntentBuilder.buildNewLogin(
                    LastAccountTypeRepository.getLastAccountType(),
                    R.string.uploadvideo_creator_guest_title,
                    null,
                    SourcePage.HOME_PAGE.desc,
                    false,
                    SelectLoginChannelFragment.ShowType.BOTTOM
                )
                startActivity(intent)
            }
        } else if (uploadInfo != null && uploadInfo.mediaId != null) {
            jumpToShortPostCreationPage()
        } else {
            HomeUtil.activateVideoUploadIfNeeded(
                requireActivity() as AppCompatActivity, "reaction_channel_create_btn", false
            ) { onUploadActivated() }
        }
    }

    private fun onUploadActivated() {
        this.jumpToShortPostCreationPage()
    }

    /**
     * Launches creation through createPostLauncher, so the outcome reaches onCreatePostResult.
     * Writing -1 afterwards stops the create-button tip from ever showing again.
     */
    private fun jumpToShortPostCreationPage() {
        val event =
            EventParams.of(
                "Source Page",
                "reaction_channel"
            )
        EventLogger.log(TrackingEvent2.CLICK_POST_BUTTON, event)
        val intent = ShortPostCreationActivity.getIntent(
            requireContext(),
            "reaction_channel"
        )
        createPostLauncher.launch(intent)
        PreferenceStore.putLong(-1L, "last_reaction_create_btn_tips_time")
    }

    /**
     * The list is cleared on every result. An empty result leaves it empty, which stops the
     * rotation at its next step. A non-empty result is cached globally, copied in, and starts the
     * rotation one second later.
     */
    private fun onTrendingResult(api: BaseAPI) {
        if (api is SearchTrendingApi) {
            trendingList.clear()
            val result = api.resultList
            if (!CollectionUtils.isEmpty(result)) {
                GlobalDataCache.getInstance().setTrendingList(result)
                if (trendingList.isEmpty()) trendingList.addAll(result)
                searchView!!.postDelayed(trendingRunnable, 1000)
            }
        }
    }

    /**
     * One step of the hint rotation. Pending steps are removed first so only one chain runs. The
     * chain stops when the list is empty or the search bar is hidden. The index wraps to 0 when
     * out of range: with three topics, index 3 shows topic 0. Each step sets the hint and tag,
     * reports the view and schedules the next step in three seconds.
     */
    private fun startTrendingSwitch() {
        if (searchView == null) return

        searchView!!.removeCallbacks(trendingRunnable)
        if (CollectionUtils.isEmpty(trendingList) || searchBarView!!.visibility != View.VISIBLE) return
        if (currentTrendingIndex < 0 || currentTrendingIndex >= trendingList.size) currentTrendingIndex = 0
        val trendingTopic = trendingList[currentTrendingIndex]
        searchView!!.hint = trendingTopic.query
        searchView!!.tag = trendingTopic
        if (searchBarView!!.visibility == View.VISIBLE) {
            FeedEventLogger.reportTopicView(trendingTopic, "search_box")
        }

        this.currentTrendingIndex++
        searchView!!.postDelayed(trendingRunnable, 3000)
    }

    /**
     * Safe to call before the search box exists; it only removes pending steps.
     */
    private fun stopTrendingSwitch() {
        if (searchView != null) {
            searchView!!.removeCallbacks(trendingRunnable)
        }
    }

    /**
     * Decides whether a newly selected page needs a refresh. The "-999" and "-998" channels
     * refresh only when account data requires it. Other channels refresh only if they are
     * "url_channel" pages whose fragment has a channel with a url different from the adapter's.
     * The refresh uses isUpdate true and source 10.
     */
    private fun updateCurrentChannelIfNeed(channel: Channel?, fragment: Fragment?) {
        if (channel == null) {
            return
        }
        if (channel.id == "-999") {
            if (!AccountDataCleaner.needsRefresh(AccountDataCleaner.RefreshType.POPULAR_NEWS)) {
                return
            }
        } else if (channel.id == "-998") {
            if (!AccountDataCleaner.needsRefresh(AccountDataCleaner.RefreshType.HOT_NEWS)) {
                return
            }
        } else {
            if ("url_channel" != channel.type || fragment !is UrlChannelFragment) {
                return
            }
            val urlChannelFragment = fragment
            if (urlChannelFragment.channel == null
                || TextUtils.equals(urlChannelFragment.channel!!.url, channel.url)
            ) {
                return
            }
        }
        updateCurrentNewsList(true, false, 10, fragment)
    }

    /**
     * Logs the time since mPageShowTime for the channel at mPosition, along with safety and
     * local-event durations where they apply. For example, a start of 10000 and a now of 25000
     * gives 15000. The start always moves to now, even when nothing was logged.
     */
    private fun logChannelViewTime() {
        val now = System.currentTimeMillis()
        val pagerAdapter = mPagerAdapter
        if (pagerAdapter != null && mPageShowTime != -1L) {
            val channel = pagerAdapter.getChannelByPosition(mPosition)
            if (channel != null) {
                val time = now - mPageShowTime
                val params: JsonObject = JsonParams.of(
                    "channelId",
                    channel.id,
                    "channelName",
                    channel.name
                )
                params.addProperty("time", time)
                EventRouter.logEvent(TrackingEvent2.CHANNEL_VIEW_TIME, params)
                if (SafetyMapTracker.isSafetyPage(channel.id)) {
                    SafetyMapTracker.trackSafetyPageDuration(time, "tab")
                }
                if (LocalEventTracker.isLocalEventChannel(channel.id)) {
                    LocalEventTracker.logLocalEventChannel(time)
                }
            }
        }
        mPageShowTime = now
    }

    /**
     * The panel is inflated against the root for layout params but added by hand, with bottom
     * gravity and full width, so CoordinatorLayout places it over the content. An insets listener
     * on the root keeps it above the system bars and the keyboard.
     */
    private fun maybeSetUpFloatingContinueWatch(view: View) {
        root = view.findViewById(R.id.rootContainer)
        val inflater = LayoutInflater.from(requireContext())
        floatingPanel = inflater.inflate(R.layout.view_mini_drama_continue_min_card, root, false)
        val params = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM
        floatingPanel!!.layoutParams = params
        root!!.addView(floatingPanel)
        btnClose = floatingPanel!!.findViewById(R.id.btnClose)
        tvTitle = floatingPanel!!.findViewById(R.id.tvTitle)
        tvSub = floatingPanel!!.findViewById(R.id.tvSub)
        ivCover = floatingPanel!!.findViewById(R.id.ivCover)
        btnClose!!.setOnClickListener { onContinueWatchCloseClick() }
        ViewCompat.setOnApplyWindowInsetsListener(root!!) { v, insets -> onFloatingPanelInsets(v, insets) }
    }

    /**
     * The bottom margin is 16 dp plus the larger bottom inset of the system bars and IME. For
     * example, at density 2 with a 48 px inset, the margin is 32 + 48 = 80 px. Layout params are
     * set again only when the value changes, and the insets are passed on unconsumed.
     */
    private fun onFloatingPanelInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()).bottom
        val layoutParams = floatingPanel!!.layoutParams as ViewGroup.MarginLayoutParams
        val bottomMargin = dp(16) + bottomInset
        if (layoutParams.bottomMargin != bottomMargin) {
            layoutParams.bottomMargin = bottomMargin
            floatingPanel!!.layoutParams = layoutParams
        }
        return insets
    }

    /**
     * Runs for five seconds and ignores ticks. At the end it does nothing if the activity is
     * finishing or destroyed, or the app is in the background. Otherwise it looks up the current
     * channel at that moment, records that the prompt was shown, flags it for onResume and asks to
     * pin the widget. An IllegalStateException from pinning is ignored.
     */
    private fun startShortcutWidgetCountDown() {

        shortcutCountDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                if (mActivity.isFinishing
                    || mActivity.isDestroyed
                    || AppSessionTracker.InstanceHolder.instance.inBackground) {
                    return
                }
                val findChannelInfo = ChannelInfoForWidget.findChannelById(getCurrentChannelId()) ?: return
                SpUtils.getDefault().putBoolean("has_channels_widget_showed_to_user_" + findChannelInfo.channelId, true)
                isJustShowAddWidgetArr[findChannelInfo.ordinal] = true
                try {
                    AppWidgetUtils.pinChannelsToScreen(mActivity, findChannelInfo)
                } catch (e: IllegalStateException) {
                    // do nothing
                }
            }
        }.start()
    }

    fun stopShortcutCountTimer() {
        shortcutCountDownTimer?.cancel()
    }

    /**
     * The tip is posted with a delay, so the host is checked again when it runs.
     */
    private fun showCreateBtnTips() {
        val activity = this.activity
        if (activity == null
            || activity.isDestroyed
            || activity.isFinishing
            || this.isDetached
        ) {
            return
        }
        TipPopupHelper.showTip(
            activity, createBtnBottom,
            getString(R.string.create_reaction_video_tips), PopupPosition.Top
        )
    }

    /**
     * A channel qualifies only if push permission is missing, a location is known, the channel has
     * widget info and its prompt was never shown before.
     */
    private fun isChannelNeedRequestShortcutWidget(channelId: String?): Boolean {
        return !PushUtil.hasPushPermission(mActivity)
                &&
        LocationMgr.getInstance().currentLocation != null
                &&
                ChannelInfoForWidget.findChannelById(channelId) != null
                &&
                !SpUtils.getDefault().getBoolean("has_channels_widget_showed_to_user_" + channelId, false)
    }

    /**
     * Does nothing before the view is set up; otherwise it anchors the popup to the location
     * label.
     */
    fun showLocationPopupView() {
        if (mNaviPager == null) {
            return
        }
        val locationView = txtCurLocation
        if (locationView != null) {
            LocationHelper.showLocationPopupView(locationView.context, locationView)
        }
    }

    private fun onPromoDelayed() {
        maybeShowDramaPromoBottomSheet()
    }

    /**
     * Logs the bottom-sheet click and moves to the "k122735" channel.
     */
    private fun onDramaPromoClick() {
        EventLogger.logEvent(TrackingEvent2.CLICK_DRAMA_BOTTOMSHEET)
        goToChannel("k122735", null, false)
    }

    /**
     * The promo sheet needs a visible, non-hidden fragment in a HomeActivity with no open dialog.
     * It also needs a "k122735" channel in the list, English and the mini-drama flag. It is shown
     * while the stored flag reads false, with three poster images, and never after the child
     * manager's state is saved.
     */
    private fun maybeShowDramaPromoBottomSheet() {
        val activity = getActivity()
        if (activity !is HomeActivity || !isAdded || !isVisible || this.hidden || activity.hasDialogShowing()) {
            return
        }

        var hasDrama = false
        for (channel in mPagerAdapter!!.channelList) {
            if ("k122735" == channel.id) {
                hasDrama = true
                break
            }
        }
        if (!hasDrama || !LocaleManager.getInstance().isEnglish() || !AdFeatureFlag.ENABLE_MINI_DRAMA_STREAM.isEnabled()) {
            return
        }

        val impressions = PreferenceStore.getBoolean("has_shown_drama_bottomsheet", false)
        if (!impressions) {
            val bigPosterList = ArrayList<String>()
            bigPosterList.add("https://images.example/2879ee0679b0dbe129abf53708163375.png")
            bigPosterList.add("https://images.example/t_1080_1440_8cdeae13a9af048195e915592cda4a11.jpg")
            bigPosterList.add("https://images.example/t_1080_1440_363779505e7a30dbb0bd2640dd957eed.jpg")

            val sheetFragment = ComposeMiniDramaSheetFragment.newInstance(bigPosterList)
            sheetFragment.setOnSheetClickListener {  onDramaPromoClick() }
            try {
                val fragmentManager = this.childFragmentManager
                if (fragmentManager != null && !fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
                    sheetFragment.show(fragmentManager, "MiniDramaPromo")
                }
            } catch (e: IllegalStateException) {
                return
            }
        }
    }

    /**
     * Topics for the rotating search hint; currentTrendingIndex points at the next one to show and
     * is wrapped by startTrendingSwitch.
     */
    private val trendingList: MutableList<Topic> = ArrayList()
    private var currentTrendingIndex = 0

    /**
     * Re-posted by each rotation step, so removing its callbacks stops the whole chain.
     */
    private val trendingRunnable = Runnable {
        startTrendingSwitch()
    }

    /**
     * Called with the parent's hit rect. getLocalVisibleRect fills that rect, so the caller's
     * value is overwritten. While the map entrance is visible, the channel bar replaces the search
     * bar. Once it scrolls out, the search bar comes back and the hint rotation restarts after one
     * second. The search bar is built lazily if missing.
     */
    fun adjustHeadSearchBarIfNeeded(parentHitRect: Rect) {
        val mapEntrance = mRootView!!.findViewById<View>(R.id.local_event_layout)
        val tabControl = mRootView!!.findViewById<View>(R.id.main_tab_control)

        if (searchBarView == null) {
            initHeadSearchBar(mRootView!!)
            if (searchBarView == null) {
                return
            }
        }

        val searchMapVisible = mapEntrance.getLocalVisibleRect(parentHitRect)

        if (searchMapVisible) {
            if (searchBarView!!.visibility == View.VISIBLE) {
                searchBarView!!.visibility = View.GONE
                tabControl.visibility = View.VISIBLE
            }
        } else {
            if (searchBarView!!.visibility == View.GONE){
                searchBarView!!.visibility = View.VISIBLE
                tabControl.visibility = View.GONE
                searchView!!.removeCallbacks(trendingRunnable)
                searchView!!.postDelayed(trendingRunnable, 1000)
            }
        }
    }

    /* Drama Method*/
    fun hideDramaFloatingPanel() {
        // Slides the panel down by its height plus 32 dp over 180 ms and only then sets it to
        // GONE; panelShown is cleared at the start, so a repeat call does nothing.
        if (!panelShown) return
        panelShown = false
        val parentHeight = floatingPanel!!.height
        val offset = parentHeight + dp(32)
        floatingPanel!!.animate()
            .translationY(offset.toFloat())
            .setDuration(180)
            .withEndAction { hideDramaPanelNow() }
            .start()
    }

    private fun showDramaPanelAnimated() {
        // Before layout the height is still 0, so a 120 dp offset is used as the starting point
        // for the slide.
        val offset = if (floatingPanel!!.height == 0) dp(120) else floatingPanel!!.height + dp(32)
        floatingPanel!!.translationY = offset.toFloat()
        floatingPanel!!.animate()
            .translationY(0f)
            .setDuration(220)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    private fun hideDramaPanelNow() {
        floatingPanel!!.visibility = View.GONE
    }

    /**
     * Converts dp to px with rounding. At density 1.5, 15 dp gives 22.5 + 0.5, so 23 px. Without a
     * context the value is returned unscaled.
     */
    private fun dp(value: Int): Int {
        val context = context
        if (context != null) {
            val density = context.resources.displayMetrics.density
            return (value * density + 0.5f).toInt()
        }
        return value
    }

    /* Drama Method*/
    private fun shouldShowDramaContinueWatch(): Boolean {
        val entry = AdFeatureFlag.ENABLE_MINI_DRAMA_STREAM.isEnabled()
        if (!entry) return false
        val id = PreferenceStore.getString("last_watched_drama_id", null)
        val closed = PreferenceStore.getStringSet("closed_drama_ids")
        return !id.isNullOrEmpty() && (!closed.contains(id)) && ((System.currentTimeMillis() - PreferenceStore.getLong(0L, "last_watched_drama_ts")) <= 86400_000L && !PreferenceStore.getBoolean("is_last_free_episode", false))

    }

    /* Drama Method*/
    private fun onContinueWatchCloseClick() {
        val params = JsonObject()
        if (getCurrentChannelId() == "k122735") {
            params.addProperty("source", "drama_tab");
        } else if (getCurrentChannelId() == "-999") {
            params.addProperty("source", "foryou");
        }
        EventLogger.log(TrackingEvent2.DRAMA_CLOSE_CON_WATCHING, params)
        val id = PreferenceStore.getString("last_watched_drama_id", null)
        val closed = HashSet(PreferenceStore.getStringSet("closed_drama_ids"))
        id?.let { closed.add(it) }
        PreferenceStore.putStringSet("closed_drama_ids", closed)
        hideDramaFloatingPanel()
    }

    /* Drama Method*/
    private fun onContinueWatchClick(dramaId: String?, docId: String?) {
        val params = JsonParams.of("drama_id", dramaId, "doc_id", docId)
        if (getCurrentChannelId() == "k122735") {
            params.addProperty("source", "drama_tab");
        } else if (getCurrentChannelId() == "-999") {
            params.addProperty("source", "foryou");
        }
        EventLogger.log(TrackingEvent2.DRAMA_CLICK_CON_WATCHING, params)
        val lastEpisodeNum = PreferenceStore.getInt(1, "last_watched_drama_episode")
        val bundle = Bundle()
        bundle.putSerializable("action_source", SourcePage.MINI_DRAMA_STREAM)
        bundle.putSerializable("drama_episode_chapt_id", lastEpisodeNum)
        bundle.putSerializable("drama_id", dramaId)
        val intent = Intent(activity, VideoStreamActivity::class.java)
        intent.putExtras(bundle)
        this.startActivity(intent)
    }

    /* Drama Method*/
    fun showDramaFloatingPanel() {
        if (panelShown) return
        panelShown = true
        floatingPanel!!.visibility = View.VISIBLE
        floatingPanel!!.post { showDramaPanelAnimated() }

        val params = JsonObject()
        if (getCurrentChannelId() == "k122735") {
            params.addProperty("source", "drama_tab");
        } else if (getCurrentChannelId() == "-999") {
            params.addProperty("source", "foryou");
        }
        EventLogger.log(TrackingEvent2.DRAMA_SHOW_CON_WATCHING, params)
    }

    /* Drama Method*/
    fun bindFloatingData() {
        val name = PreferenceStore.getString("last_watched_drama_name", "Mini Drama")
        val episode = PreferenceStore.getInt(1, "last_watched_drama_episode")
        val total = PreferenceStore.getInt(50, "last_watched_total_episodes")
        val coverUrl = PreferenceStore.getString("last_watched_drama_image", "")
        if (tvTitle == null) return
        tvTitle!!.text = name
        tvSub!!.text = ("EP.$episode / EP.$total")
        Glide.with(this).load(coverUrl).into(ivCover!!)
        val dramaId = PreferenceStore.getString("last_watched_drama_id", null)
        val docId = PreferenceStore.getString("last_watched_drama_doc_id", null
        )
        floatingPanel!!.setOnClickListener { onContinueWatchClick(dramaId, docId) }
    }

    /* Drama Method*/
    private fun maybeShowContinueWatching() {
        if (floatingPanel == null) return
        if (shouldShowDramaContinueWatch() && (("-999" == this.getCurrentChannelId() && shouldShowDramaContinueInForYou) || ("k122735" == this.getCurrentChannelId()))) {
            showDramaFloatingPanel()
            if (shouldShowDramaContinueInForYou && "-999" == this.getCurrentChannelId()) {
                val handler = Handler()
                handler.postDelayed({
                    shouldShowDramaContinueInForYou = false
                    if ("-999" == this.getCurrentChannelId() && floatingPanel!!.visibility == View.VISIBLE) {
                        hideDramaFloatingPanel()
                    }
                }, 5000) // 5000ms = 5s
            }
        } else {
            hideDramaFloatingPanel()
        }
    }

    /**
     * Only non-empty values go into the arguments, so onViewCreated reads a missing key as null.
     */
    companion object {

        fun newInstance(channelAction: String?, channelContext: String?): HomeChannelFragment {
            return newInstance(null, channelAction, channelContext)
        }

        fun newInstance(deeplinkUri: String?, channelAction: String?, channelContext: String?): HomeChannelFragment {
            val bundle = Bundle()
            if (!TextUtils.isEmpty(channelAction)) {
                bundle.putString("channel_action", channelAction)
            }
            if (!TextUtils.isEmpty(channelContext)) {
                bundle.putString("channel_context", channelContext)
            }
            if (!TextUtils.isEmpty(deeplinkUri)) {
                bundle.putString("deeplink_uri", deeplinkUri)
            }
            val homeChannelFragment = HomeChannelFragment()
            homeChannelFragment.arguments = bundle
            return homeChannelFragment
        }
    }
}
