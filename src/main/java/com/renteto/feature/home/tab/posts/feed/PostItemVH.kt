/*
 * Binds one short post into a recycled row: bind finds the row's views through
 * SimpleConstraintBinding, fills in title, account, source link, like count, image and source
 * icon, and hides each optional view when its value is missing. Taps on the content area go
 * through the static dispatchItemClick to the caller's listener.
 */
package com.renteto.feature.home.tab.posts.feed

import com.renteto.R
import android.view.View
import com.renteto.feature.home.tab.inbox.message.onItemClickListener
import com.renteto.feature.videocreator.post.api.UGCShortPost
import app.ui.binding.SimpleConstraintBinding
import feed.adapter.BaseViewHolder
import feed.adapter.BaseViewHolder.ItemLayout

open class PostItemVH(itemView: View) : BaseViewHolder(itemView) {

    companion object {
        /**
         * LAYOUT pairs the single-post row layout with the create factory, so adapters can inflate
         * the row and wrap it in one step.
         */
        @JvmField
        val LAYOUT: ItemLayout<PostItemVH> =
            ItemLayout(
                R.layout.nb_layout_item_post_single,
                ::create
            )

        private fun create(itemView: View) = PostItemVH(itemView)

        @JvmStatic
        fun dispatchItemClick(
            listener: onItemClickListener<UGCShortPost>?,
            binding: SimpleConstraintBinding,
            item: UGCShortPost,
            view: View
        ) {
            // A null listener makes taps do nothing; otherwise the listener receives the content
            // layout and the post.
            listener?.onClick(binding.contentLayout, item)
        }
    }

    open fun bind(item: UGCShortPost, onItemClick: onItemClickListener<UGCShortPost>?) {
        // Throws if a required view of the layout is missing
        val binding = SimpleConstraintBinding.bind(itemView)
        binding.apply {
            postTitle.text = item.title
            postSourceName.text = item.account
            // Visibility is set in both branches because a recycled holder may still show the
            // previous post's views.
            if (!item.getSourceUrl().isNullOrEmpty()) {
                postSourceLabel.visibility = View.VISIBLE
                postSourceLabel.text = item.getSourceUrl()
            } else {
                postSourceLabel.visibility = View.GONE
            }
            // Only a count of exactly 0 hides the text; any other value, such as 12, is shown as
            // "12".
            if (item.getLikeCount() == 0) {
                postLikeText.visibility = View.GONE
            } else {
                postLikeText.visibility = View.VISIBLE
                postLikeText.text = item.getLikeCount().toString()
            }
            if (!item.getImageUrl().isNullOrEmpty()) {
                postImage.visibility = View.VISIBLE
                postImage.loadImage(item.getImageUrl())
            } else {
                postImage.visibility = View.GONE
            }
            // The listener is replaced on each bind so a recycled row reports the post it now
            // shows.
            contentLayout.setOnClickListener { view ->
                dispatchItemClick(onItemClick, binding, item, view)
            }
            if (!item.icon.isNullOrEmpty()) {
                postSourceIcon.visibility = View.VISIBLE
                postSourceIcon.loadImage(item.icon)
            } else {
                postSourceIcon.visibility = View.GONE
            }
        }
    }
}
