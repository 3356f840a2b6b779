/*
 * Binds a feed card for a native video post: an author header with avatar, name, location, time,
 * follow button and optional badge, then an expandable caption, a muted 16:9 inline player and
 * like, dislike, comment and view controls. showItemData drives the whole bind, reading the
 * VideoNativeCard from the base class's mNewsItem and then handing off to initPlayerView and
 * updateOperationArea. The channel id, name and type stored by setChannelInfo are shared by every
 * step: they feed the follow report, the player log and each navigation bundle, so setChannelInfo
 * has to run before showItemData. Taps on the caption, video, poster and comment area climb the
 * context chain to an AppCompatActivity and open the news page with a bundle.
 */
package com.renteto.feature.newslist.vh

import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.card.VideoNativeCard
import com.renteto.data.channel.Channel
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.social.SocialFollowBtnVH
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.newslist.cardWidgets.NewsBaseCardView
import com.renteto.feature.video.PlayerClickListener
import com.renteto.feature.video.view.InfeedPlayerView2
import com.renteto.feature.widgets.textview.ExpandableTextView
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.ThemeManager
import app.misc.ServerConfig
import app.ui.dialog.QueuedTipPopup
import debounce.ClickDebounce
import app.work3.DisplayUtils
import app.focus.AssetReader
import app.glide.ImageUrlHelper
import kotlin.math.roundToInt
import popup.PopupPosition
import app.news.routing.NewsIntents
import app.source.SourcePage
import events.EventLogger
import app.util.TextFormatUtils
import app.util.TimeFormatter

