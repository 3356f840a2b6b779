/*
 * Binds a News item holding a UGCShortPostCard into a profile-list card: author avatar, name and
 * handle, expandable text, an image pager, the emoji bottom bar, and owner-only extras such as the
 * impression count and the upload status of drafts. bindData is the single entry point. It stores
 * the card, fills each child view, then calls the inherited bindCard, setItemData and
 * setActionListener. Only after that does it read mNewsItem for the rejection, progress and
 * bottom-bar state. Taps on the card body and on pager images both go to
 * onCardClickListener.onClickCard, the down-vote button goes to onClickFeedback, and avatar or
 * name taps open the author's media profile.
 */
package com.renteto.feature.videocreator.videomanagement.list

import com.renteto.feature.videocreator.R
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.common.ui.UgcCardFormatter
import androidx.core.content.ContextCompat
import app.source.SourcePage
import app.util.TextFormatUtils
import com.renteto.android.compo.view.textview.ExpandableTextView
import com.renteto.data.NBExtras
import com.renteto.data.News
import com.renteto.data.card.UGCShortPostCard
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.ugc.UGCShortPostBaseCardView
import com.renteto.feature.video.ImageViewPagerAdapter
import com.renteto.feature.video.ViewPagerWithNumber
import com.renteto.feature.widgets.card.NewsCardEmojiBottomBar
import com.renteto.infra.image.NBImageView

