/*
 * Binds one news item into an in-feed card and reports module views to the feed event logger.
 * initWidgets looks up every required child view, failing fast when one is absent, and packs them
 * into InfeedCardFullBinding. showItemData then reads mNewsItem and sets the recommendation
 * reason, image, labels and source line, summary, read colour, reaction bar, search-query footer,
 * preference layout, hot-comment area and header. The lateinit bindings are only set by
 * initWidgets, so it must run before showItemData, showSearchQuery, setSubscriptionViewModel or
 * showNBotDeepDive. showItemData hides bottomLayout, so showNBotDeepDive only has a lasting effect
 * when called after it.
 */
package com.renteto.feature.newslist.cardWidgets

import androidx.viewbinding.ViewBindings
import android.view.View

import config.RemoteConfig
import flags.AdFeatureFlag
import app.feed.tracking.CheckViewPayload
import app.feed.tracking.ReportEntity
import app.process.StringUtils
import app.source.SourcePage
import app.ui.binding.ImageCardBinding
import app.ui.binding.InfeedCardFullBinding
import app.ui.binding.NewsCardBottomBarBinding
import app.ui.binding.TextItemBinding
import app.util.TextFormatUtils
import app.util.TimeFormatter
import ads.events.FeedEventLogger
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.data.ContentQueryList
import com.renteto.data.GlobalDataCache
import com.renteto.data.NBExtras
import com.renteto.data.News
import com.renteto.data.card.GenericTopicCard
import com.renteto.feature.content.ParticleWebViewActivity
import com.renteto.feature.home.util.SearchUtil
import com.renteto.feature.newslist.BaseFeedCardHeaderView
import com.renteto.feature.newslist.FeedCardHeaderView
import com.renteto.feature.newslist.UserPreferenceLayout
import com.renteto.feature.subscription.ui.SubscriptionViewModel
import com.renteto.feature.widgets.linearlayout.EllipsizeLayout
import com.renteto.feature.widgets.textview.EllipsisIconTextView
import com.renteto.infra.image.NBImageView

/**
 * Card view for a single feed item, filled by showItemData from the inherited mNewsItem.
 */
class InfeedCardView : NewsBaseCardView {

    /**
     * Holds every child view found in initWidgets; it is lateinit, so reading it before
     * initWidgets throws.
     */
    private lateinit var binding: InfeedCardFullBinding

    /**
     * Kept separately so showItemData can show, hide and bind the reaction bar.
     */
    private lateinit var bottomEmojiBinding: NewsCardBottomBarBinding

    /**
     * When false, the followed-creator label is never used, header clicks do not open the media
     * channel, and NEWS items pass true as the header's second argument.
     */
    var showFollowingStatus = true

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Set from the lookup in initWidgets; it stays null until that runs.
     */
    private var imageview: NBImageView? = null

