package com.renteto.feature.videocreator.videomanagement.list

import android.text.TextUtils
import androidx.core.view.isVisible
import app.compose.ComposeStrategy
import feed.adapter.BaseViewHolder
import app.ui.binding.ComposeContainerBinding
import com.renteto.data.News
import com.renteto.data.card.CommunityCard

class UgcCommunityCardVH(private val binding: ComposeContainerBinding) : BaseViewHolder(binding.rootFrame) {
    init {
        // The composition strategy is set once per holder, so reused holders keep the same
        // disposal behaviour.
        binding.composeView.setViewCompositionStrategy(ComposeStrategy.Strategy)
    }

    /**
     * pos is not used here. A card that is not a CommunityCard throws when the content is
     * composed.
     */
    fun bind(news: News, pos: Int, isSelf: Boolean) {
        binding.composeView.setContent {
            CommunitySelfCard(
                context = context,
                news = news,
                card = news.card as CommunityCard,
                isSelf = isSelf
            )
        }

        // Drafts with a draft id show the upload status; every other item hides it, so a reused
        // holder never keeps a stale status.
        if (news.cType.equals("ugc_draft") && !TextUtils.isEmpty(news.draftId)) {
            binding.emptyState.uploadingStatusView.isVisible = true
            binding.emptyState.uploadingStatusView.setData(news.draftId)
        } else {
            binding.emptyState.uploadingStatusView.isVisible = false
        }
    }
}
