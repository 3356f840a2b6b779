/*
 * Binds a news item into a feed card and reports when its search-query module or preference module
 * is seen. The card shows an image area, a label and time line, a summary, a follow button, a
 * search-query footer, a preference layout, an in-feed comment area and a bottom bar. initWidgets
 * must run before showItemData or showSearchQuery, because it fills the lateinit bindings and
 * throws if any child view is missing. showItemData reads mNewsItem and the inherited channel,
 * page and action fields, then hands off to showSearchQuery, showInfeedCommentArea and the header
 * view. Both report methods may overwrite mChannelName, which later bindings then reuse.
 */
package com.renteto.feature.newslist.cardWidgets

import app.process.StringUtils
import app.ui.binding.InfeedCardTwoBinding
import app.ui.binding.ImageCardBinding
import app.ui.binding.TextItemBinding
import app.ui.binding.NewsCardBottomBarBinding
import androidx.viewbinding.ViewBindings
import app.source.SourcePage
import app.feed.tracking.CheckViewPayload
import app.feed.tracking.ReportEntity
import app.util.TextFormatUtils
import app.util.TimeFormatter
import ads.events.FeedEventLogger

import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView

import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.data.ContentQueryList
import com.renteto.data.GlobalDataCache
import com.renteto.data.NBExtras
import com.renteto.data.News
import com.renteto.feature.content.ParticleWebViewActivity
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.SocialFollowBtnVH
import com.renteto.feature.home.util.SearchUtil
import com.renteto.feature.newslist.BaseFeedCardHeaderView
import com.renteto.feature.newslist.FeedCardHeaderView
import com.renteto.feature.newslist.UserPreferenceLayout
import com.renteto.feature.widgets.linearlayout.EllipsizeLayout
import com.renteto.feature.widgets.textview.EllipsisIconTextView
import com.renteto.infra.image.NBImageView

import kotlin.Pair

class InfeedCardView2 : NewsBaseCardView {
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Set only by initWidgets; reading it or bottomEmojiBinding before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: InfeedCardTwoBinding
    private lateinit var bottomEmojiBinding: NewsCardBottomBarBinding
    /**
     * Recomputed on every showItemData and used only to pick the title and summary text colors.
     */
    private var hasRead = false
    /**
     * Optional; when null, showItemData skips every follow-button step.
     */
    private var btnFollow: SocialFollowBtnVH? = null
    /**
     * Gates the followed-creator label, the follow button, the header click and, inverted, the
     * header red dot.
     */
    var showFollowingStatus = true

    /**
     * Null when no item is bound, so it is safe to read before showItemData.
     */
    val docId: String?
        get() = if (mNewsItem != null) mNewsItem.docId else null

    /**
     * Gives an empty result when there is no time string. When a source name or the
     * followed-creator label sits before the time on the line, the separator is joined in.
     * Otherwise the time is returned alone. The !! cannot fail, since a non-empty check has
     * already passed.
     */
    private fun makeSourceStr(sourceName: CharSequence?, letServiceStr: String?): CharSequence {
        return if (!TextUtils.isEmpty(letServiceStr)) {
            if (!TextUtils.isEmpty(sourceName) || shouldShowFollowedCreatorLabel()) {
                StringUtils.join("  •  ", letServiceStr)
            } else {
                letServiceStr!!
            }
        } else {
            ""
        }
    }

    /**
     * Called only from showSearchQuery when the footer animates in; a null query sends nothing.
     */
    private fun reportCheckViewLog(contentQuery: ContentQueryList.ContentQuery?) {
        contentQuery ?: return
        val moduleReport = CheckViewPayload(null)
        moduleReport.setSrcChannelId(mChannelId)
        // This rewrite changes the field itself, so the NBExtras built in later showItemData calls
        // also carry "For You".
        if (mChannelId == "-999") {
            mChannelName = "For You"
        }
        moduleReport.setSrcChannelName(mChannelName)

        // Identifies the module by query id, meta and ctype, so the report matches the query that
        // was shown.
        val reportEntity = ReportEntity()
        reportEntity.setType("module")
        reportEntity.setId(contentQuery.query_id)
        reportEntity.setMeta(contentQuery.meta)
        reportEntity.setCtype(contentQuery.ctype)
        moduleReport.getEntities().add(reportEntity)
        FeedEventLogger.sendCheckedView(moduleReport)
    }

