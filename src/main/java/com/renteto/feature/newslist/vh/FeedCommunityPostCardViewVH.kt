/*
 * Renders a feed card for a News item whose card is a CommunityCard: author avatar and name,
 * location, relative time, follow button, collapsible post text, a linked title with an optional
 * 16:9 image, and a reply/like/dislike/view row. showItemData drives the whole bind. It builds a
 * SocialProfile from the CommunityData and stores it on the card for avatar clicks, fills every
 * view, then finishes with updateOperationArea. Taps on the body, text or linked news go through
 * openCommunityPage, while the reply area goes through openCommunityPageComment. Like and dislike
 * icons are always read from GlobalDataCache, so showThumb and rebinds stay consistent.
 */
package com.renteto.feature.newslist.vh

import app.focus.AssetReader
import app.misc.ServerConfig
import app.news.routing.NewsIntents
import app.source.SourcePage
import events.EventLogger
import app.ui.dialog.QueuedTipPopup
import app.util.TextFormatUtils
import app.util.TimeFormatter
import debounce.ClickDebounce
import app.work3.DisplayUtils
import androidx.core.content.ContextCompat
import popup.PopupPosition
import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.card.CommunityCard
import com.renteto.data.channel.Channel
import com.renteto.data.community.CommunityData
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.social.SocialFollowBtnVH
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.newslist.cardWidgets.NewsBaseCardView
import com.renteto.feature.widgets.textview.ExpandableTextView
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.ThemeManager
import java.util.HashMap

