/*
 * Binds one short user post card in the reaction channel: author avatar, nickname, location, time,
 * follow button, collapsible text, image pager, repost block and a like, dislike, reply and view
 * row. showItemData is the entry point; it fills every view from mNewsItem and its
 * UGCShortPostCard, then hands off to updateOperationArea. setChannelInfo must run before
 * showItemData, since the stored channel id and name go into the follow button's report data. Like
 * and dislike state is read from GlobalDataCache, both on bind and again whenever showThumb runs.
 */
package com.renteto.feature.newslist.cardWidgets

import events.EventLogger
import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.focus.AssetReader
import app.misc.ServerConfig
import app.source.SourcePage
import app.ui.dialog.QueuedTipPopup
import app.util.TextFormatUtils
import app.util.TimeFormatter
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.card.UGCShortPostCard
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.social.SocialFollowBtnVH
import com.renteto.feature.ugc.RepostView
import com.renteto.feature.video.ImageViewPagerAdapter
import com.renteto.feature.video.ViewPagerWithNumber
import com.renteto.feature.widgets.textview.ExpandableTextView
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.ThemeManager
import debounce.ClickDebounce
import app.work3.DisplayUtils
import androidx.core.content.ContextCompat
import popup.PopupPosition
import java.util.HashMap

/**
 * Most taps on the card (body, text, images, reply area) go to the same listener call,
 * onUGCShortPostClick, with "reaction_channel". Avatar and nickname taps open the author profile
 * instead.
 */
class ReactionShortPostCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : NewsBaseCardView(context, attrs, defStyle) {

    /**
     * Each child view is looked up on first use, so the inflated layout must contain all these ids
     * before showItemData runs.
     */
    private val avatarIv: NBImageView by lazy { findViewById(R.id.avatar_iv) }
    private val nicknameTv: TextView by lazy { findViewById(R.id.nickname_tv) }
    private val timeTv: TextView by lazy { findViewById(R.id.time_tv) }
    private val locationTv: TextView by lazy { findViewById(R.id.location_tv) }
    private val contentTv: ExpandableTextView by lazy { findViewById(R.id.content_tv) }
    private val btnFollow: TextView by lazy { findViewById(R.id.btn_follow) }
    private val vpContainer: ViewPagerWithNumber by lazy { findViewById(R.id.vp_container) }
    private val repostView: RepostView by lazy { findViewById(R.id.repost_view) }
    private val imgLike: ImageView by lazy { findViewById(R.id.img_like) }
    private val btnLike: ViewGroup by lazy { findViewById(R.id.btn_like) }
    private val imgDislike: ImageView by lazy { findViewById(R.id.img_dislike) }
    private val btnDislike: ViewGroup by lazy { findViewById(R.id.btn_dislike) }
    private val replyArea: ViewGroup by lazy { findViewById(R.id.reply_area) }
    private val btnReply: TextView by lazy { findViewById(R.id.btnComment) }
    private val viewArea: LinearLayout by lazy { findViewById(R.id.tv_view_layout) }
    private val viewCount: TextView by lazy { findViewById(R.id.tv_view_count) }
    private val imgView: ImageView by lazy { findViewById(R.id.img_view) }

    /**
     * Set only through setChannelInfo; a null here becomes an empty string in the follow report
     * map.
     */
    private var channelId: String? = null
    private var channelName: String? = null

