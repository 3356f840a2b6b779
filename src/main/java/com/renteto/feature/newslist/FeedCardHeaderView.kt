/*
 * Builds the header row of a feed card from a News item. parseHeaderData turns the news into a
 * FeedCardHeaderData: avatar, two text lines with their prefix and suffix images, and read state.
 * setHeaderData hands that data to the base view's setData. When a unique journalist is present,
 * the journalist fills the first line and the media details move to the second line. After the
 * data is set, either the subscribe button or the follow button is configured. Subscribe clicks go
 * through a SubscriptionViewModel that must be supplied with setSubscriptionViewModel, while a
 * follow may open a newsletter dialog after a server check.
 */
package com.renteto.feature.newslist

import androidx.core.content.ContextCompat
import app.source.SourcePage
import debounce.ClickDebounce
import app.coroutine.CoroutineLauncher
import app.util.TextFormatUtils
import app.misc.ServerConfig
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.api.NBService
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.card.CrimeRadioCard
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.SocialFollowBtnVH
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.newsdetail.widget.NewsletterSubscriberDialogFragment
import com.renteto.feature.subscription.data.SubscriptionStatus
import com.renteto.feature.subscription.data.SubscriptionType
import com.renteto.feature.subscription.ui.SubscriptionViewModel
import com.renteto.infra.ui.ThemeManager
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.util.CollectionUtils

class FeedCardHeaderView : BaseFeedCardHeaderView {

    /**
     * Stays null until setSubscriptionViewModel is called, so until then the ?. calls in both
     * subscribe handlers make clicks do nothing.
     */
    private var subscriptionViewModel: SubscriptionViewModel? = null

    /**
     * The constructors chain down to the four-argument one, defaulting attrs to null and both
     * style values to 0.
     */
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Tries sources in a fixed order: the media profile icon, then favicon_id, then mediaIcon, and
     * returns null when all are empty. A favicon_id starting with "http" is used as is; otherwise
     * it is appended to the static URL, so "abc" becomes staticUrl + "fav/abc".
     */
    private fun getAvatarUrl(news: News): String? {
        return if (!TextUtils.isEmpty(news.mediaInfo?.icon)) {
            news.mediaInfo.icon
        } else if (!TextUtils.isEmpty(news.favicon_id)) {
            if (news.favicon_id.startsWith("http")) {
                news.favicon_id
            } else {
                ServerConfig.getInstance().staticUrl +
                        "fav/" + news.favicon_id
            }
        } else if (news.mediaIcon != null && news.mediaIcon.isNotEmpty()) {
            news.mediaIcon
        } else {
            null
        }
    }

    /**
     * Only the first certificated badge is used, with its dark or light icon picked by the
     * app-wide night mode. The result is null when there is no profile or the badge list is empty.
     */
    private fun getFirstLineSuffixImageUrl(mediaInfo: SocialProfile?): String? {
        return if (mediaInfo != null &&
            !CollectionUtils.isEmpty(mediaInfo.certificatedBadges)
        ) {
            val badge = mediaInfo.certificatedBadges[0]
            if (ThemeManager.isNightMode(ParticleApplication.instance))
                badge.darkIcon
            else badge.lightIcon
        } else {
            null
        }
    }

    /**
     * Crime radio content shows a fixed label instead of the news source.
     */
    private fun getFirstLineText(news: News): String? {
        return if (news.contentType == News.ContentType.CRIME_RADIO) {
            context.getString(R.string.crime_radio)
        } else {
            news.source
        }
    }

    /**
     * The follower label appears only for a known, non-website media type with at least one
     * follower. The count is shortened by TextFormatUtils before it goes into the followers
     * string.
     */
    private fun getSecondLine2Text(mediaInfo: SocialProfile?): String? {
        val getFollowerText = mediaInfo != null &&
                mediaInfo.mediaType != null &&
                mediaInfo.followerCount > 0 &&
                !mediaInfo.mediaType.isWebsite
        return if (getFollowerText) {
            context.getString(
                R.string.followers,
                TextFormatUtils.formatShortCount(mediaInfo.followerCount),
            )
        } else {
            null
        }
    }

    /**
     * Returns 0 for no drawable. Crime radio gets none, a user gets the verify badge, a website
     * gets the website icon, and other known types get none. A missing profile or media type falls
     * back to the website icon.
     */
    private fun getSecondLinePrefixDrawableRes(news: News): Int {
        if (news.contentType == News.ContentType.CRIME_RADIO) {
            return 0
        }
        if (news.mediaInfo != null && news.mediaInfo.mediaType != null) {
            if (news.mediaInfo.mediaType.isUser) {
                return R.drawable.ic_yellow_verify
            } else if (news.mediaInfo.mediaType.isWebsite) {
                return R.drawable.fcos_website
            }
            return 0
        }
        return R.drawable.fcos_website
    }

