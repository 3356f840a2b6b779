/*
 * Declares the sealed base for community feed entries: each subclass draws itself in Compose,
 * marks itself read, updates its bottom actions from an Intent and is built from CommunityData.
 * The shared fields are mutable and start as null or empty strings until set.
 */
package com.renteto.feature.community.item

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable

import com.renteto.data.News
import com.renteto.data.community.CommunityData
import com.renteto.feature.community.CommunityListViewModel

sealed class FeedItem {

    var news: News? = null
    var docId: String = ""
    var ctype: String = ""
    var communityListViewModel: CommunityListViewModel? = null

    
    
    @Composable
    abstract fun itemView(
        context: Context,
        onClick: (newsItem: FeedItem) -> Unit
    )

    abstract fun markAsRead()

    abstract fun transformFromNews(
        communityData: CommunityData,
        communityListViewModel: CommunityListViewModel,
        context: Context? = null
    ): FeedItem

    abstract fun updateBottomActions(data: Intent?)

    companion object {

        // Only the ctype values com_post and native_video produce an item, built through
        // CommunityCardItem; any other type returns null, so callers have to skip those entries.
        fun fromCommunityData(
            communityData: CommunityData,
            communityListViewModel: CommunityListViewModel,
        ): FeedItem?  = when (communityData.ctype) {
            "com_post",
            "native_video" -> {
                CommunityCardItem().transformFromNews(
                    communityData,
                    communityListViewModel
                )
            }
            else -> {
                null
            }
        }

    }
}
