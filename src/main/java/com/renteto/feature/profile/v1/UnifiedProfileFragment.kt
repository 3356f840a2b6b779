/*
 * Shows a profile page, either the user's own inside HomeActivity or another publisher's inside
 * UnifiedProfileActivity, and picks its toolbar layout from which activity hosts it. onViewCreated
 * works out which profile to show from intent extras, a view-action URI or deeplink path patterns,
 * then asks the activity-shared UnifiedProfileViewModel to load it. Each result on
 * liveUnifiedProfileResult swaps the loading layout for the content layout and fills the
 * subscription view model. Updates to the signed-in profile info and a bottom-bar signal make the
 * cached result emit again. An app bar offset listener moves titleState between three states that
 * set the collapsed title, backgrounds and bottom follow bar, and the time from onStart to
 * onDetach is reported as read time.
 */
package com.renteto.feature.profile.v1

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import config.RemoteConfig
import app.ui.binding.UnifiedProfileBinding
import app.callback.EventBus
import flags.AdFeatureFlag
import app.config2.AppConfigHolder
import concurrent.BackgroundExecutor2
import app.util.PreferenceStore
import app.push.AppState
import app.source.SourcePage
import app.misc.SavedListSyncTask
import debounce.ClickDebounce
import app.work3.DisplayUtils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonObject
import com.renteto.api.profile.ProfileInfoApi
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.data.GlobalDataCache
import com.renteto.data.ProfileInfo
import com.renteto.feature.community.growthcard.GlobalGrowthDialogLauncher
import com.renteto.feature.content.ContentGestureDetector
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.FollowingSocialProfileManager
import com.renteto.feature.content.social.SocialFollowBtnVH
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.nia.NiaSettingActivity
import com.renteto.feature.nia.ui.NiaHelper
import com.renteto.feature.profile.SelfProfileManager
import com.renteto.feature.profile.UnifiedProfileResult
import com.renteto.feature.profile.UnifiedProfileViewModel
import com.renteto.feature.profile.contact.ContactActivity
import com.renteto.feature.profile.contact.ContactsUtil
import com.renteto.feature.settings.DeleteAccountActivity
import com.renteto.feature.settings.SettingsActivity
import com.renteto.feature.subscription.data.SubscriptionStatus
import com.renteto.feature.subscription.data.SubscriptionType
import com.renteto.feature.subscription.ui.SubscriptionViewModel
import com.renteto.feature.subscription.ui.confirmemail.ConfirmSubscriptionEmailBottomSheetDialogFragment
import com.renteto.feature.subscription.ui.unsubscribe.PaidUnsubscribeBottomSheetDialogFragment
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.prompthub.VideoPromptHubActivity
import com.renteto.feature.videocreator.videomanagement.UgcManagementViewModel
import com.renteto.nbui.arch.BaseArchFragment

import java.util.regex.Pattern

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Also receives confirmed subscription emails from the confirm-email bottom sheet and passes them
 * to the subscription view model.
 */
class UnifiedProfileFragment() : BaseArchFragment(), ConfirmSubscriptionEmailBottomSheetDialogFragment.OnEmailConfirmedListener {
    /**
     * Assigned in inflateView; every later view access goes through it, so touching it before
     * inflateView throws.
     */
    private lateinit var binding: UnifiedProfileBinding

    /**
     * In home mode this is built once and reused across repeated action bar setups, so the same
     * instance can be removed and added again.
     */
    var onOffsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Cancelled before each new subscription and in onDetach, so at most one red-dot subscription
     * from this fragment is live.
     */
    private var redDotSubscription: Job? = null

    companion object {
        /**
         * Values of titleState: 0 while the header is open, 1 once scrolled past the threshold,
         * and 2 when fully collapsed, which only the non-home listener uses.
         */
        private const val TITLE_0 = 0
        private const val TITLE_1 = 1
        private const val TITLE_2 = 2

        /** Opens the screen that deletes the account on the server, once the user confirmed. */
        @JvmStatic
        fun deleteAccount2(context: Context?) {
            // A null context makes this a no-op.
            context?.startActivity(Intent(context, DeleteAccountActivity::class.java))
        }
    }