    /**
     * For crime radio the card is cast to CrimeRadioCard, so that content must carry that card
     * type; the audio source may still be null.
     */
    private fun getSecondLineText(news: News): String? {
        if (news.contentType == News.ContentType.CRIME_RADIO) {
            val card = news.card as CrimeRadioCard
            val info = card.crimeRadioInfo
            return info?.audioSource
        }
        if (news.mediaInfo != null && news.mediaInfo.mediaType != null) {
            // The checks run in order: user, then website, then publisher. A publisher that is the
            // default MP publisher and also has badges is labelled an organization. Any other
            // media type yields null.
            return when {
                news.mediaInfo.mediaType.isUser -> {
                    context.getString(R.string.media_type_individual)
                }

                news.mediaInfo.mediaType.isWebsite -> {
                    context.getString(R.string.media_type_web)
                }

                news.mediaInfo.mediaType.isPublisher -> {
                    if (news.mediaInfo.mediaType.isMpDefaultPublisher &&
                        !CollectionUtils.isEmpty(news.mediaInfo.certificatedBadges)
                    ) {
                        context.getString(R.string.media_type_organization)
                    } else {
                        context.getString(R.string.media_type_publisher)
                    }
                }

                else -> {
                    null
                }
            }
        }
        // With no media profile or media type, the item is labelled as web content.
        return context.getString(R.string.media_type_web)
    }

    /**
     * With a unique journalist, the journalist's icon and name take the first line. The media's
     * avatar, source text and badge then move to the second line, and the follower text is
     * dropped. Without one, the media fills the first line and the media type and follower count
     * fill the second.
     */
    private fun parseHeaderData(news: News, hideBtnFollow: Boolean): FeedCardHeaderData {
        return FeedCardHeaderData(
            avatarUrl = if (news.uniqueJournalist != null) news.uniqueJournalist.icon else getAvatarUrl(news),
            firstLineText = if (news.uniqueJournalist != null) news.uniqueJournalist.name else getFirstLineText(news),
            firstLineSuffixImageUrl = if (news.uniqueJournalist != null) null else getFirstLineSuffixImageUrl(news.mediaInfo),
            secondLinePrefixImageUrl = if (news.uniqueJournalist != null) getAvatarUrl(news) else null,
            secondLinePrefixDrawableRes = getSecondLinePrefixDrawableRes(news),
            secondLineText = if (news.uniqueJournalist != null) getFirstLineText(news) else getSecondLineText(news),
            secondLine2Text = if (news.uniqueJournalist != null) null else getSecondLine2Text(news.mediaInfo),
            secondLineSuffixImageUrl = if (news.uniqueJournalist != null) getFirstLineSuffixImageUrl(news.mediaInfo) else null,
            hideBtnFollow = hideBtnFollow,
            false,
            hasRead = GlobalDataCache.getInstance().isDocAlreadyRead(news.docid),
            journalistInfos = news.journalistInfos,
            mediaInfo = news.mediaInfo,
            mediaAccount = news.mediaAccount,
            mediaIcon = news.mediaIcon,
        )
    }

    private fun setBtnFollow(
        news: News,
        hideBtnFollow: Boolean,
        actionSrc: SourcePage?,
        pageName: String?,
    ) {
        // The profile is chosen in this order: the first journalistInfos entry, then
        // uniqueJournalist, then mediaInfo.
        var profile: SocialProfile? = news.mediaInfo

        if (news.journalistInfos != null && news.journalistInfos.isNotEmpty()) {
            // The journalist's media_icon fills both the second and third constructor arguments.
            profile = SocialProfile(
                news.journalistInfos[0].media_id,
                news.journalistInfos[0].media_icon,
                news.journalistInfos[0].media_icon,
            )

            profile.followInited = true
        } else if (news.uniqueJournalist != null) {
            profile = news.uniqueJournalist
        }
        btnFollow?.apply {
            setShowFollowBtn(!hideBtnFollow)
            setData(profile)
            // A follow report is attached only when actionSrc is non-null, tagged with the source
            // page's display name.
            setReport(
                actionSrc?.let {
                    SocialReport.Follow.fromNews(news, it, mapOf("Source Page" to it.displayName))
                },
            )
            setChannelName(pageName)
            // The button passes itself as the view holder, so onFollowChanged can reach its
            // context.
            setOnClickFollowListener { following -> onFollowChanged(this, news, following) }
        }
    }

