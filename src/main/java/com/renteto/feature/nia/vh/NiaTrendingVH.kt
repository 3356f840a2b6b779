/*
 * Hosts a Compose trending module inside a recycled list row. The Compose binding is inflated once
 * per holder, and each bind swaps it into the empty container and sets its content again.
 */
package com.renteto.feature.nia.vh

import android.view.LayoutInflater
import app.ui.binding.ComposeBinding
import app.ui.binding.LinearInflatedBinding
import com.renteto.data.News
import com.renteto.data.card.NiaTrendingCard
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.nia.ui.components.NiaTrendingModule
import feed.adapter.BaseViewHolder

class NiaTrendingVH(private val emptyBinding: LinearInflatedBinding) :
        BaseViewHolder(emptyBinding.root) {
    val binding: ComposeBinding =
            ComposeBinding.inflate(LayoutInflater.from(context))
    /**
     * Null news, or a card that is not a NiaTrendingCard, leaves the row as it was.
     */
    fun bind(news: News?, pos: Int, listener: OnNewsActionListener) {
        (news?.card as? NiaTrendingCard)?.let { card ->
            emptyBinding.rootView.removeAllViews()
            emptyBinding.rootView.addView(binding.root)
            binding.rootView.setContent { NiaTrendingModule(card, pos, listener) }
        }
    }
}