class FeedCommunityPostCardViewVH
@kotlin.jvm.JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NewsBaseCardView(
    context, attrs, defStyle
) {
    // Each view is looked up on first access and cached afterwards, so the card layout must
    // already be inflated before any bind touches them.
    private val avatarIv by lazy { findViewById<NBImageView>(R.id.media_icon) }
    private val nicknameTv by lazy { findViewById<TextView>(R.id.nickname) }
    private val timeTv by lazy { findViewById<TextView>(R.id.time) }
    private val locationTv by lazy { findViewById<TextView>(R.id.location) }
    private val contentTv by lazy { findViewById<ExpandableTextView>(R.id.txt_content) }
    private val btnFollow by lazy { findViewById<TextView>(R.id.btn_follow) }
    private val rootNews by lazy { findViewById<RelativeLayout>(R.id.rl_news) }
    private val newsImage by lazy { findViewById<NBImageView>(R.id.news_img) }
    private val newsTitle by lazy { findViewById<TextView>(R.id.news1_title_2) }
    private val newsTitle1 by lazy { findViewById<TextView>(R.id.news1_title) }
    private val imgLike by lazy { findViewById<ImageView>(R.id.img_like) }
    private val btnLike by lazy { findViewById<ViewGroup>(R.id.btn_like) }
    private val imgDislike by lazy { findViewById<ImageView>(R.id.img_dislike) }
    private val btnDislike by lazy { findViewById<ViewGroup>(R.id.btn_dislike) }
    private val replyArea by lazy { findViewById<ViewGroup>(R.id.reply_area) }
    private val btnReply by lazy { findViewById<TextView>(R.id.btn_reply) }
    private val viewArea by lazy { findViewById<LinearLayout>(R.id.view_area) }
    private val viewCount by lazy { findViewById<TextView>(R.id.view_count) }
    private val imgView by lazy { findViewById<ImageView>(R.id.img_view) }

    // Null until setChannelInfo runs. The follow log data reads these at bind time and becomes an
    // empty string when they are null. The open-page click handlers read them only when tapped, so
    // they see the latest values.
    private var channelId: String? = null
    private var channelName: String? = null
    private var channelType: String? = null

    // Picks the first non-empty source in this order: mediaInfo.icon, then favicon_id, then
    // mediaIcon, and returns null when all three are empty. A favicon_id starting with "http" is
    // used as is. Any other value, such as "abc", becomes staticUrl + "fav/abc".
    private fun getAvatarUrl(news: News): String? {
        var avatarUrl: String? = null
        avatarUrl = if (!TextUtils.isEmpty(news.mediaInfo?.icon)) {
            news.mediaInfo.icon
        } else if (!TextUtils.isEmpty(news.favicon_id)) {
            if (news.favicon_id.startsWith("http")) {
                news.favicon_id
            } else {
                "${ServerConfig.getInstance().staticUrl}fav/${news.favicon_id}"
            }
        } else {
            if (news.mediaIcon == null || news.mediaIcon.isEmpty()) {
                null
            } else {
                news.mediaIcon
            }
        }
        return avatarUrl
    }

    // Logs under a fixed channel label, then opens the profile from communityCard.socialProfile.
    // showItemData assigns that profile before it attaches this handler.
    private fun onClickAvatar(communityCard: CommunityCard) {
        val news: News = mNewsItem
        val channelName = "Media News Card Item"
        EventLogger.logClickAvatar(channelName, news.source, news.docid)
        EventLogger.logMessage("Click Media Avatar : " + mNewsItem.docid)
        context.startActivity(IntentBuilder.buildUnifiedMediaProfile(communityCard.socialProfile, "reaction_channel"))
    }

    // State comes from GlobalDataCache keyed by docid, not from the News object, so a vote
    // recorded elsewhere shows up here. Like and dislike are checked independently: a set vote is
    // tinted red or orange, an unset one gray.
    private fun updateLikeAndDislikeUi() {
        if (GlobalDataCache.getInstance().isDocUped(mNewsItem.docid)) {
            imgLike.setImageResource(R.drawable.ic_posts_like_all)
            imgLike.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.accent_red))
        } else {
            imgLike.setImageResource(R.drawable.ic_posts_no_like_all)
            imgLike.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_gray))
        }

        if (GlobalDataCache.getInstance().isDocDowned(mNewsItem.docid)) {
            imgDislike.setImageResource(R.drawable.ic_posts_dislike_all)
            imgDislike.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.accent_orange))
        } else {
            imgDislike.setImageResource(R.drawable.ic_posts_no_dislike_all)
            imgDislike.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_gray))
        }
    }

    // The reply label shows the formatted comment count when it is above zero. At zero it shows a
    // single space while the view-area flag is on, and the reply string otherwise.
    private fun updateOperationArea(communityCard: CommunityCard) {
        btnReply.text = if (mNewsItem.commentCount > 0) {
            TextFormatUtils.formatCount(mNewsItem.commentCount)
        } else {
            if (ClickDebounce.isViewAreaEnabled()) {
                " "
            } else {
                context.getText(R.string.str_reply)
            }

        }
        replyArea.setOnClickListener {
            openCommunityPageComment(mNewsItem)
        }
        updateLikeAndDislikeUi()
        if (ClickDebounce.isViewAreaEnabled()) {
            viewArea.visibility = View.VISIBLE
            // The !! holds only because showItemData returns early when communityData is null,
            // before it calls this. A zero count leaves the label empty.
            viewCount.text = if (communityCard.communityData!!.comment_count > 0) {
                TextFormatUtils.formatCount(communityCard.communityData!!.comment_count)
            } else ""
            viewArea.setOnClickListener {
                // Shows the tip under the eye icon for 5000 ms.
                QueuedTipPopup.showInternal(context, imgView, 5000L, context.getString(R.string.posts_view_tip), PopupPosition.Bottom, null, null)
            }
        } else {
            // INVISIBLE, unlike GONE, keeps the area's space in the row.
            viewArea.visibility = View.INVISIBLE
        }
        // Votes are handed to the list listener together with this view; when no listener is set,
        // a tap does nothing.
        btnLike.setOnClickListener {
            mListener?.onUp(mNewsItem, this)
        }
        btnDislike.setOnClickListener {
            mListener?.onDown(mNewsItem, this)
        }
    }

    // Opens the post with the community-tab jump turned off and caches the News in sJumpNewsMap by
    // docid, skipping the cache when docid is null. It then logs and reports the adapter position
    // to the listener.
    fun openCommunityPage(news: News, channel: Channel) {
        val bundle = Bundle()
        bundle.putBoolean("go_to_bottom_community_tab", false)
        NewsIntents.startNewsIntent(context, news, channel, bundle)
        if (news.docid != null) {
            GlobalDataCache.sJumpNewsMap[news.docid] = news
        }
        EventLogger.logMessage("Feed community post Click : ${news.docid} from : ${SourcePage.REACTION_CHANNEL}")
        mListener?.onCommunityCardClick(news, position)
    }

    // Opens the post so the first comment is located. Unlike openCommunityPage, it neither caches
    // the News nor notifies the listener.
    fun openCommunityPageComment(news: News) {
        val bundle = Bundle()
        bundle.putBoolean("need_locate_first_comment", true)
        // Unwrap the context until the hosting activity is found
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is AppCompatActivity) {
                NewsIntents.startNewsIntent(ctx, news, null, bundle)
                EventLogger.logMessage("Feed community post card comment : ${news.docid} from : ${SourcePage.REACTION_CHANNEL}")
                return
            }
            ctx = ctx.baseContext
        }
        // Reached only when no AppCompatActivity appears anywhere in the wrapper chain, for
        // example with a bare application context.
        throw IllegalStateException("Permissions should be called in the context of an Activity")
    }

    fun setChannelInfo(channelId: String?, channelName: String?, channelType: String?) {
        this.channelId = channelId
        this.channelName = channelName
        this.channelType = channelType
    }

    // Returns early when the card is not a CommunityCard or has no data. In that case views keep
    // whatever a previous bind set.
    override fun showItemData() {
        super.showItemData()
        val card = mNewsItem.card
        if (card !is CommunityCard) {
            return
        }
        val communityCard = card
        val communityData: CommunityData = communityCard.communityData ?: return

        val profile = SocialProfile(communityData.media_id, communityData.source, communityData.media_icon)
        // The follow state comes from the News media info, while the follower count comes from the
        // post data.
        profile.isFollowed = mNewsItem.mediaInfo.isFollowed
        profile.followerCount = communityData.follower_count.toLong()
        communityCard.socialProfile = profile

        val avatarUrl = getAvatarUrl(mNewsItem)
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarIv.visibility = GONE
        } else {
            avatarIv.visibility = VISIBLE
            avatarIv.loadImage(0, 0, avatarUrl)
        }

        nicknameTv.text = mNewsItem.source
        avatarIv.setOnClickListener { onClickAvatar(communityCard) }
        nicknameTv.setOnClickListener { onClickAvatar(communityCard) }

        // An empty location hides the view so it takes no space.
        if (communityData.mp_location.length > 0) {
            locationTv.text = communityData.mp_location
            locationTv.visibility = VISIBLE
        } else {
            locationTv.visibility = GONE
        }

        // The cutoff is one year in milliseconds: 365*24*60*60*1000 = 31,536,000,000. The L suffix
        // makes the product a Long; as an Int it would overflow.
        val timeStr = TimeFormatter.formatRelative(communityData.date, context, TimeFormatter.TimeFormatStyle.SHORT, 365 * 24 * 60 * 60 * 1000L)

        if (TextUtils.isEmpty(timeStr)) {
            timeTv.visibility = GONE
        } else {
            timeTv.text = timeStr
            timeTv.visibility = VISIBLE
        }

        btnFollow.visibility = View.VISIBLE
        // The button style is chosen by a feature flag at each bind, and the button is always made
        // visible first.
        val socialFollowBtnVH = SocialFollowBtnVH(
            btnFollow,
            if (AssetReader.isInfeedCardFollowStyle2Enabled()) SocialFollowBtnVH.Style.INFEED_STYLE2 else SocialFollowBtnVH.Style.FEED_COMMENT
        )

        socialFollowBtnVH.setShowFollowBtn(true)
        socialFollowBtnVH.setData(profile)
        // Sent with follow events. A null channel id or name is logged as an empty string.
        val logEventData = HashMap<String, String>()
        logEventData["channel_id"] = channelId ?: ""
        logEventData["channel_name"] = channelName ?: ""
        logEventData["Source Page"] = SourcePage.REACTION_CHANNEL.sourceValue
        logEventData["docid"] = communityData.docid
        logEventData["type"] = "reaction_community_post"
        socialFollowBtnVH.setReport(SocialReport.Follow.fromNews(mNewsItem, SourcePage.REACTION_CHANNEL, logEventData))
        socialFollowBtnVH.setChannelName(channelName)

        // Text width is the screen minus 72dp, e.g. 1080px at density 3 gives 1080 - 216 = 864px.
        // ExpandableTextView needs this width to decide where to truncate.
        val width = DisplayUtils.screenWidth() - DisplayUtils.dpToPx(72)
        contentTv.initWidth(width)
        contentTv.ellipsize = TextUtils.TruncateAt.END
        // Collapsed text is cut to 5 lines and ends with a "show more" suffix, blue or light blue
        // depending on night mode. The expanded state gets no suffix.
        contentTv.setOpenSuffix(" " + ParticleApplication.instance.getString(R.string.posts_show_more))
        contentTv.setOpenSuffixColor(ContextCompat.getColor(ParticleApplication.instance, if (ThemeManager.isNightMode(ParticleApplication.instance)) R.color.accent_blue_light else R.color.accent_blue))
        contentTv.setCloseSuffix("")
        contentTv.maxLines = 5
        contentTv.setNeedSuffixClickEffect(false)
        contentTv.setOriginalText(communityData.content)
        // Tapping the text, the card or the linked news opens the same page. Each tap builds a new
        // Channel from the current fields.
        contentTv.setOnClickListener{
            openCommunityPage(mNewsItem, Channel(channelId, channelName, channelType))
        }

        setOnClickListener {
            openCommunityPage(mNewsItem, Channel(channelId, channelName, channelType))
        }
        rootNews.visibility = View.VISIBLE
        rootNews.setOnClickListener {
            openCommunityPage(mNewsItem, Channel(channelId, channelName, channelType))
        }

        val imageWidth = DisplayUtils.screenWidth() - DisplayUtils.dpToPx(72)
        // 16:9 image height for the given width
        val imageHeight =  imageWidth * 9.0f / 16

        // With no images, the title goes in the standalone title view. Otherwise it goes in the
        // title shown with the image, only the first image is loaded, and the image's height is
        // fixed to the 16:9 value.
        if (communityData.mp_ugc_images.isEmpty()) {
            newsImage.visibility = View.GONE
            newsTitle1.text = communityData.title
            newsTitle1.visibility = VISIBLE
            newsTitle.visibility = View.GONE
        } else {
            newsTitle.text = communityData.title
            newsTitle1.visibility = View.GONE
            newsTitle.visibility = VISIBLE
            newsImage.visibility = VISIBLE
            val image = communityData.mp_ugc_images[0]
            newsImage.loadImage(imageWidth, imageHeight.toInt(), image.url)
            newsImage.layoutParams.height = imageHeight.toInt()
        }
        // Runs last; it relies on communityData already being known to be non-null.
        updateOperationArea(communityCard)
    }

    // Shows the formatted up count, or the like label at zero, then redraws both icons from the
    // cache. downCount is used only by the superclass.
    override fun showThumb(upCount: Int, downCount: Int, docId: String?) {
        super.showThumb(upCount, downCount, docId)
        upCountView?.apply {
            text = if (upCount > 0) {
                TextFormatUtils.formatLongCount(upCount.toLong())
            } else {
                this@FeedCommunityPostCardViewVH.context.getString(R.string.infeed_btn_like)
            }
        }

        updateLikeAndDislikeUi()
    }
}
