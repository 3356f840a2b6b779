/*
 * Renders the header of a profile screen and wires its buttons, for both the signed-in user's own
 * profile and someone else's. The fragment observes the activity-scoped profile result and, on
 * each emission, copies subscription fields into the shared subscription view model. It then fills
 * the name, avatar, about text, counts, badge, location and join date, choosing among guest, self
 * and other-profile layouts. Tapping the info block opens a bottom sheet built from the same
 * result. A one-shot global layout listener decides whether the about text gets an expand control.
 * The binding must exist, from inflateView, before onViewCreated reads it.
 */
package com.renteto.feature.profile.v1

import abtest.ProfileHeaderAbTest

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import app.common.ui.ProfileImages

import clientlog.profile.ClickProfileAvatarOuterClass

import com.google.android.gms.common.util.CollectionUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.data.GlobalDataCache
import com.renteto.data.ShareData
import com.renteto.data.location.LocationMgr
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.FollowingSocialProfileManager
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.social.SocialFollowBtnVH
import com.renteto.feature.content.social.bean.CertificatedBadge
import com.renteto.feature.content.social.bean.MediaType
import com.renteto.feature.home.tab.inbox.message.followerlist.FollowerListActivity
import com.renteto.feature.images.SimpleImagePreviewActivity
import com.renteto.feature.profile.SelfProfileManager
import com.renteto.feature.profile.UnifiedProfileResult
import com.renteto.feature.profile.UnifiedProfileViewModel
import com.renteto.feature.search.ManageMpFollowingActivity
import com.renteto.feature.subscription.data.SubscriptionStatus
import com.renteto.feature.subscription.data.SubscriptionType
import com.renteto.feature.subscription.ui.SubscriptionViewModel
import com.renteto.feature.subscription.ui.confirmemail.ConfirmSubscriptionEmailBottomSheetDialogFragment
import com.renteto.feature.subscription.ui.managesubscribers.ManageSubscribersActivity
import com.renteto.feature.subscription.ui.unsubscribe.PaidUnsubscribeBottomSheetDialogFragment
import com.renteto.feature.video.stream.onboarding.VideoOnBoardingActivity
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.ThemeManager
import com.renteto.nbui.arch.BaseArchFragment

import androidx.core.content.ContextCompat

import app.coroutine.launchWithErrorHandler

import app.ui.binding.LargeLayoutBinding

import app.analytics3.ProtoEventSender

import java.text.SimpleDateFormat
import java.util.Locale

import locale.LocaleConfig
import app.config2.LocaleManager

import events.CommentCountEvent

import popup.PopupPosition

import app.source.SourcePage

import app.ui.dialog.QueuedTipPopup

import tracking.EventTracker

import debounce.ClickDebounce
import app.work3.DisplayUtils

import app.util.TextFormatUtils
import app.util.PreferenceStore
import app.util.TimeFormatter

import viewext.bindClick

/**
 * Acts as its own layout listener for measuring the about text, and as the email-confirmed
 * callback that a subscription email dialog can call back into.
 */
class UnifiedProfileHeaderFragment : BaseArchFragment(), ViewTreeObserver.OnGlobalLayoutListener, ConfirmSubscriptionEmailBottomSheetDialogFragment.OnEmailConfirmedListener {

    /**
     * Shared with the host activity, so the self flag and the live profile result match what the
     * rest of the profile screen sees.
     */
    private val viewModel by activityViewModels<UnifiedProfileViewModel>()
    /**
     * Also activity-scoped; the result observer writes the subscription fields here before
     * setupSubscriptionButtonUI and setupSubscribeArea read them back.
     */
    private val subscriptionViewModel by activityViewModels<SubscriptionViewModel>()

    /**
     * Assigned only in the other-profile branch when the plain follow button is used; while it is
     * null, follow-list updates and follow clicks skip it through the safe calls.
     */
    private var followBtnVH: SocialFollowBtnVH? = null

    /**
     * Assigned in inflateView; any read before that throws UninitializedPropertyAccessException,
     * so every method here assumes inflation has happened.
     */
    private lateinit var binding: LargeLayoutBinding
    /**
     * Starts false to match the two-line collapsed state; the expand arrow and the about text both
     * flip it through expandAbout and collapseAbout.
     */
    private var isAboutExpanded: Boolean = false
    /**
     * Captured only in the self branch that shows the first button; onResume hides it again every
     * time the screen comes back.
     */
    private var btn1LockIv: ImageView? = null

    /**
     * Read once from the host activity's intent; the value "badge_sheet" makes each result
     * emission open the first achievement badge's detail sheet.
     */
    private var sheetDialogShow: String? = null

    /**
     * Shows a single badge next to the name. The "journalist" name only fills the journalist label
     * and returns early. Otherwise the icon is picked by theme and the type decides the look:
     * "certification" and "badge" show the small icon beside the name, and "achievement" shows the
     * pill with icon, text and an optional tint. Any other type changes nothing.
     */
    private fun addBadgeNew(badge: CertificatedBadge) {
        val binding = binding
        if (badge.name == "journalist") {
            val text = badge.text
            binding.tvJournalist.text = text
            binding.tvJournalist.visibility = View.VISIBLE
            return
        }

        // Reads the theme from the application instance rather than the fragment, so the icon
        // follows the app-wide dark mode setting.
        val darkMode = ThemeManager.isDarkMode(ParticleApplication.instance)
        val icon: String
        if (darkMode) {
            icon = badge.darkIcon
        } else {
            icon = badge.lightIcon
        }

        val isCertification = badge.type == "certification"

        // naviIcon is the view that gets shown, hidden and clicked; achievement is used to reach
        // the pill's image and text children.
        val badgeVerified = binding.certificateIcon
        val naviIcon = binding.achievementBadge.rootView
        val achievement = binding.achievementBadge
        // Only certification and achievement badges open the detail sheet on tap; the plain
        // "badge" branch below binds no click.
        if (isCertification) {
            badgeVerified.bindClick {
                CertificationBottomFragment.show(badge, requireActivity().supportFragmentManager)
            }
            badgeVerified.visibility = View.VISIBLE
            // Caps the name width so a long name cannot push the badge off screen; if dp2px(52)
            // returned 156 px on a 1080 px wide screen, the cap would be 924 px.
            binding.tvNameNew.maxWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(52)
            badgeVerified.loadImage(20, icon)

            naviIcon.visibility = View.GONE
        } else if (badge.type == "badge") {
            badgeVerified.visibility = View.VISIBLE
            binding.tvNameNew.maxWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(52)
            badgeVerified.loadImage(20, icon)

            naviIcon.visibility = View.GONE
        } else if (badge.type == "achievement") {
            binding.tvNameNew.maxWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(52)
            badgeVerified.visibility = View.GONE
            naviIcon.visibility = View.VISIBLE
            naviIcon.bindClick {
                CertificationBottomFragment.show(badge, requireActivity().supportFragmentManager)
            }

            achievement.image.loadImage(20, icon)
            achievement.text.text = badge.text

            val colorStr = badge.color
            // An empty or null color leaves the pill with its default background and text color; a
            // non-empty value must be a string Color.parseColor accepts, or it throws.
            if (!TextUtils.isEmpty(colorStr)) {
                val color = Color.parseColor(colorStr)
                // 20% alpha of the badge color
                val bgColor = Color.argb(Math.round(0.2f * 255), Color.red(color), Color.green(color), Color.blue(color))
                naviIcon.setLayoutBackground(bgColor)
                achievement.text.setTextColor(color)
            }
        }
    }