    /**
     * All three must hold; a null mediaInfo makes the == true checks false, so a missing media
     * info never shows the label.
     */
    private fun shouldShowFollowedCreatorLabel(): Boolean {
        return mNewsItem.mediaInfo?.isCreator == true && mNewsItem.mediaInfo?.isFollowed == true && showFollowingStatus
    }

    /**
     * Hides both comment slots when there is no hot comment or when its text or style is empty.
     */
    private fun showInfeedCommentArea() {
        if (mNewsItem.hotCommentInfo == null || TextUtils.isEmpty(mNewsItem.hotCommentInfo.text)
            || TextUtils.isEmpty(mNewsItem.hotCommentInfo.style)) {
            binding.leftBinding.rootView.visibility = View.GONE
            binding.rightBinding.rootView.visibility = View.GONE
            return
        }

        // Defaults to the left slot, so any unknown style falls through to left. Both slots are
        // hidden first so a previous item's slot does not stay visible on a reused card.
        // InFeedComment then controls what the chosen slot shows.
        var inFeedComment = InFeedComment(binding.leftBinding)
        binding.leftBinding.rootView.visibility = View.GONE
        binding.rightBinding.rootView.visibility = View.GONE
        // Slot choice by style: "style_banner" and "style_banner_cmt_up" go to the right slot, and
        // "style_banner_cmt_down" goes to the left.
        when (mNewsItem.hotCommentInfo.style) {
            "style_banner" -> {
                inFeedComment = InFeedComment(binding.rightBinding)
            }
            "style_banner_cmt_up" -> {
                inFeedComment = InFeedComment(binding.rightBinding)
            }
            "style_banner_cmt_down" -> {
                inFeedComment = InFeedComment(binding.leftBinding)
            }
        }
        // A tap on the comment area opens comments with the STREAM_COMMENT source page.
        inFeedComment.showInfeedCommentArea(mNewsItem) {
            onClickComment(
                SourcePage.STREAM_COMMENT
            )
        }
    }

    /**
     * Public entry for the preference module's checked-view report. It does nothing when the item
     * has no preference card. It uses the same payload shape as reportCheckViewLog, but identifies
     * the entity by doc id and question fields.
     */
    fun reportPreferenceCheckViewLog() {
        val preferenceCard = mNewsItem.preferenceCard ?: return
        val moduleReport = CheckViewPayload(null)
        moduleReport.setSrcChannelId(mChannelId)
        if (mChannelId == "-999") {
            mChannelName = "For You"
        }
        moduleReport.setSrcChannelName(mChannelName)

        val reportEntity = ReportEntity()
        reportEntity.setType("module")
        reportEntity.setDocid(mNewsItem.docid)
        reportEntity.setQuestionDisplayName(preferenceCard.display_name)
        reportEntity.setQuestionName(java.lang.String.valueOf(preferenceCard.name))
        reportEntity.setQuestionType(preferenceCard.type)
        moduleReport.getEntities().add(reportEntity)
        FeedEventLogger.sendCheckedView(moduleReport)
    }