    private fun setBtnSubscribe(news: News) {
        btnSubscribe?.apply {
            // Guests, items without subscription info and unsubscribed users all see "Subscribe".
            if (GlobalDataCache.getInstance().activeAccount.isGuestAccount
                || news.mediaSubInfo == null
                || news.mediaSubInfo.subscriptionStatus == SubscriptionStatus.UNSUBSCRIBED
            ) {
                text = "Subscribe"
                setTextColor(ContextCompat.getColor(context, R.color.fcos_subscribe_admin_text_color))
                setOnClickListener { onSubscribeClick(news, it) }
            } else {
                // A paid publication with only a free subscription offers "Upgrade". Both the
                // Subscribe and Upgrade clicks issue the same triggerSubScribe call.
                if (news.mediaSubscriptionType == SubscriptionType.PAID &&
                    news.mediaSubInfo?.subscriptionStatus == SubscriptionStatus.FREE
                ) {
                    text = "Upgrade"
                    setTextColor(ContextCompat.getColor(context, R.color.fcos_subscribe_admin_text_color))
                    setOnClickListener {
                        onSubscribeRetryClick(news, it)
                    }
                } else if (news.mediaSubInfo?.subscriptionStatus == SubscriptionStatus.PAID ||
                    (news.mediaSubInfo?.subscriptionStatus == SubscriptionStatus.FREE &&
                            news.mediaSubscriptionType == SubscriptionType.FREE)
                ) {
                    text = "Subscribed"
                    setTextColor(ContextCompat.getColor(context, R.color.profile_divider))
                }
            }
        }
    }

    /**
     * Subscribe button click.
     */
    private fun onSubscribeClick(news: News, btnSubscribe: View) {
        // Subscribes to the news item's media through the view model; this does nothing while no
        // view model is set.
        subscriptionViewModel?.triggerSubScribe(news.mediaInfo.mediaId)
    }

    /**
     * Upgrade button click.
     */
    private fun onSubscribeRetryClick(news: News, btnSubscribe: View) {
        // Uses the same view-model call as the plain subscribe click.
        subscriptionViewModel?.triggerSubScribe(news.mediaInfo.mediaId)
    }

    /**
     * Entry point for binding a card. The header data is applied first. Then exactly one of the
     * two buttons is configured: the subscribe button when ClickDebounce.isEnabled() is true and
     * the subscription type is known, and the follow button otherwise.
     */
    fun setHeaderData(
        news: News,
        hideBtnFollow: Boolean,
        actionSrc: SourcePage?,
        pageName: String?,
        listener: BaseFeedCardHeaderView.OnFeedCardHeaderViewClickListener?,
    ) {
        setData(parseHeaderData(news, hideBtnFollow), listener)
        if (ClickDebounce.isEnabled() &&
            news.mediaSubscriptionType != SubscriptionType.UNKNOWN
        ) {
            setBtnSubscribe(news)
        } else {
            setBtnFollow(news, hideBtnFollow, actionSrc, pageName)
        }
    }

    /**
     * Follow button callback. After a follow, offers the newsletter
     * subscription when the server reports it should be shown.
     *
     * @param vh button view holder.
     * @param following whether the media is now followed.
     */
    private fun onFollowChanged(vh: SocialFollowBtnVH, news: News, following: Boolean) {
        // Unfollowing does nothing here.
        if (following) {
            var context: Context = vh.context
            // Walk up the wrapper chain to the hosting activity
            while (true) {
                // Reaching a context that is not a ContextWrapper before any Activity ends the
                // walk with an IllegalStateException.
                if (context !is ContextWrapper) {
                    throw IllegalStateException("Permissions should be called in the context of an Activity")
                }
                if (context is Activity) {
                    val owner = context as? FragmentActivity
                    // An Activity that is not a FragmentActivity stops the walk without showing
                    // anything.
                    if (owner != null) {
                        // The server check runs in the activity's lifecycleScope, so it is
                        // cancelled if the activity is destroyed. The dialog appears only when the
                        // response's shown flag is true.
                        CoroutineLauncher.launchWithErrorHandler(owner.lifecycleScope, null) {
                            val status = NBService.service.checkSubboxStatus(news.mediaInfo.mediaId)
                            if (status.shown) {
                                NewsletterSubscriberDialogFragment.newInstance(news)
                                    .show(owner.supportFragmentManager, "NewsletterSubscriberDialogFragment")
                            }
                        }
                    }
                    break
                }
                // Steps one wrapper level closer to the base context.
                context = context.baseContext
            }
        }
    }

    /**
     * Must be called before subscribe or upgrade clicks can have any effect.
     */
    fun setSubscriptionViewModel(viewModel: SubscriptionViewModel) {
        this.subscriptionViewModel = viewModel
    }
}