class UGCShortPostInProfileView : UGCShortPostBaseCardView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Child views are looked up lazily on first access, so each findViewById runs once per view
     * instance and the result is reused by every later bindData call.
     */
    private val ivAvatar by lazy<NBImageView> { findViewById(R.id.iv_avatar) }
    private val tvUserName by lazy<TextView> { findViewById(R.id.tv_user_account) }
    private val tvUserDesc by lazy<TextView> { findViewById(R.id.tv_user_desc) }
    private val tvPostContent by lazy<ExpandableTextView> { findViewById(R.id.tv_post_content) }
    private val vpContainer by lazy<ViewPagerWithNumber> { findViewById(R.id.vp_container) }
    private val emojiBottomBar by lazy<NewsCardEmojiBottomBar> { findViewById(R.id.news_card_emoji_bottom_bar) }
    private val feedbackBtn by lazy<View> { findViewById(R.id.btnDownVote) }
    private val rejectedArea by lazy<View> { findViewById(R.id.rejected_area) }
    private val impression by lazy<TextView> { findViewById(R.id.post_impression) }
    private val uploadingStatusView by lazy<UgcUploadingStatusView> { findViewById(R.id.uploading_status) }
    private val userInfoView by lazy<ViewGroup> { findViewById(R.id.share_page_avatar) }
    private val profileIdView by lazy<TextView> { findViewById(R.id.profile_id) }
    private var news: News? = null
    /**
     * While this is null, taps on the card body, its images and the feedback button are ignored.
     */
    var onCardClickListener: OnCardClickListener? = null

    fun bindData(news: News, isSelf: Boolean, onNewsActionListener: OnNewsActionListener) {
        this.news = news
        // If news.card is null the assignment is skipped, and every later read of card uses the
        // value the base class already holds. A non-null card of another type throws
        // ClassCastException.
        news.card?.let { card = it as UGCShortPostCard }
        setOnClickListener {
            this.onCardClickListener?.onClickCard()
        }
        // The avatar and the user name share this handler, so both open the same media profile,
        // built from the card's media id, account and icon with a fixed source label.
        val avatarClickHandler: (context: Context) -> Unit = { context ->
            val intent = IntentBuilder.buildUnifiedMediaProfile(card.mediaId, card.mediaAccount, card.mediaIcon, "Short Post Detail")
            context.startActivity(intent)
        }
        ivAvatar.loadImage(4, card.mediaIcon)
        ivAvatar.setOnClickListener { view ->
            avatarClickHandler(view.context)
        }
        tvUserName.text = card.mediaAccount
        tvUserName.setOnClickListener { view ->
            avatarClickHandler(view.context)
        }
        userInfoView.isVisible = true
        profileIdView.apply {
            val handle = card.handle
            // The handle is shown only when non-empty and is prefixed with @, so a handle of abc
            // shows @abc. A null or empty handle hides the view.
            if (handle != null && handle.isNotEmpty()) {
                text = "@%s".format(card.handle)
                isVisible = true
            } else {
                isVisible = false
            }
        }
        tvUserDesc.isVisible = false
        tvPostContent.apply {
            UgcCardFormatter.setupExpandableText(this, card.content?.trim(), context)
            // Visibility follows the text the formatter has just set, so content that ends up
            // blank hides the view.
            isVisible = !text.isBlank()
        }
        feedbackBtn.setOnClickListener {
            onCardClickListener?.onClickFeedback()
        }
        // These inherited calls run before mNewsItem, position, mListener, mChannelId and
        // mChannelName are read below.
        bindCard()
        setUpImages()
        setItemData(news, false, 0)
        setActionListener(onNewsActionListener)
        // show impression when is UGC owner
        if (isSelf && news.interactStates != null) {
            impression.isVisible = true
            impression.text = TextFormatUtils.formatShortCount(news.interactStates.impressionCount.toLong())
        } else {
            impression.isVisible = false
        }
        // Rejection alone is not enough: a rejected item with null or empty details keeps the area
        // hidden.
        rejectedArea.isVisible = mNewsItem.isRejectedUgcContent && !TextUtils.isEmpty(mNewsItem.videoRejectDetails?.details)
        // An in-progress item is covered by a solid mask colour; otherwise the theme's
        // selectableItemBackground is resolved for the normal press feedback. Both branches set a
        // foreground, so a rebound view never keeps the other state.
        val foreground: Drawable? = if (mNewsItem.inProgress) {
            ColorDrawable(context.getColor(R.color.ugc_profile_in_progress_mask))
        } else {
            val outValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            ContextCompat.getDrawable(context, outValue.resourceId)
        }
        setForeground(foreground)

        // The same source page goes into the extras and straight into bind, with the like source
        // fixed to profile.
        val sourcePage = SourcePage.PROFILE_SHORT_POST
        val extras = NBExtras()
            .setChannelId(mChannelId)
            .setChannelName(mChannelName)
            .setSourcePage(sourcePage.sourceValue)
            .setActionSrc(sourcePage)
            .setLikeSource("profile")
        emojiBottomBar.isVisible = true
        emojiBottomBar.bind(mNewsItem, position, sourcePage, mListener, extras, true)

        // Only a draft with a non-empty draftId shows the upload status, keyed by that id; every
        // other item hides the view.
        if (news.cType.equals("ugc_draft") && !TextUtils.isEmpty(news.draftId)) {
            uploadingStatusView.isVisible = true
            uploadingStatusView.setData(news.draftId)
        } else {
            uploadingStatusView.isVisible = false
        }
    }

    /**
     * The base class renders the thumb state first, then the up-count label is replaced. A count
     * above zero is formatted; zero or a negative count shows the like string instead.
     */
    override fun showThumb(upCount: Int, downCount: Int, docId: String?) {
        super.showThumb(upCount, downCount, docId)
        upCountView?.text = if (upCount > 0) TextFormatUtils.formatLongCount(upCount.toLong()) else context.getString(R.string.action_like)
    }

    /**
     * The adapter is set even for an empty image list, and in that case the pager is only hidden.
     * A tap on any image acts as a tap on the card.
     */
    private fun setUpImages() {
        vpContainer.apply {
            setAdapter(ImageViewPagerAdapter(
                card.imageList,
                card.sourceUrl
            ) {
                onCardClickListener?.onClickCard()
            })
        }

        vpContainer.isVisible = card.imageList.isNotEmpty()
    }

    /**
     * Callbacks from the card to its host: one for body and image taps, one for the down-vote
     * button.
     */
    interface OnCardClickListener {
        fun onClickCard()
        fun onClickFeedback()
    }
}
