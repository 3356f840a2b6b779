/*
 * Shows one comment as a card on a trending-topic page and handles the taps on that card. A caller
 * must call bind() before any tap, because bind() stores the item and its comment in the lateinit
 * fields that every other method reads. Taps on like, dislike and reply change the comment object
 * in place and redraw the vote icons right away. Each vote is sent on a new main-thread coroutine
 * whose results are not read, so the screen does not wait for the server. The profile, image and
 * open-article taps share one timestamp that drops a tap arriving within 600 ms of the previous
 * one.
 */
package com.renteto.feature.trendingtopic.ui.detail

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.source.SourcePage
import app.focus.AssetReader
import app.ui.binding.ExpandableCardBinding2
import androidx.core.content.ContextCompat
import ads.events.FeedEventLogger
import app.util.TextFormatUtils
import app.util.TimeFormatter
import app.push.AppState
import debounce.ClickDebounce
import app.work3.DisplayUtils
import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.Glide
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.api.CommentService
import com.renteto.common.trackevent.AppTrackProperty
import com.renteto.data.News
import com.renteto.data.comment.Comment
import com.renteto.feature.comment.reply.QuickCommentReplyListActivity
import com.renteto.feature.comment.trackevent.CommentTrackHelper
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.social.SocialFollowBtnVH
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.images.SimpleImagePreviewActivity
import com.renteto.feature.trendingtopic.data.TopicReactionItem
import com.renteto.feature.trendingtopic.tracking.TrendingTopicTrackHelper
import com.renteto.feature.video.stream.VideoStreamActivity
import com.renteto.feature.widgets.textview.ExpandableTextView
import com.renteto.infra.ui.ThemeManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TopicPageCommentItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Set on every bind() and read by the tap handlers, so a recycled holder always acts on the
     * item it last showed.
     */
    lateinit var data: TopicReactionItem
    /**
     * The same object as data.comment, kept non-null here; vote taps change its fields directly,
     * so the new state stays with the item when the holder is reused.
     */
    lateinit var comment: Comment
    /**
     * Only used in tracking reports, where null is sent as an empty string.
     */
    var topic_id: String? = null

    /**
     * Binds the inflated layout once per holder; bottomBinding is its footer section, where the
     * vote and reply controls live.
     */
    private val binding = ExpandableCardBinding2.bind(itemView)
    private val bottomBinding = binding.metaSection
    private val ctx: Context = itemView.context

    /**
     * Each listener is built once per holder and captures this holder, so the companion handlers
     * always get the holder that owns the tapped view.
     */
    private val openListener = View.OnClickListener { view -> onOpenArticleClick(this, view) }
    private val profileListener = View.OnClickListener { view -> onProfileClick(this, view) }
    private val imageListener = View.OnClickListener { view -> onImageClick(this, view) }
    private val likeListener = View.OnClickListener { view -> onLikeClick(this, view) }
    private val commentRelyListener = View.OnClickListener { view -> onCommentReplyClick(this, view) }

    /**
     * Runs on every bind. It attaches the same listener objects again, so repeat binds add no
     * extra listeners.
     */
    private fun bindAllClickListeners() {
        binding.countText.setOnClickListener(profileListener)
        binding.avatarImage.setOnClickListener(profileListener)
        
        binding.coverImage.setOnClickListener(imageListener)
        
        // The like and dislike controls share one listener; onLikeClick tells them apart by view
        // id.
        bottomBinding.centerLayout.setOnClickListener(likeListener)
        bottomBinding.rightLayout.setOnClickListener(commentRelyListener)
        bottomBinding.leftLayout.setOnClickListener(likeListener)
        bottomBinding.iconOne.setOnClickListener(likeListener)
    }

    /**
     * Reads data.from and data.view_count, so data must already be set, as bind() does.
     */
    private fun bindCommentItem(comment: Comment) {
        binding.avatarImage.loadImage(4, comment.profileIcon)
        initContentTv(comment.comment)
        
        binding.countText.text = comment.nickname
        binding.timeText.text = data.from
        // 365 * 24 * 3600 is 31,536,000 and still fits in an Int; multiplying by 1000L last turns
        // it into a Long, so one year in milliseconds (31,536,000,000) is passed without overflow.
        binding.actionText.text = TimeFormatter.formatTimeAgo(comment.date, itemView.context, TimeFormatter.TimeFormatStyle.SHORT, 365 * 24 * 3600 * 1000L)
        
        bindFollowingButtonForComment(binding.nameText, comment)

        // Only the first image is shown; a null or empty list hides the cover.
        val images = comment.images
        val img = if (images != null && images.size > 0) images[0] else null
        val url = img?.url

        if (!url.isNullOrEmpty()) {
            // URLs ending in ".gif" go through Glide as animated GIFs, sized to the cover view's
            // current width and height; all other URLs use loadImage.
            if (url.endsWith(".gif")) {
                Glide.with(ctx)
                    .asGif()
                    .load(url)
                    .apply(RequestOptions().override(binding.coverImage.width, binding.coverImage.getHeight()))
                    .into(binding.coverImage)
            } else {
                binding.coverImage.loadImage(2, url)
            }
            binding.coverImage.visibility = View.VISIBLE
        } else {
            // A GONE view takes no taps, so onImageClick only runs when a first image with a URL
            // was found here.
            binding.coverImage.visibility = View.GONE
        }
        
        updateLikeBtnDisplay()
        
        // Setup Footer Counts (Reply, View)
        bottomBinding.titleText.text = if (comment.reply_n > 0) TextFormatUtils.formatLongCount(comment.reply_n.toLong()) else ctx.getText(2132017532)
        
        // INVISIBLE rather than GONE keeps the view count's space, so the footer layout does not
        // shift between cards with and without views.
        if (data.view_count > 0) {
            bottomBinding.actionText.text = TextFormatUtils.formatCount(data.view_count)
            bottomBinding.actionText.visibility = View.VISIBLE
        } else {
            bottomBinding.actionText.visibility = View.INVISIBLE
        }
    }

    /**
     * Hides the follow button when the profile has no media id, the comment is the user's own, or
     * its icon matches the signed-in user's icon. Otherwise the button is shown as not followed,
     * with a follow report tagged "trending_topic".
     */
    private fun bindFollowingButtonForComment(followBtn: TextView, comment: Comment) {
        val style = if (AssetReader.isInfeedCardFollowStyle2Enabled()) {
            SocialFollowBtnVH.Style.INFEED_STYLE2
        } else {
            SocialFollowBtnVH.Style.FEED_COMMENT
        }
        val vh = SocialFollowBtnVH(followBtn, style)
        
        val profile = SocialProfile(comment.mediaId, comment.nickname, comment.profileIcon)
        if (TextUtils.isEmpty(profile.getMediaId()) || comment.mine || TextUtils.equals(comment.profileIcon, AppState.getUserProfileIcon())) {
            vh.setShowFollowBtn(false)
        } else {
            profile.setFollowed(false)
            vh.setShowFollowBtn(true)
            vh.setData(profile)
            vh.setReport(SocialReport.Follow.fromComment(comment, "trending_topic"))
        }
    }

    /**
     * Turns a dislike on or off. An active like is removed first, and likeCount drops by one. For
     * example, liked with 5 likes becomes disliked with 4. The screen is redrawn before the
     * request finishes.
     */
    private fun doCommentDislike() {
        if (comment.upvoted) {
            comment.upvoted = false
            comment.likeCount--
        }

        if (comment.downvoted) {
            comment.downvoted = false
        } else {
            comment.downvoted = true
        }

        val commonParams = CommentTrackHelper.CommonParams(comment.docid, null)
        CommentTrackHelper.reportThumbDownComment(comment, commonParams, comment.downvoted)

        var thumbType: String? = null
        if (comment.upvoted) {
            thumbType = "liked"
        } else if (!comment.downvoted) {
            thumbType = "disliked"
        }

        // Each tap starts its own scope on the main dispatcher; the empty collect only runs the
        // flow, and its values are ignored.
        CoroutineScope(Dispatchers.Main).launch {
            CommentService.protobufService.dislikeComment(comment.id, thumbType).collect { }
        }

        updateLikeBtnDisplay()
        TrendingTopicTrackHelper.reportClickTopicReactionItem(topic_id ?: "", comment.id, "dislike", "feed_comment")
    }

    /**
     * Turns a like on or off. It first clears any dislike, which does not change likeCount. It
     * then flips upvoted and moves likeCount by one. For example, 3 likes not upvoted becomes 4
     * and upvoted, and a second tap returns to 3.
     */
    private fun doCommentLike() {
        if (comment.downvoted) {
            comment.downvoted = false
        }

        if (comment.upvoted) {
            comment.upvoted = false
            comment.likeCount--
        } else {
            comment.upvoted = true
            comment.likeCount++
        }

        val commonParams = CommentTrackHelper.CommonParams(comment.docid, null)
        CommentTrackHelper.reportThumbUpComment(comment, commonParams, comment.upvoted)

        var thumbType: String? = null
        if (comment.upvoted) {
            thumbType = "liked"
        } else if (comment.downvoted) {
            thumbType = "disliked"
        }

        CoroutineScope(Dispatchers.Main).launch {
            CommentService.protobufService.likeComment(comment.id, false, comment.docid, thumbType).collect { }
        }

        updateLikeBtnDisplay()
        TrendingTopicTrackHelper.reportClickTopicReactionItem(topic_id ?: "", comment.id, "like", "feed_comment")
    }

    /**
     * The text width is the screen width minus 16 dp padding on each side and 40 dp more,
     * converted to pixels. ExpandableTextView counts lines at this width before layout.
     */
    private fun initContentTv(content: String) {
        val w = (DisplayUtils.getScreenWidth() - (DisplayUtils.dpToPx(16) * 2) - DisplayUtils.dpToPx(40))
        binding.descriptionText.initWidth(w)
        val lc = binding.descriptionText.getLineCount(content)
        binding.descriptionText.setEllipsize(TextUtils.TruncateAt.END)
        binding.descriptionText.setOpenSuffix(" " + ParticleApplication.instance.getString(2132019262))
        binding.descriptionText.setOpenSuffixColor(ContextCompat.getColor(ParticleApplication.instance, if (ThemeManager.isNightMode(ParticleApplication.instance)) 2131100031 else 2131099931))
        binding.descriptionText.setCloseSuffix("")
        binding.descriptionText.setNeedSuffixClickEffect(false)
        // Only the opened state matters here. Expanding marks the comment unfolded and only then
        // makes the text open the article on tap.
        binding.descriptionText.setOnTextStateChangeListener(object : ExpandableTextView.OnTextStateChangeListener {
            override fun onTextOpened() {
                comment.isUnfold = true
                binding.descriptionText.setOnClickListener(openListener)
            }

            override fun onTextClosed() {
            }

            override fun onTextLongerThanMaxLines(longer: Boolean) {
            }
        })
        // Text of more than 7 lines is cut to 5 lines with an expand suffix; text of up to 7 lines
        // is shown in full. For example, 9 lines show 5, while 6 lines show all 6 and open the
        // article on tap at once.
        binding.descriptionText.setMaxLines(if (lc > 7) 5 else 7)
        binding.descriptionText.setOnClickListener(if (lc <= 7) openListener else null)
        binding.descriptionText.setOriginalText(content)
        // isUnfold lives on the comment, so a recycled holder reopens text the user has already
        // expanded.
        if (comment.isUnfold) {
            binding.descriptionText.open()
        }
    }

    /**
     * Redraws the like count and both vote icons from comment.upvoted, comment.downvoted and
     * comment.likeCount. It is called after every bind and every vote.
     */
    private fun updateLikeBtnDisplay() {
        val likeIcon = bottomBinding.iconTwo
        val likeText = bottomBinding.subtitleText
        val dislikeIcon = bottomBinding.iconOne

        // A zero count is hidden but keeps its space; the text is still set to the number.
        if (comment.likeCount > 0) {
            likeText.visibility = View.VISIBLE
        } else {
            likeText.visibility = View.INVISIBLE
        }
        likeText.text = comment.likeCount.toString()

        if (comment.upvoted) {
            likeIcon.setImageResource(2131232024)
            likeIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.vc_discard_button))
            dislikeIcon.setImageResource(2131232023)
        } else {
            likeIcon.setImageResource(2131232025)
            likeIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, 2131101026))
        }

        // The dislike icon is set last, so its final image always follows comment.downvoted.
        if (comment.downvoted) {
            dislikeIcon.setImageResource(2131232022)
            dislikeIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, 2131099938))
        } else {
            dislikeIcon.setImageResource(2131232023)
            dislikeIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(ctx, 2131101026))
        }
    }

    /**
     * item.comment must be non-null; the !! throws otherwise. data and comment are set before
     * binding because bindCommentItem and the listeners read them.
     */
    fun bind(item: TopicReactionItem) {
        data = item
        comment = item.comment!!
        bindCommentItem(item.comment!!)
        bindAllClickListeners()
    }

    companion object {
        /**
         * The parent is given only for layout parameters. The view is not attached, since
         * RecyclerView adds it itself.
         */
        fun create(parent: ViewGroup): TopicPageCommentItemVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.expandable_card2, parent, false)
            return TopicPageCommentItemVH(view)
        }
        
        @JvmStatic
        fun onProfileClick(vh: TopicPageCommentItemVH, view: View) {
            // Ignore taps that follow the previous one within 600 ms
            val now = System.currentTimeMillis()
            // The timestamp is stored even for an ignored tap, so quick repeated taps keep being
            // dropped. Taps at 0, 500 and 1000 ms: the first goes through, and the other two are
            // each within 600 ms of the tap before.
            val isFastClick = now - ClickDebounce.lastClickTime < 600L
            ClickDebounce.lastClickTime = now
            if (isFastClick) return
            
            vh.ctx.startActivity(
                IntentBuilder.buildUnifiedProfile(
                    vh.comment.profileId,
                    vh.comment.nickname,
                    vh.comment.profileIcon,
                    vh.comment.mine,
                    AppTrackProperty.FromSourcePage.COMMENT.toString()
                )
            )
            
            TrendingTopicTrackHelper.reportClickTopicReactionItem(vh.topic_id ?: "", vh.comment.id, "open_profile", "feed_comment")
        }
        
        @JvmStatic
        fun onImageClick(vh: TopicPageCommentItemVH, view: View) {
             // Ignore taps that follow the previous one within 600 ms
             val now = System.currentTimeMillis()
             val isFastClick = now - ClickDebounce.lastClickTime < 600L
             ClickDebounce.lastClickTime = now
             if (isFastClick) return
             
             val intent = Intent(vh.ctx, SimpleImagePreviewActivity::class.java)
             // Safe to index here because the cover is only visible when the first image has a
             // URL.
             intent.putExtra("image_url", vh.comment.images[0].url)
             vh.ctx.startActivity(intent)
             
             TrendingTopicTrackHelper.reportClickTopicReactionItem(vh.topic_id ?: "", vh.comment.id, "open_image", "feed_comment")
        }
        
        @JvmStatic
        fun onOpenArticleClick(vh: TopicPageCommentItemVH, view: View) {
             // Ignore taps that follow the previous one within 600 ms
             val now = System.currentTimeMillis()
             val isFastClick = now - ClickDebounce.lastClickTime < 600L
             ClickDebounce.lastClickTime = now
             if (isFastClick) return
             
             // Comments from a video open the video screen with the comments launched. All others
             // open the article through an ACTION_VIEW deep link that carries the doc id and the
             // id of the comment to focus.
             if (TextUtils.equals(vh.data.from, "from video")) {
                 val intent = Intent(vh.ctx, VideoStreamActivity::class.java)
                 val bundle = Bundle()
                 bundle.putBoolean("launch_comment", true)
                 bundle.putSerializable("action_source", SourcePage.TRENDING_TOPIC_DETAIL)
                 bundle.putString("from", "trending_topic")
                 intent.putExtras(bundle)
                 intent.putExtra("doc_id", vh.comment.docid)
                 vh.ctx.startActivity(intent)
             } else {
                 val docId = vh.comment.docid
                 val commentId = vh.comment.id
                 val intent = Intent(
                     Intent.ACTION_VIEW, 
                     Uri.parse("exampleapp://opendoc?docid=${docId}&force_comment_id=${commentId}")
                 )
                 vh.ctx.startActivity(intent)
             }
             
             // Logs the click for every open, whether it went to a video or an article.
             FeedEventLogger.logModuleItemClick(vh.comment.id, vh.data.meta, "comment", "comment")
             
             TrendingTopicTrackHelper.reportClickTopicReactionItem(vh.topic_id ?: "", vh.comment.id, "open_article", "feed_comment")
        }
        
        @JvmStatic
        fun onLikeClick(vh: TopicPageCommentItemVH, view: View?) {
             // Handles taps from all four vote views. R.id.bottom_layout and R.id.icon_two like,
             // R.id.action_layout and R.id.icon_one dislike, and any other id or a null view does
             // nothing.
             when (view?.id) {
                 R.id.bottom_layout, R.id.icon_two -> vh.doCommentLike()
                 R.id.action_layout, R.id.icon_one -> vh.doCommentDislike()
             }
        }
        
        @JvmStatic
        fun onCommentReplyClick(vh: TopicPageCommentItemVH, view: View) {
             // Builds a stub News with only the doc id and NEWS content type, which is passed to
             // the reply list as "feed_comment_news".
             val news = News()
             news.docid = vh.comment.docid
             news.contentType = News.ContentType.NEWS
             
             val intent = Intent(vh.ctx, QuickCommentReplyListActivity::class.java)
                .putExtra("doc_id", vh.comment.docid)
                .putExtra("comment_id", vh.comment.id)
                .putExtra("profile_id", vh.comment.profileId)
                .putExtra("action_source", SourcePage.TRENDING_TOPIC)
                .putExtra("need_share_and_report_item", false)
                .putExtra("comment_detail_page_from", AppTrackProperty.FromSourcePage.TRENDING_TOPIC_DETAIL)
                .putExtra("feed_comment_news", news)
                
             // Opens the reply list for this comment with sharing and reporting items turned off,
             // then reports the tap.
             vh.ctx.startActivity(intent)
             
             TrendingTopicTrackHelper.reportClickTopicReactionItem(vh.topic_id ?: "", vh.comment.id, "open_comment_list", "feed_comment")
        }
    }
}