    /**
     * Set by initViewModel and used for the duration report; onViewCreated works with a local of
     * the same name.
     */
    private var profileId: String? = null
    private var sourcePage: String? = null
    private var actionButton: String? = null
    /**
     * Holds a tab requested by setCurrentTab before the view exists; onViewCreated copies it to
     * the view model.
     */
    private var currentTabName: String? = null
    /**
     * Holds a UGC tab from setUgcTab; onViewCreated applies it to ugcViewModel when it is not
     * blank.
     */
    private var ugcType: String? = null
    /**
     * Created on the first touch that meets the swipe-to-close condition, then reused.
     */
    private var detector: ContentGestureDetector? = null
    /**
     * Set after the first non-null result, so the click-profile event is reported at most once per
     * fragment instance.
     */
    private var isLoggedInOnCreate: Boolean = false
    /**
     * Written by the non-home offset listener and passed to updateBottomFollowBtn on every offset
     * change.
     */
    private var showBottomFollowBar = false
    /**
     * The listeners only change views when the computed state differs from this value, so repeated
     * offsets in the same band cost nothing.
     */
    private var titleState = TITLE_0

    /**
     * Scoped to the activity, so these view models are shared with the child feed fragments and
     * other fragments of the same activity.
     */
    internal val viewModel: UnifiedProfileViewModel by activityViewModels()
    private val ugcViewModel: UgcManagementViewModel by activityViewModels()
    internal val subscriptionViewModel: SubscriptionViewModel by activityViewModels()
    /**
     * Start of the read interval; onDetach subtracts it from the current time.
     */
    private var mReadStart: Long = 0