    override fun initWidgets() {
        super.initWidgets()
        // Every required child view must exist; the first missing id is reported
        val missingId: Int = run lookup@{
            val bottomEmojiView = ViewBindings.findChildViewById<View>(this, R.id.bottom_emoji_view)
                ?: return@lookup R.id.bottom_emoji_view
            val bottomEmoji = NewsCardBottomBarBinding.bind(bottomEmojiView)
            val header = ViewBindings.findChildViewById<View>(this, R.id.card_header) as FeedCardHeaderView?
                ?: return@lookup R.id.card_header
            val hotCommentView = ViewBindings.findChildViewById<View>(this, R.id.infeed_image0)
                ?: return@lookup R.id.infeed_image0
            val hotComment = ImageCardBinding.bind(hotCommentView)
            val hotComment2View = ViewBindings.findChildViewById<View>(this, R.id.infeed_image1)
                ?: return@lookup R.id.infeed_image1
            val hotComment2 = ImageCardBinding.bind(hotComment2View)
            val followingIcon = ViewBindings.findChildViewById<View>(this, R.id.following_icon) as AppCompatImageView?
                ?: return@lookup R.id.following_icon
            val followingIcon2 = ViewBindings.findChildViewById<View>(this, R.id.following_icon2) as AppCompatImageView?
                ?: return@lookup R.id.following_icon2
            val localIcon = ViewBindings.findChildViewById<View>(this, R.id.local_icon) as AppCompatImageView?
                ?: return@lookup R.id.local_icon
            val localIcon2 = ViewBindings.findChildViewById<View>(this, R.id.local_icon2) as AppCompatImageView?
                ?: return@lookup R.id.local_icon2
            // These three views are checked for existence only and are not passed into the
            // binding.
            ViewBindings.findChildViewById<View>(this, R.id.icon_text) as EllipsisIconTextView?
                ?: return@lookup R.id.icon_text
            ViewBindings.findChildViewById<View>(this, R.id.infeed_container) as NBImageView?
                ?: return@lookup R.id.infeed_container
            ViewBindings.findChildViewById<View>(this, R.id.picture2) as NBImageView?
                ?: return@lookup R.id.picture2
            val searchQueryView = ViewBindings.findChildViewById<View>(this, R.id.search_query_view)
                ?: return@lookup R.id.search_query_view
            val searchQuery = TextItemBinding.bind(searchQueryView)
            val summary = ViewBindings.findChildViewById<View>(this, R.id.infeed_redes_title) as EllipsisIconTextView?
                ?: return@lookup R.id.infeed_redes_title
            val sourceArea = ViewBindings.findChildViewById<View>(this, R.id.ellipsize_layout) as EllipsizeLayout?
                ?: return@lookup R.id.ellipsize_layout
            val sourceArea2 = ViewBindings.findChildViewById<View>(this, R.id.source_area2) as EllipsizeLayout?
                ?: return@lookup R.id.source_area2
            val label = ViewBindings.findChildViewById<View>(this, R.id.label) as NBUIFontTextView?
                ?: return@lookup R.id.label
            val label2 = ViewBindings.findChildViewById<View>(this, R.id.label2) as NBUIFontTextView?
                ?: return@lookup R.id.label2
            val sourceTime = ViewBindings.findChildViewById<View>(this, R.id.source_time) as NBUIFontTextView?
                ?: return@lookup R.id.source_time
            val sourceTime2 = ViewBindings.findChildViewById<View>(this, R.id.source_time2) as NBUIFontTextView?
                ?: return@lookup R.id.source_time2
            val userPreference = ViewBindings.findChildViewById<View>(this, R.id.user_pref) as UserPreferenceLayout?
                ?: return@lookup R.id.user_pref
            val vpImageArea = ViewBindings.findChildViewById<View>(this, R.id.vp_image_area) as LinearLayout?
                ?: return@lookup R.id.vp_image_area
            // Arguments are positional and must follow the order of the InfeedCardTwoBinding
            // constructor.
            binding = InfeedCardTwoBinding(
                this, bottomEmoji, header, hotComment,
                hotComment2, followingIcon, followingIcon2, localIcon, localIcon2, searchQuery,
                summary, sourceArea, sourceArea2, label, label2,
                sourceTime, sourceTime2, userPreference, vpImageArea
            )
            bottomEmojiBinding = bottomEmoji
            return
        }
        // Turns the missing id into its resource name so the exception names the absent view.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun showItemData() {
        val binding = this.binding
        // The base class binds first; the checks below can then assume its fields, such as
        // tvTitle, are ready.
        super.showItemData()
        if (mNewsItem == null) {
            return
        }
        // Read state comes from the global cache on each bind, so a doc marked read elsewhere
        // changes color on its next bind.
        hasRead = GlobalDataCache.getInstance().isDocAlreadyRead(mNewsItem.docid)

        // 卡片的摘要
        binding.tagText.text = null

        // With the followed-creator label, share and more are hidden and avatar and like are
        // shown. Otherwise share and more appear only for local news.
        if (shouldShowFollowedCreatorLabel()) {
            binding.shareIcon.visibility = View.GONE
            binding.moreIcon.visibility = View.GONE
            binding.avatar.visibility = View.VISIBLE
            binding.likeIcon.visibility = View.VISIBLE
        } else {
            binding.shareIcon.visibility = if (mNewsItem.isLocalNews) View.VISIBLE else View.GONE
            binding.moreIcon.visibility = if (mNewsItem.isLocalNews) View.VISIBLE else View.GONE
            binding.avatar.visibility = View.GONE
            binding.likeIcon.visibility = View.GONE
        }

        // Card type 9 shows two images from imageUrls; any other type or a null itemData shows the
        // single image. The helper's return value decides hasImage.
        val hasImage: Boolean = if (itemData != null && itemData!!.cardType == 9) {
            InfeedCardPicVH.show2Images(binding.bottomLayout, mNewsItem.imageUrls)
        } else {
            InfeedCardPicVH.showSingleImage(binding.bottomLayout, mNewsItem.image, 0, 0)
        }
        // 如果有图片渲染图片
        if (hasImage) {
            binding.bottomLayout.visibility = View.VISIBLE
            binding.leftTagLayout.visibility = View.VISIBLE
            binding.rightTagLayout.visibility = View.GONE
        } else {
            binding.bottomLayout.visibility = View.GONE
            binding.leftTagLayout.visibility = View.GONE
            binding.rightTagLayout.visibility = View.VISIBLE
        }
        tvTitle?.visibility = View.VISIBLE
        binding.tagText.visibility = View.GONE
        // The result can be null or empty, which makeSourceStr and the check further down both
        // handle.
        val time: String? = TimeFormatter.formatTime(
            mNewsItem.date, context, TimeFormatter.TimeFormatStyle.CARD
        )
        // Both text views get the same label, color and font; only the chosen tag layout is
        // visible.
        if (shouldShowFollowedCreatorLabel()) {
            binding.titleText.text = context.getString(R.string.infeed_followed_creator)
            binding.titleText.setTextColor(context.getColor(R.color.vc_discard_button))
            binding.titleText.setFont(resources.getString(2132018093))
            binding.sourceText.text = context.getString(R.string.infeed_followed_creator)
            binding.sourceText.setTextColor(context.getColor(R.color.vc_discard_button))
            binding.sourceText.setFont(resources.getString(2132018093))
        } else {
            binding.titleText.text = mNewsItem.label
            binding.titleText.setTextColor(context.getColor(R.color.infeed_card_label))
            binding.titleText.setFont(resources.getString(R.string.infeed_label_font))
            binding.sourceText.text = mNewsItem.label
            binding.sourceText.setTextColor(context.getColor(R.color.infeed_card_label))
            binding.sourceText.setFont(resources.getString(R.string.infeed_label_font))
        }
        // Both time views get the same string, which includes the separator whenever a label is
        // present.
        val sourceDateStr = makeSourceStr(mNewsItem.label, time)
        binding.timeText.text = sourceDateStr
        val sourceDateStrWithIcon = makeSourceStr(mNewsItem.label, time)
        binding.commentText.text = sourceDateStrWithIcon
        // Overrides the choice above: when there is no time, no label and no creator label,
        // neither tag layout is shown.
        if (time.isNullOrEmpty() && mNewsItem.label.isNullOrEmpty() && !shouldShowFollowedCreatorLabel()) {
            // 如果都没有，则下面的一行也removedView掉
            binding.leftTagLayout.visibility = View.GONE
            binding.rightTagLayout.visibility = View.GONE
        }
        // The summary steps are the same in both branches. Only the follow button differs: it gets
        // media info for NEWS items that have it and is cleared otherwise.
        if (mNewsItem.contentType == News.ContentType.NEWS && mNewsItem.mediaInfo != null) {
            val mediaInfo = mNewsItem.mediaInfo
            if (!TextUtils.isEmpty(mNewsItem.summary)) {
                // parseSummary is cached on the item, so the HTML is linkified only once per item
                // across rebinds.
                if (TextUtils.isEmpty(mNewsItem.parseSummary)) {
                    mNewsItem.parseSummary = TextFormatUtils.linkifyHtml(
                        ParticleWebViewActivity::class.java, mNewsItem.summary
                    )
                }
                binding.tagText.text = mNewsItem.parseSummary
            }
            if (btnFollow != null) {
                btnFollow!!.setShowFollowBtn(showFollowingStatus)
                // The !! cannot fail here, because the enclosing condition checked mediaInfo for
                // null.
                btnFollow!!.setData(mediaInfo!!)
                btnFollow!!.setReport(
                    SocialReport.Follow.fromNews(
                        mNewsItem, SourcePage.BIG_CARD_MEDIA_NEWS,
                        if (mActionSrc != null) mapOf(
                            Pair(
                                "Source Page",
                                mActionSrc.displayName
                            )
                        ) else null
                    )
                )
                btnFollow!!.setChannelName(mPageName)
            }
        } else {
            if (!TextUtils.isEmpty(mNewsItem.summary)) {
                if (TextUtils.isEmpty(mNewsItem.parseSummary)) {
                    mNewsItem.parseSummary = TextFormatUtils.linkifyHtml(
                        ParticleWebViewActivity::class.java, mNewsItem.summary
                    )
                }
                binding.tagText.text = mNewsItem.parseSummary
            }
            if (btnFollow != null) {
                btnFollow!!.setShowFollowBtn(false)
                btnFollow!!.setData(null)
            }
        }
        // The read state picks the color for both the title and the summary together.
        if (hasRead) {
            tvTitle.setTextColor(resources.getColor(2131100283))
            binding.tagText.setTextColor(resources.getColor(2131100283))
        } else {
            tvTitle.setTextColor(resources.getColor(2131101629))
            binding.tagText.setTextColor(resources.getColor(2131101629))
        }
        // Carries the channel, page, like source and action source to the bottom bar, so its
        // actions report the same context as the card.
        val extras = NBExtras()
            .setChannelId(mChannelId)
            .setChannelName(mChannelName)
            .setSourcePage(SourcePage.STREAM.sourceValue)
            .setLikeSource("feed")
            .setActionSrc(mActionSrc)
        bottomEmojiBinding.rootView.visibility = View.VISIBLE
        bottomEmojiBinding.rootView.bind(mNewsItem, mPosition, mActionSrc, mListener, extras)
        // needAnim is false, so rebinding a card with a visible footer rebinds it without
        // animating or sending another report.
        showSearchQuery(mNewsItem.contentQuery, false)
        binding.preferenceLayout.setData(mNewsItem.preferenceCard, mNewsItem)

        // 显示infeed Comment 区域
        showInfeedCommentArea()

        // The red dot shows only when following status is hidden and the item is NEWS.
        val showRedDot = !showFollowingStatus && mNewsItem.contentType == News.ContentType.NEWS
        binding.header.setHeaderData(
            mNewsItem,
            showRedDot,
            SourcePage.BIG_CARD_MEDIA_NEWS,
            mPageName,
            object : BaseFeedCardHeaderView.OnFeedCardHeaderViewClickListener {
                override fun onClickFeedback() {
                    onClickDislike()
                }

                // Header taps open the media channel only while following status is shown;
                // otherwise they do nothing.
                override fun onClickHeader() {
                    if (showFollowingStatus) {
                        onClickMediaChannel()
                    }
                }
            }
        )
    }

