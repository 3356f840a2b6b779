/*
 * Renders one news story as a small vertical card with a title, an optional image, a source
 * avatar, a label and time line, a local marker, a creator badge and an emoji bar. After
 * inflation, onFinishInflate looks up every child view and sets which feedback icon starts
 * visible. setData then fills those views from a News object and ends by calling
 * initEmojiAreaIfNeeded to bind the emoji bar. The lateinit views are read by setData and
 * hideDividerIfNeeded, so both must run only after inflation has finished.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.card.item

import app.misc.ServerConfig
import app.source.SourcePage
import app.util.TimeFormatter
import app.work3.DisplayUtils
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renteto.data.GlobalDataCache
import com.renteto.data.ListViewItemData
import com.renteto.data.NBExtras
import com.renteto.data.News
import com.renteto.data.NewsDisplayType
import com.renteto.feature.newslist.cardWidgets.NewsBaseCardView
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.widgets.card.CardBottomHelper
import com.renteto.feature.widgets.card.NewsCardEmojiBottomBar
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.ThemeManager
import com.renteto.R

/**
 * Open so subclasses can override setData, initEmojiAreaIfNeeded or hideDividerIfNeeded and still
 * reuse the lookups from onFinishInflate.
 */
open class VerticalItemSmallNewsCardView : LinearLayout {

    lateinit var tvNewsTitle: TextView
    var ivNewsImage: NBImageView? = null
    var ivFeedback2: View? = null
    var ivFeedback3: View? = null
    var vgBottomEmojiRoot: NewsCardEmojiBottomBar? = null
    private var infeedDivider: View? = null

