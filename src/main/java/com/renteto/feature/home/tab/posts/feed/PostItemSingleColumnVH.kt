package com.renteto.feature.home.tab.posts.feed

import app.common.ui.UgcCardFormatter
import app.common.ui.toUGCShortPostCard
import app.source.SourcePage
import app.util.GsonHolder
import com.renteto.databinding.LayoutUgcShortPostSingleColumnCardBinding
import feed.adapter.BaseViewHolder

import android.app.Activity
import android.view.View

import com.renteto.R
import com.renteto.data.News
import com.renteto.data.card.UGCShortPostCard
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.SocialFollowBtnVH
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.content.weather.NewsHelper
import com.renteto.feature.home.tab.inbox.message.onItemClickListener
import com.renteto.feature.ugc.bind
import com.renteto.feature.video.ImageViewPagerAdapter
import com.renteto.feature.videocreator.post.api.UGCShortPost

import org.json.JSONObject

class PostItemSingleColumnVH(itemView: View) : PostItemVH(itemView) {
    override fun bind(item: UGCShortPost, onItemClick: onItemClickListener<UGCShortPost>?) {
        // negative tag type 14 is passed on as type 7
        val contextMeta = item.contextMeta?.copy(negTags = item.contextMeta?.negTags!!.map {
            // Only tag type "14" is rewritten to "7"; other types are kept. If contextMeta is set
            // but negTags is null, the !! throws.
            it.copy(type = if (it.type == "14") "7" else it.type)
        })
        // The patched copy only feeds the News; the views below still read the unpatched item.
        val patchedPost = item.copy(contextMeta = contextMeta)
        val news = News.fromJSON(JSONObject(GsonHolder.gson.toJson(patchedPost)))
        // The post is round-tripped through JSON into a News. If the parsed card is not a
        // UGCShortPostCard, the row is hidden.
        if (news.card !is UGCShortPostCard) {
            itemView.visibility = View.GONE
            return
        }
        // Holders are recycled, so a row hidden for an earlier post must be shown again.
        itemView.visibility = View.VISIBLE

        // This throws ClassCastException if the holder's context is not an Activity.
        val helper = NewsHelper(context as Activity, null, null)

        val binding = LayoutUgcShortPostSingleColumnCardBinding.bind(itemView)
        UgcCardFormatter.bindAppBarAuthor(binding.topInfo, item.toUGCShortPostCard(), false)
        binding.topInfo.subtitleText.visibility = View.GONE

        SocialFollowBtnVH(binding.topInfo.followTv, SocialFollowBtnVH.Style.INFEED_REDESIGN).apply {
            setData(SocialProfile(item.id, item.account, item.icon).apply {
                // Only the value 1 counts as followed; null or any other value counts as not
                // followed.
                this.followed = item.followed?.equals(1) ?: false
            })
            setReport(SocialReport.Follow.fromNews(news, SourcePage.UGC_SHORT_POST))
        }
        binding.topInfo.moreBtn.setOnClickListener {
            helper.onDislike(null, news)
        }

        val card = news.card as UGCShortPostCard
        // repostInfo is copied onto the card before the repost layout binds it.
        card.repostInfo = item.repostInfo
        binding.expandableRepostLayout.bind(card)

        val contentText = binding.expandableRepostLayout.postSection
        UgcCardFormatter.setupExpandableText(contentText, item.content?.trim(), contentText.context)
        // Text that is blank after trimming hides the view.
        contentText.visibility = if (contentText.text.isBlank()) View.GONE else View.VISIBLE
        contentText.setOnClickListener { view ->
            onItemClick?.onClick(view, item)
        }

        val imagePager = binding.expandableRepostLayout.imagesViewpager.root
        if (!item.images.isNullOrEmpty()) {
            imagePager.visibility = View.VISIBLE
            val adapter = ImageViewPagerAdapter(item.images ?: emptyList(), item.getSourceUrl()) { _ ->
                onItemClick?.onClick(binding.expandableRepostLayout.imagesViewpager.root, item)
            }
            adapter.setViewType(4)
            // The first image sets the ratio for the whole pager. For example, 1080x1350 gives
            // every page that shape.
            item.images?.get(0)?.let { image ->
                adapter.setRatio(image.width, image.height)
            }
            imagePager.setAdapter(adapter)
        } else {
            imagePager.visibility = View.GONE
        }

        val emojiBar = binding.expandableRepostLayout.emojiBar.root
        if (item.isD2D) {
            emojiBar.visibility = View.GONE
        } else {
            emojiBar.bind(news, 1, SourcePage.STREAM, helper, null, true)
        }
    }

    companion object {
        @JvmField
        val LAYOUT = BaseViewHolder.ItemLayout<PostItemSingleColumnVH>(R.layout.post_single_column_card) { itemView ->
            PostItemSingleColumnVH(itemView)
        }
    }
}
