/*
 * Shows a user short post in the feed, made of a header, expandable text, an image pager, an
 * optional video-campaign card and an emoji bottom bar. initWidgets takes the post card from the
 * base class's news item, and showItemData then fills each section from that card and the news
 * item. Child views are looked up lazily on first use. Taps on the card, the text, the images and
 * the campaign card go to onCardClickListener, and when it is null they do nothing, while a header
 * tap opens the poster's profile directly.
 */
package com.renteto.feature.newslist.cardWidgets

import android.text.method.LinkMovementMethod
import com.renteto.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.common.ui.UgcCardFormatter
import app.source.SourcePage
import app.util.TextFormatUtils
import com.renteto.android.compo.view.textview.ExpandableTextView
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout
import com.renteto.common.trackevent.AppTrackProperty
import com.renteto.data.GlobalDataCache
import com.renteto.data.NBExtras
import com.renteto.data.card.UGCShortPostCard
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.newslist.BaseFeedCardHeaderView
import com.renteto.feature.newslist.FeedCardHeaderView
import com.renteto.feature.ugc.UGCShortPostBaseCardView
import com.renteto.feature.video.ImageViewPagerAdapter
import com.renteto.feature.video.ViewPagerWithNumber
import com.renteto.feature.videocreator.promptdetail.VideoPromptSmallCardView
import com.renteto.feature.widgets.card.NewsCardEmojiBottomBar

class UGCShortPostCardView : UGCShortPostBaseCardView {
    private val headerView: FeedCardHeaderView by lazy { findViewById(R.id.header_view) }
    private val tvPostContent: ExpandableTextView by lazy { findViewById(R.id.tv_post_content) }
    private val vpContainer: ViewPagerWithNumber by lazy { findViewById(R.id.vp_images) }
    /**
     * Kept as a Lazy object rather than only a delegate, so onAttachedToWindow can ask whether the
     * bar was ever looked up without triggering the lookup.
     */
    private val lazyEmojiBar = lazy { findViewById<NewsCardEmojiBottomBar>(R.id.emoji_bottom_bar) }
    private val emojiBottomBar by lazyEmojiBar
    private val videoCampaignSmallCardViewLayout: NBUIShadowLayout by lazy { findViewById(R.id.videoCampaignSmallCardViewLayout) }
    private val videoPromptSmallCardView: VideoPromptSmallCardView by lazy { findViewById(R.id.videoPromptSmallCardView) }

    /**
     * Receives the card, feedback and campaign-card taps from this view; when it is null those
     * taps are dropped.
     */
    var onCardClickListener: OnCardClickListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initWidgets() {
        super.initWidgets()
        val newsCard = mNewsItem?.card
        if (newsCard != null) {
            // The cast throws ClassCastException if the news item holds another card type; when
            // there is no card the assignment is skipped.
            card = newsCard as UGCShortPostCard
        }
    }