    /**
     * Opens the full-screen preview of the avatar, then logs the click. For self the URL comes
     * from SelfProfileManager's live info. For others it is the social profile's icon when a
     * profile exists, otherwise the profile-info image. Zoom is turned off by the extra.
     */
    private fun clickAvatar(view: View) {
        val intent = Intent(context, SimpleImagePreviewActivity::class.java)
        if (viewModel.self) {
            val info = SelfProfileManager.liveInfo.value
            intent.putExtra("image_url", info?.profile)
        } else {
            val value = viewModel.liveUnifiedProfileResult.value
            if (value?.profile != null) {
                intent.putExtra("image_url", value.profile?.icon)
            } else {
                intent.putExtra("image_url", viewModel.liveUnifiedProfileResult.value?.profileInfo?.profile)
            }
        }
        intent.putExtra("disable_zoom", true)
        startActivity(intent)

        // The analytics event is sent only when a result is loaded; it carries the profile's media
        // id, which may be null, and the result's user type.
        val result = viewModel.liveUnifiedProfileResult.value
        if (result != null) {
            val builder = ClickProfileAvatarOuterClass.ClickProfileAvatar.newBuilder()
            builder.setMediaId(result.profile?.mediaId)
            builder.setUserType(result.userType)
            val clickProfileAvatar = builder.build()
            ProtoEventSender.sendProtoEvent(CommentCountEvent.CLICK_PROFILE_AVATAR, clickProfileAvatar)
        }
    }

    /**
     * Two lines is the same limit onGlobalLayout measures against, so collapsing returns the text
     * to the state that showed the arrow in the first place.
     */
    private fun collapseAbout() {
        val binding = binding
        isAboutExpanded = false
        binding.tvAboutNew.maxLines = 2
        binding.tvAboutNew.switchText()
        binding.ivExpand.setImageResource(R.drawable.icon_arrow_down)
    }

    /**
     * Integer.MAX_VALUE lifts the line limit entirely. switchText runs after each maxLines change
     * in both directions, and the arrow icon flips to point up.
     */
    private fun expandAbout() {
        val binding = binding
        isAboutExpanded = true
        binding.tvAboutNew.maxLines = Integer.MAX_VALUE
        binding.tvAboutNew.switchText()
        binding.ivExpand.setImageResource(R.drawable.icon_arrow_up)
    }

    /**
     * Runs at the end of every non-guest result emission. It shows the dashboard entry with its
     * tip popup only for a creator viewing their own profile, and hides it otherwise.
     */
    private fun initCreatorDashboardBtn() {
        val binding = binding
        if (isShowCreatorDashboard()) {
            binding.creatorDashboardContainer.visibility = View.VISIBLE
            binding.btnAnalytics.bindClick {
                // The launch is tied to the fragment's lifecycleScope, so a dashboard launch still
                // pending when the fragment is destroyed is cancelled; errors go to
                // launchWithErrorHandler with a null handler argument.
                lifecycleScope.launchWithErrorHandler(null) {
                    launchCreatorDashboard(this@UnifiedProfileHeaderFragment)
                }
            }

            QueuedTipPopup.TipPopupHelper.showInternal(
                    requireContext(),
                    binding.creatorDashboardContainer,
                    3000L,
                    getString(R.string.creator_manage_account_center_tips),
                    PopupPosition.Bottom,
                    "has_show_creator_dashboard_tips",
                    null,
            )
        } else {
            binding.creatorDashboardContainer.visibility = View.GONE
        }
    }

    /**
     * Thin suspend wrapper so the click's coroutine can call openCreatorDashboard on the fragment
     * it was given.
     */
    private suspend fun launchCreatorDashboard(fragment: UnifiedProfileHeaderFragment) {
        fragment.openCreatorDashboard()
    }

    /**
     * Both conditions are needed: the creator feature must be allowed and the viewer must be on
     * their own profile.
     */
    private fun isShowCreatorDashboard(): Boolean {
        return VideoCreatorUtils.canShowCreatorFeature() && viewModel.self
    }

    /**
     * True only when the profile's subscription type is FREE or PAID. A null profile makes both
     * comparisons non-equal, so it returns false.
     */
    private fun isValidSubscriber(value: UnifiedProfileResult): Boolean {
        if (value.profile?.mediaSubscriptionType != SubscriptionType.FREE && value.profile?.mediaSubscriptionType != SubscriptionType.PAID) {
            return false
        }
        return true
    }

