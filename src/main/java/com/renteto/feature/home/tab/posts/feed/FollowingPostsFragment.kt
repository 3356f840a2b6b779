/*
 * Configures the shared posts grid for the following feed by setting the view model's feed type to
 * FOLLOWING and supplying its own layout and a fixed channel.
 */
package com.renteto.feature.home.tab.posts.feed

import com.renteto.R
import com.renteto.data.channel.Channel

class FollowingPostsFragment : PostsGridFragment() {
    private val channel = Channel("short_post_following", "short_post_following", "")

    override fun setViewModelViewType() {
        viewModel.feedType = PostFeedType.FOLLOWING
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_since_you_follow
    }

    override fun getChannel(): Channel {
        return channel
    }
}