    override fun showItemData() {
        super.showItemData()
        // The cast is unchecked, so a News whose card is not a UGCShortPostCard throws a
        // ClassCastException here.
        val card = mNewsItem.card as UGCShortPostCard
        val iconUrl = getAvatarUrl(mNewsItem)
        // With no avatar URL from any fallback in getAvatarUrl, the avatar is hidden rather than
        // left showing an old image.
        if (TextUtils.isEmpty(iconUrl)) {
            avatarIv.visibility = View.GONE
        } else {
            avatarIv.visibility = View.VISIBLE
            avatarIv.loadImage(0, 0, iconUrl)
        }
        nicknameTv.text = mNewsItem.source
        avatarIv.setOnClickListener { onClickAvatar(card) }
        nicknameTv.setOnClickListener { onClickAvatar(card) }
        if (card.location.isNullOrEmpty()) {
            locationTv.visibility = View.GONE
        } else {
            locationTv.text = card.location
            locationTv.visibility = View.VISIBLE
        }

        val timeStr = TimeFormatter.formatDate(card.date, context, TimeFormatter.TimeFormatStyle.SHORT, 31536000000L)
        // If the formatter returns null or an empty string, the time label is hidden.
        if (timeStr.isNullOrEmpty()) {
            timeTv.visibility = View.GONE
        } else {
            timeTv.text = timeStr
            timeTv.visibility = View.VISIBLE
        }

        // The author of the post never sees a follow button on their own card.
        if (card.isAuthor) {
            btnFollow.visibility = View.GONE
        } else {
            btnFollow.visibility = View.VISIBLE
            // A new SocialFollowBtnVH is built on every bind and wraps the same btnFollow view.
            val followBtnVH = SocialFollowBtnVH(
                btnFollow,
                if (AssetReader.isInfeedCardFollowStyle2Enabled()) SocialFollowBtnVH.Style.INFEED_STYLE2 else SocialFollowBtnVH.Style.FEED_COMMENT
            )
            followBtnVH.setShowFollowBtn(true)
            followBtnVH.setData(card.profile)
            // Every value is non-null: missing channel or docid values become "", so the report
            // always has the same five keys.
            val menu = HashMap<String, String>()
            menu["channel_id"] = channelId ?: ""
            menu["channel_name"] = channelName ?: ""
            menu["Source Page"] = SourcePage.REACTION_CHANNEL.sourceValue
            menu["docid"] = card.docid ?: ""
            menu["type"] = "reaction_short_post"
            followBtnVH.setReport(SocialReport.Follow.fromNews(mNewsItem, SourcePage.REACTION_CHANNEL, menu))
            followBtnVH.setChannelName(channelName)
        }

        // The available text width is the screen width minus a fixed margin in dp;
        // ExpandableTextView uses it to decide where to cut after five lines.
        contentTv.initWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(72))
        contentTv.setEllipsize(TextUtils.TruncateAt.END)
        contentTv.setOpenSuffix(" ${ParticleApplication.instance.getString(R.string.see_more)}")
        contentTv.setOpenSuffixColor(
            ContextCompat.getColor(
                ParticleApplication.instance,
                if (ThemeManager.isNightMode(ParticleApplication.instance)) R.color.list_footer_text_color_night else R.color.list_footer_text_color
            )
        )
        // An empty close suffix means that once expanded, the text shows no collapse link.
        contentTv.setCloseSuffix("")
        contentTv.setMaxLines(5)
        contentTv.setNeedSuffixClickEffect(false)
        contentTv.setOriginalText(card.content ?: "")
        contentTv.setOnClickListener { mListener?.onUGCShortPostClick(mNewsItem, card.isAuthor, "reaction_channel") }


        setOnClickListener {
            mListener?.onUGCShortPostClick(mNewsItem, card.isAuthor, "reaction_channel")
        }

        // The adapter is set even when imageList is empty; the next line then hides the pager in
        // that case.
        vpContainer.setAdapter(ImageViewPagerAdapter(card.imageList, card.sourceUrl) {
            mListener?.onUGCShortPostClick(mNewsItem, card.isAuthor, "reaction_channel")
        })
        vpContainer.visibility = if (card.imageList.isNotEmpty()) View.VISIBLE else View.GONE

