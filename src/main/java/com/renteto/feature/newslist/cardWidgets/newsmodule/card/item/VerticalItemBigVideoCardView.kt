/*
 * Binds a News item whose card is a VideoNativeCard into a vertical card with an NBPlayerView,
 * plus the same icon, footer, read-colour and badge logic as the big news card. onFinishInflate
 * finds the player and fixes it at 16:9. setData stores the caller's action listener, configures
 * the player, poster, author and click routing, then calls initEmojiAreaIfNeeded. The emoji bar's
 * callbacks forward video clicks to that stored listener. The position, page, channel and zip
 * fields should be set before setData, since setLogModel reads them at that moment, while the
 * click handlers read mPosition only when a click happens.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.card.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.bumptech.glide.Glide
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.data.ListViewItemData
import com.renteto.data.NBExtras
import com.renteto.data.News
import com.renteto.data.card.VideoNativeCard
import com.renteto.feature.newslist.cardWidgets.NewsBaseCardView
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.video.NBPlayerView
import com.renteto.feature.video.PlayerClickListener
import com.renteto.feature.widgets.card.CardBottomHelper
import com.renteto.infra.ui.ThemeManager
import app.source.SourcePage
import app.util.TimeFormatter
import app.misc.ServerConfig
import app.glide.ImageUrlHelper

class VerticalItemBigVideoCardView : VerticalItemSmallNewsCardView {

    var playerView: NBPlayerView? = null
        private set
    /**
     * Null until setData stores it. The emoji-bar callback reads it at click time, so the most
     * recent setData call decides the target.
     */
    private var actionListener: OnNewsActionListener? = null
    
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    public override fun hideDividerIfNeeded(isHide: Boolean) {
        divider.visibility = if (isHide) View.GONE else View.VISIBLE
    }

    /**
     * This override always shows the emoji root and clears its background, whatever the news
     * contains.
     */
    override fun initEmojiAreaIfNeeded(news: News) {
        vgBottomEmojiRoot?.visibility = View.VISIBLE
        vgBottomEmojiRoot?.background = null

        val emojiSource = SourcePage.NEWS_MODULE_VERTICAL

        // In this listener only comment, share and video-native clicks do anything. The other
        // callbacks have empty bodies.
        vgBottomEmojiRoot?.bind(news, 0, emojiSource, object : OnNewsActionListener {

            override fun onMediaChannelClick(news: News?, pos: Int) {
                // Not implemented
            }

            override fun onDislike(view: NewsBaseCardView, news: News?) {
                // Not implemented
            }

            override fun onCommentClick(news: News?, pos: Int, actionSrc: SourcePage) {
                // The comment click always passes NEWS_MODULE_VERTICAL and ignores the actionSrc
                // it was given.
                CardBottomHelper.onCommentClick(
                    context,
                    news,
                    SourcePage.NEWS_MODULE_VERTICAL,
                    null,
                    false
                )
            }

            override fun onUp(news: News?, c: NewsBaseCardView?) {
                // Not implemented
            }

            override fun onShare(news: News?) {
                CardBottomHelper.onShareClick(context, news, SourcePage.NEWS_MODULE_VERTICAL)
            }

            override fun onUGCShortPostClick(news: News?, needScroll: Boolean, source: String?) {
                TODO("Not yet implemented")
            }

            override fun onNewsClick(news: News?, pos: Int) {
                // Not implemented
            }

            override fun onNewsClick(item: ListViewItemData?, position: Int) {
                // Not implemented
            }

            override fun onVideoNativeClick(news: News?, pos: Int, from: String?, source: SourcePage) {
                actionListener?.onVideoNativeClick(news, pos, from, source)
            }

            override fun goToChannel(termId: String?, params: MutableMap<String, String>?, isPublisher: Boolean) {
                // Not implemented
            }

            override fun onUGCShortPostClick(news: News?, needScroll: Boolean) {
                // Not implemented
            }

        }, NBExtras().setActionSrc(emojiSource).setSourcePage(SourcePage.STREAM.value)
            .setLikeSource("feed"))
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        playerView = findViewById(R.id.playerView)
        // A width ratio of 16 and a height ratio of 9 fix the player's aspect at 16:9.
        playerView?.widthRatio = 16
        playerView?.heightRatio = 9
    }

    /**
     * This is an overload taking the action listener, not an override of the two-argument setData.
     */
    fun setData(news: News, listener: View.OnClickListener, actionListener: OnNewsActionListener?) {
        tvNewsTitle.text = news.title
        this.actionListener = actionListener

        // news.card must be a VideoNativeCard; the cast throws ClassCastException otherwise.
        val videoNativeCard = news.card as VideoNativeCard

        playerView?.run {
            setUp(news.videoFile, news.title)
            setNeedPlayFromStart(true)

            // The card duration is multiplied by 1000, so a duration of 30 is logged as 30000.
            setLogModel(
                news,
                mPosition,
                mPageName,
                mChannelId,
                zipCode,
                1000 * videoNativeCard.duration,
                null,
                null
            )

            // The poster is loaded with Glide from the sized URL built with 0, 0. posterImageView
            // must be non-null here, or the !! throws.
            Glide.with(this)
                .asBitmap()
                .load(ImageUrlHelper.getSizedImageUrl(0, 0, news.image))
                .into(posterImageView!!)

            authorNameTextView?.text = videoNativeCard.name
            avatarImageView?.loadImage(0, 0, videoNativeCard.authorIcon)
            // Tapping the avatar forwards a channel click only when mediaInfo exists and
            // showFollowingStatus is true, both checked when the tap happens.
            avatarImageView?.setOnClickListener {
                if (news.mediaInfo != null && showFollowingStatus) {
                    actionListener?.onMediaChannelClick(news, mPosition)
                }
            }

            // Player clicks and poster clicks report the same event, with origin "player" and
            // SourcePage.STREAM.
            setPlayerClickListener(object : PlayerClickListener {
                override fun onClick() {
                    actionListener?.onVideoNativeClick(news, mPosition, "player", SourcePage.STREAM)
                }
            })

            posterImageView?.setOnClickListener {
                actionListener?.onVideoNativeClick(news, mPosition, "player", SourcePage.STREAM)
            }
        }

        val iconUrl = when {
            !news.favicon_id.isNullOrEmpty() -> "${ServerConfig.getInstance().staticUrl}fav/${news.favicon_id}"
            news.mediaInfo != null -> news.mediaInfo?.icon
            else -> ""
        }
        if (iconUrl.isNullOrEmpty()) {
            ivAvatar.visibility = View.GONE
        } else {
            ivAvatar.visibility = View.VISIBLE
            ivAvatar.loadImage(17, iconUrl)
        }

        ivFeedback2?.setOnClickListener(listener)

        val time = TimeFormatter.formatTime(news.date, context, TimeFormatter.TimeFormatStyle.CARD)
        tvSource.text = news.source
        tvTime.visibility = View.GONE
        // An empty or null time gives an empty string. Otherwise the time gets the "  •  " prefix
        // only when a label exists, as in the big news card.
        tvTime2.text = time?.takeIf { it.isNotEmpty() }?.let {
            if (TextUtils.isEmpty(news.label)) time else "  •  $time"
        } ?: ""
        tvSource2.text = news.label
        // The location marker needs both a non-empty label and a local-news flag.
        ivLocation2.visibility = if (!news.label.isNullOrEmpty() && news.isLocalNews) View.VISIBLE else View.GONE

        //判断此卡片是否已读
        val isRead = GlobalDataCache.getInstance().isDocAlreadyRead(news.docid)
        // The title colour depends on whether the docid is already in the global read cache.
        if (isRead) {
            tvNewsTitle.setTextColor(resources.getColor(2131100283))
        } else {
            tvNewsTitle.setTextColor(resources.getColor(2131101026))
        }

        // The badge shows only for a creator whose badge list is non-empty. It uses the first
        // badge's dark URL in theme mode 2 and its light URL otherwise.
        ivCertificationBadge.run {
            news.mediaInfo?.run {
                val badges = certificatedBadges
                if (isCreator() && !badges.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    val badge = badges[0]
                    val (_, _, _, _, urlLight, urlDark) = badge
                    val url = if (ThemeManager.currentThemeMode == 2) {
                        urlDark
                    } else {
                        urlLight
                    }
                    loadImage(20, url)
                } else {
                    visibility = View.GONE
                }
            } ?: run {
                visibility = View.GONE
            }
        }
        // The emoji bar is set up last, using this class's own override.
        initEmojiAreaIfNeeded(news)
    }

    /**
     * These fields default to true, 0 and null. They are read by setLogModel during setData and by
     * the click lambdas later.
     */
    var showFollowingStatus: Boolean = true
    var mPosition = 0
    var mPageName: String? = null
    var mChannelId:String? = null
    var zipCode:String? = null
}