class FeedNativeVideoBigCardVH @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NewsBaseCardView(
    context,
    attrs,
    defStyle
) {
    /**
     * Assigned only when showItemData finds a VideoNativeCard; as a lateinit it throws if read
     * before the first such bind.
     */
    private lateinit var feedVideoCard: VideoNativeCard

    // 存储频道来源信息
    private var channelId: String? = null
    /**
     * All three stay null until setChannelInfo runs; the follow report then falls back to empty
     * strings, while the Channel objects and bundles carry the nulls through.
     */
    private var channelName: String? = null
    private var channelType: String? = null

    // 初始化所有 UI 组件
    private val avatarIv by lazy {
        // Each view is looked up once, on first access, and the result is cached, so the first
        // access must come after this card's layout has its children.
        findViewById<NBImageView>(R.id.avatar_iv)
    }

    private val nicknameTv by lazy {
        findViewById<TextView>(R.id.nickname_tv)
    }

    private val timeTv by lazy {
        findViewById<TextView>(R.id.time_tv)
    }

    private val locationTv by lazy {
        findViewById<TextView>(R.id.location_tv)
    }

    private val contentTv by lazy {
        findViewById<ExpandableTextView>(R.id.content_tv)
    }

    private val btnFollow by lazy {
        findViewById<TextView>(R.id.btn_follow)
    }

    private val badgeNameTv by lazy {
        findViewById<TextView>(R.id.btn_badge_name)
    }

    private val badgeIv by lazy {
        findViewById<NBImageView>(R.id.badge_iv)
    }

    private val badgeLayout by lazy {
        findViewById<NBUIShadowLayout>(R.id.btn_badge)
    }

    private val rootVideo by lazy {
        findViewById<NBUIShadowLayout>(R.id.root_video)
    }

    private val playerView by lazy {
        findViewById<InfeedPlayerView2>(R.id.playerView)
    }

    private val imgLike by lazy {
        findViewById<ImageView>(R.id.img_like)
    }

    private val btnLike by lazy {
        findViewById<ViewGroup>(R.id.btn_like)
    }

    private val imgDislike by lazy {
        findViewById<ImageView>(R.id.img_dislike)
    }

    private val btnDislike by lazy {
        findViewById<ViewGroup>(R.id.btn_dislike)
    }

    private val replyArea by lazy {
        findViewById<ViewGroup>(R.id.reply_area)
    }

    private val btnReply by lazy {
        findViewById<TextView>(R.id.btn_reply)
    }

    private val viewArea by lazy {
        findViewById<LinearLayout>(R.id.view_area)
    }

    private val viewCount by lazy {
        findViewById<TextView>(R.id.view_count)
    }

    private val imgView by lazy {
        findViewById<ImageView>(R.id.img_view)
    }

    /**
     * Picks the avatar in priority order: a non-empty mediaInfo icon, then favicon_id, then a
     * non-empty mediaIcon; returns null when all three are empty, which makes the caller hide the
     * avatar.
     */
    private fun getAvatarUrl(news: News): String? {
        val avatarUrl: String?
        if (!TextUtils.isEmpty(news.mediaInfo?.icon)) {
            avatarUrl = news.mediaInfo.icon
        } else if (!TextUtils.isEmpty(news.favicon_id)) {
            // The case-sensitive "http" prefix also matches "https", so full URLs are used as they
            // are; a bare id such as "abc" becomes the static URL followed by "fav/abc".
            if (news.favicon_id.startsWith("http", false)) {
                avatarUrl = news.favicon_id
            } else {
                avatarUrl =
                    ServerConfig.getInstance().staticUrl + "fav/" + news.favicon_id
            }
        } else {
            avatarUrl = news.mediaIcon.takeIf { !it.isNullOrEmpty() }
        }
        return avatarUrl
    }

    /**
     * Only stores the values and does not rebind; views already bound keep the old channel data
     * until showItemData runs again.
     */
    fun setChannelInfo(channelId: String?, channelName: String?, channelType: String?) {
        this.channelId = channelId
        this.channelName = channelName
        this.channelType = channelType
    }

    override fun showItemData() {
        super.showItemData()

        // For any other card type the method returns right after the base bind, leaving this
        // card's views as the previous bind left them.
        val feedVideoCard = mNewsItem.card as? VideoNativeCard ?: return
        this.feedVideoCard = feedVideoCard
        // 初始化关注按钮并设置数据
        val socialProfile = SocialProfile(feedVideoCard.id, feedVideoCard.name, feedVideoCard.authorIcon)
        // mediaInfo is dereferenced without a null check here and again for badges and clicks
        // below.
        socialProfile.isFollowed = mNewsItem.mediaInfo.isFollowed
        socialProfile.followerCount = mNewsItem.mediaInfo.followerCount

        // 媒体账号相关个人信息数据设置
        // 头像与昵称
        val avatarUrl = getAvatarUrl(mNewsItem)
        // The avatar is hidden rather than loaded with an empty URL; the nickname is still shown
        // from source.
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarIv.visibility = GONE
        } else {
            avatarIv.visibility = VISIBLE
            avatarIv.loadImage(0, 0, avatarUrl)
        }
        nicknameTv.text = mNewsItem.source

        // 头像与昵称点击事件
        avatarIv.setOnClickListener {
            // Listeners read mNewsItem when tapped, not when set, so after a rebind they act on
            // the newly bound item.
            onClickAvatar(mNewsItem)
        }
        nicknameTv.setOnClickListener {
            onClickAvatar(mNewsItem)
        }

        // location
        if (feedVideoCard.location.isNullOrEmpty()) {
            locationTv.visibility = GONE
        } else {
            locationTv.text = feedVideoCard.location
            locationTv.visibility = VISIBLE
        }

        // time
        val date = TimeFormatter.formatDate(mNewsItem.date, context, TimeFormatter.TimeFormatStyle.CARD)
        // An empty or null formatted date hides the time view instead of leaving a blank slot.
        if (date.isNullOrEmpty()) {
            timeTv.visibility = GONE
        } else {
            timeTv.text = date
            timeTv.visibility = VISIBLE
        }

        // 关注按钮设置
        val socialFollowBtnVH = SocialFollowBtnVH(
            btnFollow,
            if (AssetReader.isInfeedCardFollowStyle2Enabled()) {
                // The follow button style depends on the AssetReader flag; either way the button
                // is forced visible and bound to the profile built above.
                SocialFollowBtnVH.Style.INFEED_STYLE2
            } else {
                SocialFollowBtnVH.Style.FEED_COMMENT
            }
        )

        // 添加关注按钮显示功能
        socialFollowBtnVH.setShowFollowBtn(true)

        // 设置关注按钮数据
        socialFollowBtnVH.setData(socialProfile)

        // 设置上报数据：将频道信息添加到 context 中
        val contextMap = HashMap<String, String>()
        // Null channel fields become empty strings in the report map; Source Page and type are
        // fixed for this card.
        contextMap["channel_id"] = channelId ?: ""
        contextMap["channel_name"] = channelName ?: ""
        contextMap["Source Page"] = SourcePage.REACTION_CHANNEL.sourceValue
        contextMap["docid"] = mNewsItem.docid
        contextMap["type"] = "native_video"
        socialFollowBtnVH.setReport(SocialReport.Follow.fromNews(mNewsItem, SourcePage.REACTION_CHANNEL, contextMap))

        // 设置渠道名称
        socialFollowBtnVH.setChannelName(channelName)

        // Only the first achievement badge is ever shown; an empty or null list hides the badge
        // layout.
        if (CollectionUtils.isEmpty(mNewsItem.mediaInfo.achievementBadges)) {
            // don't show badge
            badgeLayout.visibility = GONE
        } else {
            // show badge
            badgeLayout.visibility = VISIBLE
            val badge = mNewsItem.mediaInfo.achievementBadges[0]
            badgeNameTv.text = badge.text

            if (!TextUtils.isEmpty(badge.color)) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // a bad badge color fails the whole bind.
                val color = Color.parseColor(badge.color)
                // The background keeps the badge hue at 20% opacity: 255 × 0.2 = 51, so #FF8800
                // gives argb(51, 255, 136, 0), while the text uses the full color.
                val alpha: Float = 255 * 0.2f
                val background =
                    Color.argb(alpha.roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
                badgeLayout.setLayoutBackground(background)
                badgeNameTv.setTextColor(color)
            }

            // The icon is requested at 20dp square, with the dark or light variant chosen by night
            // mode.
            badgeIv.loadImage(
                DisplayUtils.dp2px(20), DisplayUtils.dp2px(20),
                if (ThemeManager.isNightMode(ParticleApplication.instance)) badge.darkIcon else badge.lightIcon
            )
            // 绑定点击事件
            badgeLayout.setOnClickListener {
                // 跳转到媒体主页，badge 点击来源
                context.startActivity(
                    IntentBuilder.buildUnifiedMediaProfile(
                        mNewsItem.mediaInfo,
                        "reaction_channel",
                        "badge_sheet"
                    )
                )
            }
        }

        //node 描述内容
        contentTv.initWidth((DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(72)))
        // The caption width matches the video width, screen width minus 72dp, so both line up.
        contentTv.ellipsize = TextUtils.TruncateAt.END

        // Collapsed text ends with a colored " more" suffix; the empty close suffix means no
        // collapse label appears once expanded, and more than five lines triggers truncation.
        contentTv.setOpenSuffix(" " + ParticleApplication.instance.getString(R.string.more))
        contentTv.setOpenSuffixColor(ContextCompat.getColor(
            ParticleApplication.instance, if (
                ThemeManager.isNightMode(ParticleApplication.instance)
            ) R.color.c_00ADF2 else R.color.c_0371A3
        ))
        contentTv.setCloseSuffix("")
        contentTv.setMaxLines(5)
        contentTv.setNeedSuffixClickEffect(false)
        // A null title is bound as empty text, which keeps setOriginalText from receiving null.
        contentTv.setOriginalText(mNewsItem.title ?: "")
        // A fresh Channel is built on each tap from the fields as they are at that moment.
        contentTv.setOnClickListener {
            openVideoInStream(mNewsItem, Channel(channelId, channelName, channelType))
        }

        // 设置视频播放器宽度，为屏幕宽度减去72dp
        val videoWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(72)
        // 16:9比例，计算高度
        val videoHeight = videoWidth * 9f / 16

        // 设置视频播放器区域高度
        rootVideo.layoutParams.height = videoHeight.toInt()

        rootVideo.setOnClickListener {
            openVideoInStream(mNewsItem, Channel(channelId, channelName, channelType))
        }

        // 初始化视频播放器
        initPlayerView(
            mNewsItem,
            Channel(channelId, channelName, channelType)
        )

        // 设置点赞/点踩/评论/阅读量数据
        updateOperationArea(mNewsItem, Channel(channelId, channelName, channelType))
    }

    /**
     * Zero or negative up counts show the "like" label in place of a number; the icons are then
     * recolored from the cached reaction state, not from these counts.
     */
    override fun showThumb(upCount: Int, downCount: Int, docId: String?) {
        super.showThumb(upCount, downCount, docId)
        upCountView?.text = if (upCount <= 0) context.getString(R.string.s_like) else {
            TextFormatUtils.formatLongCount(upCount.toLong())
        }
        updateLikeAndDislikeUi()
    }

    private fun initPlayerView(item: News?, ch: Channel?) {
        // Returns without touching the player when the item is null or its card is not a
        // VideoNativeCard.
        if (item == null) {
            return
        }
        val card = item.card as? VideoNativeCard ?: return
        // Same 16:9 as rootVideo's height: on a 1080px screen at density 3, 1080 − 216 = 864 wide
        // and 864 × 9 / 16 = 486 high, with toInt truncating any fraction.
        playerView.widthRatio = 16
        playerView.heightRatio = 9
        // The duration badge is shown only for a positive duration; zero or negative hides it.
        if (card.duration > 0L) {
            playerView.tvVideoDuration?.text = TextFormatUtils.formatDuration(card.duration)
            playerView.tvVideoDuration?.visibility = View.VISIBLE
        } else {
            playerView.tvVideoDuration?.visibility = View.GONE
        }
        playerView.setUp(item.videoFile, item.title)
        val player = playerView.mediaInterface
        // Playback starts muted; if mediaInterface is null the mute is skipped.
        player?.setMuted(true)

        // The log model gets the channel name and id and the card duration multiplied by 1000.
        playerView.setLogModel(
            item,
            position,
            ch?.name,
            ch?.id,
            null,
            card.duration * 1000,
            null,
            null,
        )
        // INVISIBLE keeps the bottom title's space in the layout while hiding it, since the
        // caption above already shows the title.
        playerView.bottomTitleTv?.visibility = View.INVISIBLE
        // load poser image
        val poster = ImageUrlHelper.getSizedImageUrl(0, 0, item.image)
        // Glide.with(view) ties the poster load to the player view's lifecycle; the non-null
        // assertion makes a missing poster view throw here.
        Glide.with(playerView).asBitmap().load(poster).into(playerView.posterImageView!!)

        // 作者信息，头像、昵称
        playerView.authorNameTextView?.text = card.name
        playerView.avatarImageView?.loadImage(0, 0, card.authorIcon)

        // Player taps and poster taps both go to openVideoInStream, so either one opens the full
        // video page.
        playerView.setPlayerClickListener(object : PlayerClickListener {
            override fun onClick() {
                openVideoInStream(item, ch)
            }
        })
        playerView.posterImageView?.setOnClickListener {
            openVideoInStream(item, ch)
        }
    }

    /**
     * Logs the avatar click first, then opens the media profile with the reaction-channel source
     * and no badge origin.
     */
    private fun onClickAvatar(news: News) {
        val mediaInfo = news.mediaInfo
        EventLogger.logClickAvatar("Media News Card Item", news.source, news.docid)
        EventLogger.logMessage("Click Media Avatar : ${news.docid}")

        context.startActivity(
            IntentBuilder.buildUnifiedMediaProfile(
                mediaInfo,
                "reaction_channel"
            )
        )
    }

    private fun openVideoInStream(item: News, ch: Channel?) {
        // The click time is written to the global cache before navigating, whether or not an
        // Activity is later found.
        GlobalDataCache.getInstance().clickFeedNewsTime = System.currentTimeMillis()
        val bundle = Bundle()
        bundle.putSerializable("action_source", SourcePage.REACTION_CHANNEL)
        // 添加渠道信息到 bundle 中
        bundle.putString("channelid", ch?.id)
        bundle.putString("channel_name", ch?.name)
        bundle.putString("ugc_video_source", "post_management")
        bundle.putString("from", "native_video")
        bundle.putSerializable("channel", ch)

        // 向上查找所在的 Activity
        var activityContext: Context = context
        // Unwraps ContextWrapper layers through baseContext until an AppCompatActivity appears; if
        // the chain ends at a non-wrapper, the loop exits and the exception below is thrown.
        while (activityContext is ContextWrapper) {
            if (activityContext is AppCompatActivity) {
                NewsIntents.startNewsIntent(activityContext, item, ch, bundle)
                EventLogger.logMessage("Feed Video Click : ${item.docid} from : ${SourcePage.REACTION_CHANNEL}")
                return
            }
            activityContext = activityContext.baseContext
        }
        throw IllegalStateException("Permissions should be called in the context of an Activity")
    }

    private fun updateLikeAndDislikeUi() {
        // Icon state comes only from GlobalDataCache, so liked and disliked are checked separately
        // and both can show as filled at once.
        if (GlobalDataCache.getInstance().isDocUped(mNewsItem.docid)) {
            imgLike.setImageResource(R.drawable.ic_reaction_like_filled)
            imgLike.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.c_F12B6E))
        } else {
            imgLike.setImageResource(R.drawable.ic_reaction_like)
            imgLike.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.c_FF717374))
        }
        if (GlobalDataCache.getInstance().isDocDowned(mNewsItem.docid)) {
            imgDislike.setImageResource(R.drawable.ic_reaction_dislike_filled)
            imgDislike.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.c_3A7CF2))
        } else {
            imgDislike.setImageResource(R.drawable.ic_reaction_dislike)
            imgDislike.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.c_FF717374))
        }
    }

    private fun updateOperationArea(news: News, ch: Channel) {
        val commentCount = mNewsItem.commentCount
        // Comment label: the formatted count when it is positive, otherwise a single space when
        // view counts are on, otherwise the reply text.
        btnReply.text = if (commentCount > 0) {
            TextFormatUtils.formatCount(commentCount)
        } else if (ClickDebounce.isViewCountEnabled()) {
            " "
        } else {
            context.getText(R.string.bt_reply)
        }

        // Mirrors openVideoInStream but sets launch_comment and omits action_source,
        // ugc_video_source and the click-time write.
        replyArea.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("launch_comment", true)
            bundle.putString("channelid", ch.id)
            bundle.putString("channel_name", ch.name)
            bundle.putString("from", "native_video")
            bundle.putSerializable("channel", ch)

            // 向上查找所在的 Activity
            var activityContext: Context = context
            // Same Activity search as openVideoInStream; returning from the lambda stops the throw
            // below.
            while (activityContext is ContextWrapper) {
                if (activityContext is AppCompatActivity) {
                    NewsIntents.startNewsIntent(activityContext, news, ch, bundle)
                    EventLogger.logMessage("Reaction feed Video comment Click : ${news.docid} from : ${SourcePage.REACTION_CHANNEL}")
                    return@setOnClickListener
                }
                activityContext = activityContext.baseContext
            }
            throw IllegalStateException("Permissions should be called in the context of an Activity")
        }
        updateLikeAndDislikeUi()
        // When enabled, the view label shows news.commentCount, the same number as the reply
        // label, and zero leaves it empty; when disabled, INVISIBLE keeps its slot so the other
        // buttons do not shift.
        if (ClickDebounce.isViewAreaEnabled()) {
            viewArea.visibility = View.VISIBLE
            val viewCommentCount = news.commentCount
            viewCount.text =
                if (viewCommentCount > 0) TextFormatUtils.formatCount(viewCommentCount) else ""
            viewArea.setOnClickListener {
                // Shows the s_view tip anchored below the view icon, with 5000L passed as the
                // popup's timing value.
                QueuedTipPopup.showInternal(
                    context,
                    imgView,
                    5000L,
                    context.getString(R.string.s_view),
                    PopupPosition.Bottom,
                    null,
                    null
                )
            }
        } else {
            viewArea.visibility = View.INVISIBLE
        }
        // Like and dislike are delegated to mListener with this card; a null listener makes the
        // taps do nothing.
        btnLike.setOnClickListener { mListener?.onUp(mNewsItem, this) }
        btnDislike.setOnClickListener { mListener?.onDown(mNewsItem, this) }
    }
}