        repostView.bind(card.repostInfo, false)
        updateOperationArea(card)
    }

    /**
     * Logs the avatar click in two separate loggers, then opens the unified media profile for the
     * card's profile.
     */
    private fun onClickAvatar(shortPostCard: UGCShortPostCard) {
        EventLogger.logClickAvatar("Media News Card Item", mNewsItem.source, mNewsItem.docid)
        app.telemetry.EventLogger.logMessage("Click Media Avatar : ${mNewsItem.docid}")
        context.startActivity(IntentBuilder.buildUnifiedMediaProfile(shortPostCard.profile, "reaction_channel"))
    }

    private fun getAvatarUrl(news: News): String? {
        var avatarUrl: String? = null
        if (!TextUtils.isEmpty(news.mediaInfo?.icon)) {
            avatarUrl = news.mediaInfo?.icon
        } else if (!TextUtils.isEmpty(news.favicon_id)) {
            // TextUtils.isEmpty returns true for null, so favicon_id is non-null in this branch.
            avatarUrl = if (news.favicon_id!!.startsWith("http")) {
                news.favicon_id
            } else {
                ServerConfig.getInstance().staticUrl + "fav/" + news.favicon_id;
            }
        } else if (!news.mediaIcon.isNullOrEmpty()) {
            avatarUrl = news.mediaIcon
        }
        return avatarUrl;
    }

    /**
     * Call before showItemData; the values are read only when the follow button is built.
     */
    fun setChannelInfo(channelId: String?, channelName: String?) {
        this.channelId = channelId
        this.channelName = channelName
    }

    private fun updateOperationArea(card: UGCShortPostCard) {
        if (mNewsItem.commentCount > 0) {
            btnReply.text = TextFormatUtils.formatCount(mNewsItem.commentCount)
        } else {
            // With view counts enabled, zero comments show a single space instead of the comment
            // label.
            btnReply.text = if (ClickDebounce.isViewCountEnabled()) " " else context.getText(R.string.comment_wrote)
        }
        replyArea.setOnClickListener { mListener?.onUGCShortPostClick(mNewsItem, card.isAuthor, "reaction_channel") }
        updateLikeAndDislikeUi()
        if (ClickDebounce.isViewCountEnabled()) {
            viewArea.visibility = VISIBLE
            // Zero or negative view counts leave the count text empty while the area stays
            // visible.
            viewCount.text = if (card.view > 0) TextFormatUtils.formatCount(card.view) else ""
            // Tapping the view area shows a tip popup anchored to the view icon.
            viewArea.setOnClickListener {
                QueuedTipPopup.showInternal(
                    context,
                    imgView,
                    5000L,
                    context.getString(R.string.ugc_short_post_view_tip),
                    PopupPosition.Bottom,
                    null,
                    null
                )
            }
        } else {
            // INVISIBLE rather than GONE keeps the view area's space, so the other buttons stay in
            // place.
            viewArea.visibility = INVISIBLE
        }
        // Like and dislike only notify the listener. The icons change later, when
        // updateLikeAndDislikeUi runs again, for example through showThumb.
        btnLike.setOnClickListener {
            mListener?.onUp(mNewsItem, this)
        }
        btnDislike.setOnClickListener {
            mListener?.onDown(mNewsItem, this)
        }
    }

    /**
     * After the base class runs, the up count is shown in short form, or the "like" label when it
     * is zero. The icons are then refreshed from the cache.
     */
    override fun showThumb(upCount: Int, downCount: Int, docId: String?) {
        super.showThumb(upCount, downCount, docId);
        upCountView?.text = if (upCount > 0) TextFormatUtils.formatLongCount(upCount.toLong()) else context.getString(R.string.like)
        updateLikeAndDislikeUi()
    }

    /**
     * Icon and tint come from GlobalDataCache's per-docid up and down flags, not from the counts.
     * A post can therefore show a highlighted thumb with a zero count.
     */
    private fun updateLikeAndDislikeUi() {
        if (GlobalDataCache.getInstance().isDocUped(mNewsItem.docid)) {
            imgLike.setImageResource(R.drawable.btn_thumb_up_rose)
            imgLike.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.app_red_primary_color))
        } else {
            imgLike.setImageResource(R.drawable.btn_thumb_up_normal)
            imgLike.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.secondary_text_color))
        }
        if (GlobalDataCache.getInstance().isDocDowned(mNewsItem.docid)) {
            imgDislike.setImageResource(R.drawable.btn_thumb_down_blue)
            imgDislike.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.news_primary_color))
        } else {
            imgDislike.setImageResource(R.drawable.btn_thumb_down_normal)
            imgDislike.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.secondary_text_color))
        }
    }
}