    @SuppressLint("InvalidFragmentVersionForActivityResult")
    private val checkContactPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
        EventRouter.logEventWithDefaults(TrackingEvent2.INVITE_CONTACT_RESULT, JsonObject().apply {
            addProperty("result", result)
        })
        startActivity(Intent(mActivity, ContactActivity::class.java))
    }

    private fun getProfileIdFromDeeplink(intent: Intent?): String? {
        intent ?: return null

        // An intent without a data URI gives no id.
        val uri = intent.data ?: return null
        for (regex in listOf("^/@.*-.*-(\\d+)$", "/.*-(\\d+)", "/publishers/(\\d+)", "/@c/(\\d+)")) {
            val profileId = getProfileIdFromPattern(uri.path, regex)
            if (profileId != null) {
                return profileId
            }
        }
        return null
    }

    /**
     * Compiles the pattern on every call and uses matches(), so the whole path must fit, not only
     * a part of it; group 1 is the digits. A null path or pattern gives null.
     */
    private fun getProfileIdFromPattern(url: String?, regex: String?): String? {
        if (url != null && regex != null) {
            val pattern = Pattern.compile(regex)
            val matcher = pattern.matcher(url)
            if (matcher.matches() && matcher.groupCount() >= 1) {
                return matcher.group(1)
            }
        }
        return null
    }

    /**
     * Stores the id for reporting and starts the load in the shared view model. The callback
     * switches to the top layout, hides the content and wires the action button as a retry.
     */
    fun initViewModel(profile: SocialProfile?, profileId: String?) {
        this.profileId = profileId
        viewModel.initProfileAndFeedList(profile, profileId) {
            binding.topLayout.visibility = View.VISIBLE
            binding.coordinatorLayout.visibility = View.GONE
            // Only the standalone profile activity gets the header with a logo that acts as back.
            if (activity is UnifiedProfileActivity) {
                binding.headerLayout.visibility = View.VISIBLE
                binding.logoImage.setOnClickListener { activity?.onBackPressed() }
            }
            binding.actionButton.setOnClickListener {
                // Retrying repeats the load with the same inputs, then refetches the reaction and
                // history lists and dispatches a profile info request.
                initViewModel(profile, profileId)
                viewModel.reFetchReactionList()
                viewModel.fetchHistoryList(null)
                ProfileInfoApi(null).dispatch()
            }
        }
    }

    /**
     * Called before onViewCreated, which needs the binding to exist.
     */
    override fun inflateView(inflater: LayoutInflater): View {
        binding = UnifiedProfileBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Example: with onStart at 10,000 ms and detach at 25,000 ms, 15,000 ms is reported together
     * with the source page and action button from the intent.
     */
    override fun onDetach() {
        super.onDetach()
        redDotSubscription?.cancel()
        ProfileTracker.reportProfilePageDuration(viewModel.liveProfile.value, profileId, sourcePage, System.currentTimeMillis() - mReadStart, actionButton)
    }

    override fun onEmailConfirmed(email: String) {
        subscriptionViewModel.onEmailConfirmed(email)
    }

    override fun onResume() {
        super.onResume()
        // The growth dialog check runs on every resume, not only the first.
        GlobalGrowthDialogLauncher.launchIfNeeded()
    }

    override fun onStart() {
        super.onStart()
        // Reset on every start, so the reported duration counts from the most recent start.
        mReadStart = System.currentTimeMillis()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In home, the profile always comes from the app's current profile id; elsewhere it comes
        // from the "profileId" extra.
        var profileId: String? =  if (activity is HomeActivity) AppState.currentProfileId() else activity?.intent?.getStringExtra("profileId")
        val isSelf = activity?.intent?.getBooleanExtra("self", false) ?: false
        sourcePage = activity?.intent?.getStringExtra("sourcePage")
        actionButton = activity?.intent?.getStringExtra("action_button")
        // A view-action URI or a "profile" extra can supply the profile before the deeplink
        // patterns are tried.
        var mediaProfile = parseProfileFromIntent(activity?.intent)
        // When neither an id extra nor a parsed profile exists, the deeplink path patterns are
        // tried. A matched id is wrapped in a SocialProfile; no match leaves it null, except on
        // home's Me tab, which stays open.
        mediaProfile = if (profileId == null && mediaProfile == null) {
            val mediaId = getProfileIdFromDeeplink(activity?.intent)
            val profile = SocialProfile()
            profile.mediaId = mediaId
            if (mediaId != null || activity is HomeActivity) profile else null
        }else mediaProfile

        // With nothing to show, the host activity is closed before any observer is registered.
        if (profileId == null && mediaProfile == null) {
            activity?.finish()
            return
        }
        // Applies a tab chosen through setCurrentTab before the view existed.
        this@UnifiedProfileFragment.currentTabName?.let { viewModel.currentTabName = it }
        binding.toolbar.visibility = View.VISIBLE
        // Self holds when the "self" extra is set, the host is HomeActivity, the id is non-blank
        // and equals the current profile id, or the media id is non-blank and equals the cached
        // media id. Example: id "5" with current id "5" makes the inner test false, so the
        // negation is true.
        viewModel.self = isSelf || activity is HomeActivity || !(profileId.isNullOrBlank() || profileId != AppState.currentProfileId()) || !(mediaProfile?.mediaId.isNullOrBlank() || mediaProfile?.mediaId != GlobalDataCache.getInstance().mediaInfo?.mediaId)


        // Built once here before data arrives; home rebuilds it on each result below.
        setupProfileActionBar()

        // When profile info already exists, the observer below receives it at once and loads
        // through onProfileInfoChanged, so loading here covers only the empty case.
        if (SelfProfileManager.liveInfo.value == null) {
            initViewModel(mediaProfile, profileId)
        }
        SelfProfileManager.liveInfo.observe(viewLifecycleOwner) {
            onProfileInfoChanged(mediaProfile, profileId, it)
        }
        // A null result is ignored; any other result shows the content and hides the loading
        // layout.
        viewModel.liveUnifiedProfileResult.observe(viewLifecycleOwner) { profileResult ->
            if (profileResult == null) return@observe
            binding.coordinatorLayout.visibility = View.VISIBLE
            binding.topLayout.visibility = View.GONE
            // The click event is sent once, and only when the host is the standalone profile
            // activity.
            if (!isLoggedInOnCreate) {
                if (activity is UnifiedProfileActivity) {
                    ProfileTracker.reportClickProfilePage(profileResult, viewModel.self, activity?.intent?.getStringExtra("sourcePage"))
                }
                isLoggedInOnCreate = true
            }
            // Home rebuilds the action bar per result so guest status and the stored title state
            // are reapplied.
            if (activity is HomeActivity) {
                setupProfileActionBar()
            }

            // Copies the result into the subscription view model; missing values fall back to
            // UNKNOWN and an empty media id.
            if (ClickDebounce.isSubscriptionEnabled()) {
                subscriptionViewModel.mediaSubscriptionType = profileResult.profile?.mediaSubscriptionType ?: SubscriptionType.UNKNOWN
                subscriptionViewModel.mediaSubSkuInfo = profileResult.mediaSubSkuInfo
                subscriptionViewModel.updateMediaSubscriptionStatus(profileResult.mediaSubInfo?.subscriptionStatus ?: SubscriptionStatus.UNKNOWN)
                subscriptionViewModel.mediaSubInfo = profileResult.mediaSubInfo
                subscriptionViewModel.socialProfile = profileResult.profile
                subscriptionViewModel.mediaId = profileResult.profile?.mediaId ?: ""

                // The subscribe button is set up only for media with a FREE or PAID subscription
                // type.
                if (shouldShowSubscribeButton(profileResult)) {
                    setupSubscriptionButtonUI(profileResult)
                }
            }
        }
        mediaProfile?.mediaId?.let {
            FollowingSocialProfileManager.updateFollowingMediaRedDot(it)
        }
        // Applies a UGC tab requested before the view existed; fetchInit is not called on this
        // path.
        if (!ugcType.isNullOrBlank()) {
            ugcViewModel.initCategory(requireContext())
            ugcViewModel.setCurrentItem(ugcType)
        }
        // A true signal makes the current result emit again so its observers redraw; false is
        // ignored.
        GlobalDataCache.getInstance().needReinflateBottomBar.observe(viewLifecycleOwner) {
            refreshOnSignal(it)
        }

        // Runs only when the subscription feature is enabled, matching the copying above.
        if (ClickDebounce.isSubscriptionEnabled()) {
            setupSubscriptionViewModelFollower()
        }
    }

    /**
     * For the own profile, a cached result is patched in place with the new info and emitted
     * again, and the lists are refreshed when the profile or media changed. For other profiles the
     * info only triggers a fresh load.
     */
    private fun onProfileInfoChanged(mediaProfile: SocialProfile?, profileId: String?, profileInfo: ProfileInfo?) {
        if (viewModel.self) {
            // True unless the cached result already belongs to the same profile and media
            var isSameUser = true
            if (viewModel.liveUnifiedProfileResult.value == null) {
                initViewModel(mediaProfile, profileId)
            } else {
                // Example: cached id "5" and new id "5" with equal media ids gives false, so the
                // list refresh below is skipped. With no cached result it stays true and the
                // refresh runs.
                isSameUser =
                    profileInfo?.profileId != (viewModel.liveUnifiedProfileResult.value as UnifiedProfileResult?)?.profileId || profileInfo?.socialProfile?.mediaId != (viewModel.liveUnifiedProfileResult.value as UnifiedProfileResult?)?.profile?.mediaId
                ((viewModel.liveUnifiedProfileResult.value as UnifiedProfileResult?))?.profileId = profileInfo?.profileId
                ((viewModel.liveUnifiedProfileResult.value as UnifiedProfileResult?))?.profileInfo = profileInfo
                ((viewModel.liveUnifiedProfileResult.value as UnifiedProfileResult?))?.profile = profileInfo?.socialProfile

                // Assigning the same object makes LiveData notify observers, since the fields were
                // changed in place.
                viewModel.liveUnifiedProfileResult.value = viewModel.liveUnifiedProfileResult.value
            }
            val reactionResult = viewModel.liveReactionResult.value
            // The avatar prefers the profile field and falls back to the social profile icon; the
            // nickname falls back to the social profile name the same way.
            val avatarUrl = if(profileInfo?.profile?.isNullOrBlank() == false) profileInfo?.profile else profileInfo?.socialProfile?.icon
            val nickName = if(profileInfo?.nickName?.isNullOrBlank() == false) profileInfo?.nickName else profileInfo?.socialProfile?.name

            (reactionResult as GetReactionResult?)?.apply {
                // Patches the reaction header in place and emits it again; a missing reaction
                // result is skipped.
                this.avatar = avatarUrl
                this.name = nickName
                viewModel.liveReactionResult.value = this
            }

            if (isSameUser) {
                // The reaction list is refetched only when it is missing or empty, while history
                // is always refetched.
                if (reactionResult == null || (reactionResult as GetReactionResult).reactionList.isEmpty()) {
                    viewModel.reFetchReactionList()
                }
                viewModel.fetchHistoryList(null)
                // The saved list sync runs on the background executor, off the main thread.
                BackgroundExecutor2.executor.execute(SavedListSyncTask(0))
                for (f in childFragmentManager.fragments) {
                    if (f is UnifiedProfileFeedTabsFragment) {
                        // Each feed tab fragment hears the default tab change after 500 ms, posted
                        // on the root layout.
                        binding.rootLayout.postDelayed({f.onMeDefaultTabChanged(viewModel.meDefaultTabName)}, 500)
                    }
                }
            }
        } else {
            initViewModel(mediaProfile, profileId)
        }
    }

    /**
     * Emitting the same result again makes the layout and tab observers run once more.
     */
    private fun refreshOnSignal(refresh: Boolean) {
        if (refresh) viewModel.liveUnifiedProfileResult.value = viewModel.liveUnifiedProfileResult.value
    }

    private fun parseProfileFromIntent(intent: Intent?): SocialProfile? {
        if (Intent.ACTION_VIEW == intent?.action) {
            val uri = intent.data
            uri ?: return null
            val mediaId = uri.pathSegments.getOrNull(1) ?: uri.getQueryParameter("m") ?: uri.getQueryParameter("id") ?: uri.getQueryParameter("mediaId")
            val pure = if(mediaId?.startsWith("@") == true) mediaId.removePrefix("@")  else mediaId
            if (pure != null){ return SocialProfile().apply {this.mediaId = pure } } else return null
        }
        val profile = intent?.getSerializableExtra("profile") as SocialProfile?
        return if (profile?.mediaId?.length?.let { it > 0 } == true) {
            profile
        } else {
            null
        }
    }


    /**
     * Both collapsing toolbar titles are transparent, so titles appear only through the binding's
     * own text views set by the offset listeners.
     */
    private fun setupProfileActionBar() {
        binding.collapsingToolbar.apply {
            setCollapsedTitleTextColor(Color.TRANSPARENT)
            setExpandedTitleColor(Color.TRANSPARENT)
        }

        // Threshold in pixels for showing the collapsed title. Example: at 3x density it is 462
        // px, so an offset of -300 keeps state 0 and -500 moves to state 1.
        val actionBarShowDistance = DisplayUtils.dpToPx(154)
        if (activity is HomeActivity) {
            binding.bottomLayout.visibility = View.VISIBLE
            binding.bottomBarLayout.visibility = View.GONE
            if (onOffsetChangedListener == null) {
                onOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    binding.appBarLayout.elevation = 0f
                    val verOffAbs = Math.abs(verticalOffset)
                    val bottomLayout = binding.bottomLayout
                    val thirdText = binding.thirdText

                    // Full collapse also counts as state 1, even when the scroll range is shorter
                    // than the threshold.
                    if (verOffAbs < actionBarShowDistance && Math.abs(verticalOffset) != appBarLayout?.totalScrollRange) {
                        if (titleState != TITLE_0) {
                            titleState = TITLE_0
                            bottomLayout.setBackgroundColor(Color.TRANSPARENT)
                            thirdText.visibility = View.INVISIBLE
                        }
                    } else {
                        if (titleState != TITLE_1) {
                            titleState = TITLE_1
                            bottomLayout.setBackgroundResource(2131099757)
                            thirdText.visibility = View.VISIBLE
                            // The title uses the live profile name when present, else the nickname
                            // from the cached result's profile info.
                            if (viewModel.liveProfile.value == null) {
                                val profileName = if ((viewModel.liveUnifiedProfileResult.value as UnifiedProfileResult?)?.profileInfo != null) ((viewModel.liveUnifiedProfileResult.value as UnifiedProfileResult?)?.profileInfo?.nickName) else null
                                thirdText.text = profileName
                            } else {
                                thirdText.text = (viewModel.liveProfile.value as SocialProfile?)?.name
                            }
                        }
                    }
                }
            }

            // Avoid registering the same listener twice
            onOffsetChangedListener?.let { binding.appBarLayout.removeOnOffsetChangedListener(it) }
            // Guests see only the second text; their icons are hidden and the offset listener is
            // not added again.
            val isGuestAccount = GlobalDataCache.getInstance().activeAccount.isGuestAccount
            if (isGuestAccount) {
                binding.apply {
                    secondText.visibility = View.VISIBLE
                    closeIcon.visibility = View.GONE
                    searchIcon.visibility = View.GONE
                    shareIcon.visibility = View.GONE
                    backIcon.visibility = View.GONE
                    thirdText.visibility = View.GONE
                }
            } else {
                binding.secondText.visibility = View.GONE
                // INVISIBLE keeps an icon's space in the layout, GONE removes it.
                if (VideoCreatorUtils.hasVideoUgcEntrance()) {
                    binding.shareIcon.visibility = View.INVISIBLE
                    binding.backIcon.visibility = View.GONE
                } else {
                    binding.shareIcon.visibility = View.GONE
                    binding.backIcon.visibility = View.GONE
                }
                binding.closeIcon.visibility = View.INVISIBLE
                if (RemoteConfig.isEnabled(AdFeatureFlag.INVITE_CONTACT.key, AdFeatureFlag.INVITE_CONTACT.defaultValue)) {
                    binding.searchIcon.visibility = View.INVISIBLE
                } else {
                    binding.searchIcon.visibility = View.GONE
                }
                // Restores visuals for the stored state, because the listener only acts on state
                // changes and would not redraw on its own.
                if (titleState == TITLE_1) {
                    binding.thirdText.visibility = View.VISIBLE
                    binding.bottomLayout.setBackgroundResource(2131099757)
                } else {
                    binding.thirdText.visibility = View.INVISIBLE
                    binding.bottomLayout.setBackgroundColor(Color.TRANSPARENT)
                }
                binding.appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener)
            }
            // When the Nia entrance is shown, the settings icon loses its tint and takes another
            // image.
            if (NiaHelper.showNiaEntrance()) {
                binding.ivSettings.findViewById<ImageView>(2131363498)?.let {
                    it.clearColorFilter()
                    it.imageTintMode = null
                    it.imageTintList = null
                    it.setImageResource(2131232504)
                }
            }
            // A click records the setting click, logs it and opens either the Nia settings or the
            // regular settings, depending on NiaHelper.
            binding.ivSettings.setOnClickListener {
                PreferenceStore.putBoolean("pa_setting_clicked", true)
                EventRouter.logEventWithDefaults(TrackingEvent2.SETTING_ITEM_CLICK, JsonObject())
                val intent = if (NiaHelper.enableNia()) Intent(mActivity, NiaSettingActivity::class.java) else Intent(mActivity, SettingsActivity::class.java)
                activity?.startActivity(intent)
            }
            // The back icon opens the video prompt hub rather than navigating back.
            binding.backIcon.setOnClickListener { VideoPromptHubActivity.launch(requireActivity()) }
            // The contacts menu appears only with the invite flag on. Its dot shows until the
            // first click, which stores the "read_contact_red_dot" flag and then opens contacts or
            // asks for the contacts permission.
            if (RemoteConfig.isEnabled(AdFeatureFlag.INVITE_CONTACT.key, AdFeatureFlag.INVITE_CONTACT.defaultValue)) {
                binding.menuFrame.visibility = View.VISIBLE
                binding.menuFrame.setOnClickListener {
                    PreferenceStore.putBoolean("read_contact_red_dot", true)
                    if (context?.let { ctx -> ContactsUtil.hasContactPermission(ctx) } == true) {
                        startActivity(Intent(mActivity, ContactActivity::class.java))
                    } else {
                        checkContactPermission.launch(Manifest.permission.READ_CONTACTS)
                    }
                    EventRouter.logEventWithDefaults(TrackingEvent2.INVITE_ICON_CLICK, null)
                    binding.shadowLayout.visibility = if(!PreferenceStore.getFlag("read_contact_red_dot")) View.VISIBLE else View.GONE
                }
                binding.shadowLayout.visibility = if(!PreferenceStore.getFlag("read_contact_red_dot")) View.VISIBLE else View.GONE
            }
            // The settings dot shows only when the monetization flag is unset and the creator
            // feature can show; Nia mode hides it in every case.
            var showRedDot = PreferenceStore.getFlag("has_read_settings_monetization") || !VideoCreatorUtils.canShowCreatorFeature()

            binding.bottomShadowLayout.visibility = if(showRedDot) View.GONE else View.VISIBLE
            if (NiaHelper.enableNia()) binding.bottomShadowLayout.visibility = View.GONE
            // The event bus hides the settings dot when another screen signals it. Each action bar
            // setup replaces the previous subscription.
            redDotSubscription?.cancel()
            redDotSubscription = EventBus.subscribe("remove_settings_red_dot") {
                binding.bottomShadowLayout.visibility = View.GONE
            }
        } else {
            // Non-home mode adds its listener here on each call; only home calls this method again
            // after a result.
            binding.bottomLayout.visibility = View.GONE
            binding.bottomBarLayout.visibility = View.VISIBLE
            binding.footerLayout.setOnClickListener {
                activity?.onBackPressed()
            }
            binding.moreIcon.setOnClickListener{
                // The feedback sheet is told whether the page is the user's own.
                ProfileFeedbackBottomFragment.show(viewModel.self, parentFragmentManager)
            }
            binding.moreIcon.visibility = if(viewModel.self) View.GONE else View.VISIBLE
            binding.avatarImage.setImageResource(2131232354)
            // Three bands: below the threshold and not fully collapsed is state 0, past the
            // threshold but not fully collapsed is state 1, and full collapse is state 2. This
            // mode writes its title into firstText.
            binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                binding.appBarLayout.elevation = 0f
                val verOffAbs = Math.abs(verticalOffset)
                val moreIcon = binding.moreIcon
                val thirdText = binding.firstText

                if (verOffAbs < actionBarShowDistance && Math.abs(verticalOffset) != appBarLayout.totalScrollRange) {
                    if (titleState != TITLE_0) {
                        titleState = TITLE_0
                        thirdText.visibility = View.INVISIBLE
                        showBottomFollowBar = false
                        moreIcon.visibility = if(!viewModel.self) View.VISIBLE else View.GONE
                    }

                } else if (Math.abs(verticalOffset) != appBarLayout.totalScrollRange) {
                    if (titleState != TITLE_1) {
                        titleState = TITLE_1
                        binding.bottomBarLayout.setBackgroundResource(2131101640)
                        thirdText.visibility = View.VISIBLE

                        if (viewModel.liveProfile.value == null) {
                            val profileName = if ((viewModel.liveUnifiedProfileResult.value as UnifiedProfileResult?)?.profileInfo != null) ((viewModel.liveUnifiedProfileResult.value as UnifiedProfileResult?)?.profileInfo?.nickName) else null
                            thirdText.text = profileName
                        } else {
                            thirdText.text = (viewModel.liveProfile.value as SocialProfile?)?.name
                        }

                        showBottomFollowBar = false
                        moreIcon.visibility = if(!viewModel.self) View.VISIBLE else View.GONE
                    }
                } else {
                    if (titleState != TITLE_2) {
                        titleState = TITLE_2

                        // In state 2 the own profile shows the nickname with no follow bar. For
                        // others, the follow bar shows only when the live profile exists, is not
                        // followed and the app config is enabled; otherwise the nickname and more
                        // icon show.
                        binding.bottomBarLayout.setBackgroundResource(2131101640)
                        thirdText.visibility = View.VISIBLE
                        if(viewModel.self) {
                            val profileName = if ((viewModel.liveUnifiedProfileResult.value as UnifiedProfileResult?)?.profileInfo != null) ((viewModel.liveUnifiedProfileResult.value as UnifiedProfileResult?)?.profileInfo?.nickName) else null
                            thirdText.text = profileName
                            showBottomFollowBar = false
                            moreIcon.visibility = View.GONE
                        } else {
                            if (viewModel.liveProfile.value == null || (viewModel.liveProfile.value as SocialProfile?)?.isFollowed == true || !AppConfigHolder.current().enabled) {
                                val profileName = if ((viewModel.liveUnifiedProfileResult.value as UnifiedProfileResult?)?.profileInfo != null) ((viewModel.liveUnifiedProfileResult.value as UnifiedProfileResult?)?.profileInfo?.nickName) else null
                                thirdText.text = profileName
                                showBottomFollowBar = false
                                moreIcon.visibility = View.VISIBLE
                            } else {
                                thirdText.text = (viewModel.liveProfile.value as SocialProfile?)?.name
                                showBottomFollowBar = true
                            }
                        }
                    }
                }
                // Runs on every offset callback, not only on state changes, so the follow button
                // is bound again each time the bar is shown.
                updateBottomFollowBtn(showBottomFollowBar)
            }
        }
    }

    /**
     * Makes titleText the subscribe control. An account counts as paid when it is not a guest and
     * has subscription info whose status is not UNSUBSCRIBED. Unpaid shows "Subscribe"; PAID media
     * with a FREE status offers an upgrade; PAID status, or FREE status on FREE media, shows
     * "Subscribed". Other statuses keep the previous text and listener.
     */
    private fun setupSubscriptionButtonUI(profileResult: UnifiedProfileResult) {
        binding.titleText.apply{
            setBackgroundResource(2131232497)
            val mediaSubInfo = profileResult.mediaSubInfo
            val isPaidAcc = !GlobalDataCache.getInstance().activeAccount.isGuestAccount && (mediaSubInfo != null && mediaSubInfo.subscriptionStatus != SubscriptionStatus.UNSUBSCRIBED)
            if (!isPaidAcc) {
                text = "Subscribe"
                setTextColor(ContextCompat.getColor(mActivity, 2131100022))
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(mActivity, 2131100181))
                setOnClickListener {
                    // Subscribing goes through the subscription view model with the profile's
                    // media id.
                    subscriptionViewModel.triggerSubScribe(profileResult.profile!!.mediaId)
                }
            } else if (profileResult.profile?.mediaSubscriptionType == SubscriptionType.PAID && mediaSubInfo.subscriptionStatus == SubscriptionStatus.FREE) {
                text = "Upgrade to Premium"
                setTextColor(ContextCompat.getColor(mActivity, 2131100022))
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(mActivity, 2131100181))
                setOnClickListener {
                    subscriptionViewModel.triggerSubScribe(profileResult.profile!!.mediaId)
                }
            } else if (mediaSubInfo.subscriptionStatus == SubscriptionStatus.PAID || (mediaSubInfo.subscriptionStatus == SubscriptionStatus.FREE && profileResult.profile?.mediaSubscriptionType == SubscriptionType.FREE)) {
                text = "Subscribed"
                setTextColor(ContextCompat.getColor(mActivity, 2131101632))
                setBackgroundColor(ContextCompat.getColor(mActivity, 2131099890))
                // FREE media unsubscribes directly, and any other type opens the paid unsubscribe
                // sheet.
                if (profileResult.profile?.mediaSubscriptionType == SubscriptionType.FREE)
                    setOnClickListener {
                        subscriptionViewModel.freeUnsubscribe(profileResult.profile!!.mediaId)
                    }
                else
                    setOnClickListener {
                        PaidUnsubscribeBottomSheetDialogFragment.newInstance().show(requireFragmentManager(), "PaidUnsubscribeBottomSheetDialogFragment")
                    }

                // These later tint and text color calls override the colors set earlier in this
                // branch.
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(mActivity, 2131099764))
                setTextColor(ContextCompat.getColor(mActivity, 2131101617))
            }
        }
    }

    /**
     * The follower runs while the view is at least STARTED; it is cancelled on stop and starts
     * again on the next start.
     */
    private fun setupSubscriptionViewModelFollower() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SubscriptionFollowerCoroutine(this@UnifiedProfileFragment).run(this)
            }
        }
    }

    /**
     * True only for FREE or PAID media; UNKNOWN and any other type hide the button.
     */
    private fun shouldShowSubscribeButton(profileResult: UnifiedProfileResult): Boolean {
        if (profileResult.profile?.mediaSubscriptionType == SubscriptionType.FREE || profileResult.profile?.mediaSubscriptionType == SubscriptionType.PAID) return true
        return false
    }

    /**
     * Showing makes the frame visible. When the media has a known subscription type the method
     * stops there, so titleText keeps the subscription button; otherwise a new follow button
     * holder is bound to titleText each call.
     */
    private fun updateBottomFollowBtn(show: Boolean) {
        if (show) {
            binding.contentFrame.visibility = View.VISIBLE

            if (subscriptionViewModel.mediaSubscriptionType != SubscriptionType.UNKNOWN) return
            val header = SocialFollowBtnVH(binding.titleText, SocialFollowBtnVH.Style.NEW_HEADER2)
            header.setShowFollowBtn(true)
            header.setData(viewModel.liveProfile.value as SocialProfile?)
            header.setReport(SocialReport.Follow.fromSocialProfile(viewModel.liveProfile.value as SocialProfile?, SourcePage.PROFILE_PAGE))
        } else {
            binding.contentFrame.visibility = View.GONE
        }
    }

    /**
     * Uses the first feed tabs child fragment, if any, and without one touches are ignored.
     */
    fun dispatchTouchEvent(ev: MotionEvent?) {
        var feedTabFrag: UnifiedProfileFeedTabsFragment? = null
        for (f in childFragmentManager.fragments) {
            if (f is UnifiedProfileFeedTabsFragment) {
                feedTabFrag = f
                break
            }
        }
        feedTabFrag ?: return
        // Swiping right on the first tab closes the page when it was opened from the immersive video
        if (feedTabFrag.currentItemIndex == 0 && FromSourcePage.IMMERSIVE_VIDEO.toString() == sourcePage) {
            if (detector == null) {
                detector = ContentGestureDetector(
                    context,
                    object : ContentGestureDetector.Callback() {
                        override fun onScrollLeft() {}
                        override fun onScrollRight() {
                            activity?.finish()
                        }
                    }
                )
            }
            // Every touch event is passed on so the detector can follow the whole gesture.
            detector?.onTouchEvent(ev)
        }
    }

    /**
     * A null tab is ignored. Before attach the tab is only stored; once added it goes to the view
     * model and the result emits again so the tabs reselect.
     */
    fun setCurrentTab(tabName: String?) {
        if (tabName != null) {
            currentTabName = tabName
            if (isAdded) {
                viewModel.currentTabName = tabName
                viewModel.liveUnifiedProfileResult.value = viewModel.liveUnifiedProfileResult.value
            }
        }
    }

    /**
     * A null type is ignored. Once added, the category is set and fetched at once; before that
     * onViewCreated applies it without fetchInit.
     */
    fun setUgcTab(type: String?) {
        if (type == null) return
        this.ugcType = type
        if (isAdded) {
            ugcViewModel.initCategory(requireContext())
            ugcViewModel.setCurrentItem(type)
            ugcViewModel.fetchInit(type)
        }
    }
}
