/*
 * Hosts a Compose view inside a list holder; each bind call replaces the composed content with a
 * redirect view for the given news item.
 */
package com.renteto.feature.newslist.vh

import com.renteto.data.News
import com.renteto.feature.newslist.compose.ZestRedirectView
import app.ui.binding.DualComposeBinding
import feed.adapter.BaseViewHolder

class ZestRedirectVH(private val binding: DualComposeBinding) : BaseViewHolder(binding.getRoot()) {
    fun bind(news: News) {
        val composeView = binding.rootView
        composeView.setContent {
            ZestRedirectView(news)
        }
    }
}
