/*
 * Configures the shared posts grid for the for-you feed with feed type FOR_YOU, its own layout,
 * and one fixed channel reused on every call.
 */
package com.renteto.feature.home.tab.posts.feed

import com.renteto.R
import com.renteto.data.channel.Channel

class LocalPostsFragment : PostsGridFragment() {
    private val channel = Channel("short_post_for_you", "short_post_for_you", "")

    override fun setViewModelViewType() {
        viewModel.feedType = PostFeedType.FOR_YOU
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_for_you
    }

    override fun getChannel(): Channel {
        return channel
    }
}