    // Builds the exception thrown when a required child view is absent from the layout
    private fun missingView(id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    /**
     * Each lookup throws through missingView when the view is absent or null, so a layout missing
     * any listed id fails here rather than later during binding.
     */
    override fun initWidgets() {
        super.initWidgets()
        val bottomBarBinding = NewsCardBottomBarBinding.bind(
            ViewBindings.findChildViewById<View>(this, R.id.bottomBar) ?: throw missingView(R.id.bottomBar)
        )
        val header = ViewBindings.findChildViewById<View>(this, R.id.header) as FeedCardHeaderView?
            ?: throw missingView(R.id.header)
        val leftBinding = ImageCardBinding.bind(
            ViewBindings.findChildViewById<View>(this, R.id.left_binding) ?: throw missingView(R.id.left_binding)
        )
        val rightBinding = ImageCardBinding.bind(
            ViewBindings.findChildViewById<View>(this, R.id.right_binding) ?: throw missingView(R.id.right_binding)
        )
        val avatar = ViewBindings.findChildViewById<View>(this, R.id.avatar) as AppCompatImageView?
            ?: throw missingView(R.id.avatar)
        val likeIcon = ViewBindings.findChildViewById<View>(this, R.id.like_icon) as AppCompatImageView?
            ?: throw missingView(R.id.like_icon)
        val shareIcon = ViewBindings.findChildViewById<View>(this, R.id.share_icon) as AppCompatImageView?
            ?: throw missingView(R.id.share_icon)
        val moreIcon = ViewBindings.findChildViewById<View>(this, R.id.more_icon) as AppCompatImageView?
            ?: throw missingView(R.id.more_icon)
        val closeIcon = ViewBindings.findChildViewById<View>(this, R.id.close_icon) as AppCompatImageView?
            ?: throw missingView(R.id.close_icon)
        val bottom_layout = ViewBindings.findChildViewById<View>(this, R.id.bottom_layout) as LinearLayout?
            ?: throw missingView(R.id.bottom_layout)
        // This lookup only checks that the view is present; no result is kept.
        ViewBindings.findChildViewById<View>(this, R.id.left_card_widget_tv) as EllipsisIconTextView? ?: throw missingView(R.id.left_card_widget_tv)
        val imageview = ViewBindings.findChildViewById<View>(this, R.id.imageview) as NBImageView?
            ?: throw missingView(R.id.imageview)
        val newsItemTitle = ViewBindings.findChildViewById<View>(this, R.id.news_item_title) as NBUIFontTextView?
            ?: throw missingView(R.id.news_item_title)
        val footerBinding = TextItemBinding.bind(
            ViewBindings.findChildViewById<View>(this, R.id.footer_binding) ?: throw missingView(R.id.footer_binding)
        )
        val tag_text = ViewBindings.findChildViewById<View>(this, R.id.tag_text) as EllipsisIconTextView?
            ?: throw missingView(R.id.tag_text)
        val left_tag_layout = ViewBindings.findChildViewById<View>(this, R.id.left_tag_layout) as EllipsizeLayout? ?: throw missingView(R.id.left_tag_layout)
        val right_tag_layout = ViewBindings.findChildViewById<View>(this, R.id.right_tag_layout) as EllipsizeLayout? ?: throw missingView(R.id.right_tag_layout)
        val comment_text = ViewBindings.findChildViewById<View>(this, R.id.comment_text) as NBUIFontTextView? ?: throw missingView(R.id.comment_text)
        val like_text = ViewBindings.findChildViewById<View>(this, R.id.like_text) as NBUIFontTextView?
            ?: throw missingView(R.id.like_text)
        val share_text = ViewBindings.findChildViewById<View>(this, R.id.share_text) as NBUIFontTextView?
            ?: throw missingView(R.id.share_text)
        val source_text = ViewBindings.findChildViewById<View>(this, R.id.source_text) as NBUIFontTextView?
            ?: throw missingView(R.id.source_text)
        val userPreferenceLayout = ViewBindings.findChildViewById<View>(this, R.id.user_preference_layout) as UserPreferenceLayout? ?: throw missingView(R.id.user_preference_layout)
        val footerLayout = ViewBindings.findChildViewById<View>(this, R.id.footer_layout) as RelativeLayout?
            ?: throw missingView(R.id.footer_layout)
        // Arguments are positional and must follow the order of the InfeedCardFullBinding
        // constructor.
        binding = InfeedCardFullBinding(
            this,
            bottomBarBinding,
            header,
            leftBinding,
            rightBinding,
            avatar,
            likeIcon,
            shareIcon,
            moreIcon,
            closeIcon,
            bottom_layout,
            imageview,
            newsItemTitle,
            footerBinding,
            tag_text,
            left_tag_layout,
            right_tag_layout,
            comment_text,
            like_text,
            share_text,
            source_text,
            userPreferenceLayout,
            footerLayout,
        )
        this.bottomEmojiBinding = bottomBarBinding
        this.imageview = imageview
    }

    /**
     * Null when no item is bound; otherwise the bound item's docId.
     */
    val docId: String?
        get() = if (mNewsItem == null) {
            null
        } else mNewsItem.docId

    /**
     * True only for NATIVE_VIDEO items. It controls closeIcon and keeps showNBotDeepDive from
     * showing bottomLayout.
     */
    private val isShowVideoIcon: Boolean
        get() = if (mNewsItem == null) {
            false
        } else mNewsItem.contentType == News.ContentType.NATIVE_VIDEO

    /**
     * Refreshed on each showItemData from GlobalDataCache and used to choose the title and summary
     * colours.
     */
    private var hasRead = false

    /**
     * An empty publishTime yields "" whatever the source. Otherwise the separator and time go to
     * StringUtils.join when there is a source or a followed-creator label, and the plain time is
     * returned when there is neither; for example, empty source, no creator label and time "2h"
     * gives "2h".
     */
    private fun makeSourceStr(source: CharSequence?, publishTime: String?): CharSequence? {
        return if (!TextUtils.isEmpty(publishTime)) {
            if (!TextUtils.isEmpty(source) || shouldShowFollowedCreatorLabel()) {
                StringUtils.join("  •  ", publishTime)
            } else publishTime
        } else ""
    }

    override fun showThumb(upCount: Int, downCount: Int, docId: String?) {
        super.showThumb(upCount, downCount, docId)
    }

    /**
     * Does nothing for a null query; otherwise logs one "module" entity carrying the query id,
     * meta and ctype.
     */
    private fun reportCheckViewLog(cq: ContentQueryList.ContentQuery?) {
        if (cq == null) {
            return
        }
        // checkView
        val payload =
            CheckViewPayload(null)
        payload.setSrcChannelId(mChannelId)
        // Channel id "-999" overwrites mChannelName with "For You" before it goes into the
        // payload.
        if (mChannelId == "-999") {
            mChannelName = "For You"
        }
        payload.setSrcChannelName(mChannelName)
        val entity = ReportEntity()
        entity.setType("module")
        entity.setId(cq.query_id)
        entity.setMeta(cq.meta)
        entity.setCtype(cq.ctype)
        payload.getEntities().add(entity)
        FeedEventLogger.sendCheckedView(payload)
    }

    /**
     * Needs media info that is marked both creator and followed, and also showFollowingStatus; a
     * null mediaInfo gives false.
     */
    private fun shouldShowFollowedCreatorLabel(): Boolean {
        return mNewsItem.mediaInfo != null &&
                mNewsItem.mediaInfo.isCreator && mNewsItem.mediaInfo.isFollowed && showFollowingStatus
    }

    /**
     * Returns without logging when the item has no preference card; otherwise it logs the doc id
     * and the card's question name, display name and type.
     */
    fun reportPreferenceCheckViewLog() {
        val preferenceCard = mNewsItem.preferenceCard
        if (preferenceCard == null) {
            return
        }
        val payload =
            CheckViewPayload(null)
        payload.setSrcChannelId(mChannelId)
        if (mChannelId == "-999") {
            mChannelName = "For You"
        }
        payload.setSrcChannelName(mChannelName)
        val entity = ReportEntity()
        entity.setType("module")
        entity.setDocid(mNewsItem.docid)
        entity.setQuestionDisplayName(preferenceCard.display_name)
        entity.setQuestionName(preferenceCard.name.toString())
        entity.setQuestionType(preferenceCard.type)
        payload.getEntities().add(entity)
        FeedEventLogger.sendCheckedView(payload)
    }

    fun setSubscriptionViewModel(viewModel: SubscriptionViewModel) {
        // Passes the view model to the header view; binding must already be set by initWidgets.
        binding.header.setSubscriptionViewModel(viewModel)
    }

    /**
     * The superclass binds first; the method stops there when no item is bound.
     */
    override fun showItemData() {
        val binding = this.binding
        super.showItemData()
        if (mNewsItem == null) {
            return
        }

        val flag = AdFeatureFlag.FEED_RECOMMENDATION_REASON
        // When the flag is off, titleText keeps whatever visibility it had before.
        if (RemoteConfig.isFeatureEnabled(flag.key, flag.defaultValue)) {
            val recReason = mNewsItem.recReason
            val titleText = binding.titleText
            if (recReason.isNullOrEmpty()) {
                titleText.visibility = GONE
            } else {
                titleText.visibility = VISIBLE
                titleText.text = mNewsItem.recReason
            }
        }

        // Hidden on every bind so a recycled card shows the deep-dive area only after
        // showNBotDeepDive runs again.
        binding.bottomLayout.visibility = GONE
        hasRead = GlobalDataCache.getInstance().isDocAlreadyRead(mNewsItem.docid)
        // Cleared first so a previous item's summary never stays when the new item has none.
        binding.tagText.text = null
        val isCreatorCard = shouldShowFollowedCreatorLabel()
        val likeIcon = binding.likeIcon
        // A followed-creator card shows the avatar and like icon and hides more and share; other
        // cards show more and share only for local news.
        binding.avatar.visibility = if (isCreatorCard) VISIBLE else GONE
        likeIcon.visibility = if (isCreatorCard) VISIBLE else GONE
        binding.moreIcon.visibility = if (isCreatorCard) GONE else if (mNewsItem.isLocalNews) VISIBLE else GONE
        binding.shareIcon.visibility = if (isCreatorCard) GONE else if (mNewsItem.isLocalNews) VISIBLE else GONE

        // set image
        var hasImg =
            if (itemData?.cardType == 7) {
                // Card type 7 passes an extra "blurbg=50" argument; the returned boolean is used
                // as whether an image is shown.
                InfeedCardPicVH.showSingleImage(
                    binding.footerLayout,
                    mNewsItem.image,
                    0,
                    0,
                    "blurbg=50"
                )
            } else {
                InfeedCardPicVH.showSingleImage(
                    binding.footerLayout,
                    mNewsItem.image,
                    0,
                    0
                )
            }
        // With an image, the footer and left tag layout show and the right one hides; without one
        // it is the reverse.
        binding.footerLayout.isVisible = hasImg
        binding.rightTagLayout.isVisible = !hasImg
        binding.leftTagLayout.isVisible = hasImg

        binding.closeIcon.visibility = if (isShowVideoIcon) VISIBLE else GONE

        // set title
        tvTitle?.visibility = VISIBLE
        // The summary view is visible only when the item has a non-empty summary.
        binding.tagText.visibility = if (TextUtils.isEmpty(mNewsItem.summary)) GONE else VISIBLE

        // set source and date
        val dateStr =
            TimeFormatter.formatDate(mNewsItem.date, context, TimeFormatter.TimeFormatStyle.CARD)
        // A followed-creator card shows the followed-creator string in its own colour and font in
        // both label views instead of the item label.
        if (shouldShowFollowedCreatorLabel()) {
            binding.apply {
                commentText.text = context.getString(R.string.infeed_followed_creator)
                commentText.setTextColor(context.getColor(R.color.vc_discard_button))
                commentText.setFont(resources.getString(2132018093))

                likeText.text = context.getString(R.string.infeed_followed_creator)
                likeText.setTextColor(context.getColor(R.color.vc_discard_button))
                likeText.setFont(resources.getString(2132018093))
            }
        } else {
            binding.apply {
                commentText.text = mNewsItem.label
                commentText.setTextColor(context.getColor(R.color.infeed_card_label))
                commentText.setFont(resources.getString(R.string.infeed_label_font))

                likeText.text = mNewsItem.label
                likeText.setTextColor(context.getColor(R.color.infeed_card_label))
                likeText.setFont(resources.getString(R.string.infeed_label_font))
            }
        }
        // Both source views get the same label-and-date string from makeSourceStr.
        binding.shareText.text = makeSourceStr(mNewsItem.label, dateStr)
        binding.sourceText.text = makeSourceStr(mNewsItem.label, dateStr)
        // With no date, no label and no creator label there is nothing to show, so both tag
        // layouts are hidden whatever the image branch chose.
        if ((dateStr == null || dateStr.isEmpty()) && (mNewsItem.label == null || mNewsItem.label.isEmpty()) &&
            !shouldShowFollowedCreatorLabel()
        ) {
            binding.leftTagLayout.visibility = GONE
            binding.rightTagLayout.visibility = GONE
        }

        // set description
        if (mNewsItem.contentType == News.ContentType.NEWS &&
            mNewsItem.mediaInfo != null
        ) {
            // The linkified summary is cached in parseSummary on the item, so linkifyHtml runs
            // only on the first bind of that item.
            if (!TextUtils.isEmpty(mNewsItem.summary)) {
                if (TextUtils.isEmpty(mNewsItem.parseSummary)) {
                    mNewsItem.parseSummary = TextFormatUtils.linkifyHtml(
                        ParticleWebViewActivity::class.java,
                        mNewsItem.summary
                    )
                }
                binding.tagText.text = mNewsItem.parseSummary
            }
        } else {
            if (!TextUtils.isEmpty(mNewsItem.summary)) {
                if (mNewsItem.parseSummary.isNullOrEmpty()) {
                    mNewsItem.parseSummary = TextFormatUtils.linkifyHtml(
                        ParticleWebViewActivity::class.java,
                        mNewsItem.summary
                    )
                }
                binding.tagText.text = mNewsItem.parseSummary
            }
        }

        // set title color
        if (hasRead) {
            tvTitle.setTextColor(resources.getColor(2131100283, null))
            binding.tagText.setTextColor(resources.getColor(2131100283, null))
        } else {
            tvTitle.setTextColor(resources.getColor(2131101629, null))
            binding.tagText.setTextColor(resources.getColor(2131101629, null))
        }
        // Context passed to the reaction bar so its actions carry the channel, stream source page,
        // "feed" like source and action source.
        val extrasData = NBExtras()
            .setChannelId(mChannelId)
            .setChannelName(mChannelName)
            .setSourcePage(SourcePage.STREAM.value)
            .setLikeSource("feed")
            .setActionSrc(mActionSrc)

        // set like and dislike
        if (mNewsItem.card is GenericTopicCard) {
            bottomEmojiBinding.rootView.visibility = GONE
        } else {
            bottomEmojiBinding.rootView.visibility = VISIBLE
            bottomEmojiBinding.rootView.bind(
                mNewsItem,
                mPosition,
                mActionSrc,
                mListener,
                extrasData
            )
        }

        // set source query
        showSearchQuery(mNewsItem.contentQuery, false)

        val preferenceCard = mNewsItem.preferenceCard
        // Passed as is, including a null preference card.
        binding.preferenceLayout.setData(preferenceCard, mNewsItem)

        showInfeedCommentArea()

        // The second argument is true only when following status is hidden and the item is plain
        // NEWS.
        binding.header.setHeaderData(
            mNewsItem,
            !showFollowingStatus && mNewsItem.contentType == News.ContentType.NEWS,
            SourcePage.BIG_CARD_MEDIA_NEWS,
            mPageName,
            object : BaseFeedCardHeaderView.OnFeedCardHeaderViewClickListener {
                override fun onClickFeedback() {
                    this@InfeedCardView.onClickDislike()
                }

                // Header taps open the media channel only when showFollowingStatus is set.
                override fun onClickHeader() {
                    if (showFollowingStatus) {
                        this@InfeedCardView.onClickMediaChannel()
                    }
                }
            }
        )
    }

    /**
     * Both comment slots are hidden first so only the chosen one can end up showing.
     * "style_banner_cmt_up" and "style_banner" use the right binding; "style_banner_cmt_down" and
     * any other style use the left one. A missing comment, text or style leaves both hidden.
     */
    private fun showInfeedCommentArea() {
        if (mNewsItem.hotCommentInfo == null || TextUtils.isEmpty(mNewsItem.hotCommentInfo.text) || TextUtils.isEmpty(
                mNewsItem.hotCommentInfo.style
            )
        ) {
            binding.leftBinding.root.visibility = GONE
            binding.rightBinding.root.visibility = GONE
        } else {
            binding.leftBinding.root.visibility = GONE
            binding.rightBinding.root.visibility = GONE
            var inFeedComment: InFeedComment = InFeedComment(binding.leftBinding)
            if (mNewsItem.hotCommentInfo.style == "style_banner_cmt_up" || mNewsItem.hotCommentInfo.style == "style_banner") {
                inFeedComment = InFeedComment(binding.rightBinding)
            } else if (mNewsItem.hotCommentInfo.style == "style_banner_cmt_down") {
                inFeedComment = InFeedComment(binding.leftBinding)
            }
            // Tapping the comment opens comments with the STREAM_COMMENT source page.
            inFeedComment.showInfeedCommentArea(mNewsItem) {
                onClickComment(SourcePage.STREAM_COMMENT)
            }
        }
    }

    // show nbot deep dive area for infeed card
    fun showNBotDeepDive(onClick: (News) -> Unit) {
        // Repeats the image step from showItemData, so footerLayout is refreshed with the same
        // card-type rule.
        val binding = this.binding
        val hasImg: Boolean
        if (itemData?.cardType == 7) {
            hasImg = InfeedCardPicVH.showSingleImage(
                binding.footerLayout,
                mNewsItem.image,
                0,
                0,
                "blurbg=50"
            )
        } else {
            hasImg = InfeedCardPicVH.showSingleImage(
                binding.footerLayout,
                mNewsItem.image,
                0,
                0
            )
        }
        // The deep-dive area appears only for items with an image that are not native video;
        // otherwise bottomLayout keeps its current visibility and listener.
        if (hasImg && !isShowVideoIcon) {
            binding.bottomLayout.apply {
                visibility = VISIBLE
                setOnClickListener { onClick(mNewsItem) }
            }
        }
    }

    /**
     * Show search query.
     *
     * @param needAnim True if show with animation, else without.
     */
    fun showSearchQuery(
        contentQuery: ContentQueryList.ContentQuery?,
        needAnim: Boolean
    ) {
        // An animated call while the footer is already visible returns at once, so the 700 ms
        // scale animation and its check-view log do not repeat.
        if (binding.footerBinding.root.visibility == VISIBLE && needAnim) {
            return
        }
        if (contentQuery == null) {
            binding.footerBinding.root.visibility = GONE
        } else {
            // The query is stored on the item, so a later showItemData on the same item shows it
            // again.
            mNewsItem.contentQuery = contentQuery
            binding.footerBinding.root.visibility = VISIBLE
            if (needAnim) {
                ObjectAnimator.ofFloat(
                    binding.footerBinding.root,
                    "scaleY",
                    0f,
                    1f
                ).setDuration(700).start()
                // A check view is logged only on the animated path, which showItemData never
                // takes.
                reportCheckViewLog(contentQuery)
            }
            binding.footerBinding.root.setOnClickListener {
                // Opens a search web page for the query, passing the view's position.
                SearchUtil.startSearchWebPage(context, contentQuery, position)
            }
            binding.footerBinding.itemText.text = contentQuery.query
        }
    }
}