    override fun showItemData() {
        super.showItemData()
        // Set click listener on the entire card as a general click handler
        setOnClickListener {
            onCardClickListener?.onClickCard()
        }

        // sourcePage is the string value passed into NBExtras, while actionSrc is the enum itself
        // handed to the header and the emoji bar.
        val sourcePage = SourcePage.STREAM.sourceValue
        val actionSrc = SourcePage.STREAM
        headerView.setHeaderData(
            mNewsItem, false,
            actionSrc, mChannelName,
            object : BaseFeedCardHeaderView.OnFeedCardHeaderViewClickListener {
                override fun onClickFeedback() {
                    onCardClickListener?.onClickFeedback()
                }

                override fun onClickHeader() {
                    context.startActivity(
                        IntentBuilder.buildUnifiedMediaProfile(
                            card.mediaId,
                            card.mediaAccount,
                            card.mediaIcon,
                            AppTrackProperty.FromSourcePage.UGC_SHORT_POST.toString()
                        )
                    )
                }
            },
        )
        // The section setters below read card, so initWidgets must have assigned it before
        // showItemData runs.
        bindCard()
        setContentText()
        setUpImages()
        setVideoCampaignSmallCard()
        // Runs after setContentText, so the read or unread color applies to the text just set.
        setHasRead(GlobalDataCache.getInstance().isDocAlreadyRead(mNewsItem.docid))

        val extraData = NBExtras()
            .setChannelId(mChannelId)
            .setChannelName(mChannelName)
            .setSourcePage(sourcePage)
            .setActionSrc(actionSrc)
            .setLikeSource("feed")
        // Made visible here so that onAttachedToWindow replays the emoji display for a card that
        // has been bound.
        emojiBottomBar.visibility = View.VISIBLE
        emojiBottomBar.bind(
            mNewsItem, position, actionSrc, mListener,
            extraData, true
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Testing isInitialized first keeps a view that was never bound from doing a lookup just
        // for this check.
        if (lazyEmojiBar.isInitialized() && emojiBottomBar.visibility == View.VISIBLE) {
            emojiBottomBar.showEmojiOnTargetView()
        }
    }

    private fun setContentText() {
        tvPostContent.visibility = if (card.content == null) View.GONE else View.VISIBLE
        // When content is null, the text view is hidden and keeps whatever text and click
        // listener it had before.
        card.content?.let {
            // Content is trimmed before linkifying, and LinkMovementMethod makes the resulting
            // links tappable.
            tvPostContent.text = UgcCardFormatter.linkifyNonTwitterText(tvPostContent.context, it.trim())
            tvPostContent.movementMethod = LinkMovementMethod.getInstance()
            tvPostContent.setOnClickListener {
                onCardClickListener?.onClickCard()
            }
        }
    }

    /**
     * Dims the post text to the secondary content color once the document is read and sets white
     * otherwise, so a recycled view is reset in both cases.
     */
    private fun setHasRead(hasRead: Boolean) {
        if (hasRead) {
            val color = context.getColor(R.color.nb_content_02)
            tvPostContent.setTextColor(color)
        } else {
            val color = context.getColor(R.color.white)
            tvPostContent.setTextColor(color)
        }
    }

    private fun setUpImages() {
        // The adapter is set even when the image list is empty; the pager is then simply hidden.
        vpContainer.setAdapter(ImageViewPagerAdapter(card.imageList, card.sourceUrl) {
            onCardClickListener?.onClickCard()
        })
        vpContainer.visibility = if (card.imageList.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun setVideoCampaignSmallCard() {
        // Shown only when promptInfo is present, which is what keeps the non-null assertions below
        // from throwing.
        if (showVideoCampaignCard()) {
            videoCampaignSmallCardViewLayout.visibility = View.VISIBLE
            videoPromptSmallCardView.setData(
                card.promptInfo!!,
                card.docid,
                SourcePage.STREAM.sourceValue
            )
            videoPromptSmallCardView.setOnClickListener {
                // A prompt without a promptId ignores the tap.
                card.promptInfo!!.promptId?.let { promptId ->
                    onCardClickListener?.onClickVideoCampaignSmallCard(promptId)
                }
            }
        } else {
            videoCampaignSmallCardViewLayout.visibility = View.GONE
        }
    }

    private fun showVideoCampaignCard(): Boolean {
        return card.promptInfo != null
    }

    override fun showThumb(upCount: Int, downCount: Int, docId: String?) {
        super.showThumb(upCount, downCount, docId)
        // Shows the localized like label instead of a zero or negative count: 0 gives the like
        // string while 12 gives TextFormatUtils.formatCount(12). When upCountView is null nothing
        // is set.
        upCountView?.text = if (upCount <= 0) context.getString(R.string.like) else
            TextFormatUtils.formatCount(upCount)
    }

    /**
     * Callbacks raised by this card; the header's feedback tap is routed to onClickFeedback.
     */
    interface OnCardClickListener {
        fun onClickFeedback()

        fun onClickCard()

        fun onClickVideoCampaignSmallCard(promptId: String)

        fun onClickBottomCommentArea(actionSrc: SourcePage)
    }
}
