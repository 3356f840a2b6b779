/*
 * Binds one short post from a trending-topic reaction list into a card and handles taps on it.
 * bind() stores the item and its short post, seeds the like state, then fills the views through
 * bindPostItem() and attaches the listeners. Each listener opens a screen or toggles a reaction,
 * then reports a tracking event tagged with topic_id and the post docid. isLiked, isDislike and
 * likeCount are the only source for redrawing the like bar, so the toggle methods change them
 * first and then call updateLikeBtnDisplay(). bind() must run before any tap, because data and
 * post are lateinit.
 */
package com.renteto.feature.trendingtopic.ui.detail

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import debounce.ClickDebounce
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.renteto.R
import com.renteto.common.trackevent.bean.ArticleParams
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.comment.emoji.EmojiManager
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.social.SocialFollowBtnVH
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.images.SimpleImagePreviewActivity
import com.renteto.feature.trendingtopic.data.TopicReactionItem
import com.renteto.feature.trendingtopic.tracking.TrendingTopicTrackHelper
import com.renteto.feature.ugc.ThumbsManager
import com.renteto.feature.ugc.UGCShortPostDetailActivity
import com.renteto.feature.videocreator.post.api.UGCShortPost
import app.ui.binding.ExpandableCardBinding2
import app.ui.binding.LinearTextBinding
import ads.events.FeedEventLogger
import com.bumptech.glide.request.RequestOptions

import app.focus.AssetReader
import app.source.SourcePage
import app.util.TimeFormatter

class TopicPagePostItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Context of the item view, used to start activities and resolve colors and drawables.
     */
    val ctx: Context = itemView.context
    /**
     * Never assigned in this class; every tracking call falls back to an empty string while it is
     * null.
     */
    var topic_id: String? = null
    /**
     * Both are set by bind(); a listener firing before the first bind would throw on access.
     */
    lateinit var data: TopicReactionItem
    lateinit var post: UGCShortPost

    /**
     * Local reaction state; only likeCount is seeded from the item, and taps change all three
     * without waiting for ThumbsManager.
     */
    var isLiked = false
    var isDislike = false
    var likeCount = 0


    /**
     * metaSection is the bottom bar holding the like, dislike, comment and view-count views.
     */
    val binding: ExpandableCardBinding2 = ExpandableCardBinding2.bind(itemView)
    val bottomBinding: LinearTextBinding = binding.metaSection

    private val openListener = View.OnClickListener {
        // ignore taps that follow the previous one within 600 ms
        val now = System.currentTimeMillis()
        // ClickDebounce.lastClickTime is shared with the image and profile listeners, so a tap on
        // one blocks the others too. It is updated even when the tap is rejected: taps at 0, 500
        // and 1000 ms open only once, because each gap is 500 ms.
        val tooSoon = now - ClickDebounce.lastClickTime < 600L
        ClickDebounce.lastClickTime = now
        if (tooSoon)
            return@OnClickListener
        // Nothing happens if the item has no short post; docid is asserted non-null for the detail
        // intent.
        data.short_post?.let { shortPost ->
            ctx.startActivity(
                UGCShortPostDetailActivity.getIntent(
                    ctx,
                    shortPost.docid!!, false,
                    ArticleParams().apply { docid = shortPost.docid }
                )
            )
            FeedEventLogger.logModuleItemClick(
                shortPost.id,
                data.meta,
                "short_post",
                "short_post"
            )
            TrendingTopicTrackHelper.reportClickTopicReactionItem(
                topic_id ?: "",
                shortPost.docid ?: "",
                "open_post",
                "short_post"
            )
        }
    }


    /**
     * Opens a full-screen preview of the post image, passing its URL under the "image_url" extra.
     */
    private val imageListener = View.OnClickListener {
        // ignore taps that follow the previous one within 600 ms
        val now = System.currentTimeMillis()
        val tooSoon = now - ClickDebounce.lastClickTime < 600L
        ClickDebounce.lastClickTime = now
        if (tooSoon)
            return@OnClickListener
        val intent = Intent(ctx, SimpleImagePreviewActivity::class.java)
        intent.putExtra("image_url", post.getImageUrl())
        ctx.startActivity(intent)
        TrendingTopicTrackHelper.reportClickTopicReactionItem(
            topic_id ?: "",
            post.docid ?: "",
            "open_image",
            "short_post"
        )
    }

    private val profileListener = View.OnClickListener {
        // ignore taps that follow the previous one within 600 ms
        val now = System.currentTimeMillis()
        val tooSoon = now - ClickDebounce.lastClickTime < 600L
        ClickDebounce.lastClickTime = now
        if (tooSoon)
            return@OnClickListener
        val user = GlobalDataCache.getInstance().activeAccount
        // The profile screen is built from the post's id, account name and icon, tagged with the
        // trending-topic source.
        ctx.startActivity(
            IntentBuilder.buildUnifiedMediaProfile(
                post.id,
                post.account,
                post.icon,
                SourcePage.TRENDING_TOPIC.sourceValue
            )
        )
        TrendingTopicTrackHelper.reportClickTopicReactionItem(
            topic_id ?: "",
            post.docid ?: "",
            "open_profile",
            "short_post"
        )
    }

    private val likeListener = View.OnClickListener {
        // Branches on the tapped view's id; a view whose id matches neither branch does nothing.
        // Unlike the other listeners, this one and commentListener have no debounce.
        when (it?.id) {
            R.id.image_layout_right, R.id.icon_two -> {
                doShortPostLike()
                TrendingTopicTrackHelper.reportClickTopicReactionItem(
                    topic_id ?: "",
                    post.docid ?: "",
                    "like",
                    "short_post"
                )
            }

            R.id.image_layout_right2, R.id.icon_one -> {
                doShortPostDislike()
                TrendingTopicTrackHelper.reportClickTopicReactionItem(
                    topic_id ?: "",
                    post.docid ?: "",
                    "dislike",
                    "short_post"
                )
            }
        }
    }

    private val commentListener = View.OnClickListener {
        // The comment screen needs a News carrying only the docid and the short-post content type.
        val news = News().apply {
            docid = post.docid
            contentType = News.ContentType.UGC_SHORT_POST
        }
        ctx.startActivity(
            IntentBuilder.buildComment(
                SourcePage.TRENDING_TOPIC.sourceValue, news,
                true, null
            )
        )
        TrendingTopicTrackHelper.reportClickTopicReactionItem(
            topic_id ?: "",
            post.docid ?: "",
            "open_comment_list",
            "short_post"
        )
    }

    /**
     * Runs on every bind; setOnClickListener replaces the previous listener, so recycled holders
     * don't stack them. The listeners read data and post when tapped, so they always act on the
     * latest bound item.
     */
    private fun bindAllClickListeners() {
        binding.rootLayout.setOnClickListener(openListener)
        binding.descriptionText.setOnClickListener(openListener)

        binding.countText.setOnClickListener(profileListener)
        binding.avatarImage.setOnClickListener(profileListener)

        binding.coverImage.setOnClickListener(imageListener)

        bottomBinding.centerLayout.setOnClickListener(likeListener)
        bottomBinding.leftLayout.setOnClickListener(likeListener)
        bottomBinding.iconOne.setOnClickListener(likeListener)
        bottomBinding.rightLayout.setOnClickListener(commentListener)
    }

    private fun bindPostItem() {
        // Resets the background, which highLight() may have changed on a recycled holder.
        binding.rootLayout.setBackgroundColor(ctx.getColor(R.color.feeds_card_background))
        binding.avatarImage.loadImage(4, post.icon)
        binding.descriptionText.setText(post.content)
        binding.countText.setText(post.account)
        binding.timeText.setText(data.from)
        binding.actionText.setText(
            TimeFormatter.format(
                post.date,
                itemView.context,
                TimeFormatter.TimeFormatStyle.SHORT,
                31536000000L
            )
        )

        val imageUrl = post.getImageUrl()
        if (!imageUrl.isNullOrEmpty()) {
            // The ".gif" match is case-sensitive and checks the whole URL. GIFs load through Glide
            // sized to the view's width and height as read at bind time; other images use
            // loadImage.
            if (imageUrl.contains(".gif", false)) {
                val w = binding.coverImage.width
                val h = binding.coverImage.height
                Glide.with(ctx)
                    .asGif()
                    .load(imageUrl)
                    .apply(RequestOptions().override(w, h))
                    .into(binding.coverImage)
            } else {
                binding.coverImage.loadImage(2, imageUrl)
            }
            binding.coverImage.visibility = View.VISIBLE
        } else {
            binding.coverImage.visibility = View.GONE
        }

        // like bar
        updateLikeBtnDisplay()

        //set follow button
        val account: ParticleAccount = GlobalDataCache.getInstance().activeAccount
        // The follow button shows unless both icon and nickname equal the active account's. If
        // only the nickname matches, the button still shows.
        if (post.icon != account.profileImage || post.account != account.nickname) {
            binding.nameText.visibility = View.VISIBLE
            // A new follow-button holder wraps nameText on each bind. Its style comes from the
            // AssetReader flag, and its profile always starts as not followed.
            val vh = SocialFollowBtnVH(
                binding.nameText,
                if (AssetReader.isInfeedCardFollowStyle2Enabled()) SocialFollowBtnVH.Style.INFEED_STYLE2 else SocialFollowBtnVH.Style.FEED_COMMENT
            )
            val sp = SocialProfile(post.id, post.account, post.icon)
            sp.setFollowed(false)
            vh.setData(sp)
            vh.setShowFollowBtn(true)
            vh.setReport(
                SocialReport.Follow.fromNews(
                    News().apply { docid = post.docid },
                    SourcePage.TRENDING_TOPIC
                )
            )
        } else {
            binding.nameText.visibility = View.GONE
        }

        // INVISIBLE keeps the view-count slot's space in the bar when the count is zero or less.
        if (data.view_count > 0) {
            bottomBinding.actionText.text = data.view_count.toString()
            bottomBinding.actionText.visibility = View.VISIBLE
        } else {
            bottomBinding.actionText.visibility = View.INVISIBLE
        }
    }

    /**
     * Toggles the dislike. Switching it on also removes a like and its count: liked with 5 becomes
     * disliked with 4. Switching it off leaves likeCount unchanged. doThumbsDown is sent in both
     * directions.
     */
    private fun doShortPostDislike() {
        if (isDislike) {
            isDislike = false
        } else {
            if (isLiked) {
                isLiked = false
                likeCount--
            }
            isDislike = true
        }

        val news = News().apply {
            docid = post.docid
            contentType = News.ContentType.UGC_SHORT_POST
        }
        ThumbsManager.doThumbsDown(news, SourcePage.TRENDING_TOPIC_DETAIL.sourceValue, null, null)
        updateLikeBtnDisplay()
    }

    /**
     * Mirror of doShortPostDislike. Clearing a dislike never changes likeCount, because the count
     * covers likes only: disliked with 4 becomes liked with 5. doThumbsUp is sent whether the like
     * is added or removed.
     */
    private fun doShortPostLike() {
        if (isLiked) {
            isLiked = false
            likeCount--
        } else {
            if (isDislike) {
                isDislike = false
            }
            isLiked = true
            likeCount++
        }
        val news = News().apply {
            docid = post.docid
            contentType = News.ContentType.UGC_SHORT_POST
        }
        ThumbsManager.doThumbsUp(news, SourcePage.TRENDING_TOPIC_DETAIL.sourceValue, null, null)
        updateLikeBtnDisplay()
    }

    private fun updateLikeBtnDisplay() {
        val likeIcon = bottomBinding.iconTwo
        val likeCountView = bottomBinding.subtitleText
        val unlikeIcon = bottomBinding.iconOne

        // The count hides at zero or below but is still written, so the text is correct once it
        // shows again.
        likeCountView.visibility = if (likeCount > 0) View.VISIBLE else View.GONE
        likeCountView.text = likeCount.toString()

        // Each icon is drawn from its own flag with a matching tint. The toggle methods never set
        // both flags at once.
        if (isLiked) {
            likeIcon.setImageDrawable(ctx.getDrawable(R.drawable.ic_meta_like_selected))
            likeIcon.setImageTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        ctx,
                        R.color.instafeed_interaction_like
                    )
                )
            )
        } else {
            likeIcon.setImageDrawable(ctx.getDrawable(R.drawable.ic_meta_like))
            likeIcon.setImageTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        ctx,
                        R.color.icon_primary_interaction
                    )
                )
            )
        }

        if (isDislike) {
            unlikeIcon.setImageDrawable(ctx.getDrawable(R.drawable.ic_meta_unlike_selected))
            unlikeIcon.setImageTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        ctx,
                        R.color.instafeed_interaction_dislike
                    )
                )
            )
        } else {
            unlikeIcon.setImageDrawable(ctx.getDrawable(R.drawable.ic_meta_unlike))
            unlikeIcon.setImageTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        ctx,
                        R.color.icon_primary_interaction
                    )
                )
            )
        }
    }


    fun bind(item: TopicReactionItem) {
        this.data = item
        // Throws if the item has no short post; callers must only bind items that carry one.
        this.post = item.short_post!!
        this.likeCount = data.like_count

        // Liked and disliked state are cleared on each bind; a stored emoji selection then sets
        // only isLiked.
        isLiked = false
        isDislike = false
        // A stored emoji selection with isThumbUp false leaves both flags false, so the post shows
        // as neither liked nor disliked.
        val selectedEmoji = EmojiManager.getSelectedEmoji(post.docid!!)
        if (selectedEmoji != null) {
            isLiked = selectedEmoji.isThumbUp
        }

        // Reaction state has to be set before this call, because bindPostItem() redraws the like
        // bar from it.
        bindPostItem()
        bindAllClickListeners()
    }

    /**
     * The highlight lasts until the next bind, which restores the normal card background.
     */
    fun highLight() {
        binding.rootLayout.setBackgroundColor(ctx.getColor(R.color.feeds_card_focus_style_22_background))
    }

    companion object {


        /**
         * attachToRoot is false because RecyclerView attaches the item view itself; the parent
         * only supplies layout params.
         */
        fun create(parent: ViewGroup): TopicPagePostItemVH {
            return TopicPagePostItemVH(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_trending_post,
                    parent, false
                )
            )
        }
    }
}