    /**
     * Runs after layout once the about text has been set. Before the text is measured, layout is
     * null and lines is 0, so nothing is bound. When the text is ellipsized at two lines, the
     * arrow is shown and both it and the text toggle expansion. The listener always removes
     * itself, so each registration from the result observer is checked once.
     */
    override fun onGlobalLayout() {
        val binding = binding
        // about section, cover 2 lines only
        val tvAboutNew = binding.tvAboutNew
        val layout = tvAboutNew.layout
        val lines = if (layout != null) layout.lineCount else 0
        if (lines > 0 && tvAboutNew.isEllipsis) {
            val view = binding.ivExpand
            view.visibility = View.VISIBLE
            view.bindClick {
                if (isAboutExpanded) {
                    collapseAbout()
                } else {
                    expandAbout()
                }
            }
            tvAboutNew.bindClick {
                if (isAboutExpanded) {
                    collapseAbout()
                } else {
                    expandAbout()
                }
            }
        }
        tvAboutNew.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * The carousel check needs a loaded result, so a resume before the first emission skips it;
     * for non-self profiles setUpExtraSection returns without touching views.
     */
    override fun onResume() {
        super.onResume()
        btn1LockIv?.visibility = View.GONE

        if (viewModel.liveUnifiedProfileResult.value != null) {
            setUpExtraSection()
        }
    }

    /**
     * Wires all observers for the view's lifetime. The local binding is read before
     * super.onViewCreated, which relies on inflateView having run during view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)

        sheetDialogShow = activity?.intent?.getStringExtra("sheet_dialog_show")

        // Pushes every follow-list change to the plain follow button when one exists, keeping its
        // followed state current.
        FollowingSocialProfileManager.followUpdate.observe(viewLifecycleOwner) { list ->
            followBtnVH?.update(list)
        }

        // Every emission rebuilds the whole header and rebinds all click listeners from the new
        // result; a null result leaves the current views untouched.
        viewModel.liveUnifiedProfileResult.observe(viewLifecycleOwner) { result ->
            if (result == null) {
                return@observe
            }
            val profile = result.profile
            // A missing media type falls back to USER on one's own profile and UNKNOWN elsewhere,
            // which decides the count layout, location views and join date below.
            val mediaType = profile?.mediaType ?: if (viewModel.self) MediaType.USER else MediaType.UNKNOWN
            val miniDrama = result.isMiniDrama

            // These copies must happen before any UI branch, because setupSubscriptionButtonUI and
            // setupSubscribeArea read the view model, not the result. A missing media id becomes
            // "", and missing type or status become UNKNOWN.
            subscriptionViewModel.mediaSubscriptionType = result.profile?.mediaSubscriptionType ?: SubscriptionType.UNKNOWN
            subscriptionViewModel.mediaSubSkuInfo = result.mediaSubSkuInfo
            subscriptionViewModel.updateMediaSubscriptionStatus(result.mediaSubInfo?.subscriptionStatus ?: SubscriptionStatus.UNKNOWN)
            subscriptionViewModel.mediaSubInfo = result.mediaSubInfo
            subscriptionViewModel.socialProfile = result.profile
            subscriptionViewModel.mediaId = result.profile?.mediaId ?: ""

            // Own profile: the carousel is refreshed first, and a guest account then gets only the
            // login prompt.
            if (viewModel.self) {
                setUpExtraSection()
                // The return skips everything else for guests, including counts, badges, location
                // and initCreatorDashboardBtn, so those keep their layout defaults.
                if (GlobalDataCache.getInstance().activeAccount.isGuestAccount) {
                    binding.guestArea.visibility = View.VISIBLE
                    binding.profileInfoRoot.visibility = View.GONE
                    binding.btnLogin.bindClick {
                        activity?.startActivity(IntentBuilder.buildNewLogin(-1, -1, null, SourcePage.ME_LOGIN_HEADER.desc, false))
                    }
                    return@observe
                }
                binding.guestArea.visibility = View.GONE
                binding.profileInfoRoot.visibility = View.VISIBLE
                binding.btnArea.visibility = View.VISIBLE
                // The first button appears only when video upload is offered but the full creator
                // feature is not, and it is hidden again for users who are already creators.
                if (VideoCreatorUtils.hasVideoUgcEntrance() && !VideoCreatorUtils.canShowCreatorFeature()) {
                    binding.btn1Layout.visibility = if (VideoCreatorUtils.isCreator()) View.GONE else View.VISIBLE
                    binding.btnGap.visibility = if (VideoCreatorUtils.isCreator()) View.GONE else View.VISIBLE
                    binding.btn1Layout.setLayoutBackground(ContextCompat.getColor(mActivity, 2131101161))
                    binding.tvBtn1.setTextColor(ContextCompat.getColor(mActivity, 2131101629))
                    binding.tvBtn1.text = getText(2132017397)
                    btn1LockIv = binding.ivBtn1Lock
                    binding.ivBtn1Lock.visibility = View.GONE
                    binding.btn1Layout.bindClick {
                        VideoOnBoardingActivity.start(requireContext(), "me_profile", 3)
                    }
                } else {
                    binding.btn1Layout.visibility = View.GONE
                    binding.btnGap.visibility = View.GONE
                }
                binding.btnFollow.visibility = View.GONE

                // The edit button's text depends on whether the user id, birthday and gender are
                // all filled; if any is missing, the other text is used and the red dot is shown.
                if (!result.profileInfo?.nbid.isNullOrBlank()
                        && !TextUtils.isEmpty(result.profileInfo?.birthday)
                        && !TextUtils.isEmpty(result.profileInfo?.gender)) {
                    binding.btn2.text = getText(2132017802)
                } else {
                    binding.btn2.text = getText(2132017598)
                    binding.btn2Dot.visibility = View.VISIBLE
                }
                binding.btn2.bindClick {
                    val intent = Intent(activity, EditProfileActivity::class.java)
                    requireActivity().startActivity(intent)
                    EventTracker.reportOfflineEvent("editProfile")
                }

                // The completion tip needs the flag unset and a blank user id; closing it stores
                // the flag, so it stays hidden on later emissions and sessions.
                if (!PreferenceStore.getFlag("has_shown_profile_complete_tips")) {
                    if (result.profileInfo?.nbid.isNullOrBlank()) {
                        binding.profileCompleteTips.visibility = View.VISIBLE
                        binding.ivClose.bindClick {
                            binding.profileCompleteTips.visibility = View.GONE
                            PreferenceStore.putBoolean("has_shown_profile_complete_tips", true)
                        }
                    }
                }

                // A profile with both birthday and gender never shows this tip. Otherwise it shows
                // until its close button stores the flag.
                if (!TextUtils.isEmpty(result.profileInfo?.birthday) && !TextUtils.isEmpty(result.profileInfo?.gender)) {
                    binding.profileTellUsMoreTips.visibility = View.GONE
                } else if (!PreferenceStore.getFlag("has_shown_profile_tell_us_more")) {
                    binding.profileTellUsMoreTips.visibility = View.VISIBLE
                    binding.ivClose2.bindClick {
                        binding.profileTellUsMoreTips.visibility = View.GONE
                        PreferenceStore.putBoolean("has_shown_profile_tell_us_more", true)
                    }
                } else {
                    binding.profileTellUsMoreTips.visibility = View.GONE
                }
            } else if (profile != null) {
                if (!profile.mediaId.isNullOrBlank() && LocaleConfig.current().socialEnabled) {
                    binding.btnArea.visibility = View.VISIBLE
                    binding.btn1Layout.visibility = View.GONE
                    binding.btnFollow.visibility = View.VISIBLE
                    binding.btnFollow.backgroundTintList = ColorStateList.valueOf(binding.btnFollow.context.getColor(2131099791))
                    binding.btnGap.visibility = View.VISIBLE
                    // The A/B test only picks the visual style of the follow button, not its
                    // behavior.
                    val style = if (ProfileHeaderAbTest.isNewHeader2()) SocialFollowBtnVH.Style.NEW_HEADER2 else SocialFollowBtnVH.Style.NEW_HEADER
                    // Subscribable profiles replace the follow button with the subscribe button
                    // when ClickDebounce.isEnabled() is true; otherwise a follow view holder
                    // drives btnFollow.
                    if (ClickDebounce.isEnabled() && isValidSubscriber(result)) {
                        setupSubscriptionButtonUI(result)
                    } else {
                        val vh = SocialFollowBtnVH(this.binding.btnFollow, style, true)
                        vh.setReport(SocialReport.Follow.fromSocialProfile(profile, SourcePage.PROFILE_PAGE, viewModel.parentSrc))
                        vh.setChannelName("Account Profile")
                        vh.setData(profile)
                        // After a follow click the followed flag is written to the live profile,
                        // and the same object is fed back into the view holder to redraw it.
                        vh.setOnClickFollowListener { followed ->
                            viewModel.liveProfile.value?.setFollowedNow(followed)
                            followBtnVH?.setData(viewModel.liveProfile.value)
                        }
                        followBtnVH = vh
                    }

                    val btn2 = binding.btn2
                    // With ClickDebounce.isEnabled() true, btn2 becomes a second follow-style
                    // button bound to the same profile; otherwise it is a share button, shown only
                    // when the result has a share URL.
                    if (ClickDebounce.isEnabled()) {
                        btn2.visibility = View.VISIBLE
                        val vh = SocialFollowBtnVH(btn2, SocialFollowBtnVH.Style.PROFILE_HEAD)
                        vh.setData(profile)
                        vh.setShowFollowBtn(true)
                        FollowingSocialProfileManager.followUpdate
                    } else {
                        if (!result.shareUrl.isNullOrBlank()) {
                            btn2.visibility = View.VISIBLE
                            btn2.text = getText(2132019298)
                            btn2.bindClick {
                                // The click reads liveShareUrl at tap time rather than the
                                // result's shareUrl, and does nothing while that value is null.
                                val shareUrl = viewModel.liveShareUrl.value
                                if (shareUrl != null) {
                                    val data = ShareData()
                                    // Title and content use the same format string filled with the
                                    // live profile's name.
                                    data.title = getString(2132019106, viewModel.liveProfile.value?.name)
                                    data.content = getString(2132019106, viewModel.liveProfile.value?.name)
                                    data.url = shareUrl
                                    data.image = viewModel.liveProfile.value?.icon
                                    data.source = "media account"
                                    startActivity(IntentBuilder.buildShare(data, "media account"))
                                }
                            }
                        } else {
                            btn2.visibility = View.GONE
                        }
                    }
                }
            }

            // The extra info area is shown for users with a user id; the website block below can
            // also show it.
            if (!result.profileInfo?.nbid.isNullOrBlank() && mediaType.isUser) {
                binding.extraInfoArea.visibility = View.VISIBLE
            }
            binding.tvNbid.visibility = View.GONE

            // Profile-info text wins over the social profile's about. Literal two-character
            // backslash-n sequences become real newlines before trimming, so "Hi\\nthere " becomes
            // "Hi" and "there" on two lines.
            val desc = if (!result.profileInfo?.desc.isNullOrBlank()) result.profileInfo?.desc else profile?.about
            if (!desc.isNullOrBlank()) {
                binding.aboutArea.visibility = View.VISIBLE
                binding.tvAboutNew.text = desc.replace("\\n", "\n").trim()
                // Registers the one-shot measurement in onGlobalLayout, which removes the listener
                // again after checking for ellipsis.
                binding.tvAboutNew.viewTreeObserver.addOnGlobalLayoutListener(this)
            } else {
                binding.aboutArea.visibility = View.GONE
            }

            // Profile-info website wins over the social profile's website, and the link opens in
            // the URL handler built by IntentBuilder.
            val website = if (!result.profileInfo?.website.isNullOrBlank()) result.profileInfo?.website else profile?.website
            if (!website.isNullOrBlank()) {
                binding.extraInfoArea.visibility = View.VISIBLE
                binding.ivLink.visibility = View.VISIBLE
                binding.tvLinkNew.visibility = View.VISIBLE
                binding.tvLinkNew.text = website
                binding.tvLinkNew.bindClick {
                    startActivity(IntentBuilder.buildOpenUrl(website))
                }
            } else {
                binding.ivLink.visibility = View.GONE
                binding.tvLinkNew.visibility = View.GONE
            }

            // Same precedence as the other fields: the profile-info image, else the social profile
            // icon. The subscription view model also gets this URL.
            val avatarUrl = if (!result.profileInfo?.profile.isNullOrBlank()) result.profileInfo?.profile else profile?.icon
            ProfileImages.loadAvatar(binding.avatar, avatarUrl)

            val name = if (!result.profileInfo?.nickName.isNullOrBlank()) result.profileInfo?.nickName else profile?.name
            binding.tvNameNew.text = name
            subscriptionViewModel.name = name
            subscriptionViewModel.icon = avatarUrl

            // Subscribable profiles show their subscriber count, and every other profile shows the
            // count of subscriptions it holds.
            val subscriberCounts = if (isValidSubscriber(result)) result.subscriberCounts else result.subscribedCounts
            // Publishers and users both swap the views counter for the subscriber counter when
            // ClickDebounce.isEnabled() is true; any other media type shows posts and followers
            // instead. Only publishers show the media-type label.
            if (mediaType.isPublisher) {
                setupSubscribeArea(profile?.mediaId, subscriberCounts, binding.cntViewsArea)
                binding.cntPostsArea.visibility = View.GONE
                binding.cntFollowersArea.visibility = View.VISIBLE
                binding.mediaTypeArea.visibility = View.VISIBLE
                // The label text depends on the profile being a default publisher that also has
                // certificated badges.
                if (mediaType.isMpDefaultPublisher && !profile?.certificatedBadges.isNullOrEmpty()) {
                    binding.tvMediaType.text = getString(2132019018)
                } else {
                    binding.tvMediaType.text = getString(2132019147)
                }
            } else if (mediaType.isUser) {
                setupSubscribeArea(profile?.mediaId, subscriberCounts, binding.cntViewsArea)
                binding.cntPostsArea.visibility = View.GONE
                binding.cntFollowersArea.visibility = View.VISIBLE
                binding.mediaTypeArea.visibility = View.GONE
            } else {
                binding.cntViewsArea.visibility = View.GONE
                binding.cntPostsArea.visibility = View.VISIBLE
                binding.cntFollowersArea.visibility = View.VISIBLE
            }

            // Runs after the media-type block, so on one's own profile with social enabled its
            // visibility choices win. Views are hidden, subscribers take the posts slot, and the
            // following count appears. Margins shrink to 16 dp, against 50 dp and 40 dp otherwise.
            if (viewModel.self && LocaleConfig.current().socialEnabled) {
                binding.cntViewsArea.visibility = View.GONE
                setupSubscribeArea(profile?.mediaId, subscriberCounts, binding.cntPostsArea)
                binding.cntFollowersArea.visibility = View.VISIBLE
                binding.cntDivider.visibility = View.GONE
                binding.cntFollowingArea.visibility = View.VISIBLE
                // The following count is the size of the follow list; a null list sets the text to
                // null.
                FollowingSocialProfileManager.followUpdate.observe(viewLifecycleOwner) { list ->
                    binding.cntFollowing.text = list?.size?.toString()
                    binding.cntFollowingArea.bindClick {
                        val intent = Intent(requireActivity(), ManageMpFollowingActivity::class.java)
                        intent.putExtra("title", getString(2132018186))
                        requireActivity().startActivity(intent)
                    }
                }
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                params.marginStart = DisplayUtils.dp2px(16)
                params.marginEnd = DisplayUtils.dp2px(16)
                binding.cntLayout.layoutParams = params
            } else {
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                params.marginStart = DisplayUtils.dp2px(50)
                params.marginEnd = DisplayUtils.dp2px(40)
                binding.cntLayout.layoutParams = params
            }

            // Missing counts format as 0. The posts counter prefers the server-provided postText
            // over the formatted number.
            binding.cntFollowers.text = TextFormatUtils.formatLongCount(profile?.followerCount ?: 0L)
            binding.cntPosts.text = if (TextUtils.isEmpty(profile?.postText)) TextFormatUtils.formatLongCount(profile?.post ?: 0L) else profile?.postText
            binding.cntViews.text = TextFormatUtils.formatLongCount(profile?.view ?: 0L)

            // Only one's own follower count is tappable, and it opens the list only when there is
            // at least one follower.
            if (viewModel.self) {
                binding.cntFollowersArea.bindClick {
                    if (profile != null && profile.followerCount > 0L) {
                        FollowerListActivity.start(requireActivity(), profile.mediaId)
                    }
                }
            }

            // Certificated badges take priority. Achievement badges are used only when the profile
            // has none, and in either case just the first badge is shown.
            if (CollectionUtils.isEmpty(profile?.certificatedBadges)) {
                val achievementBadges = result.achievementBadges
                if (!achievementBadges.isNullOrEmpty()) {
                    achievementBadges.firstOrNull()?.let { addBadgeNew(it) }
                }
            } else if (profile != null) {
                val certificatedBadges = profile.certificatedBadges
                if (!certificatedBadges.isNullOrEmpty()) {
                    profile.certificatedBadges.firstOrNull()?.let { addBadgeNew(it) }
                }
            }

            // Shown only for a non-empty tagline.
            profile?.tagline?.takeIf { it.isNotEmpty() }?.let {
                binding.tvTagline.visibility = View.VISIBLE
                binding.tvTagline.text = it
            }

            // Own location is shown only when the stored privacy value is 0 and the current
            // location has a non-blank name. Both location changes and privacy changes re-run the
            // check.
            if (viewModel.self) {
                LocationMgr.getInstance().liveCurrentLocation.observe(viewLifecycleOwner) { location ->
                    val privacyInfo = SelfProfileManager.getPrivacyInfo()
                    val show = privacyInfo?.locationPrivacy == 0 && !location?.name.isNullOrBlank()
                    showOrHideLocation(show, location?.name, mediaType)
                }
                SelfProfileManager.liveInfo.observe(viewLifecycleOwner) { info ->
                    val privacy = info?.privacy
                    if (privacy != null) {
                        val locationName = LocationMgr.getInstance().currentLocation?.name
                        showOrHideLocation(privacy.locationPrivacy == 0 && !locationName.isNullOrBlank(), locationName, mediaType)
                    }
                }
            } else {
                // Other profiles use the result's user location, else the profile's location, with
                // no privacy check.
                val userLocation = if (!result.userLocation.isNullOrBlank()) result.userLocation else result.profile?.location
                showOrHideLocation(!userLocation.isNullOrBlank(), userLocation, mediaType)
            }

            // Prefers the result's create time over profile-info time and formats it as English
            // month and year, such as "Mar 2021". Only users show it, and a parse failure leaves
            // the join date hidden.
            val createTime = if (!result.createTime.isNullOrBlank()) result.createTime else result.profileInfo?.time
            if (!createTime.isNullOrBlank()) {
                try {
                    val date = SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(TimeFormatter.parseTime(createTime))
                    if (mediaType.isUser) {
                        binding.userInfoArea.visibility = View.VISIBLE
                        binding.tvJoinDate.text = getString(2132019596, date)
                    }
                } catch (e: Exception) {
                    // unparsable date, join date stays hidden
                }
            } else if (profile != null) {
                // Without a time string, the profile's joinTime is inserted as is, unformatted,
                // again only for users.
                profile.joinTime?.let { joinTime ->
                    if (mediaType.isUser) {
                        binding.userInfoArea.visibility = View.VISIBLE
                        binding.tvJoinDate.text = getString(2132019596, joinTime)
                    }
                }
            }

            // Runs after the location and join-date steps, so a mini drama profile always ends
            // with the user info row hidden and its tag shown.
            if (miniDrama) {
                binding.userInfoArea.visibility = View.GONE
                binding.miniDramaTag.visibility = View.VISIBLE
            }

            // The sheet is built from the result captured by this emission, so a tap shows the
            // data that was current when the listener was bound.
            binding.profileInfoRoot.bindClick {
                showProfileUserBadgeBottomSheet(requireContext(), result)
            }

            // Copied to a local so the smart cast holds; the badge sheet opens on every emission
            // while the extra is "badge_sheet".
            val sheetDialogShow = sheetDialogShow
            if (sheetDialogShow != null) {
                if (sheetDialogShow == "badge_sheet") {
                    result.achievementBadges?.firstOrNull()?.let {
                        CertificationBottomFragment.show(it, requireActivity().supportFragmentManager)
                    }
                }
            }

            // Rebinds the avatar preview and refreshes the creator dashboard entry last, once the
            // self flag and layout are settled.
            binding.avatar.bindClick { clickAvatar(it) }
            initCreatorDashboardBtn()
        }
    }

    /**
     * Only forwards the confirmed address to the subscription view model.
     */
    override fun onEmailConfirmed(email: String) {
        subscriptionViewModel.onEmailConfirmed(email)
    }

    /**
     * The carousel adapter must be attached here, because setUpExtraSection finds it by casting
     * the RecyclerView's adapter and does nothing if that cast fails.
     */
    override fun inflateView(inflater: LayoutInflater): View {
        binding = LargeLayoutBinding.inflate(inflater)
        binding.containerBadges.adapter = CarouselAdapter(requireContext())
        return binding.root
    }

    /**
     * Returns null for non-self profiles without touching views. For self, the carousel and its
     * divider are shown only when the adapter has at least one item, and hidden when it is empty.
     */
    private fun setUpExtraSection(): Unit? {
        val self = viewModel.self
        val fragment = if (self) this else null
        return fragment?.let {
            val binding = it.binding
            val adapter = binding.containerBadges.adapter as? CarouselAdapter
            adapter?.let { carouselAdapter ->
                if (carouselAdapter.itemCount > 0) {
                    binding.containerBadges.visibility = View.VISIBLE
                    binding.containerBadgesDivider.visibility = View.VISIBLE
                } else {
                    binding.containerBadges.visibility = View.GONE
                    binding.containerBadgesDivider.visibility = View.GONE
                }
            }
        }
    }

    /**
     * When ClickDebounce.isEnabled() is true, the subscriber counter replaces otherView and shows
     * the raw number. Tapping it opens subscriber management only on one's own profile with at
     * least one subscriber. When disabled, otherView is shown and the subscriber area is left as
     * it was.
     */
    private fun setupSubscribeArea(mediaId: String?, subscriberCount: Int, otherView: ViewGroup) {
        if (ClickDebounce.isEnabled()) {
            otherView.visibility = View.GONE
            binding.cntSubscribersArea.visibility = View.VISIBLE
            binding.cntSubscribers.text = subscriberCount.toString()
            binding.cntSubscribersArea.setOnClickListener(View.OnClickListener { v ->
                if (subscriberCount > 0 && viewModel.self) {
                    val manageSubscribersActivity = Intent(requireActivity(), ManageSubscribersActivity::class.java)
                    // The owner flag is true when the shared subscription type is PAID or FREE,
                    // the same test isValidSubscriber applies to the result.
                    manageSubscribersActivity.putExtra("is_subscribe_owner",
                            subscriptionViewModel.mediaSubscriptionType == SubscriptionType.PAID
                                    || subscriptionViewModel.mediaSubscriptionType == SubscriptionType.FREE)
                    manageSubscribersActivity.putExtra("media_id", mediaId)
                    requireActivity().startActivity(manageSubscribersActivity)
                }
            })
        } else {
            otherView.visibility = View.VISIBLE
        }
    }

    /**
     * Turns btnFollow into the subscription button. It is hidden while the shared status is
     * PENDING, and its text, colors and click come from three ordered cases. A guest, a missing
     * subscription record or UNSUBSCRIBED gives "Subscribe". A PAID profile with FREE status gives
     * "Upgrade to Premium". PAID status, or FREE status on a FREE profile, gives "Subscribed". Any
     * other combination keeps the previous text and listener.
     */
    private fun setupSubscriptionButtonUI(result: UnifiedProfileResult) {
        val binding = binding

        // profile user subscription button
        val subscriptionButton = binding.btnFollow
        subscriptionButton.visibility = if (subscriptionViewModel.mediaSubscriptionStatus.value === SubscriptionStatus.PENDING) View.GONE else View.VISIBLE
        /*
            Subscribe
            Subscribed
         */
        if (GlobalDataCache.getInstance().activeAccount.isGuestAccount || result.mediaSubInfo == null || result.mediaSubInfo?.subscriptionStatus === SubscriptionStatus.UNSUBSCRIBED) {
            subscriptionButton.setText("Subscribe")
            subscriptionButton.setTextColor(ContextCompat.getColor(mActivity, R.color.foreground_invert))
            subscriptionButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.button_bg)))
            subscriptionButton.setOnClickListener {
                subscriptionViewModel.triggerSubScribe(result.profile!!.mediaId)
            }
        } else if (result.profile?.mediaSubscriptionType === SubscriptionType.PAID && result.mediaSubInfo?.subscriptionStatus === SubscriptionStatus.FREE) {
            subscriptionButton.setText("Upgrade to Premium")
            subscriptionButton.setTextColor(ContextCompat.getColor(mActivity, R.color.foreground_invert))
            subscriptionButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.button_bg)))
            subscriptionButton.setOnClickListener {
                subscriptionViewModel.triggerSubScribe(result.profile!!.mediaId)
            }
        } else if (result.mediaSubInfo?.subscriptionStatus === SubscriptionStatus.PAID || result.mediaSubInfo?.subscriptionStatus === SubscriptionStatus.FREE && result.profile?.mediaSubscriptionType === SubscriptionType.FREE) {
            subscriptionButton.setText("Subscribed")
            subscriptionButton.setTextColor(ContextCompat.getColor(mActivity, R.color.foreground))
            subscriptionButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.brief_bg)))

            // Free subscriptions unsubscribe directly; every other subscribed case opens the paid
            // unsubscribe sheet instead.
            if (result.profile?.mediaSubscriptionType === SubscriptionType.FREE) {
                subscriptionButton.setOnClickListener {
                    subscriptionViewModel.freeUnsubscribe(result.profile!!.mediaId)
                }
            } else {
                subscriptionButton.setOnClickListener {
                    PaidUnsubscribeBottomSheetDialogFragment.newInstance()
                            .show(requireFragmentManager(), "PaidUnsubscribeBottomSheetDialogFragment")
                }
            }
            // Set after the earlier tint and text color, so these two values are the ones the
            // "Subscribed" state ends up with.
            subscriptionButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.btn_primary_secondary_default)))
            subscriptionButton.setTextColor(ContextCompat.getColor(mActivity, R.color.button_fg))
        }

        // The verifying row is the counterpart of hiding the button: it is visible exactly when
        // the status is PENDING.
        binding.verifyingArea.visibility = if (subscriptionViewModel.mediaSubscriptionStatus.value === SubscriptionStatus.PENDING) View.VISIBLE else View.GONE
        binding.tvVerifying.text = "Verifying"

        val status = subscriptionViewModel.mediaSubInfo?.subscriptionStatus
        val subscriptionType = subscriptionViewModel.mediaSubscriptionType
        val paidStatus = subscriptionViewModel.mediaSubInfo?.paidStatus
        "${status}-${subscriptionType}, paidStatus: $paidStatus"

        // The renew prompt appears only for a paid subscription on a paid profile whose paidStatus
        // is "cancel" or "expire"; every other state hides it.
        if (subscriptionViewModel.mediaSubInfo?.subscriptionStatus == SubscriptionStatus.PAID && subscriptionViewModel.mediaSubscriptionType == SubscriptionType.PAID &&
                (subscriptionViewModel.mediaSubInfo?.paidStatus == "cancel" || subscriptionViewModel.mediaSubInfo?.paidStatus == "expire")) {
            binding.tvRenew.visibility = View.VISIBLE
            val msg = "Subscription will expire at " + subscriptionViewModel.mediaSubInfo?.formatedExpiredAt + ". Renew Now."
            val ss = SpannableString(msg)
            val RENEW_NOW = "Renew Now"
            // Both spans cover the nine characters of the first "Renew Now" in the message, which
            // the fixed text places at its end.
            val index = msg.indexOf(RENEW_NOW)
            val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(),
                    R.color.accent))
            ss.setSpan(foregroundColorSpan, index, index + RENEW_NOW.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Tapping the link opens the paid unsubscribe sheet. updateDrawState repaints it in
            // the accent color and removes the default link underline.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val dialogFragment =
                            PaidUnsubscribeBottomSheetDialogFragment.newInstance()
                    dialogFragment.show(
                            requireFragmentManager(),
                            "PaidUnsubscribeBottomSheetDialogFragment"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(requireContext(), R.color.accent)
                    ds.isUnderlineText = false
                }
            }
            ss.setSpan(
                    clickableSpan, index, index + RENEW_NOW.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvRenew.setText(ss)
            // ClickableSpan receives taps only when the TextView has a link movement method.
            binding.tvRenew.setMovementMethod(LinkMovementMethod.getInstance())
        } else {
            binding.tvRenew.visibility = View.GONE
        }
    }

    /**
     * Fills the badge part of the info sheet. Certification and achievement icons close the sheet
     * and then open the badge detail sheet; plain badges only show the icon. The icon view is made
     * visible for every type, but the image is loaded only for these three. The description is the
     * Spanish one when the app locale is Spanish.
     */
    private fun showBadgesInfoInSheet(bottomSheetDialog: BottomSheetDialog, sheetView: View, badge: CertificatedBadge) {
        val badgeIcon = sheetView.findViewById<NBImageView>(R.id.iv_badge_icon)
        badgeIcon.visibility = View.VISIBLE
        var iconUrl: String?
        val darkMode = ThemeManager.isDarkMode(ParticleApplication.instance)
        if (darkMode) {
            iconUrl = badge.darkIcon
        } else {
            iconUrl = badge.lightIcon
        }
        if (badge.type == "certification" || badge.type == "achievement") {
            badgeIcon.bindClick { view ->
                bottomSheetDialog.dismiss()
                CertificationBottomFragment.show(badge, requireActivity().supportFragmentManager)
            }
            badgeIcon.visibility = View.VISIBLE
            badgeIcon.loadImage(20, iconUrl)
        } else if (badge.type == "badge") {
            badgeIcon.visibility = View.VISIBLE
            badgeIcon.loadImage(20, iconUrl)
        }

        val badgeName = sheetView.findViewById<NBUIFontTextView>(R.id.title)
        badgeName.visibility = View.VISIBLE
        badgeName.text = badge.text
        val badgeDesc = sheetView.findViewById<NBUIFontTextView>(R.id.desc)
        badgeDesc.visibility = View.VISIBLE
        val text: String = if (LocaleManager.getInstance().isSpanish()) badge.esDescription else badge.description
        badgeDesc.text = text
    }

    /**
     * Publishers use the dedicated location views. Users hide those, use the inline location row
     * and force the user info row visible. With show true, any other media type changes nothing,
     * while show false hides all four views regardless of type.
     */
    private fun showOrHideLocation(show: Boolean, location: String?, mediaType: MediaType) {
        val binding = binding

        val locationTitle = binding.ivLocation
        val locationModelTitle = binding.tvLocationNew
        val locationTitleMP = binding.ivLocationMp
        val locationMP = binding.tvLocationMp

        if (show) {
            if (mediaType.isPublisher) {
                locationTitleMP.visibility = View.VISIBLE
                locationMP.visibility = View.VISIBLE
                locationMP.text = location
            } else if (mediaType.isUser) {
                locationTitleMP.visibility = View.GONE
                locationMP.visibility = View.GONE
                binding.userInfoArea.visibility = View.VISIBLE
                locationTitle.visibility = View.VISIBLE
                locationModelTitle.visibility = View.VISIBLE
                locationModelTitle.text = location
            }
        } else {
            locationTitle.visibility = View.GONE
            locationModelTitle.visibility = View.GONE
            locationTitleMP.visibility = View.GONE
            locationMP.visibility = View.GONE
        }
    }

    /**
     * Builds a new bottom sheet on every tap, with name, user id, join date, location, first badge
     * and terms. It uses the same precedence rules as the header.
     */
    private fun showProfileUserBadgeBottomSheet(context: Context, result: UnifiedProfileResult) {
        val bottomSheetDialog = BottomSheetDialog(context)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_achievement_bottom_layout_edfour, null)

        val profile = result.profile
        val name = if (!result.profileInfo?.nickName.isNullOrBlank()) result.profileInfo?.nickName else profile?.name
        view.findViewById<NBUIFontTextView>(R.id.tv_name).setText(name)

        if (!result.profileInfo?.nbid.isNullOrBlank() && profile?.mediaType?.isUser == true) {
            val tvNbId = view.findViewById<NBUIFontTextView>(R.id.tv_nbid)
            tvNbId.visibility = View.VISIBLE
            // The id is wrapped as "(@" + id + ")", so an id "abc" reads "(@abc)".
            tvNbId.setText("(@" + result.profileInfo?.nbid + ")")
        }

        // For users the label is made visible. For publishers the label text includes the name,
        // but its visibility is left as the layout sets it.
        val detailJoinDate = view.findViewById<NBUIFontTextView>(R.id.tv_join_date)
        if (profile != null) {
            if (profile.mediaType.isUser) {
                detailJoinDate.visibility = View.VISIBLE
                detailJoinDate.text = getString(2132018584)
            } else if (profile.mediaType.isPublisher) {
                detailJoinDate.text = getString(2132018583, name)
            }
        }

        // Same time precedence and English month-year format as the header, but unlike the header
        // this is not limited to users.
        val timeText = if (!result.createTime.isNullOrBlank()) result.createTime else result.profileInfo?.time

        val joinDate = view.findViewById<NBUIFontTextView>(R.id.tv_content_date)
        if (!timeText.isNullOrBlank()) {
            try {
                val timeStr = SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(TimeFormatter.parseTime(timeText))
                joinDate.visibility = View.VISIBLE
                joinDate.text = getString(2132019395, timeStr)
            } catch (e: Exception) {
                // unparsable date, join date stays hidden
            }
        } else if (profile != null) {
            profile.joinTime?.let {
                joinDate.visibility = View.VISIBLE
                val joinTime = getString(2132019395, it)
                joinDate.text = joinTime
            }
        }

        // For self, the text comes from the live location observer. The blank check below reads
        // whatever text is set at that moment and hides both the value and its label when it is
        // empty.
        val locationView = view.findViewById<NBUIFontTextView>(R.id.tv_socialprofile_location)
        if (viewModel.self) {
            LocationMgr.getInstance().liveCurrentLocation.observe(viewLifecycleOwner) { location ->
                locationView.text = location?.name
            }
        } else {
            val userLocation = if (!result.userLocation.isNullOrBlank()) result.userLocation else result.profile?.location
            locationView.text = userLocation
        }
        if (locationView.text.isNullOrBlank()) {
            locationView.visibility = View.GONE
            view.findViewById<NBUIFontTextView>(R.id.tv_socialprofile_location_label).visibility = View.GONE
        }

        // Mirrors the header: certificated badges first, achievement badges only when there are
        // none, first badge only.
        if (CollectionUtils.isEmpty(profile?.certificatedBadges)) {
            val achievementBadges = result.achievementBadges
            if (!achievementBadges.isNullOrEmpty()) {
                val certificatedBadge = achievementBadges.firstOrNull()
                if (certificatedBadge != null) {
                    showBadgesInfoInSheet(bottomSheetDialog, view, certificatedBadge)
                }
            }
        } else if (profile != null) {
            val certificatedBadges = profile.certificatedBadges
            if (!certificatedBadges.isNullOrEmpty()) {
                val certificatedBadge = profile.certificatedBadges.firstOrNull()
                if (certificatedBadge != null) {
                    showBadgesInfoInSheet(bottomSheetDialog, view, certificatedBadge)
                }
            }
        }

        val badgeTerms = view.findViewById<NBUIFontTextView>(R.id.desc_2)
        // The terms string is HTML. The custom movement method closes the sheet before opening a
        // tapped link in the URL handler.
        badgeTerms.setText(Html.fromHtml(getString(2132017605)))
        badgeTerms.movementMethod = ModalLinkMovementMethod { url ->
            bottomSheetDialog.dismiss()
            startActivity(IntentBuilder.buildOpenUrl(url))
        }

        bottomSheetDialog.setContentView(view)
        // Clears the background of the Material sheet container so the inflated layout's own
        // background is what shows.
        val header = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.container)
        header?.setBackgroundColor(Color.TRANSPARENT)
        bottomSheetDialog.show()
    }

    /**
     * Its ordinal serves as the RecyclerView view type, so JUMP_START is type 0.
     */
    enum class CarouselViewType {
        JUMP_START
    }

    /**
     * Backs the badge carousel. The item count is the size of items, which starts empty, and
     * setUpExtraSection uses that count to show or hide the carousel.
     */
    inner class CarouselAdapter(private val context: Context) : RecyclerView.Adapter<CarouselAdapter.ViewHolder>() {

        private var items = mutableListOf<CarouselViewType>()

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val view: View

            init {
                this.view = view
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            // Each item's view type is its enum ordinal, which onCreateViewHolder checks against
            // JUMP_START.
            return items.get(position).ordinal
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Any view type other than JUMP_START's ordinal throws IllegalArgumentException, so
            // new enum entries need their own branch here.
            if (viewType != CarouselViewType.JUMP_START.ordinal) {
                throw IllegalArgumentException("Unknown view type: $viewType")
            }
            // The placeholder layout is inflated without attaching, then stretched to match the
            // parent in both directions.
            val view = LayoutInflater.from(context).inflate(R.layout.item_profile_placeholder_layout, parent, false).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            return ViewHolder(view)
        }

        /**
         * Binds nothing, so each holder shows the inflated placeholder layout unchanged.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        }
    }
}