    /**
     * A footer that is already visible is left alone when animation is requested. This stops a
     * repeated reveal from replaying the animation and sending a duplicate report.
     */
    fun showSearchQuery(contentQuery: ContentQueryList.ContentQuery?, needAnim: Boolean) {
        val vh = binding.footerBinding
        if (vh.rootView.visibility == View.VISIBLE && needAnim) {
            return
        }
        if (contentQuery != null) {
            // Storing the query on the item means a later showItemData on this item shows the
            // footer again.
            mNewsItem.contentQuery = contentQuery
            vh.rootView.visibility = View.VISIBLE
            if (needAnim) {
                // The footer grows vertically from 0 to full height over 700 ms, and only this
                // animated path sends the checked-view report.
                val ani =
                    ObjectAnimator.ofFloat(vh.rootView, "scaleY", 0f, 1f).setDuration(700)
                ani.start()
                reportCheckViewLog(contentQuery)
            }
            vh.rootView.setOnClickListener {
                // The tap uses the query captured at bind time and the card's position.
                SearchUtil.startSearchWebPage(context, contentQuery, position)
            }
            vh.itemText.setText(contentQuery.query)
        } else {
            // A null query hides the footer but leaves any query already stored on the item.
            vh.rootView.visibility = View.GONE
        }
    }

    override fun showThumb(upCount: Int, downCount: Int, docId: String?) {
        super.showThumb(upCount, downCount, docId)
    }
}
