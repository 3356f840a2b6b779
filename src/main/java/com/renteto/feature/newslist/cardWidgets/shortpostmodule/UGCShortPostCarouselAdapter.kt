/*
 * Feeds a horizontal carousel of short posts into a RecyclerView. update() stores the card data,
 * stamps each document with the card's log meta and channel, and keeps the documents as newsList.
 * onBindViewHolder rebinds ArticleHeaderBinding on each call to fill the avatar, account name,
 * location and time, an image, the title and the reaction counts. A click logs a module-item event
 * with its position and opens the short-post detail screen. update() must run before any binding,
 * because data and moduleParams are lateinit.
 */
package com.renteto.feature.newslist.cardWidgets.shortpostmodule

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.data.card.UGCShortPostCard
import com.renteto.data.card.UGCShortPostCarouselCard
import com.renteto.data.channel.Channel
import com.renteto.feature.comment.emoji.EmojiFill
import com.renteto.feature.newslist.cardWidgets.ModuleBaseAdapter
import com.renteto.feature.ugc.UGCShortPostDetailActivity
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.videocreator.post.api.ArticleRepostInfo
import com.renteto.feature.videocreator.post.api.ShortPostRepostInfo
import app.util.GsonHolder
import app.analytics3.TrackingEvent2
import app.analytics3.EventRouter
import app.glide.ImageUrlHelper
import app.ui.binding.ArticleHeaderBinding
import module.ModuleParams

/**
 * 轮播框，内容为view，不是compose，compose view仅为view里面的一个容器
 */
class UGCShortPostCarouselAdapter(activity: Activity, viewParent: ViewParent) :
    ModuleBaseAdapter(activity, viewParent) {

    /**
     * Set only by update(); reading it earlier throws UninitializedPropertyAccessException, so
     * getItemCount and binding both need update() first.
     */
    lateinit var data: UGCShortPostCarouselCard.UGCShortPostCarouselCardData
    lateinit var moduleParams: ModuleParams

    /**
     * Counts data.documents, while binding and clicks index newsList, which update() takes from
     * data._documents.
     */
    override fun getItemCount(): Int {
        return data.documents.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = ArticleHeaderBinding.bind(holder.itemView)
        // Every document must be a UGCShortPostCard, or this cast throws ClassCastException.
        val card = data.documents[position] as UGCShortPostCard

        //头像
        val avatarImageUrl = card.mediaIcon
        binding.coverImage.loadImage(avatarImageUrl)
        //用户名
        binding.subtitleText.text = card.mediaAccount
        //III，位置和时间

        val context = binding.rootLayout.context
        val location = card.location
        val date = card.date

        // with(VideoUtils) puts its Context extension in scope, which builds one string from
        // location and date.
        val locationAndTimeString = with(VideoUtils) { context.getLocationAndTimeString(location, date) }
        binding.titleText.text = locationAndTimeString

        // IV，被转发内容的图片，可能来自短帖或新闻；没有时用封面
        val repostInfo = card.repostInfo
        // A reposted short post gives its first image URL, and a reposted article gives
        // ImageUrlHelper's URL for its image; a null from either falls back to card.image. For
        // example, a short-post repost with an empty image list shows the card's own image.
        val repostImageUrl: String? = if (repostInfo != null) {
            when (repostInfo) {
                is ShortPostRepostInfo -> repostInfo.shortPostImages
                    ?.getOrNull(0)
                    ?.url
                is ArticleRepostInfo -> ImageUrlHelper.getImageUrl(
                    12,
                    repostInfo.articleImage
                )
            } ?: card.image
        } else {
            //无来源信息，显示封面
            card.image
        }

        //IV，放好图标
        binding.badgeImage.loadImage(repostImageUrl)
        //V，放好新闻标题
        val title = card.title
        // A null or blank title falls back to the trimmed content, so a title of three spaces
        // shows the body text instead; both may still end up null.
        val titleString = if (title.isNullOrBlank()) {
            card.content?.trim()
        } else {
            card.title?.trim()
        }
        binding.descriptionText.text = titleString

        //VI，放好标签们
        binding.composeView.setContent {
            val externalLinkAsTag = card.externalLinkInfo
                ?.url
                ?.let { Uri.parse(it) }
                ?.host
                ?.run {
                    ShortPostTag(this, TagType.LINK)
                }
            val repostInfoAsTag = card.repostInfo
                ?.run {
                    val note = this.mediaName ?: ""
                    if (note.isNotBlank()) {
                        return@run note
                    }
                    if (this is ArticleRepostInfo) {
                        return@run this.articleSource
                    }
                    return@run null
                }?.run {
                    ShortPostTag(this, TagType.REPOST)
                }
        }

        // VII，放点赞信息、评论信息、转发信息
        val numbersArea = binding.contentLayout
        val emojiCountArea = binding.contentFrame
        val emoji1 = binding.firstIcon
        val emoji2 = binding.secondIcon
        val emoji3 = binding.thirdIcon
        val emojiCounts = binding.actionText
        val commentCounts = binding.footerText
        val shareCounts = binding.statusText

        // EmojiFill receives the count area, its three icons and three text views, then fillEmoji
        // fills them from this position's item in newsList.
        val emojiFill = EmojiFill(
            numbersArea,
            emojiCountArea,
            emoji1,
            emoji2,
            emoji3,
            emojiCounts,
            commentCounts,
            shareCounts
        )
        val newsData = newsList[position]
        emojiFill.fillEmoji(newsData, true)
        // 数字区域隐藏时仍保留其占位
        if (numbersArea.visibility == View.GONE) {
            numbersArea.visibility = View.INVISIBLE
        }

        // The listener captures this bind's position. A click logs MODULE_ITEM_CLICK with
        // moduleParams as JSON plus that position, then opens the detail screen for the same
        // newsList item.
        binding.rootLayout.setOnClickListener { view: View ->
            //轮播里的内容被点击，上报事件
            val moduleParams = moduleParams
            EventRouter.logEvent(
                TrackingEvent2.MODULE_ITEM_CLICK,
                GsonHolder.toJsonObject(moduleParams, false)
                    .apply {
                        addProperty("position", position)
                    }
            )

            val viewContext = view.context
            val browseIntent = UGCShortPostDetailActivity.getIntent(viewContext, newsList[position])
            viewContext.startActivity(browseIntent)
        }
    }

    /**
     * The holder keeps no binding, so onBindViewHolder binds the item view again; inflating with
     * false leaves attaching to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from: LayoutInflater = LayoutInflater.from(parent.context)
        val inflate = from
            .inflate(R.layout.card_carousel_item_short_post, parent, false)
        val binding = ArticleHeaderBinding.bind(inflate)

        return object : RecyclerView.ViewHolder(binding.rootLayout) {

        }
    }

    fun update(
        data: UGCShortPostCarouselCard.UGCShortPostCarouselCardData,
        channel: Channel,
        moduleParams: ModuleParams
    ) {
        this.data = data
        //添加元数据和频道信息
        for (document in data._documents) {
            // Stamps each document in place, so the objects that become newsList, including the
            // one handed to the detail screen, carry the card's log meta and channel id and name.
            document.log_meta = data.logMeta
            document.channelId = channel.id
            document.channelName = channel.name
        }

        newsList = data._documents
        this.channel = channel

        this.moduleParams = moduleParams
    }
}