    /**
     * These lateinit views are assigned only in onFinishInflate, and reading one before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var ivAvatar: NBImageView
    lateinit var tvTime: TextView
    lateinit var tvTime2: TextView
    lateinit var tagArea2: View
    lateinit var ivCertificationBadge: NBImageView
    lateinit var ivLocation2: ImageView
    lateinit var tvSource2: TextView
    lateinit var tvSource: TextView
    lateinit var divider: View

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    /**
     * Each shorter constructor chains to this one, and the four-argument LinearLayout constructor
     * needs API 21 or later.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    public override fun onFinishInflate() {
        super.onFinishInflate()

        tvNewsTitle = findViewById(R.id.tvTitle)
        ivNewsImage = findViewById(R.id.iv_news_img)
        ivAvatar = findViewById(R.id.ivAvatar)
        tvTime = findViewById(R.id.tvTime)
        tvTime2 = findViewById(R.id.tvTime2)
        ivLocation2 = findViewById(R.id.iv_local_marker2)
        tvSource2 = findViewById(R.id.tvSource2)
        tagArea2 = findViewById(R.id.tagArea2)
        // The second tag row carries the label and time; setData hides the first row's tvTime.
        tagArea2.visibility = VISIBLE
        ivCertificationBadge = findViewById(R.id.iv_certification_badge)
        tvSource = findViewById(R.id.tvSource)
        divider = findViewById(R.id.divider)

        ivFeedback2 = findViewById(R.id.iv_feedback_2)
        ivFeedback3 = findViewById(R.id.iv_feedback_3)
        infeedDivider = findViewById(R.id.infeed_divider_2)

        vgBottomEmojiRoot = findViewById(R.id.ll_bottom_emoji)

        // ivFeedback3 starts visible and ivFeedback2 starts hidden, but setData gives both the
        // same click listener.
        ivFeedback3?.visibility = VISIBLE
        ivFeedback2?.visibility = GONE
    }

    open fun setData(news: News, listener: OnClickListener) {
        tvNewsTitle.text = news.title
        // A null or empty image URL hides the image, which collapses the card to text only.
        if (news.image == null || news.image.isEmpty()) {
            ivNewsImage?.visibility = GONE
        } else {
            ivNewsImage?.loadImage(3, news.image)
            ivNewsImage?.visibility = VISIBLE
        }

        // A favicon id takes priority: favicon_id "abc" gives staticUrl + "fav/abc". Otherwise the
        // media icon is used, and if that is missing the empty string hides the avatar.
        val iconUrl = if (!TextUtils.isEmpty(news.favicon_id)) {
            ServerConfig.getInstance().staticUrl + "fav/" + news.favicon_id
        } else {
            news.mediaInfo?.icon ?: ""
        }
        if (!iconUrl.isNullOrEmpty()) {
            ivAvatar.visibility = VISIBLE
            ivAvatar.loadImage(17, iconUrl)
        } else {
            ivAvatar.visibility = GONE
        }

        // Both feedback views share one listener, so the caller tells them apart by the clicked
        // view.
        ivFeedback2?.setOnClickListener(listener)
        ivFeedback3?.setOnClickListener(listener)

        val dateTime = TimeFormatter.formatTime(news.date, context, TimeFormatter.TimeFormatStyle.CARD)
        tvSource.text = news.source
        tvTime.visibility = GONE
        if (dateTime.isNullOrEmpty()) {
            tvTime2.text = ""
        } else {
            // The separator is added only when a label precedes the time in tvSource2: label
            // "Austin" with time "2h" shows "Austin  •  2h".
            tvTime2.text = if (!TextUtils.isEmpty(news.label)) "  •  $dateTime" else dateTime
        }

        tvSource2.text = news.label
        // This caps the label at the screen width minus 270dp. On a 360dp-wide screen the label
        // gets about 90dp, so a long label cannot push the time off the card.
        tvSource2.maxWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(270)
        // The location marker appears only for local news that also has a label to sit beside.
        if (news.label.isNullOrEmpty() || !news.isLocalNews) {
            ivLocation2.visibility = GONE
        } else {
            ivLocation2.visibility = VISIBLE
        }

        // Stories already marked read get the dimmed title colour. The colour is set on every bind
        // so a recycled view never keeps the previous story's colour.
        if (GlobalDataCache.getInstance().isDocAlreadyRead(news.docid)) {
            tvNewsTitle.setTextColor(resources.getColor(R.color.reading_txt_color_dim))
        } else {
            tvNewsTitle.setTextColor(resources.getColor(R.color.reading_txt_color))
        }

        val mediaInfo = news.mediaInfo
        if (mediaInfo != null) {
            val certificatedBadges = mediaInfo.certificatedBadges
            if (mediaInfo.isCreator() && !certificatedBadges.isNullOrEmpty()) {
                ivCertificationBadge.visibility = VISIBLE
                val first = certificatedBadges.first()
                // Only the first badge is used; its fifth and sixth components are the light and
                // dark icon sources.
                val (_, _, _, _, lightSource, darkSource) = first
                // Theme mode 2 selects the dark badge icon
                val finalSource = if (ThemeManager.currentThemeMode == 2) darkSource else lightSource
                ivCertificationBadge.loadImage(20, finalSource)
            } else {
                ivCertificationBadge.visibility = GONE
            }
        } else {
            ivCertificationBadge.visibility = GONE
        }

        initEmojiAreaIfNeeded(news)

        // The in-feed divider shows only for the small-card display type.
        infeedDivider?.visibility = if (news.displayType == NewsDisplayType.TYPE_SMALL_CARD) VISIBLE else GONE
    }

    /**
     * Always shows the emoji bar and binds it at position 0. In its listener only share and
     * comment do anything; every other callback is empty.
     */
    open fun initEmojiAreaIfNeeded(news: News) {
        vgBottomEmojiRoot?.visibility = VISIBLE
        // Clearing the background lets the card's own background show through the bar.
        vgBottomEmojiRoot?.background = null
            val sourcePage = SourcePage.NEWS_MODULE_VERTICAL
            vgBottomEmojiRoot?.bind(news, 0, sourcePage, object : OnNewsActionListener {
                override fun onVideoNativeClick(news: News?, pos: Int, from: String?, actionSrc: SourcePage?) {
                }

                override fun onUp(news: News?, view: NewsBaseCardView?) {
                }

                override fun goToChannel(channelId: String?, params: MutableMap<String, String>?, refresh: Boolean) {
                }

                override fun onShare(news: News?) {
                    CardBottomHelper.onShareClick(context, news, sourcePage)
                }

                override fun onNewsClick(news: News?, pos: Int) {
                }

                override fun onNewsClick(itemData: ListViewItemData?, pos: Int) {
                }

                override fun onMediaChannelClick(news: News?, pos: Int) {
                }

                override fun onUGCShortPostClick(news: News?, isSelf: Boolean) {
                }

                override fun onCommentClick(news: News?, pos: Int, actionSrc: SourcePage?) {
                    CardBottomHelper.onCommentClick(context, news, sourcePage, null, false)
                }

                override fun onDislike(view: NewsBaseCardView?, news: News?) {
                }

            }, NBExtras().setActionSrc(sourcePage).setSourcePage(SourcePage.STREAM.sourceValue)
                .setLikeSource("feed"))
    }

    /**
     * Callers use this to hide the bottom divider, for example on the last item of a module.
     */
    open fun hideDividerIfNeeded(isHide: Boolean) {
        divider.visibility = if (isHide) GONE else VISIBLE
    }
}
