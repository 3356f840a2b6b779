package com.renteto.feature.profile.v1

import androidx.core.os.bundleOf
import com.renteto.data.News
import ui.recycler.ListItem2

/**
 * The profile's video feed: its documents as video cards.
 */
class VideosListFragment : PostListFragment() {

    override fun makeItem(news: News): ListItem2<*> = ProfileVideoInfeedNewsItem(news, newsActionListener)

    companion object {
        fun newInstance(index: Int) = VideosListFragment().apply { arguments = bundleOf(ARG_INDEX to index) }
    }
}
